package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class GreaterOrEqual extends OrderComparison {
    private static int charShift = 44;
    // Counters that drive the opaque branch selection.
    private static int flowCounter;
    private static int flowState = 1;

    public GreaterOrEqual(AbstractHandler first, AbstractHandler second, TaggedValue label) {
        super(first, second, label);
    }

    private static String decode(int rotation, int length, int delta, boolean reverse, String encoded) {
        char[] chars = null;
        int index = 0;
        if (encoded != null) {
            int step = flowState + 51;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                chars = encoded.toCharArray();
            } else {
                chars = encoded.toCharArray();
                // always throws ArithmeticException
                int trap = 8 / 0;
            }
        }
        char[] result = new char[length];
        for (int pos = 0; pos < length; pos++) {
            result[pos] = (char) (chars[pos] + delta);
            result[pos] -= charShift;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            int step = flowCounter + 1;
            flowState = step % 128;
            int parity = step % 2;
            while (index < length) {
                int next = flowCounter + 101;
                flowState = next % 128;
                if (next % 2 != 0) {
                    reversed[index] = result[length - index - 1];
                    index++;
                    continue;
                }
                reversed[index] = result[length >> index << 1];
                index += 125;
            }
            result = reversed;
        }
        return new String(result);
    }

    @Override
    public final String getLabel() {
        int step = flowCounter + 27;
        flowState = step % 128;
        int parity = step % 2;
        String label = decode(2 - ExpandableListView.getPackedPositionGroup(0L),
                2 - (ViewConfiguration.getScrollBarSize() >> 8), 105 - View.MeasureSpec.getMode(0), false, "\u0001\u0000")
                .intern();
        int next = flowCounter + 79;
        flowState = next % 128;
        int nextParity = next % 2;
        return label;
    }

    @Override
    final boolean testComparison(int value) {
        int step = flowState + 29;
        flowCounter = step % 128;
        int parity = step % 2;
        if (value < 0) {
            int next = flowState + 65;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                // always throws NullPointerException
                int trap = ((Object[]) null).length;
                return false;
            }
            return false;
        }
        int next = flowState + 85;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return true;
    }
}
