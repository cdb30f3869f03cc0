/*
 * Keeps clock offsets for one adapter and uses them to shift timestamps inside JSON events. The
 * constructor registers a Refreshable with AdQualityManager. Each refresh reads the TimeSource and
 * stores four values in the outer fields: lastTimestamp, sessionStart, totalDuration and drift.
 * populate reads those fields to choose an offset for each event, then writes the adjusted start,
 * the offset used and any shifted nested duration back into the event. populate changes nothing
 * until at least one refresh has set lastSuccess. The JSON key names are rebuilt on every call by
 * decryptString and decodePairs.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

final class TimingTracker {
    /**
     * The three xor fields are mixed into every character that decryptString produces, and the
     * four blockKey chars are passed to BlockCipher by decodePairs.
     */
    private static long xorKey = -3447441205554845055L;
    private static char xorChar;
    private static int xorMask;
    private static char blockKey2 = '\u6010';
    private static char blockKey3 = '\ue1fa';
    private static char blockKey1 = '\u608e';
    private static char blockKey0 = '\ud053';
    /**
     * Stays null until the first refresh. It is true when the TimeSource gave a nonzero elapsed
     * value and false when refresh had to fall back to the session start.
     */
    private Boolean lastSuccess = null;
    /**
     * Compared with the event's integer id field to decide whether the event came from this
     * adapter.
     */
    private int ownId;
    private long lastTimestamp;
    private long sessionStart;
    /**
     * Equals the refreshed start minus lastTimestamp. This is the offset used for the relative
     * correction.
     */
    private long totalDuration;
    /**
     * Equals the refreshed start minus sessionStart. This is the offset used when the relative
     * correction is rejected.
     */
    private long drift;

    TimingTracker(final int adapterId) {
        ownId = adapterId;

        // The callback writes straight into this tracker's fields, so populate sees whatever the
        // latest refresh left behind.
        AdQualityManager.getInstance().addRefreshable(new Refreshable() {
            private final char[] table = {};

            // Rebuilds an obfuscated string from the character table
            private String unscramble(int[] params, String flags, boolean reverse) {
                byte[] flagBytes;
                try {
                    flagBytes = flags != null ? flags.getBytes("") : null;
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                // params holds, in order: start index in table, length, a shift subtracted from
                // each char, and a left-rotation count.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (flagBytes != null) {
                    char[] decoded = new char[length];
                    char previous = '\0';
                    for (int index = 0; index < length; index++) {
                        if (flagBytes[index] == 1) {
                            // Each output char is twice the stored char, plus 1 when its flag byte
                            // is 1, minus the previous output char. The decoding therefore runs
                            // strictly in order.
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Rotates left by rotation places. For example, length 5 with rotation 2 turns
                    // abcde into cdeab.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    for (int index = 0; index < length; index++) {
                        reversed[index] = chars[length - index - 1];
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    for (int index = 0; index < length; index++) {
                        chars[index] -= params[2];
                    }
                }
                return new String(chars);
            }

            @Override
            public final void refresh() {
                final TimeSource ts = AdQualityManager.getInstance().getTimeSource();

                long refreshedStart = ts.getElapsed();

                // A zero elapsed value means the TimeSource gave no elapsed value. The session
                // start is used in its place, the failure is recorded in lastSuccess and it is
                // logged.
                if (refreshedStart == 0) {
                    lastSuccess = false;
                    refreshedStart = ts.getSessionStart();

                    final String retVal3;
                    String decode3 = unscramble(new int[]{}, "", true);
                    String decode2 = unscramble(new int[]{}, "", false);

                    retVal3 = decode3.intern();

                    final String retVal2;

                    retVal2 = decode2.intern();


                    ErrorLogger.log(retVal3, retVal2, null, false);
                } else {
                    lastSuccess = true;
                }



                // Example: lastTimestamp 1000, sessionStart 5000 and elapsed 7000 give
                // totalDuration 6000 and drift 2000. With elapsed 0, drift becomes 0 and
                // totalDuration becomes 4000.
                lastTimestamp = ts.getLastTimestamp();
                sessionStart = ts.getSessionStart();
                totalDuration = refreshedStart - lastTimestamp;
                drift = refreshedStart - sessionStart;
            }
        });
    }

    // Decodes an obfuscated string constant using the rolling key state
    private static String decryptString(int offset, char seed, String key, String iv, String data) {
        // The key is cloned and must hold at least four chars, because index (index + 3) % 4
        // reaches state[3]. The iv must hold at least three chars for counter[2].
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] ivChars = iv != null ? iv.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] state = keyChars.clone();
        char[] counter = ivChars.clone();
        state[0] = (char) (seed ^ state[0]);
        counter[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            // KeySchedule.step changes state and counter on every character, so each output char
            // depends on all earlier steps. Index 0 uses state[3] and index 1 uses state[0].
            KeySchedule.step(state, counter, index);
            result[index] = (char) (dataChars[index] ^ state[(index + 3) % 4] ^ xorKey ^ xorMask ^ xorChar);
        }
        return new String(result);
    }

    // Decodes an obfuscated string constant two characters at a time
    private static String decodePairs(String data, int length) {
        // data must have an even number of characters because it is read in pairs. length must not
        // exceed data's length, since only that prefix is returned.
        char[] chars = data != null ? data.toCharArray() : null;
        char[] result = new char[chars.length];
        char[] pair = new char[2];
        for (int index = 0; index < chars.length; index += 2) {
            pair[0] = chars[index];
            pair[1] = chars[index + 1];
            BlockCipher.decrypt(pair, blockKey0, blockKey1, blockKey2, blockKey3);
            result[index] = pair[0];
            result[index + 1] = pair[1];
        }
        return new String(result, 0, length);
    }

    // True when the event already carries either of the two keys
    private static boolean isValid(JSONObject event) {
        String decode = decodePairs("", TextUtils.indexOf("", "", 0) + 3);
        // Returns true if either computed key is present. populate treats that as an event that
        // must not be changed.
        if (!event.has(decode.intern())) {
            String decode2 = decryptString(-309406935 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 50402), "", "", "");

            if (!event.has(decode2.intern())) {
                return false;
            }
        }

        return true;
    }

    private boolean isWithinTolerance(
            JSONObject event) {
        // A local tolerance of 10 that shadows the drift field. It is in the same units as the
        // stored timestamps.
        final long drift = 10L;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // Checks that the event's own gap between two timestamps matches sessionStart minus
        // lastTimestamp. Example: the stored gap is 4000 and event values 9004 and 5000 give 4004,
        // so the difference of 4 is within 10.
        return Math.abs((sessionStart - lastTimestamp) - (event.optLong(
                decryptString(Long.compare(packedPositionForGroup, 0L) - 1090176708,
                        (char) (523 - TextUtils.lastIndexOf("", '0', 0, 0)), "", "", "").intern()) - event.optLong(
                decodePairs("", 2 - (android.os.Process.myPid() >> 22)).intern()))) <= drift;
    }

    final boolean populate(JSONObject event) {
        // Events that already carry either key are left untouched and reported as not populated.
        if (isValid(event)) {
            return false;
        }

        try {
            // Without a finished refresh there are no offsets to apply.
            if (lastSuccess == null) {
                return false;
            }

            boolean useRelative = true;


            // optInt defaults to 1, so an event without the id field is compared to ownId as if
            // its id were 1. Events from another adapter get the relative offset only when their
            // timestamps agree within the tolerance.
            if (event.optInt(decodePairs("", TextUtils.indexOf("", '0', 0) + 4).intern(), 1) != ownId) {
                useRelative = isWithinTolerance(event);
            }



            long newStart;

            long eventStart;
            if (useRelative) {
                // Relative case: the start is shifted by totalDuration, and that offset is stored
                // in the event.
                eventStart = totalDuration + event.optLong(
                        decodePairs("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 2).intern());
                String decode4 = decodePairs("", (ViewConfiguration.getScrollBarSize() >> 8) + 3);
                event.put(decode4.intern(), totalDuration);
            } else {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // Fallback case: the start is shifted by drift, and drift is stored under a
                // separate key.
                eventStart = event.optLong(decryptString(-1090176707 - Long.compare(elapsedCpuTime, 0L),
                        (char) (524 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), "", "", "").intern()) + drift;

                float complexToFloat = TypedValue.complexToFloat(0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                String decode5 = decryptString(
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 309406935,
                        (char) (50401 - Long.compare(packedPositionForChild, 0L)), "", "", "");
                event.put(decode5.intern(), drift);
            }


            event.put(EventKeys.ADJUSTED_START, eventStart);

            // Marks the event when the latest refresh used the session-start fallback.
            if (!lastSuccess) {
                String decode2 = decryptString(TextUtils.lastIndexOf("", '0') + 2090732080,
                        (char) (22173 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "", "", "");
                event.put(decode2.intern(), false);
            }


            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            String decode7 = decodePairs("", 4 - Long.compare(currentThreadTimeMillis, -1L));
            // An optional second timestamp is shifted by the same offset as the start. A failed
            // write is swallowed so the nested update below still runs.
            if (event.has(decode7.intern())) {
                if (useRelative) {
                    newStart = event.optLong(decodePairs("",
                            ExpandableListView.getPackedPositionGroup(0L) + 3).intern()) + totalDuration;
                } else {
                    newStart = drift + event.optLong(decodePairs("",
                            3 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
                }
                try {
                    event.put(decodePairs("", 3 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), newStart);
                } catch (JSONException ignored) {
                    // a failed write here does not stop the remaining updates
                }
            }

            JSONObject apiEvent;
            Long updatedDuration = null;
            String decode10 = decodePairs("", 10 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L));
            // A nested object's duration is shifted only when it is positive. A zero or missing
            // value leaves the object as it is and still returns true.
            if ((apiEvent = event.optJSONObject(decode10.intern())) != null) {
                long apiDuration;
                if (!useRelative) {
                    if ((apiDuration = apiEvent.optLong(decodePairs("", View.MeasureSpec.getSize(0) + 1).intern())) > 0) {
                        updatedDuration = apiDuration + drift;
                    }
                } else {
                    if ((apiDuration = apiEvent.optLong(decodePairs("",
                            Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L)).intern())) > 0) {
                        updatedDuration = apiDuration + totalDuration;
                    }
                }
                if (updatedDuration == null) {
                    return true;
                }
                apiEvent.put(decodePairs("", 1 - Color.alpha(0)).intern(), updatedDuration);
            }

            return true;
        } catch (JSONException ignored) {
            return true;
        } catch (Exception e) {
            String retVal0;
            String decode11 = decodePairs("", TextUtils.getOffsetBefore("", 0) + 21);

            retVal0 = decode11.intern();

            final String retVal1;
            String decode3 = decodePairs("", Color.green(0) + 25);

            retVal1 = decode3.intern();

            ErrorLogger.log(retVal0, retVal1, e, false);
        }
        return false;
    }
}
