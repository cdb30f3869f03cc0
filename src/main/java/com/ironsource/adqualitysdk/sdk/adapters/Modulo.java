/*
 * Computes the remainder for a numeric node, with the operand types choosing double, long or int
 * arithmetic. Its label comes from a one-character table decoded by XOR, with the decoder's start
 * index and length taken from the signs of runtime values, each mapped to -1, 0 or 1.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class Modulo extends NumericOperation {
    public Modulo(AbstractHandler first, AbstractHandler second, TaggedValue tag) {
        super(first, second, tag);
    }

    private static long key = -2194566030528666086L;
    private static char[] encodedData = {'\ub23d'};

    // Decodes w characters of encodedData starting at index u
    private static String decodeChars(int u, char v, int w) {
        char[] decoded = new char[w];
        for (int index = 0; index < w; index++) {
            // the key is scaled by the character index
            long scaledKey = ((long) index) * key;
            // Index 0 gets a scaled key of zero, so the first character depends only on the table
            // entry and v.
            char decodedChar = (char) ((encodedData[u + index] ^ scaledKey) ^ (char) v);
            decoded[index] = decodedChar;
        }
        return new String(decoded);
    }
    
    @Override
    public Number apply(Number left, Number right) {
        if (left instanceof Double || right instanceof Double) {
            // Remainders take the dividend's sign (-7 % 3 is -1); an int or long zero divisor
            // throws ArithmeticException, while a double one gives NaN.
            return left.doubleValue() % right.doubleValue();
        }
        if (left instanceof Long || right instanceof Long) {
            return left.longValue() % right.longValue();
        }
        return left.intValue() % right.intValue();
    }
    
    @Override
    public String getLabel() {
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int offset = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        char xorKey = (char) (TextUtils.getOffsetAfter("", 0) + 45592);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        return decodeChars(offset, xorKey,
                zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1).intern();
    }
}
