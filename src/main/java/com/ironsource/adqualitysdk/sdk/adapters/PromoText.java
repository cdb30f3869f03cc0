/*
 * Reads three optional strings from a JSON object, each under a key produced by decodeString. A
 * null object leaves all three fields null, while a present object yields optString's empty-string
 * default for missing keys. decodeString slices a shared char table, then optionally undoes a bit
 * mask, rotates, reverses and subtracts an offset, in that order.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import org.json.JSONObject;

public final class PromoText {
    private static char[] charTable = {};
    private String body;
    private String label;
    private String title;

    public PromoText(JSONObject json) {
        if (json != null) {
            this.title = json.optString(decodeString(new int[]{}, "", true).intern());
            this.body = json.optString(decodeString(new int[]{}, "", true).intern());
            this.label = json.optString(decodeString(new int[]{}, "", true).intern());
        }
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getLabel() {
        return this.label;
    }

    // Decodes an obfuscated literal from the shared char table using a bit mask, rotation, reversal and offset.
    private static String decodeString(int[] params, String mask, boolean reverse) {
        byte[] maskBytes;
        if (mask != null) {
            try {
                // Any encoding failure is passed to rethrow, which propagates it unchanged rather
                // than wrapped.
                maskBytes = mask.getBytes("");
            } catch (Throwable th) {
                throw rethrow(th);
            }
        } else {
            maskBytes = null;
        }
        // params is read as start index, length, offset and rotation shift; charTable must hold
        // start + length chars.
        int start = params[0];
        int length = params[1];
        int offset = params[2];
        int shift = params[3];
        char[] chars = new char[length];
        System.arraycopy(charTable, start, chars, 0, length);
        if (maskBytes != null) {
            char[] unmasked = new char[length];
            char previous = '\0';
            // Each output char is twice the stored char, plus the mask bit, minus the previous
            // output char; with stored chars 50 and 60 and mask bits 1 then 0, the results are 101
            // then 120 - 101 = 19.
            for (int i = 0; i < length; i++) {
                // Only a mask byte of exactly 1 adds the extra bit; any other value counts as 0.
                if (maskBytes[i] == 1) {
                    unmasked[i] = (char) (((chars[i] << 1) + 1) - previous);
                } else {
                    unmasked[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = unmasked[i];
            }
            chars = unmasked;
        }
        // Rotation here, as in the other decoders, moves the first shift chars to the end.
        if (shift > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int rest = length - shift;
            System.arraycopy(copy, 0, chars, rest, shift);
            System.arraycopy(copy, shift, chars, 0, rest);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[(length - i) - 1];
            }
            chars = reversed;
        }
        // The offset is subtracted last, after rotation and reversal; zero or a negative offset
        // leaves the chars unchanged.
        if (offset > 0) {
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (chars[i] - params[2]);
            }
        }
        return new String(chars);
    }

    /**
     * Type erasure makes the cast unchecked, so the original throwable, checked or not, propagates
     * as is; the RuntimeException return type only lets callers write throw rethrow(th) so the
     * compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
