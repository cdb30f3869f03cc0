package com.ironsource.adqualitysdk.sdk.adapters;

public final class GreaterThan extends OrderComparison {
    // Counters that drive the opaque branch selection.
    private static int flowState = 1;
    private static int flowCounter;
    private static char[] charTable = {'\u001f'};

    public GreaterThan(AbstractHandler first, AbstractHandler second, TaggedValue label) {
        super(first, second, label);
    }

    private static String decode(int[] params, String bits, boolean reverse) {
        try {
            byte[] bitBytes = null;
            if (bits != null) {
                bitBytes = bits.getBytes("ISO-8859-1");
                int step = flowCounter + 17;
                flowState = step % 128;
                int parity = step % 2;
            }
            int index = 0;
            int start = params[0];
            int length = params[1];
            int subtrahend = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] result = new char[length];
            System.arraycopy(table, start, result, 0, length);
            if (bitBytes != null) {
                char[] expanded = new char[length];
                char previous = '\0';
                for (int pos = 0; pos < length; pos++) {
                    if (bitBytes[pos] == 1) {
                        expanded[pos] = (char) ((result[pos] << 1) + 1 - previous);
                    } else {
                        expanded[pos] = (char) ((result[pos] << 1) - previous);
                    }
                    previous = expanded[pos];
                }
                result = expanded;
            }
            if (rotation > 0) {
                int step = flowState + 9;
                flowCounter = step % 128;
                if (step % 2 != 0) {
                    char[] copy = new char[length];
                    System.arraycopy(result, 1, copy, 0, length);
                    System.arraycopy(copy, 0, result, length * rotation, rotation);
                    System.arraycopy(copy, rotation, result, 0, length << rotation);
                } else {
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, result, split, rotation);
                    System.arraycopy(copy, rotation, result, 0, split);
                }
            }
            if (reverse) {
                int step = flowCounter + 5;
                flowState = step % 128;
                int parity = step % 2;
                char[] reversed = new char[length];
                int next = flowState + 109;
                flowCounter = next % 128;
                int nextParity = next % 2;
                for (int pos = 0; pos < length; pos++) {
                    reversed[pos] = result[length - pos - 1];
                }
                result = reversed;
            }
            if (subtrahend > 0) {
                for (; index < length; index++) {
                    result[index] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String getLabel() {
        int step = flowCounter + 57;
        flowState = step % 128;
        String label = (step % 2 != 0 ? decode(new int[]{0, 1, 0, 0}, "\u0000", true)
                : decode(new int[]{0, 1, 0, 0}, "\u0000", true)).intern();
        int next = flowCounter + 71;
        flowState = next % 128;
        if (next % 2 != 0) {
            return label;
        }
        // always throws ArithmeticException
        int trap = 94 / 0;
        return label;
    }

    @Override
    final boolean testComparison(int value) {
        int step = flowCounter + 117;
        flowState = step % 128;
        int parity = step % 2;
        if (value > 0) {
            int next = flowState + 51;
            flowCounter = next % 128;
            return next % 2 == 0;
        }
        int next = flowState + 123;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            // always throws NullPointerException
            ((GreaterThan) null).superHashCode();
            return false;
        }
        return false;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
