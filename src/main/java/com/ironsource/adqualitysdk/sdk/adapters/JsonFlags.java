package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class JsonFlags {
    private static char cipherKey = '\u0004';
    private static char[] cipherTable = {};
    private boolean enabled;
    private boolean active;
    private String label;

    public JsonFlags(JSONObject data) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.enabled = data.optBoolean(decode("",
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 9,
                (byte) (60 - TextUtils.indexOf("", "", 0))).intern());
        this.active = data.optBoolean(decode("",
                9 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                (byte) (19 - (ViewConfiguration.getFadingEdgeLength() >> 16))).intern());
        this.label = Codec.internString(data.optString(decode("", 6 - View.resolveSize(0, 0),
                (byte) (Color.blue(0) + 101)).intern()));
    }

    // Decodes an obfuscated string constant by substituting character pairs in a grid.
    private static String decode(String source, int length, byte offset) {
        char[] input = source != null ? source.toCharArray() : null;
        char[] table = cipherTable;
        char key = cipherKey;
        char[] output = new char[length];
        int index = 0;
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - offset);
        }
        if (length > 1) {
            for (; index < length; index += 2) {
                char first = input[index];
                int nextIndex = index + 1;
                char second = input[nextIndex];
                if (first == second) {
                    output[index] = (char) (first - offset);
                    output[nextIndex] = (char) (second - offset);
                } else {
                    int firstRow = CharGrid.rowOf(first, key);
                    int firstColumn = CharGrid.columnOf(first, key);
                    int secondRow = CharGrid.rowOf(second, key);
                    int secondColumn = CharGrid.columnOf(second, key);
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = CharGrid.nextIndex(firstRow, key);
                        int shiftedSecondRow = CharGrid.nextIndex(secondRow, key);
                        output[index] = table[CharGrid.cellIndex(shiftedFirstRow, firstColumn, key)];
                        output[nextIndex] = table[CharGrid.cellIndex(shiftedSecondRow, secondColumn, key)];
                    } else if (firstRow == secondRow) {
                        int shiftedFirstColumn = CharGrid.nextIndex(firstColumn, key);
                        int shiftedSecondColumn = CharGrid.nextIndex(secondColumn, key);
                        output[index] = table[CharGrid.cellIndex(firstRow, shiftedFirstColumn, key)];
                        output[nextIndex] = table[CharGrid.cellIndex(secondRow, shiftedSecondColumn, key)];
                    } else {
                        output[index] = table[CharGrid.cellIndex(firstRow, secondColumn, key)];
                        output[nextIndex] = table[CharGrid.cellIndex(secondRow, firstColumn, key)];
                    }
                }
            }
        }
        return new String(output);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isActive() {
        return this.active;
    }
}
