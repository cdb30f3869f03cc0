/*
 * Implements a handler that holds one string, normalized once in the constructor through
 * Literals.normalize. When handled, it compares that text with a decoded constant, has the
 * context's interpreter evaluate the comparison result, and wraps the outcome in a JsonValue.
 * equals, hashCode and toString all work on the normalized text alone, so the label plays no part
 * in equality. Its own decode uses a pair cipher keyed by four static characters, separate from
 * the base class decoder.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;

public final class TextHandler extends AbstractHandler {
    // State for the alternating control-flow checks.
    private static int mirror;
    private static int counter = 1;
    // Key characters for the string decoder.
    private static char keyPart2 = '\u4444';
    private static char keyPart3 = '\uf84b';
    private static char keyPart1 = '\ub513';
    private static char keyPart4 = '\u178d';
    /**
     * Normalized text. equals treats two null texts as equal, and the not-null branches compare
     * with String.equals.
     */
    private String text;

    public TextHandler(String str, TaggedValue label) {
        super(label);
        this.text = Literals.normalize(str);
    }

    // Decodes an encoded string constant, two characters at a time.
    private static String decode(String encoded, int length) {
        int step = mirror + 75;
        counter = step % 128;
        // Works on two characters per step and reads index + 1, so the encoded input must have an
        // even length. For example, six characters give three pairs.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] result = new char[chars.length];
        char[] pair = new char[2];
        for (int index = 0; index < chars.length; index += 2) {
            step = mirror + 105;
            counter = step % 128;
            pair[0] = chars[index];
            int nextIndex = index + 1;
            pair[1] = chars[nextIndex];
            PairCipher.decrypt(pair, keyPart1, keyPart2, keyPart3, keyPart4);
            result[index] = pair[0];
            result[nextIndex] = pair[1];
        }
        // Keeps only the first length characters, which drops padding when length is shorter. It
        // throws if length exceeds the decoded array.
        return new String(result, 0, length);
    }

    @Override
    public final boolean equals(Object obj) {
        int step = mirror + 95;
        counter = step % 128;
        if (this == obj) {
            return true;
        }
        // Comparing getClass limits equality to exact TextHandler instances.
        if (obj != null && getClass() == obj.getClass()) {
            TextHandler other = (TextHandler) obj;
            if (text != null) {
                step = mirror + 15;
                counter = step % 128;
                return text.equals(other.text);
            }
            if (other.text != null) {
                step = mirror + 109;
                counter = step % 128;
                if (step % 2 != 0) {
                    return false;
                }
                try {
                    int unused = 72 / 0;
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (this.text != null) {
            int step = counter + 83;
            mirror = step % 128;
            // Equal texts give equal hashes, which keeps hashCode consistent with equals.
            return text.hashCode();
        }
        int step = counter + 115;
        mirror = step % 128;
        if (step % 2 == 0) {
            return 0;
        }
        try {
            ((TextHandler) null).baseHashCode();
            return 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String toString() {
        int step = counter + 107;
        mirror = step % 128;
        String str;
        if (step % 2 != 0) {
            str = this.text;
            try {
                ((TextHandler) null).baseHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            str = this.text;
        }
        return str;
    }

    @Override
    public final JsonValue handle(Environment environment, RuntimeContext runtimeContext) {
        // TextUtils.indexOf("", "") is 0, so six decoded characters are kept. The environment
        // argument is not used here.
        JsonValue jsonValue = new JsonValue(runtimeContext.getInterpreter()
                .evaluate(StringComparator.compare(this.text, decode("", TextUtils.indexOf("", "") + 6).intern())));
        int step = counter + 25;
        mirror = step % 128;
        return jsonValue;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
