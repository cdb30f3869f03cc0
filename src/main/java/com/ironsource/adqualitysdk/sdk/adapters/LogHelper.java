/*
 * Writes info and error log entries whose tag is prefixed with a string rebuilt by decodeString.
 * Info entries go to Logger.info, and error entries go to ErrorLogger.report along with the hex
 * hash of the message. decodeString works through the encoded chars in pairs. Equal pairs are
 * shifted back by a fixed amount. Other pairs are remapped through charTable, treating each char's
 * quotient and remainder by sentinelChar as a row and a column. The static counters counterA and
 * counterB are advanced along the way.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

/**
 * Logging helpers that prefix the tag with a decoded string before forwarding the entry.
 */
public final class LogHelper {
    private static char[] charTable = {};
    private static int counterA = 0;
    private static int counterB = 1;
    private static char sentinelChar = 3;

    /**
     * Record a log entry.
     *
     * @param tag Category for the message.
     * @param message Information to store in the log.
     */
    public static void logInfo(String tag, String message) {
        // AndroidCharacter.getMirror('0') returns '0' (48) because digits have no mirror, so the
        // decoded prefix is 48 - 44 = 4 chars long. The tag is appended after it.
        Logger.info(decodeString("", AndroidCharacter.getMirror('0') - 44, (byte)(58 - (ViewConfiguration.getEdgeSlop() >> 16))).intern() + tag, message);
        counterB = (counterA + 27) % 128;
        if ((counterB % 2 == 0)) {
            Object obj = null;
            int len = ((Object[])obj).length;
        }
    }

    /**
     * Record an error log entry with an associated throwable.
     *
     * @param tag Category for the message.
     * @param message Description of the error.
     * @param throwable Throwable that occurred.
     */
    public static void logError(String tag, String message, Throwable throwable) {
        // Color.green(0) is 0, so this prefix is also 4 chars. The message hash goes in as hex,
        // with a null payload and the stack flag false.
        ErrorLogger.report(decodeString("", Color.green(0) + 4, (byte)((ViewConfiguration.getTouchSlop() >> 8) + 52)).intern() + tag,
                message, Integer.toHexString(message.hashCode()), throwable, null, false);
        counterA = (counterB + 119) % 128;
    }

    /**
     * Output length is exactly length. The encoded input must hold at least that many chars, and
     * every char produced by a remapped pair must index inside charTable.
     */
    private static String decodeString(String encoded, int length, byte shift) {
        char[] encodedChars = (encoded == null) ? null : encoded.toCharArray();
        if (encoded != null) {
            counterA = (counterB + 37) % 128;
        }
        char[] mapping = charTable;
        char divisor = sentinelChar;
        char[] output = new char[length];
        int idx;
        // An odd trailing character is shifted on its own; the rest is handled in pairs
        if ((length % 2 != 0)) {
            length--;
            char highChar = encodedChars[length];
            output[length] = (char) (highChar - shift);
        }
        if (length > 1) {
            idx = 0;
            while (idx < length) {
                char left = encodedChars[idx];
                char right = encodedChars[idx + 1];
                // A pair of identical chars cannot be remapped by row and column, so both are
                // simply shifted down by shift.
                if ((left == right ? (char)85 : 2) != 2) {
                    output[idx] = (char) (left - shift);
                    output[idx + 1] = (char) (right - shift);
                } else {
                    int div1 = IntMath.divide(left, divisor);
                    int rem1 = IntMath.remainder(left, divisor);
                    int div2 = IntMath.divide(right, divisor);
                    int rem2 = IntMath.remainder(right, divisor);
                    // Both chars share a column (remainder), so each takes the row before its own
                    // in that column.
                    if (!(rem1 == rem2 ? false : true)) {
                        int div1Prev = IntMath.previousIndex(div1, divisor);
                        int div2Prev = IntMath.previousIndex(div2, divisor);
                        int combo1 = IntMath.affineIndex(div1Prev, rem1, divisor);
                        int combo2 = IntMath.affineIndex(div2Prev, rem2, divisor);
                        output[idx] = mapping[combo1];
                        output[idx + 1] = mapping[combo2];
                    } else if (div1 == div2) {
                        int rem1Prev = IntMath.previousIndex(rem1, divisor);
                        int rem2Prev = IntMath.previousIndex(rem2, divisor);
                        int combo1 = IntMath.affineIndex(div1, rem1Prev, divisor);
                        int combo2 = IntMath.affineIndex(div2, rem2Prev, divisor);
                        output[idx] = mapping[combo1];
                        output[idx + 1] = mapping[combo2];
                        counterA = (counterB + 27) % 128;
                    } else {
                        int combo1 = IntMath.affineIndex(div1, rem2, divisor);
                        int combo2 = IntMath.affineIndex(div2, rem1, divisor);
                        output[idx] = mapping[combo1];
                        output[idx + 1] = mapping[combo2];
                    }
                }
                idx += 2;
            }
        }
        return new String(output);
    }
}
