/*
 * Defines the base for handlers that each carry an optional TaggedValue label and turn an
 * Environment and RuntimeContext into a JsonValue. Subclasses implement handle, and resolve calls
 * it repeatedly, following results whose value is itself a handler until it reaches another value
 * or null. describe and getCode read the label and fall back to an empty string or -1 when none is
 * set. Encoded constants used as prefixes and separators come from decode, and the methods update
 * shared static step fields without synchronization.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public abstract class AbstractHandler {
    // State for the alternating control-flow checks.
    private static int counter = 1;
    // Masks mixed into every decoded character.
    private static char maskChar;
    private static int mirror;
    private static long maskLong;
    private static int maskInt = 1092606492;
    /**
     * Optional label. When it is null, describe returns an empty string and getCode returns -1.
     */
    private TaggedValue label;

    public AbstractHandler(TaggedValue label) {
        this.label = label;
    }

    // Decodes an encoded string constant using a key stream derived from the key and state sources.
    private static String decode(int offset, char seed, String keySource, String stateSource, String encoded) {
        char[] data = null;
        int step = mirror + 45;
        counter = step % 128;
        int index = 0;
        if (step % 2 == 0) {
            try {
                int unused = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (encoded != null) {
                data = encoded.toCharArray();
            }
        } else if (encoded != null) {
            data = encoded.toCharArray();
        }
        char[] state = null;
        if (stateSource != null) {
            step = mirror + 123;
            counter = step % 128;
            state = stateSource.toCharArray();
            step = mirror + 23;
            counter = step % 128;
        }
        // Both arrays are copied so that KeyStream.next mutates the copies and not the caller's
        // strings. A null keySource or stateSource ends here with a NullPointerException.
        char[] key = (keySource != null ? keySource.toCharArray() : null).clone();
        char[] stateCopy = state.clone();
        // The seed is folded into the first key character and the offset into the third state
        // character before the stream starts. Calls that share the same key and state strings
        // therefore still produce different streams.
        key[0] = (char) (seed ^ key[0]);
        stateCopy[2] += (char) offset;
        int length = data.length;
        char[] result = new char[length];
        for (; index < length; index++) {
            step = counter + 35;
            mirror = step % 128;
            // The key and state are advanced in place for each index. Index 0 then reads key[3]
            // and index 1 reads key[0], so the key needs at least four characters.
            KeyStream.next(key, stateCopy, index);
            result[index] = (char) (int) (data[index] ^ key[(index + 3) % 4] ^ maskLong ^ maskInt ^ maskChar);
        }
        return new String(result);
    }

    /**
     * Appends a decoded separator between elements and wraps each String element in two decoded
     * pieces. Other elements go through StringBuilder.append(Object). An empty array yields an
     * empty string, and a null array throws NullPointerException.
     */
    static String join(Object[] objArr) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = objArr.length;
        int index = 0;
        boolean first = true;
        while (index < length) {
            Object obj = objArr[index];
            // The first flag skips the separator before the first element only.
            if (!first) {
                int step = counter + 17;
                mirror = step % 128;
                stringBuilder.append(decode(android.os.Process.getThreadPriority(0) + 20 >> 6,
                        (char) (58716 - Color.alpha(0)), "", "\0\0\0\0", "").intern());
            }
            if (!(obj instanceof String)) {
                stringBuilder.append(obj);
            } else {
                int step = counter + 63;
                mirror = step % 128;
                stringBuilder.append(decode(-1867212140 - Color.red(0),
                        (char) (ExpandableListView.getPackedPositionType(0L) + 51532), "",
                        "\0\0\0\0", "").intern());
                stringBuilder.append(obj);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // The three-way comparison adds -1, 0 or 1 to the offset, depending on the sign of
                // the platform timeout.
                stringBuilder.append(decode((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                        - 1867212141, (char) (Color.green(0) + 51532), "", "\0\0\0\0", "")
                        .intern());
            }
            index++;
            first = false;
        }
        String joined = stringBuilder.toString();
        int step = counter + 29;
        mirror = step % 128;
        return joined;
    }

    /**
     * Returns an empty string without a label. Otherwise it returns a decoded prefix followed by
     * the label's string form.
     */
    public final String describe() {
        int step = mirror + 31;
        counter = step % 128;
        if (step % 2 != 0) {
            if (this.label == null) {
                return "";
            }
        } else {
            TaggedValue current = this.label;
            try {
                int unused = 1 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (current == null) {
                return "";
            }
        }
        String description = new StringBuilder()
                .append(decode((ViewConfiguration.getEdgeSlop() >> 16) + 162447878, (char) TextUtils.indexOf("", "", 0),
                        "", "\0\0\0\0",
                        "").intern()).append(this.label).toString();
        step = mirror + 31;
        counter = step % 128;
        return description;
    }

    public abstract JsonValue handle(Environment environment, RuntimeContext runtimeContext);

    /**
     * The label's tag is returned as is, so a tag of -1 cannot be told apart from a missing label.
     */
    public final int getCode() {
        if (this.label == null) {
            int step = counter + 11;
            mirror = step % 128;
            return -1;
        }
        int step = mirror + 97;
        counter = step % 128;
        return this.label.getTag();
    }

    /**
     * Iterates instead of recursing, passing the same environment and context to each handler in
     * the chain, so long chains do not grow the call stack.
     */
    public final JsonValue resolve(Environment environment, RuntimeContext runtimeContext) {
        AbstractHandler abstractHandler = this;
        JsonValue handle;
        while (true) {
            handle = abstractHandler.handle(environment, runtimeContext);
            // A null result ends the chain at once and is returned unchanged.
            if (handle == null) {
                return handle;
            }
            int step = mirror + 29;
            counter = step % 128;
            // Only a value that is itself an AbstractHandler continues the loop. Any other value
            // makes the current JsonValue the result.
            if (!(handle.getValue() instanceof AbstractHandler)) {
                break;
            }
            step = mirror + 121;
            counter = step % 128;
            abstractHandler = (AbstractHandler) handle.getValue();
        }
        return handle;
    }
}
