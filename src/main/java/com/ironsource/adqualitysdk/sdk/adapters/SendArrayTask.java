/*
 * Turns a JSONArray of events into one payload on an EventDispatcher's handler thread. runTask
 * asks the dispatcher for a base payload with touch data and the reels flag both off, stores the
 * array under a decoded key, and passes the result to HandlerUtils.runOnMain wrapped in an
 * ArrayCallbackTask. The decoding helper and its static counters belong to this class alone.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SendArrayTask extends Task {

    private boolean flag;
    private JSONArray array;
    /**
     * Package-visible so that ArrayCallbackTask can call it with the finished payload.
     */
    final EventDispatcher.EventCallback callback;
    private EventDispatcher dispatcher;

    private static int counterA;
    private static int counterB = 1;
    private static boolean useAltPath = true;
    private static char[] alphabet = new char[]{};
    private static int shiftKey = 230;
    private static boolean useReverse = true;

    // Decodes an obfuscated string constant from a byte string, a char string or a code array.
    private static String decodeChars(int[] codes, int key, String str, String byteText) {
        try {
            byte[] cipherBytes = null;
            int i1 = counterB + 85;
            counterA = i1 % 128;
            if (i1 % 2 != 0) {
                int check = 79 / 0;
            }
            if (byteText != null) {
                cipherBytes = byteText.getBytes("");
                int i3 = counterA + 79;
                counterB = i3 % 128;
            }
            final char[] chars = str != null ? str.toCharArray() : null;
            final char[] cipherChars = alphabet;
            final int offset = shiftKey;
            // useAltPath starts as true, so by default the bytes of byteText are read last to
            // first. Each byte has key added, is looked up in alphabet and is reduced by shiftKey.
            // The other paths read str or codes backwards and subtract key instead.
            if (!useAltPath) {
                if (useReverse) {
                    int i = counterB + 43;
                    counterA = i % 128;
                    int charLength = chars.length;
                    char[] key3 = new char[charLength];

                    for (int i2 = 0; i2 < charLength; i2++) {
                        key3[i2] = (char) (cipherChars[chars[charLength - 1 - i2] - key] - offset);
                    }

                    return new String(key3);
                }
                int codeLength = codes.length;
                char[] key2 = new char[codeLength];

                for (int i2 = 0; i2 < codeLength; i2++) {
                    key2[i2] = (char) (cipherChars[codes[codeLength - 1 - i2] - key] - offset);
                }

                return new String(key2);
            }
            // cipherBytes comes only from byteText, so this path requires a non-null byteText.
            int byteLength = cipherBytes.length;
            char[] key2 = new char[byteLength];
            for (int i = 0; i < byteLength; i++) {
                int i2 = counterA + 13;
                counterB = i2 % 128;
                key2[i] = (char) (cipherChars[cipherBytes[byteLength - 1 - i] + key] - offset);
            }

            return new String(key2);
        } catch (Throwable e) {
            // Lets checked exceptions such as UnsupportedEncodingException escape without a throws
            // clause.
            throw rethrowUnchecked(e);
        }
    }

    SendArrayTask(EventDispatcher eventDispatcher, boolean flag, JSONArray array, EventDispatcher.EventCallback eventCallback) {
        super();
        dispatcher = eventDispatcher;
        this.flag = flag;
        this.array = array;
        callback = eventCallback;
    }

    @Override
    public final void runTask() throws Exception {
        int i = counterA + 1;
        counterB = i % 128;
        // flag is passed on as persistentInjection, with no user injections and with touch
        // tracking and reels off.
        JSONObject buildPayload = dispatcher.buildPayload(null, flag, false, false);
        try {
            buildPayload.put(decodeChars(null, 127 - Color.alpha(0), null, "").intern(), array);
            int i2 = counterA + 47;
            counterB = i2 % 128;
        } catch (JSONException e) {
            DebugLog.e(decodeChars(null, 127 - View.MeasureSpec.getSize(0), null, "").intern(),
                    decodeChars(null, Drawable.resolveOpacity(0, 0) + 127, null, "").intern(), e);
        }
        // The callback runs through an ArrayCallbackTask that HandlerUtils.runOnMain executes, not
        // on this handler thread.
        HandlerUtils.runOnMain(new ArrayCallbackTask(this, buildPayload));
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
