package com.ironsource.adqualitysdk.sdk.adapters;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReporter
{
    /**
     * Wraps the error message in a JSON object and passes it to the given config; a JSON failure is logged.
     */
    public static void reportError(String errorMessage, AdEventConfig config)
    {
        JSONObject event = new JSONObject();
        try
        {
            event.put(decodeString("", 4 - TextUtils.indexOf("", "", 0),
                    (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 103)).intern(), errorMessage);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            config.sendEvent(decodeString("",
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 6,
                    (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 109)).intern(), event);
        }
        catch (JSONException e) {
            int length = 20 - View.MeasureSpec.getSize(0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger.error(decodeString("", length,
                    (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 116)).intern(),
                    decodeString("", TextUtils.indexOf("", '0', 0) + 30,
                    (byte) (18 - TextUtils.lastIndexOf("", '0', 0, 0))).intern(), e);
            return;
        }
        int counter = decodeIndex + 71;
        decodeSeed = counter % 128;
        if (counter % 2 == 0) {
            int unused = 35 / 0;
        }
    }

    private static String decodeString(String decoded, int length, byte salt)
    {
        Object data = decoded;
        int counter = decodeIndex + 99;
        decodeSeed = counter % 128;
        if (decoded != null) {
            counter = decodeSeed + 101;
            decodeIndex = counter % 128;
            data = decoded.toCharArray();
            if (counter % 2 != 0) {
                ((ErrorReporter) null).superHashCode();
            }
        }
        char[] decodedChars = (char[]) data;
        char[] base = decodeTable;
        char key = xorKey;
        char[] buffer = new char[length];
        // an odd trailing character is handled on its own
        if (length % 2 != 0) {
            counter = decodeIndex + 31;
            decodeSeed = counter % 128;
            if (counter % 2 == 0) {
                length += 75;
                buffer[length] = (char) (decodedChars[length] >>> salt);
            } else {
                length--;
                buffer[length] = (char) (decodedChars[length] - salt);
            }
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                counter = decodeSeed + 25;
                decodeIndex = counter % 128;

                char first = decodedChars[i];
                int next = i + 1;
                char second = decodedChars[next];
                if (first != second) {
                    int firstRow = IntMath.divide(first, key);
                    int firstColumn = IntMath.remainder(first, key);
                    int secondRow = IntMath.divide(second, key);
                    int secondColumn = IntMath.remainder(second, key);
                    if (firstColumn == secondColumn) {
                        int firstPrevious = IntMath.previousIndex(firstRow, key);
                        int secondPrevious = IntMath.previousIndex(secondRow, key);
                        int firstIndex = IntMath.affineIndex(firstPrevious, firstColumn, key);
                        int secondIndex = IntMath.affineIndex(secondPrevious, secondColumn, key);
                        buffer[i] = base[firstIndex];
                        buffer[next] = base[secondIndex];
                    } else if (firstRow == secondRow) {
                        int firstPrevious = IntMath.previousIndex(firstColumn, key);
                        int secondPrevious = IntMath.previousIndex(secondColumn, key);
                        int firstIndex = IntMath.affineIndex(firstRow, firstPrevious, key);
                        int secondIndex = IntMath.affineIndex(secondRow, secondPrevious, key);
                        buffer[i] = base[firstIndex];
                        buffer[next] = base[secondIndex];
                    } else {
                        int firstIndex = IntMath.affineIndex(firstRow, secondColumn, key);
                        int secondIndex = IntMath.affineIndex(secondRow, firstColumn, key);
                        buffer[i] = base[firstIndex];
                        buffer[next] = base[secondIndex];
                    }
                } else {
                    buffer[i] = (char) (first - salt);
                    buffer[next] = (char) (second - salt);
                }
            }
        }
        return new String(buffer);
    }

    static private int decodeIndex;
    static private char xorKey = '\u0005';
    static private int decodeSeed = 1;
    static private char[] decodeTable = {};

    private int superHashCode()
    {
        return super.hashCode();
    }
}
