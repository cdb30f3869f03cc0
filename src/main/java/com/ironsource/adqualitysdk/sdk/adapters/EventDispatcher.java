/*
 * Extends DeviceInfoBuilder to build event payloads, and runs event sends on a background
 * HandlerThread that the constructor creates. sendEvent and sendEvents post a SendObjectTask or a
 * SendArrayTask to that thread's Handler. Each task calls buildPayload, which adds rebased time
 * values, the event name and type, a send count and, for single events, touch data to the
 * superclass payload. SendObjectTask changes sentCount and nextIndex on the handler thread without
 * locking. The static counters are shared by all instances and by the decoding helpers.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher extends DeviceInfoBuilder {

    private int eventType;
    private String eventName;
    private Handler handler;
    /**
     * Written into every payload. A value of 0 is reported as 1. SendObjectTask increments it only
     * for one particular event name.
     */
    int sentCount;
    /**
     * Starts at 1. SendObjectTask reads it as the current event's index and then increments it, so
     * one dispatcher's events are numbered 1, 2, 3 and so on.
     */
    int nextIndex;

    /**
     * Both counters are kept modulo 128 by updates spread across this class. The parity of each
     * update chooses between branches in the decoding helpers.
     */
    static int counterA2 = 1;
    static int counterB2;
    /**
     * Static settings read by decodeText and decodeChars. seed is also the multiplier in
     * decodeText's per-index XOR.
     */
    private static long seed = -1877908654750061668L;
    private static boolean useAltPath = true;
    private static char[] alphabet = new char[]{};
    private static int shiftKey = 28;
    private static boolean reverseOrder = true;

    // Decodes an obfuscated string constant.
    private static String decodeText(String text, int base) {
        char[] input = null;
        int i = counterB2 + 47;
        counterA2 = i % 128;
        if (i % 2 == 0) {
            int check = 44 / 0;
        }
        // When text is null, input stays null and is passed to BitShuffler.shuffle as null.
        if (text != null) {
            int i2 = counterA2 + 51;
            counterB2 = i2 % 128;
            input = text.toCharArray();
            if (i2 % 2 != 0) {
                int len = ((Object[]) null).length;
            }
        }

        char[] deobfuscated = BitShuffler.shuffle(seed, input, base);
        // The first four chars act as a repeating key. The char at index i is XORed with key char
        // i % 4 and with the low 16 bits of (i - 4) * seed. For example, index 5 uses key char 1
        // and (char) seed.
        for (int index = 4; index < deobfuscated.length; ++index) {
            deobfuscated[index] = (char)(((deobfuscated[index] ^ deobfuscated[index % 4]) ^ ((char)((index - 4) * seed))));
        }
        // Drops the four key chars, so the result is four shorter than the shuffled array.
        String result = new String(deobfuscated, 4, deobfuscated.length - 4);
        int i3 = counterB2 + 11;
        counterA2 = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
        }
        return result;
    }

    // Decodes an obfuscated string constant from a code array, a char string or a byte string.
    private static String decodeChars(int[] ivArray, int key, String encodedString, String byteText) {
        try {
            byte[] cipherBytes = null;
            int i1 = counterA2 + 47;
            counterB2 = i1 % 128;
            if (i1 % 2 != 0) {
                int len = ((Object[]) null).length;
            }
            if (byteText != null) {
                int i3 = counterA2 + 89;
                counterB2 = i3 % 128;
                cipherBytes = byteText.getBytes("");
            }
            final char[] encodedChars = encodedString != null ? encodedString.toCharArray() : null;
            final char[] cipherChars = alphabet;
            final int offset = shiftKey;
            // Three modes are chosen by the static flags: useAltPath reads byteText, reverseOrder
            // reads encodedString, and otherwise ivArray is read. In the branch taken on an odd
            // counter, output char i comes from input position size - 1 - i. Each input value is
            // adjusted by key, looked up in alphabet and then shifted by shiftKey.
            if (useAltPath) {
                int i = counterB2 + 91;
                counterA2 = i % 128;
                final int cipherSize;
                final char[] finalKey;
                int startIndex = ((i % 2 == 0) ? 1 : 0);
                if ((i % 2 == 0)) {

                    // cipherBytes is set only from byteText, so this path requires a non-null
                    // byteText.
                    cipherSize = cipherBytes.length;
                    finalKey = new char[cipherSize];
                } else {
                    cipherSize = cipherBytes.length;
                    finalKey = new char[cipherSize];
                }

                while(startIndex < cipherSize) {
                    int cipherIndex = counterB2 + 15;
                    counterA2 = cipherIndex % 128;
                    if ((cipherIndex % 2 == 0)) {
                        finalKey[startIndex] = (char)(cipherChars[cipherBytes[cipherSize * 1 - startIndex] >>> key] + offset);
                        startIndex += 40;
                    } else {
                        finalKey[startIndex] = (char)(cipherChars[cipherBytes[cipherSize - 1 - startIndex] + key] - offset);
                        ++startIndex;
                    }
                }
                return new String(finalKey);
            } else if (reverseOrder) {
                // Requires a non-null encodedString. It reads the chars last to first and
                // subtracts key before the alphabet lookup.
                final int encodedSize = encodedChars.length;
                final char[] finalKey = new char[encodedSize];

                for(int index = 0; index < encodedSize; ++index) {
                    finalKey[index] = (char)(cipherChars[encodedChars[encodedSize - 1 - index] - key] - offset);
                }
                return new String(finalKey);
            } else {
                // Requires a non-null ivArray, read the same way as encodedString.
                final int encodedSize = ivArray.length;
                final char[] finalKey = new char[encodedSize];

                int index = 0;
                while(true) {
                    if (index >= encodedSize) {
                        return new String(finalKey);
                    }
                    int i2 = counterB2 + 9;
                    counterA2 = i2 % 128;
                    if ((i2 % 2 != 0)) {
                        finalKey[index] = (char)(cipherChars[ivArray[encodedSize - 1 - index] - key] - offset);
                        ++index;
                    } else {
                        finalKey[index] = (char)(cipherChars[ivArray[(encodedSize << 1) + index] << key] + offset);
                        index += 104;
                    }
                }
            }
        } catch (Throwable x) {
            // Any exception, including checked ones from getBytes, leaves this method unchecked
            // through rethrowUnchecked.
            throw rethrowUnchecked(x);
        }
    }

    /**
     * Each dispatcher owns one HandlerThread. All tasks posted for this instance therefore run one
     * at a time, in posting order, on that thread.
     */
    EventDispatcher(Context context, TextState textState, int valEventType, String valEventName) {
        super(context, textState);
        eventType = valEventType;
        sentCount = 0;
        nextIndex = 1;
        eventName = valEventName;
        HandlerThread handlerThread = new HandlerThread(decodeText("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern());
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public final JSONObject buildPayload(JSONObject userInjections, boolean persistentInjection,
                                         boolean isTrackTouches, boolean forReels) throws JSONException {

        long mainTime, wallTime;
        // Both times are read under this instance's lock, which is also held by addSessionData and
        // sendEvent.
        synchronized (this) {
            mainTime = StringComparator.getFirst();
            wallTime = StringComparator.getSecond();
        }
        JSONObject payload = super.buildPayload(userInjections, persistentInjection, isTrackTouches, forReels);
        try {
            long epoch = payload.optLong(EventKeys.KEY_TIMESTAMP);
            // optLong returns 0 when the key is absent, which skips rebasing. The key is removed
            // either way, and the fields below replace it.
            payload.remove(EventKeys.KEY_TIMESTAMP);
            if (epoch != 0) {
                long tmpWall = wallTime;
                wallTime = tmpWall - (mainTime - epoch);
                payload.put(decodeText("", ViewConfiguration.getEdgeSlop() >> 16).intern(), mainTime);
                payload.put(decodeText("", -1 - TextUtils.lastIndexOf("", '0')).intern(), tmpWall);
                mainTime = epoch;
            }
            payload.put(decodeText("", Process.myTid() >> 0x16).intern(), mainTime);
            payload.put(decodeText("", -1 - TextUtils.indexOf("", '0', 0, 0)).intern(), wallTime);
            payload.put(decodeText("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern(), eventName);
            payload.put(decodeText("", KeyEvent.getDeadChar(0, 0)).intern(), eventType);
            // Until a matching event has been counted, the count is written as 1 rather than 0.
            payload.put(decodeChars(null, 127 + Drawable.resolveOpacity(0, 0), null, "").intern(), (sentCount == 0 ? 1 : sentCount));
            // SendObjectTask passes true here and SendArrayTask passes false, so only single-event
            // payloads carry touch data.
            if (isTrackTouches) {
                addSessionData(payload);
            }
        } catch (JSONException e) {
            String tag = decodeText("", ViewConfiguration.getScrollBarSize() >> 8).intern();
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            DebugLog.e(tag,
                    decodeText("", packedPosition == 0L ? 0 : (packedPosition < 0L ? -1 : 1)).intern(),
                    e);
        }
        return payload;
    }

    /**
     * Stores a JSON object built from the last touch's x, y, time and size under one key. If put
     * fails, the error is logged and the payload is left without that key.
     */
    private synchronized void addSessionData(JSONObject payload) {
        int i = counterA2 + 97;
        counterB2 = i % 128;
        int i2 = i % 2;
        TouchPoint lastTouch = ViewTouchTracker.getInstance().getLastTouch();
        JSONObject jSONObject = JsonArrayReader.build(
                lastTouch.getX(),
                lastTouch.getY(),
                lastTouch.getTime(),
                lastTouch.getSize());
        try {
            payload.put(decodeChars(null, 127 - (KeyEvent.getMaxKeyCode() >> 16), null, "").intern(), jSONObject);
        } catch (JSONException e) {
            DebugLog.e(decodeText("", Process.getGidForName("") + 1).intern(),
                    decodeText("", Process.myPid() >> 0x16).intern(),
                    e);
            return;
        }
        int i3 = counterA2 + 71;
        counterB2 = i3 % 128;
        if (i3 % 2 != 0) {
            int check = 63 / 0;
        }
    }

    /**
     * Returns at once. The task later builds the payload on the handler thread and hands it to
     * eventCallback through an ObjectCallbackTask.
     */
    public final synchronized void sendEvent(final String eventName, final JSONObject data, final JSONObject extra, final boolean flag, final EventCallback eventCallback) {
        handler.post(new SendObjectTask(this, eventName, data, extra, flag, eventCallback));
        int i = counterA2 + 51;
        counterB2 = i % 128;
        int i2 = i % 2;
    }

    /**
     * Not synchronized, unlike sendEvent. The whole array becomes one payload built by a single
     * SendArrayTask.
     */
    public final void sendEvents(final JSONArray array, final boolean flag, final EventCallback eventCallback) {
        handler.post(new SendArrayTask(this, flag, array, eventCallback));
        int i = counterA2 + 9;
        counterB2 = i % 128;
        int i2 = i % 2;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the inferred type parameter lets checked exceptions pass without a throws
        // clause. The RuntimeException return type lets callers write throw rethrowUnchecked(x).
        throw (T) thrown;
    }

    /**
     * Invoked with the finished payload by ArrayCallbackTask or ObjectCallbackTask, which the send
     * tasks pass to HandlerUtils.runOnMain.
     */
    public interface EventCallback {
        void onEventGenerated(JSONObject payload);
    }
}
