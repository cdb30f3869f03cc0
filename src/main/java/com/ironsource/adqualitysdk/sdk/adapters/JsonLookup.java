/*
 * Evaluates an indexing expression. The right operand is resolved as a key or index, and the left
 * as a container. The element is then read from a JSONObject, JSONArray, Map, List or object
 * array. An unsupported container or an exception during the lookup is logged through Logger with
 * this expression's text, and a JsonValue holding null is returned. decode and rethrow build the
 * log message text.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonLookup extends ExpressionPair {
    private static int state = 1;
    private static int index;
    private static char[] table = {};

    public JsonLookup(AbstractHandler first, AbstractHandler second, TaggedValue label) {
        super(first, second, label);
    }

    @Override
    public final JsonValue handle(Environment environment, RuntimeContext runtimeContext) {
        // The key is resolved before the try, so a failure resolving it reaches the caller instead
        // of being logged.
        JsonValue rightResolved = getRight().resolve(environment, runtimeContext);
        try {
            Object value = getLeft().resolve(environment, runtimeContext).getValue();
            if (value instanceof JSONObject) {
                // opt returns null for a missing key. A key that is not a String fails the cast
                // and goes to the catch.
                return new JsonValue(((JSONObject) value).opt((String) rightResolved.getValue()));
            }
            if (value instanceof JSONArray) {
                // JSONArray.opt returns null for an out-of-range index instead of throwing. The
                // index is truncated by intValue, so 2.7 reads index 2.
                return new JsonValue(((JSONArray) value).opt(rightResolved.asNumber().intValue()));
            }
            if (value instanceof Map) {
                // The resolved key is used unchanged, so its type must match the map's keys; for
                // example, an Integer 1 does not find a Long 1 key.
                JsonValue result = new JsonValue(((Map) value).get(rightResolved.getValue()));
                state = (index + 57) % 128;
                return result;
            }
            if (value instanceof List) {
                // Unlike JSONArray, List.get throws for a bad index, and that exception is caught
                // and logged.
                JsonValue result = new JsonValue(((List) value).get(rightResolved.asNumber().intValue()));
                index = (state + 81) % 128;
                return result;
            }
            // A null container throws NullPointerException here, which is caught and logged.
            // Arrays of primitives such as int[] fail the Object[] cast and are logged the same
            // way.
            if (value.getClass().isArray()) {
                return new JsonValue(((Object[]) value)[rightResolved.asNumber().intValue()]);
            }
            // Reached only for an unsupported container type. The message ends with the container
            // value itself.
            Logger.logError(runtimeContext.getLogTag(), new StringBuilder().append(decode(new int[]{}, "", false).intern()).append(this).append(describe()).append(decode(new int[]{}, "", true).intern()).append(value).toString(), null);
        } catch (Exception e) {
            Logger.logError(runtimeContext.getLogTag(), new StringBuilder().append(decode(new int[]{}, "", false).intern()).append(this).append(describe()).toString(), e);
        }
        return new JsonValue(null);
    }

    // Rebuilds a string from a slice of the obfuscated character table.
    private static String decode(int[] iArr, String str, boolean z) {
        // Copies count chars from table, then mixes them with flag bytes when str is non-null,
        // rotates left, reverses when z is set, and subtracts shift from each char.
        try {
            byte[] bytes = str != null ? str.getBytes("") : null;
            // iArr holds start, count, shift and rotation in that order. Fewer than four entries
            // throws ArrayIndexOutOfBoundsException, which rethrow passes on unchanged.
            int start = iArr[0];
            int count = iArr[1];
            int shift = iArr[2];
            int rotation = iArr[3];
            char[] chars = new char[count];
            System.arraycopy(table, start, chars, 0, count);
            if (bytes != null) {
                state = (index + 7) % 128;
                char[] mixed = new char[count];
                char previous = '\0';
                for (int j = 0; j < count; j++) {
                    if (bytes[j] == 1) {
                        // Each output char is twice the table char, plus the flag bit, minus the
                        // previous output char, so every char depends on the one before. For
                        // example, table char 5 with flag 1 and previous 3 gives 8.
                        mixed[j] = (char) ((chars[j] << 1) + 1 - previous);
                        state = (index + 87) % 128;
                    } else {
                        mixed[j] = (char) ((chars[j] << 1) - previous);
                    }
                    previous = mixed[j];
                }
                chars = mixed;
            }
            if (rotation > 0) {
                char[] copy = new char[count];
                System.arraycopy(chars, 0, copy, 0, count);
                // Together these two copies rotate left: abcde with rotation 2 becomes cdeab.
                System.arraycopy(copy, 0, chars, count - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, count - rotation);
            }
            if (z) {
                state = (index + 83) % 128;
                char[] reversed = new char[count];
                for (int j = 0; j < count; j++) {
                    reversed[j] = chars[count - j - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                for (int j = 0; j < count; j++) {
                    chars[j] -= iArr[2];
                }
            }
            return new String(chars);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables leave decode undeclared and unwrapped. The
        // return type only exists so callers can write throw rethrow(...).
        throw (T) thrown;
    }

}
