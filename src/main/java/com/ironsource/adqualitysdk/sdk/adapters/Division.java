/*
 * Supplies the arithmetic for a division node. apply picks the result type from the operands:
 * double when either is a Double, otherwise long when either is a Long, and int division for
 * anything else. getLabel passes a fixed int array to decode. decode unpacks each int into two
 * chars, runs four-char blocks through BlockCipher.process with a copy of cipherKey, and trims the
 * result to the requested length. The static flowState and flowCounter advance modulo 128 and
 * steer branches.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.os.SystemClock;

public final class Division extends NumericOperation {
    // Counters that drive the opaque branch selection.
    private static int flowState = 1;
    private static int flowCounter;
    private static int[] cipherKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public Division(AbstractHandler first, AbstractHandler second, TaggedValue label) {
        super(first, second, label);
    }

    /**
     * Each int carries two chars, high 16 bits first. Each pair of ints forms a 4-char block for
     * BlockCipher.process. data.length must be even, or data[pos + 1] goes out of bounds. length
     * trims the output and must not exceed 2 * data.length.
     */
    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        int dataLength = data.length;
        // Two chars per int, so getLabel's two-int array fills a four-char buffer before trimming.
        char[] result = new char[dataLength << 1];
        // Works on a copy, so whatever process() does to the key never reaches the shared
        // cipherKey.
        int[] key = cipherKey.clone();
        for (int pos = 0; pos < data.length; pos += 2) {
            int step = flowCounter + 75;
            flowState = step % 128;
            int parity = step % 2;
            // For example, 0x00410042 splits into 'A' (bits 16-31) and 'B' (bits 0-15).
            block[0] = (char) (data[pos] >> 16);
            block[1] = (char) data[pos];
            int nextPos = pos + 1;
            block[2] = (char) (data[nextPos] >> 16);
            block[3] = (char) data[nextPos];
            BlockCipher.process(block, key, false);
            // Two chars per int, so the pair at pos 2 fills result[4..7].
            int outPos = pos << 1;
            result[outPos] = block[0];
            result[outPos + 1] = block[1];
            result[outPos + 2] = block[2];
            result[outPos + 3] = block[3];
        }
        String decoded = new String(result, 0, length);
        int step = flowCounter + 49;
        flowState = step % 128;
        if (step % 2 == 0) {
            // always throws ArithmeticException
            int trap = 63 / 0;
            return decoded;
        }
        return decoded;
    }

    @Override
    public final Number apply(Number first, Number second) {
        int step = flowCounter + 103;
        flowState = step % 128;
        int parity = step % 2;
        if (parity != 0) {
            if (first instanceof Double) {
                // A Double first operand wins whatever second is: 7.0 / 2 gives 3.5, and a zero
                // divisor yields Infinity or NaN instead of throwing.
                return first.doubleValue() / second.doubleValue();
            }
        } else {
            boolean isDouble = first instanceof Double;
            // always throws NullPointerException
            int trap = ((Object[]) null).length;
            if (isDouble) {
                return first.doubleValue() / second.doubleValue();
            }
        }
        if (!(second instanceof Double)) {
            if (!(first instanceof Long)) {
                int next = flowState + 81;
                flowCounter = next % 128;
                if (next % 2 != 0) {
                    boolean isLong = second instanceof Long;
                    // always throws ArithmeticException
                    int trap = 14 / 0;
                    int notLong = !isLong ? 1 : 0;
                    if (notLong != 0) {
                        return first.intValue() / second.intValue();
                    }
                } else if (!(second instanceof Long)) {
                    // Neither side is Double or Long, so Integer, Short and even Float use int
                    // division, truncating toward zero: 7 / 2 gives 3, -7 / 2 gives -3, and 2.5f /
                    // 1 gives 2. A zero divisor throws ArithmeticException.
                    return first.intValue() / second.intValue();
                }
            }
            // Reached when either side is a Long: 7L / 2 gives 3L, values beyond int range stay
            // intact, and a zero divisor throws.
            return first.longValue() / second.longValue();
        }
        // Only the second operand is a Double here, so 7 / 2.0 gives 3.5.
        return first.doubleValue() / second.doubleValue();
    }

    @Override
    public final String getLabel() {
        int step = flowCounter + 71;
        flowState = step % 128;
        int parity = step % 2;
        int[] data = {-1411995141, 37272018};
        long uptimeMillis = SystemClock.uptimeMillis();
        // Uptime is never negative, so the length passed is 0 or 1.
        String label = decode(data, uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1).intern();
        int next = flowCounter + 9;
        flowState = next % 128;
        int nextParity = next % 2;
        return label;
    }
}
