/*
 * Implements the less-than check of the comparison framework. testComparison turns the int it
 * receives into true exactly when that int is negative. getLabel builds the display text with
 * decode from the one-char charTable. Every call advances the shared static counters, and decode
 * rethrows any failure, including a checked encoding exception, through sneakyThrow without
 * wrapping it.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public final class LessThan extends OrderComparison {
    // Counters that drive the opaque branch selection.
    private static int flowState = 1;
    private static int flowCounter;
    /**
     * The sole source of decode's chars; any call that succeeds uses start 0 and a length of at
     * most 1.
     */
    private static char[] charTable = {'W'};

    /**
     * Passes both operand handlers and the label through to ComparisonOperation unchanged.
     */
    public LessThan(AbstractHandler first, AbstractHandler second, TaggedValue label) {
        super(first, second, label);
    }

    /**
     * params holds {start, length, subtrahend, rotation}. The steps run in a fixed order: copy
     * from the table, expand with bits, rotate left, reverse, subtract. Reordering them changes
     * the output.
     */
    private static String decode(int[] params, String bits, boolean reverse) {
        try {
            int step = flowState + 13;
            flowCounter = step % 128;
            int parity = step % 2;
            int index = 0;
            // ISO-8859-1 maps each char from 0 to 255 to one byte, so bitBytes[pos] matches
            // bits.charAt(pos) for such chars. When bits is null, expansion is skipped.
            byte[] bitBytes = bits != null ? bits.getBytes("ISO-8859-1") : null;
            int start = params[0];
            int length = params[1];
            int subtrahend = params[2];
            int rotation = params[3];
            char[] table = charTable;
            // A fresh array on every call, so decode never writes into charTable.
            char[] result = new char[length];
            // start + length must fit in charTable, which has one entry. Otherwise arraycopy
            // throws, and the catch below rethrows it.
            System.arraycopy(table, start, result, 0, length);
            if (bitBytes != null) {
                char[] expanded = new char[length];
                char previous = '\0';
                for (int pos = 0; pos < length; pos++) {
                    int next = flowCounter + 7;
                    flowState = next % 128;
                    int nextParity = next % 2;
                    if (bitBytes[pos] == 1) {
                        int inner = flowState + 95;
                        flowCounter = inner % 128;
                        int innerParity = inner % 2;
                        // Each char becomes 2 * source + bit - previous output, with previous
                        // starting at 0. For example, sources 5 and 5 with bits 1 and 0 give 11,
                        // then 10 - 11, which wraps to 0xFFFF. bits must hold at least length
                        // bytes.
                        expanded[pos] = (char) ((result[pos] << 1) + 1 - previous);
                    } else {
                        expanded[pos] = (char) ((result[pos] << 1) - previous);
                    }
                    // Because each output feeds the next one, every char depends on all earlier
                    // ones, and the expansion has to run in index order.
                    previous = expanded[pos];
                }
                result = expanded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                // Rotates left by rotation, so "abcde" with 2 becomes "cdeab". rotation must not
                // exceed length.
                int split = length - rotation;
                System.arraycopy(copy, 0, result, split, rotation);
                System.arraycopy(copy, rotation, result, 0, split);
            }
            // Reversal runs after rotation, so with rotation 1 and reverse on "abc", rotation
            // gives "bca" and reversal then gives "acb".
            if (reverse) {
                char[] reversed = new char[length];
                int pos = 0;
                while (pos < length) {
                    int next = flowCounter + 101;
                    flowState = next % 128;
                    if (next % 2 != 0) {
                        reversed[pos] = result[length - pos - 1];
                        pos++;
                        continue;
                    }
                    reversed[pos] = result[length << pos];
                    pos += 105;
                }
                result = reversed;
            }
            // Applied last, after rotation and reversal, so every char shifts by the same amount
            // regardless of its position.
            if (subtrahend > 0) {
                for (; index < length; index++) {
                    // char subtraction wraps below zero instead of failing.
                    result[index] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable throwable) {
            // sneakyThrow always throws; writing throw here lets the method end without a return
            // value.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String getLabel() {
        // The params select the table's only char with rotation 1 and reversal, both of which
        // leave a single char in place, then subtract 27 from it; bits is null, so there is no
        // expansion.
        int step = flowState + 29;
        flowCounter = step % 128;
        // Both arms are identical, so the label does not depend on the counter.
        String label = (step % 2 != 0 ? decode(new int[]{0, 1, 27, 1}, null, true)
                : decode(new int[]{0, 1, 27, 1}, null, true)).intern();
        int next = flowCounter + 25;
        flowState = next % 128;
        int nextParity = next % 2;
        // Interned, so repeated calls return the same String instance.
        return label;
    }

    @Override
    final boolean testComparison(int value) {
        int step = flowState + 121;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            // Zero or a positive value yields false; only a negative value reaches the true
            // return, so -1 gives true and 0 gives false.
            if (value >= 0) {
                return false;
            }
        } else {
            // always throws ArithmeticException
            int trap = 56 / 0;
            if (value >= 0) {
                return false;
            }
        }
        int next = flowCounter + 91;
        flowState = next % 128;
        int nextParity = next % 2;
        return true;
    }

    /**
     * The cast to the inferred type parameter is not checked at runtime, so any Throwable, checked
     * or not, propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
