/*
 * Builds the payload for one named event on an EventDispatcher's handler thread. runTask takes the
 * object that JsonArrayReader.copy returns for the caller's data and adds the event name, a
 * per-dispatcher sequence index and source fields to it. It then passes that object as user
 * injections to the dispatcher's buildPayload with touch tracking on. Its unsynchronized changes
 * to the dispatcher's sentCount and nextIndex depend on the dispatcher running its tasks one by
 * one on a single handler thread. The finished payload reaches the callback through an
 * ObjectCallbackTask given to HandlerUtils.runOnMain.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

final class SendObjectTask extends Task {

    private String eventName;
    private JSONObject data;
    private JSONObject extra;
    private boolean flag;
    /**
     * Package-visible so that ObjectCallbackTask can call it with the finished payload.
     */
    final EventDispatcher.EventCallback callback;
    private EventDispatcher dispatcher;

    /**
     * Static state for decodeText. seedA offsets each table index and seedB offsets the first
     * char.
     */
    private static int counterA = 1;
    private static int counterB;
    private static int seedA = -1805107895;
    private static int seedB = 1388001577;
    private static byte[] byteAlphabet = new byte[]{};
    private static int shiftKey = 45;
    private static short[] shortAlphabet;

    // Decodes an obfuscated string constant.
    private static String decodeText(short charOrShort, int shift, int length, byte valOrByte, int offset) {
        StringBuilder decodedText = new StringBuilder();

        // The output length is length + shiftKey. Only when that sum is -1 is the length read from
        // the table entry at seedA + offset instead.
        int textVal = length + shiftKey;

        boolean textBool = textVal == -1;
        if (textBool) {
            byte[] obj = byteAlphabet;
            // byteAlphabet is preferred whenever it is non-null, both here and in the loop below.
            if (obj != null) {
                textVal = (byte) (obj[seedA + offset] + shiftKey);
            } else {
                textVal = (short) (shortAlphabet[seedA + offset] + shiftKey);
                int i5 = counterB + 63;
                counterA = i5 % 128;
                int i6 = i5 % 2;
            }
        }
        // A length of zero or less yields an empty string.
        if (textVal > 0) {
            int minOffset = offset + textVal - 2 + seedA;
            int offsetCorrection = 0;
            if (textBool) {
                int i3 = counterB + 109;
                counterA = i3 % 128;
                if (i3 % 2 != 0) {
                    offsetCorrection = 1;
                } else {
                    offsetCorrection = 0;
                }
            }
            minOffset += offsetCorrection;

            // The first char is shift + seedB. Each later char adds (table value + charOrShort)
            // XOR valOrByte to the previous char, walking the table backwards from minOffset.
            char decodedChar = (char) (shift + seedB);
            decodedText.append(decodedChar);

            for (int i = 1; i < textVal; i++) {
                int i5 = counterB + 109;
                counterA = i5 % 128;
                short value;
                if (byteAlphabet != null) {
                    int i6 = counterB + 19;
                    counterA = i6 % 128;
                    value = (byte) (byteAlphabet[minOffset] + charOrShort);
                } else {
                    value = (short) (shortAlphabet[minOffset] + charOrShort);
                }
                minOffset--;
                decodedChar += value ^ valOrByte;
                decodedText.append(decodedChar);
            }
        }
        return decodedText.toString();
    }

    SendObjectTask(EventDispatcher eventDispatcher, String eventName, JSONObject data, JSONObject extra, boolean flag, EventDispatcher.EventCallback eventCallback) {
        super();
        dispatcher = eventDispatcher;
        this.eventName = eventName;
        this.data = data;
        this.extra = extra;
        this.flag = flag;
        callback = eventCallback;
    }

    @Override
    public final void runTask() throws Exception {
        int i = counterA + 55;
        counterB = i % 128;
        int i1 = i % 2;
        String str = eventName;
        float minVolume = AudioTrack.getMinVolume();
        float maxVolume = AudioTrack.getMaxVolume();
        // sentCount is incremented only when eventName equals one decoded constant. The other
        // event names leave it unchanged.
        if (str.equals(decodeText((short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1388001462,
                -32 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                (byte) (Process.getGidForName("") - 54),
                1805107895 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
            dispatcher.sentCount++;
        }
        // The index is captured before the increment, so a dispatcher's first event gets 1.
        int i3 = dispatcher.nextIndex;
        dispatcher.nextIndex++;
        // The following fields are added to the object returned by JsonArrayReader.copy, not
        // directly to data.
        JSONObject copy = JsonArrayReader.copy(data);
        short s1 = (short) Drawable.resolveOpacity(0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        copy.put(decodeText(s1, -1388001466 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                (ViewConfiguration.getFadingEdgeLength() >> 16) - 41, (byte) (-1 - TextUtils.indexOf("", '0')),
                1805107906 - ExpandableListView.getPackedPositionChild(0L)).intern(), eventName);
        short s2 = (short) KeyEvent.getDeadChar(0, 0);
        int shift = -1388001476 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int length = (ViewConfiguration.getScrollBarSize() >> 8) - 43;
        float pointLength = PointF.length(0.0F, 0.0F);
        copy.put(decodeText(s2, shift, length, (byte) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 52),
                Color.alpha(0) + 1805107910).intern(), i3);
        // A decoded default source is prepared first. If extra is present, its KEY_SOURCE value
        // replaces the default, and its source id and type are copied. An absent id or type leaves
        // that key unset, because JSONObject.put with a null value removes the key.
        String decodeText = decodeText((short) KeyEvent.getDeadChar(0, 0),
                -1388001461 - (ViewConfiguration.getFadingEdgeLength() >> 16), -36 - TextUtils.getCapsMode("", 0, 0),
                (byte) ((Process.myTid() >> 22) + 126),
                ExpandableListView.getPackedPositionChild(0L) + 1805107912).intern();
        JSONObject jSONObject = extra;
        if (jSONObject != null) {
            decodeText = jSONObject.optString(EventKeys.KEY_SOURCE);
            copy.put(EventKeys.KEY_SOURCE_ID, extra.optString(EventKeys.KEY_SOURCE_ID, null));
            copy.put(EventKeys.KEY_SOURCE_TYPE, extra.optString(EventKeys.KEY_SOURCE_TYPE, null));
        }
        // optString returns an empty string when KEY_SOURCE is missing. In that case, or when it
        // is empty, a second decoded default is used.
        if (TextUtils.isEmpty(decodeText)) {
            int i5 = counterA + 105;
            counterB = i5 % 128;
            short s4 = (short) Color.argb(0, 0, 0, 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            decodeText = decodeText(s4, -1388001466 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    TextUtils.indexOf("", "", 0, 0) - 41,
                    (byte) (-116 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                    1805107919 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern();
        }
        copy.put(EventKeys.KEY_EVENT_SOURCE, decodeText);
        // Any KEY_ORIGINAL_SOURCE already present in data is kept. The event source is written
        // there only when the key is absent.
        if (!copy.has(EventKeys.KEY_ORIGINAL_SOURCE)) {
            copy.put(EventKeys.KEY_ORIGINAL_SOURCE, decodeText);
        }
        // Touch tracking is always on for single events. forReels is true only when eventName
        // equals another decoded constant.
        JSONObject buildPayload = dispatcher.buildPayload(copy, flag, true, eventName.equals(decodeText((short) (ViewConfiguration.getWindowTouchSlop() >> 8), TextUtils.lastIndexOf("", '0') - 1388001460, -38 - Drawable.resolveOpacity(0, 0), (byte) (105 - Color.red(0)), Color.rgb(0, 0, 0) + 1821885138).intern()));
        HandlerUtils.runOnMain(new ObjectCallbackTask(this, buildPayload));
    }
}
