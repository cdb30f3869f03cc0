/*
 * Pairs a string with an int tag. Instances are created only through the factory, which returns
 * null unless AdQualityCore reports itself active, so callers must null-check. toString joins the
 * text, a decoded string and the tag. decodeString builds its string char by char from a static
 * byte or short table, starting from a given first char and adding per-step deltas.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class TaggedValue {
    private static short[] shortTable;
    /**
     * Added to lengthBase; a sum of -1 means the length is read from the table instead.
     */
    private static int lengthOffset = 9;
    private static int charBase = -834043685;
    private static int indexBase = 2028795675;
    private static byte[] byteTable = {0};
    private String text;
    private int tag;

    private TaggedValue(String text, int tag) {
        this.text = text;
        this.tag = tag;
    }

    @Override
    public final String toString() {
        return this.text + decodeString((byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 58),
                (short) (ViewConfiguration.getFadingEdgeLength() >> 16), -16777224 - Color.rgb(0, 0, 0),
                View.resolveSize(0, 0) + 834043743,
                -2028795675 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern() + this.tag;
    }

    public final int getTag() {
        return this.tag;
    }

    public static TaggedValue of(String text, int tag) {
        // Returns null rather than throwing when the core is inactive.
        if (AdQualityCore.getInstance().isActive()) {
            return new TaggedValue(text, tag);
        }
        return null;
    }

    // Decodes an obfuscated literal by walking the lookup table backwards and accumulating char deltas.
    private static String decodeString(byte key, short delta, int lengthBase, int first, int index) {
        StringBuilder builder = new StringBuilder();
        // For example, a lengthBase of -10 gives -1 and switches to a table lookup at indexBase +
        // index.
        int length = lengthBase + lengthOffset;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            // The byte table takes priority whenever it is non-null; the short table is used only
            // when it is null.
            if (byteTable != null) {
                length = (byte) (byteTable[indexBase + index] + lengthOffset);
            } else {
                length = (short) (shortTable[indexBase + index] + lengthOffset);
            }
        }
        if (length > 0) {
            // Reading starts at the far end of the string's span and moves backwards; the extra 1
            // skips the slot that held the length when the length came from the table.
            int position = index + length - 2 + indexBase + (lengthFromTable ? 1 : 0);
            char current = (char) (first + charBase);
            builder.append(current);
            for (int i = 1; i < length; i++) {
                short step;
                if (byteTable == null) {
                    step = (short) (shortTable[position] + delta);
                } else {
                    step = (byte) (byteTable[position] + delta);
                }
                position--;
                // Each next char is the previous one plus (table entry + delta) XOR key, wrapping
                // modulo 65536.
                current += step ^ key;
                builder.append(current);
            }
        }
        return builder.toString();
    }
}
