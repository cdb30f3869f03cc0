/*
 * Multiplies two numeric operands, choosing double, long or int arithmetic by operand type. Its
 * label comes from a text decoder that shifts, rotates and optionally reverses characters.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.view.ViewConfiguration;

public final class Multiplication extends NumericOperation {
    public Multiplication(AbstractHandler first, AbstractHandler second, TaggedValue tag) {
        super(first, second, tag);
    }

    // Decodes by shifting each character, then optionally rotating and reversing the result
    private static String decodeText(int k, int l, int m, boolean n, String o) {
        char[] encoded = (o != null) ? o.toCharArray() : null;
        char[] output = new char[l];
        for (int index = 0; index < l; index++) {
            // Every character is raised by m and lowered by the static shift in one pass.
            output[index] = (char) (encoded[index] + m);
            output[index] -= shift;
        }
        // Rotates left by k: with l of 4 and k of 1, "abcd" becomes "bcda", and the reversal step
        // then gives "adcb".
        if (k > 0) {
            char[] copy = new char[l];
            System.arraycopy(output, 0, copy, 0, l);
            System.arraycopy(copy, 0, output, l - k, k);
            System.arraycopy(copy, k, output, 0, l - k);
        }
        if (n) {
            char[] reversed = new char[l];
            for (int index = 0; index < l; index++) reversed[index] = output[l - index - 1];
            output = reversed;
        }
        return new String(output);
    }

    /**
     * Read only by decodeText; the static initializer sets it before any call can happen.
     */
    private static int shift = 101;
    @Override
    public Number apply(Number left, Number right) {
        if (left instanceof Double || right instanceof Double) {
            return left.doubleValue() * right.doubleValue();
        }
        if (left instanceof Long || right instanceof Long) {
            return left.longValue() * right.longValue();
        }
        // int products wrap on overflow, e.g. 65536 * 65536 gives 0; a long operand avoids this.
        return left.intValue() * right.intValue();
    }

    @Override
    public String getLabel() {
        return decodeText(Color.blue(0) + 1, -ImageFormat.getBitsPerPixel(0),
                143 - (ViewConfiguration.getEdgeSlop() >> 16), true, "\0").intern();
    }
}
