/*
 * Evaluates a boolean OR node from two child handlers. Its label comes from a small character
 * table through a configurable decoder that can difference, rotate, reverse and offset the
 * selected characters.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import lombok.SneakyThrows;

public final class LogicalOr extends JsonPair {
    public LogicalOr(AbstractHandler first, AbstractHandler second, TaggedValue label) {
        super(first, second, label);
    }
    
    private static char[] charTable = { 
        0x3e,
        0x7c
    };
    
    // offsets holds: start in charTable, length, subtraction flag/amount, rotation amount
    @SneakyThrows
    private static String decodeChars(int[] offsets, String format, 
            boolean capitalize) {
        byte[] formatBytes = (
                format != null)
                ? format.getBytes("ISO-8859-1")
                : null;
        // offsets[0] and offsets[1] choose the slice of charTable to copy; the slice must fit
        // inside the table or arraycopy throws.
        int charSum = offsets[0];
        int charLen = offsets[1];
        int charSeek = offsets[2];
        int charShift = offsets[3];
        char[] encodedChars = new char[charLen];
        System.arraycopy(charTable, charSum, encodedChars, 0, charLen);
        char[] decodedOffs = new char[charLen];
        char lastChar = 0;
        // With format bytes, each character is doubled, gets one more where its byte is 1, and has
        // the previous result subtracted; e.g. codes 3 and 5 with bytes 0 and 1 give 6, then 10 +
        // 1 - 6 = 5.
        if (formatBytes != null) {
            for (int ii = 0; ii < charLen; ii++) {
                if (formatBytes[ii] == 1) {
                    decodedOffs[ii] = (char)((encodedChars[ii] * 2) + 1 - lastChar);
                } else {
                    decodedOffs[ii] = (char)((encodedChars[ii] * 2) - lastChar);
                }
                lastChar = decodedOffs[ii];
            }
            encodedChars = decodedOffs;
        }
        // Rotates left by charShift, so "abcd" with a shift of 1 becomes "bcda".
        if (charShift > 0) {
            decodedOffs = new char[charLen];
            System.arraycopy(encodedChars, 0, decodedOffs, 0, charLen);
            System.arraycopy(decodedOffs, 0, encodedChars, charLen - charShift, charShift);
            System.arraycopy(decodedOffs, charShift, encodedChars, 0, charLen - charShift);
        }
        // This flag reverses the character order; no case change happens.
        if (capitalize) {
            decodedOffs = new char[charLen];
            for (int ii = 0; ii < charLen; ii++)
                decodedOffs[ii] = encodedChars[charLen - ii - 1];
            encodedChars = decodedOffs;
        }
        if (charSeek > 0) {
            for (int ii = 0; ii < charLen; ii++) {
                encodedChars[ii] -= offsets[2];
            }
        }
        return new String(encodedChars);
    }

    @Override
    public JsonValue handle(final Environment scope, RuntimeContext bridgeContext) {
        // Java's || short-circuits, so the second operand is resolved only when the first is
        // false, and its side effects are skipped otherwise.
        return new JsonValue(
                getFirst().resolve(scope, bridgeContext).asBoolean()
                        || 
                getSecond().resolve(scope, bridgeContext).asBoolean());
    }

    @Override
    public String getLabel() {
        String obfLabel = decodeChars(new int[]{0, 2, 0, 1}, "\0\0", true).intern();
        return obfLabel;
    }
}
