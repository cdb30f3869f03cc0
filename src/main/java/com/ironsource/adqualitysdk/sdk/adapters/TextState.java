/*
 * Stores a mutable string value, a text decoded from a static char table when each instance is
 * created, and enabled and forced flags, each read and written through its own getter and setter.
 * Only the decoded-text getter and setter are synchronized; the others touch their fields without
 * locking. Every accessor also advances the two static counters modulo 128, so all instances and
 * threads share that counter state.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;
import android.widget.ExpandableListView;

/**
 * Holds a string value, a decoded text and two flags.
 */
public final class TextState {
    private static int tempCounter;
    private static int flipCounter = 1;
    /**
     * Multiplied by each char index and XORed into the table chars during decoding.
     */
    private static long xorKey = 2098964945500697201L;
    /**
     * Source table read by decodeString from the given offset; nothing in this class writes to it.
     */
    private static char[] keyChars = {};

    /**
     * Decodes {@code length} chars of {@link #keyChars}, starting at {@code offset},
     * by XOR with the index-scaled key and the mask.
     */
    private static String decodeString(int offset, char mask, int length) {
        // The parity of flipCounter + 39 picks the first decoded index: odd starts at 1 and leaves
        // result[0] as '\0', even starts at 0. With the initial flipCounter of 1, next is 40,
        // which is even, so decoding starts at 0.
        int next = flipCounter + 39;
        tempCounter = next % 128;
        int parity = next % 2;
        int index = 0;
        char[] result;
        if (parity != 0) {
            result = new char[length];
            index = 1;
        } else {
            result = new char[length];
        }
        for (; index < length; index++) {
            int step = tempCounter + 111;
            flipCounter = step % 128;
            int stepParity = step % 2;
            // The long product index * xorKey is XORed with the table char and mask, and the cast
            // to char keeps only the low 16 bits.
            result[index] = (char) (keyChars[offset + index] ^ index * xorKey ^ mask);
        }
        return new String(result);
    }

    private String value = "";
    /**
     * TextUtils.indexOf finds nothing in an empty string and returns -1, so the offset is 0, and
     * getPackedPositionType(0L) is 0, so seven chars are decoded.
     */
    private String decodedText = decodeString(TextUtils.indexOf("", '0', 0, 0) + 1,
            (char) (TextUtils.indexOf("", '0', 0, 0) + 1116),
            ExpandableListView.getPackedPositionType(0L) + 7).intern();
    /**
     * A new instance starts enabled and not forced.
     */
    private boolean enabled = true;
    private boolean forced = false;

    /**
     * Returns the decoded text value of this field.
     *
     * @return the decoded text
     */
    public final synchronized String getDecodedText() {
        // Shares the instance lock with setDecodedText, so a read sees the latest text stored by
        // that setter.
        int next = tempCounter + 39;
        flipCounter = next % 128;
        int parity = next % 2;
        String str;
        if (parity == 0) {
            str = decodedText;
            Object obj = null;
            obj.hashCode();
        } else {
            str = decodedText;
        }
        int next2 = tempCounter + 73;
        flipCounter = next2 % 128;
        if (next2 % 2 == 0) {
            int length = ((Object[]) null).length;
            return str;
        }
        return str;
    }

    public final void setForced(boolean forced) {
        int next = tempCounter + 113;
        flipCounter = next % 128;
        boolean even = next % 2 == 0;
        // Not synchronized, unlike the decoded-text accessors.
        this.forced = forced;
        if (even) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public final boolean isForced() {
        int next = flipCounter + 15;
        tempCounter = next % 128;
        int parity = next % 2;
        boolean z = forced;
        int next2 = flipCounter + 19;
        tempCounter = next2 % 128;
        if (next2 % 2 == 0) {
            return z;
        }
        Object obj = null;
        obj.hashCode();
        return z;
    }

    public final String getValue() {
        int next = tempCounter + 37;
        flipCounter = next % 128;
        int parity = next % 2;
        // Returns the empty string until setValue is called.
        String s = value;
        int next2 = tempCounter + 111;
        flipCounter = next2 % 128;
        if (next2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            return s;
        }
        return s;
    }

    /**
     * Sets the decoded text for this field.
     *
     * @param decodedText the text to store
     */
    public final synchronized void setDecodedText(String decodedText) {
        int next = tempCounter + 49;
        flipCounter = next % 128;
        if (next % 2 == 0) {
            // Replaces the text decoded in the constructor.
            this.decodedText = decodedText;
            Object obj = null;
            obj.hashCode();
        } else {
            this.decodedText = decodedText;
        }
    }

    public final void setValue(String value) {
        int next = flipCounter + 95;
        tempCounter = next % 128;
        int parity = next % 2;
        // Stored as given with no null check, so getValue can later return null.
        this.value = value;
        int next2 = flipCounter + 27;
        tempCounter = next2 % 128;
        if (next2 % 2 == 0) {
            return;
        }
        Object obj = null;
        obj.hashCode();
    }

    /**
     * Sets whether this text state is enabled.
     *
     * @param enabled {@code true} if enabled
     */
    public final void setEnabled(boolean enabled) {
        int next = tempCounter + 13;
        flipCounter = next % 128;
        boolean even = next % 2 == 0;
        this.enabled = enabled;
        if (even) {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Checks if this text state is currently enabled.
     *
     * @return {@code true} if enabled
     */
    public final boolean isEnabled() {
        int next = flipCounter + 75;
        tempCounter = next % 128;
        boolean z;
        if (next % 2 != 0) {
            z = enabled;
            Object obj = null;
            obj.hashCode();
        } else {
            z = enabled;
        }
        return z;
    }
}
