/*
 * Supplies two hooks of ComparisonOperation for an equality node. testComparison maps a compare
 * result to true only when it is 0, and fallbackCompare counts operands as equal only when they
 * are the same reference. getLabel builds the node's label through decode, which maps input codes
 * back to front through charTable and charOffset. The static decodeFromBytes and decodeFromChars
 * flags choose which argument decode reads, and flowState and flowCounter advance modulo 128 to
 * steer branches.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public final class Equality extends ComparisonOperation {
    // Counters that drive the opaque branch selection.
    private static int flowState = 1;
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;
    private static int charOffset = 142;
    private static int flowCounter;
    /**
     * Holds a single entry, so index 0 is the only one in range and every lookup must land there.
     */
    private static char[] charTable = {'\u00cb'};

    public Equality(AbstractHandler first, AbstractHandler second, TaggedValue label) {
        super(first, second, label);
    }

    /**
     * Reads the input back to front: output char i comes from input position length-1-i, is looked
     * up in charTable shifted by offset, and has charOffset subtracted. Only the first path whose
     * flag is set runs, and that path needs its own argument to be non-null.
     */
    private static String decode(int[] codes, String chars, int offset, String bytes) {
        try {
            int step = flowCounter + 99;
            flowState = step % 128;
            int parity = step % 2;
            int index = 0;
            // ISO-8859-1 gives exactly one byte per char. Java bytes are signed, so chars from
            // 0x80 to 0xFF become negative before offset is added to them.
            byte[] byteCodes = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            char[] table = charTable;
            int shift = charOffset;
            // decodeFromBytes starts true and no code here changes it, so the byte path is the one
            // taken, which is why getLabel passes its input as bytes.
            if (decodeFromBytes) {
                int length = byteCodes.length;
                char[] result = new char[length];
                for (int pos = 0; pos < length; pos++) {
                    int next = flowState + 33;
                    flowCounter = next % 128;
                    int nextParity = next % 2;
                    result[pos] = (char) (table[byteCodes[length - 1 - pos] + offset] - shift);
                }
                return new String(result);
            }
            if (decodeFromChars) {
                int length = charCodes.length;
                char[] result = new char[length];
                int pos = 0;
                while (pos < length) {
                    int next = flowState + 37;
                    flowCounter = next % 128;
                    if (next % 2 == 0) {
                        // This path subtracts offset from each code, where the byte path adds it.
                        result[pos] = (char) (table[charCodes[length - 1 - pos] - offset] - shift);
                        pos++;
                        continue;
                    }
                    result[pos] = (char) (table[charCodes[(length << 1) - pos] << offset] * shift);
                    pos += 121;
                }
                return new String(result);
            }
            // Reached only with both flags false; codes must then be non-null, and offset is
            // subtracted as in the char path.
            int length = codes.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                result[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
            }
            return new String(result);
        } catch (Throwable throwable) {
            // Rethrows the original Throwable, including the checked UnsupportedEncodingException,
            // without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String getLabel() {
        int step = flowState + 75;
        flowCounter = step % 128;
        int parity = step % 2;
        // Thread priority lies between -20 and 19, so adding 20 and shifting right by 6 always
        // gives 0 and the offset is 127. intern() makes repeated calls return the same instance.
        String label = decode(null, null, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127, "\u0081\u0081").intern();
        int next = flowState + 83;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return label;
    }

    @Override
    final boolean fallbackCompare(Object first, Object second) {
        int step = flowState + 103;
        flowCounter = step % 128;
        int parity = step % 2;
        // Reference comparison: two separate String objects with the same text, such as new
        // String("a") made twice, count as unequal.
        if (first != second) {
            int next = flowCounter + 15;
            flowState = next % 128;
            int nextParity = next % 2;
            return false;
        }
        return true;
    }

    @Override
    final boolean testComparison(int value) {
        // Only 0 yields true; any other compare result, such as -1 or 3, gives false.
        if (value != 0) {
            int step = flowCounter + 111;
            flowState = step % 128;
            if (step % 2 == 0) {
                // always throws ArithmeticException
                int trap = 80 / 0;
                return false;
            }
            return false;
        }
        int step = flowCounter + 55;
        flowState = step % 128;
        int parity = step % 2;
        return true;
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown as is. The return
     * type lets callers write "throw sneakyThrow(...)" so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
