package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.view.ViewConfiguration;

public final class Multiplication extends NumericOperation {
    public Multiplication(AbstractHandler p, AbstractHandler q, TaggedValue tag) {
        super(p, q, tag);
    }

    // Decodes by shifting each character, then optionally rotating and reversing the result
    private static String decodeText(int k, int l, int m, boolean n, String o) {
        char[] encoded = (o != null) ? o.toCharArray() : null;
        char[] output = new char[l];
        for (int opp = 0; opp < l; opp++) {
            output[opp] = (char) (encoded[opp] + m);
            output[opp] -= shift;
        }
        if (k > 0) {
            char[] fmt = new char[l];
            System.arraycopy(output, 0, fmt, 0, l);
            System.arraycopy(fmt, 0, output, l - k, k);
            System.arraycopy(fmt, k, output, 0, l - k);
        }
        if (n) {
            char[] rtn = new char[l];
            for (int lnm = 0; lnm < l; lnm++) rtn[lnm] = output[l - lnm - 1];
            output = rtn;
        }
        return new String(output);
    }

    private static int shift = 101;
    @Override
    public Number apply(Number left, Number right) {
        if (left instanceof Double || right instanceof Double) {
            return left.doubleValue() * right.doubleValue();
        }
        if (left instanceof Long || right instanceof Long) {
            return left.longValue() * right.longValue();
        }
        return left.intValue() * right.intValue();
    }

    @Override
    public String getLabel() {
    	String obfLabel = decodeText(Color.blue(0) + 1, -ImageFormat.getBitsPerPixel(0),
                143 - (ViewConfiguration.getEdgeSlop() >> 16), true, "\0").intern();
        return obfLabel;
    }
}
