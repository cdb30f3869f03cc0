/*
 * Evaluates a boolean AND of two operands using Java's short-circuit &&. getLabel returns a fixed
 * text produced by unscramble. unscramble post-processes the array from StringDecoder.shuffle with
 * the static key.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;

public final class LogicalAnd extends JsonPair {
    private static int state = 1;
    private static int index;
    private static long key = -975430484514401868L;

    public LogicalAnd(AbstractHandler first, AbstractHandler second, TaggedValue label) {
        super(first, second, label);
    }

    @Override
    public final JsonValue handle(Environment environment, RuntimeContext runtimeContext) {
        // If the first operand's asBoolean is false, the second is never resolved, so its side
        // effects and errors are skipped.
        return new JsonValue(getFirst().resolve(environment, runtimeContext).asBoolean() && getSecond().resolve(environment, runtimeContext).asBoolean());
    }

    @Override
    public final String getLabel() {
        int i = index + 17;
        state = i % 128;
        String unscramble;
        if (i % 2 == 0) {
            unscramble = unscramble("", TextUtils.getTrimmedLength("")).intern();
            // Counter-driven branch that deliberately throws ArithmeticException.
            int fault = 1 / 0;
        } else {
            unscramble = unscramble("", TextUtils.getTrimmedLength("")).intern();
        }
        return unscramble;
    }

    private static String unscramble(String encoded, int seed) {
        Object source = encoded;
        if (encoded != null) {
            state = (index + 3) % 128;
            source = encoded.toCharArray();
            index = (state + 97) % 128;
        }
        char[] cArr = StringDecoder.shuffle(key, (char[]) source, seed);
        // The first four chars act as a repeating mask: each later char is XORed with one of them
        // and with (i - 4) * key.
        for (int i = 4; i < cArr.length; i++) {
            cArr[i] = (char) (int) (cArr[i] ^ cArr[i % 4] ^ (i - 4) * key);
        }
        // The four mask chars are dropped from the result. An array shorter than four makes this
        // constructor throw StringIndexOutOfBoundsException.
        String str2 = new String(cArr, 4, cArr.length - 4);
        int i = state + 91;
        index = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return str2;
    }

}
