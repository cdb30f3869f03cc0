package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * Holds three decoded strings: a base URL, a path and a token.
 */
public final class EndpointConfig {
    private static int guardCounter = 1;
    private static char xorKey;
    private static char[] keyChars;
    private static int tempCounter;

    private String baseUrl;
    private String path;
    private String token;

    static {
        initKeys();
        decodeString("", 63 - AndroidCharacter.getMirror('0'),
                (byte) (TextUtils.indexOf("", '0', 0) + 97)).intern();
        int next = guardCounter + 115;
        tempCounter = next % 128;
        if (next % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public EndpointConfig() {
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        baseUrl = decodeString("",
                23 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                (byte) (91 - ExpandableListView.getPackedPositionChild(0L))).intern();
        path = decodeString("", 22 - (ViewConfiguration.getEdgeSlop() >> 16),
                (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 12)).intern();
        token = decodeString("", TextUtils.getOffsetBefore("", 0) + 15,
                (byte) (75 - (ViewConfiguration.getTouchSlop() >> 8))).intern();
    }

    /**
     * Builds a string from the base URL, a decoded constant and the given path.
     * A {@code null} base URL or path counts as empty.
     *
     * @param path the path to append
     * @return the combined string
     */
    public final String buildUrl(String path) {
        StringBuilder sb = new StringBuilder();
        String str2 = baseUrl;
        StringBuilder sb2 = sb
                .append(str2 == null ? "" : str2)
                .append(decodeString("",
                        1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (byte) (126 - AndroidCharacter.getMirror('0'))).intern());
        if (path == null) {
            path = "";
        } else {
            int next = tempCounter + 105;
            guardCounter = next % 128;
            if (next % 2 == 0) {
                Object obj = null;
                obj.hashCode();
            }
            int next2 = tempCounter + 83;
            guardCounter = next2 % 128;
            int parity = next2 % 2;
        }
        return sb2.append(path).toString();
    }

    /**
     * Returns the API token used for authentication or access.
     *
     * @return the token
     */
    public final String getToken() {
        int next = tempCounter + 51;
        guardCounter = next % 128;
        int parity = next % 2;
        String str = token;
        int next2 = tempCounter + 81;
        guardCounter = next2 % 128;
        if (next2 % 2 != 0) {
            return str;
        }
        int i = 90 / 0;
        return str;
    }

    /**
     * Returns the base URL for this endpoint.
     *
     * @return the base URL
     */
    public final String getBaseUrl() {
        int next = guardCounter + 121;
        tempCounter = next % 128;
        String str;
        if (next % 2 == 0) {
            str = baseUrl;
        } else {
            str = baseUrl;
            Object obj = null;
            obj.hashCode();
        }
        int next2 = tempCounter + 109;
        guardCounter = next2 % 128;
        int parity = next2 % 2;
        return str;
    }

    /**
     * Returns the endpoint path.
     *
     * @return the current endpoint path
     */
    public final String getPath() {
        int next = guardCounter + 95;
        tempCounter = next % 128;
        int parity = next % 2;
        String str = path;
        int next2 = guardCounter + 75;
        tempCounter = next2 % 128;
        if (next2 % 2 == 0) {
            int length = ((Object[]) null).length;
            return str;
        }
        return str;
    }

    static void initKeys() {
        xorKey = '\u0006';
        keyChars = new char[]{};
    }

    /**
     * Decodes {@code length} chars pairwise through the key table; equal pairs
     * and a trailing odd char are only shifted back by {@code shift}.
     */
    private static String decodeString(String key, int length, byte shift) {
        char[] data = key != null ? key.toCharArray() : null;
        char[] xkeys = keyChars;
        char xkey = xorKey;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (data[length] - shift);
        }
        if (length > 1) {
            int k = 0;
            while (k < length) {
                int step = tempCounter + 45;
                guardCounter = step % 128;
                int stepParity = step % 2;
                char first = data[k];
                int k1 = k + 1;
                char second = data[k1];
                if (first == second) {
                    result[k] = (char) (first - shift);
                    result[k1] = (char) (second - shift);
                } else {
                    int i8 = IntMath.divide(first, xkey);
                    int i9 = IntMath.remainder(first, xkey);
                    int i11 = IntMath.divide(second, xkey);
                    int i12 = IntMath.remainder(second, xkey);
                    if (i9 == i12) {
                        int firstPrev = IntMath.previousIndex(i8, xkey);
                        int secondPrev = IntMath.previousIndex(i11, xkey);
                        int firstIndex = IntMath.affineIndex(firstPrev, i9, xkey);
                        int secondIndex = IntMath.affineIndex(secondPrev, i12, xkey);
                        result[k] = xkeys[firstIndex];
                        result[k1] = xkeys[secondIndex];
                        int next = guardCounter + 111;
                        tempCounter = next % 128;
                        int parity = next % 2;
                    } else if (i8 == i11) {
                        int next = guardCounter + 73;
                        tempCounter = next % 128;
                        int parity = next % 2;
                        int firstPrev = IntMath.previousIndex(i9, xkey);
                        int secondPrev = IntMath.previousIndex(i12, xkey);
                        int firstIndex = IntMath.affineIndex(i8, firstPrev, xkey);
                        int secondIndex = IntMath.affineIndex(i11, secondPrev, xkey);
                        result[k] = xkeys[firstIndex];
                        result[k1] = xkeys[secondIndex];
                    } else {
                        int firstIndex = IntMath.affineIndex(i8, i12, xkey);
                        int secondIndex = IntMath.affineIndex(i11, i9, xkey);
                        result[k] = xkeys[firstIndex];
                        result[k1] = xkeys[secondIndex];
                    }
                }
                k += 2;
                int next = guardCounter + 37;
                tempCounter = next % 128;
                int parity = next % 2;
            }
        }
        return new String(result);
    }
}
