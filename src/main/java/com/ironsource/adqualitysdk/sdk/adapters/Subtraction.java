/*
 * Subtracts the right operand from the left for a numeric node, picking double, long or int
 * arithmetic from the operand types. Its label comes from a keyed state that KeyScheduler advances
 * once per output character.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;

public final class Subtraction extends NumericOperation {
    public Subtraction(AbstractHandler first, AbstractHandler second, TaggedValue tag) {
        super(first, second, tag);
    }
    
    // Decodes an obfuscated string using a keyed state that is advanced per character
    private static String decodeString(int t, char u, String v, String w, String x) {
        char[] encoded = (x != null ? x.toCharArray() : null);
        char[] schedule = (w != null) ? w.toCharArray() : null;
        char[] state = ((v != null) ? v.toCharArray() : null).clone();
        char[] scheduleCopy = schedule.clone();
        // t and u adjust the starting state and schedule before any character is produced.
        state[0] ^= u;
        scheduleCopy[2] += t;
        int index=0;
        char[] output = new char[encoded.length];
        while (index < output.length) {
            KeyScheduler.advance(state, scheduleCopy, index);
            // Each output character is the input XORed with one state slot, cycling through slots
            // 3, 0, 1, 2 as index grows, plus the three static values.
            output[index] = (char)(encoded[index] ^ state[(index + 3) % 4] ^ key ^ salt ^ mask);
            index++;
        }
        return new String(output);
    }

    private static long key;
    private static int salt;
    private static char mask = '\ucb98';

    @Override
    public Number apply(Number left, Number right) {
        if (left instanceof Double || right instanceof Double) {
            return left.doubleValue() - right.doubleValue();
        }
        if (left instanceof Long || right instanceof Long) {
            return left.longValue() - right.longValue();
        }
        return left.intValue() - right.intValue();
    }

    @Override
    public String getLabel() {
        int offset = 420931286 - View.resolveSize(0, 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        return decodeString(offset, (char) (37919 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                "\ud650\u16e6\u1e19\u6e94", "\0\0\0\0", "\udf00").intern();
    }
}
