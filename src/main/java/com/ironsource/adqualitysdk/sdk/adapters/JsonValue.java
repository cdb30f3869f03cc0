/*
 * Wraps one resolved value with three independent boolean markers whose setters return this for
 * chaining. asBoolean and asNumber convert the value by testing its runtime type in a fixed order,
 * and toString wraps string values in text from decodeString while printing other values directly.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public final class JsonValue {
    private Object value;

    private boolean flagged = false;
    private boolean dirty = false;
    private boolean flag = false;

    public JsonValue(Object value) {
        this.value = value;
    }

    public final JsonValue setFlagged() {
        this.flagged = true;
        return this;
    }

    public final boolean isFlagged() {
        return flagged;
    }

    public final JsonValue markDirty() {
        this.dirty = true;
        return this;
    }

    public final Object getValue() {
        return value;
    }

    @Override
    public final String toString() {
        if (value instanceof String) {
            return decodeString(new int[]{},"",false).intern()+value+decodeString(new int[]{},"",false).intern();
        }
        // String concatenation prints a null value as the text null.
        return "" + value;
    }

    /**
     * Null is false, numbers are false only at zero, strings are false only when empty, and any
     * other type, such as a list, is true; for example Double -0.0 gives false, because -0.0 !=
     * 0.0 is false, while NaN gives true.
     */
    public final boolean asBoolean() {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Integer) {
            return (Integer) value != 0;
        }
        if (value instanceof Long) {
            return (Long) value != 0L;
        }
        if (value instanceof Double) {
            return (Double) value != 0.0;
        }
        if (value instanceof String) {
            return !TextUtils.isEmpty((String) value);
        }
        return true;
    }

    public final boolean isFlag() {
        return flag;
    }

    public final JsonValue setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    /**
     * Only Integer, Long and Double are returned; any other type, including Boolean, String or
     * Float, yields null.
     */
    public final Number asNumber() {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof Double) {
            return (Double) value;
        }
        return null;
    }

    public final boolean isDirty() {
        return dirty;
    }

    // Decodes an obfuscated string constant from a slice of the key table.
    private static String decodeString(int[] indices, String data, boolean flip) {
        try {
            byte[] byteData = ((data == null)?null:data.getBytes("ISO-8859-1"));
            // indices must hold at least four entries: start, length, delta and splitPoint within
            // keyTable.
            int start = indices[0];
            int length = indices[1];
            int delta = indices[2];
            int splitPoint = indices[3];
            char[] txt = keyTable;
            char[] segment = new char[length];
            System.arraycopy(txt, start, segment, 0, length);
            if (byteData != null) {
                char prev = 0;
                char[] res = new char[length];
                for (int i = 0; i < length; i++) {
                    // Each output char is twice the table char minus the previous output, plus one
                    // where the byte is 1; for example table char 5, previous 3 and byte 1 give 10
                    // + 1 - 3 = 8.
                    if (byteData[i] == 1) {
                        res[i] = (char) ((segment[i] << 1) + 1 - prev);
                    } else {
                        res[i] = (char) ((segment[i] << 1) - prev);
                    }
                    prev = res[i];
                }
                segment = res;
            }
            // Rotates left by splitPoint, so abcde with splitPoint 2 becomes cdeab.
            if (splitPoint > 0) {
                char[] rotated = new char[length];
                System.arraycopy(segment, 0, rotated, 0, length);
                System.arraycopy(rotated, 0, segment, length - splitPoint, splitPoint);
                System.arraycopy(rotated, splitPoint, segment, 0, length - splitPoint);
            }
            if (flip) {
                char[] reversed = new char[length];
                for (int j = 0; j < length; j++) {
                    reversed[j] = segment[length - j - 1];
                }
                segment = reversed;
            }
            // Subtracts delta from every char after the rotation and the optional reversal.
            if (delta > 0) {
                for (int k = 0; k < length; k++) {
                    segment[k] -= indices[2];
                }
            }
            return new String(segment);
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        }
    }

    // Rethrows the given exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the exception leaves unchanged even when it is checked.
        throw (T) thrown;
    }

    private static char[] keyTable = {'\u0011'};
}
