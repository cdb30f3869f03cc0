/*
 * Turns WebView lifecycle callbacks (start, end, update, pause and resume, with or without a data
 * object) into events on the owning RuntimeContext. Each callback picks an event name by decoding
 * a stored int block, then calls sendEvent, which prefixes another decoded name and hands the
 * event, the forceSend flag and the call arguments to RuntimeContext. The overloads taking Object
 * cast the view and container before forwarding. The static opIndex and opCounter are shared by
 * all instances and updated on every call, and several callbacks choose between two decode calls
 * by the parity of these counters, so the branch taken depends on which calls came before.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.Arrays;

import org.json.JSONObject;

final class WebViewEventSender extends WebViewLifecycleAdapter {

    /**
     * Shared step counters, always stored modulo 128 and read and written by every method of every
     * instance.
     */
    private static int opIndex;
    private static int opCounter = 1;
    /**
     * Key handed to BlowfishCipher.processBlock; each decode works on a clone of it.
     */
    private static int[] cipherKey = {};

    /**
     * Receives every event through RuntimeContext.access$12600.
     */
    private RuntimeContext owner;
    /**
     * Passed unchanged with every event this sender emits.
     */
    private boolean forceSend;

    WebViewEventSender(RuntimeContext owner, boolean forceSend) {
        this.owner = owner;
        this.forceSend = forceSend;
    }

    /**
     * The full name is a decoded prefix followed by event; Color.argb(0, 0, 0, 0) is 0, so the
     * prefix is 17 chars. The four objects go as a fixed-order list of extra, webView, data and
     * container, with data null for callbacks that have none, and the constant false goes next to
     * forceSend.
     */
    private void sendEvent(String event, JSONObject extra, WebView webView, Object data, View container) {
        RuntimeContext.access$12600(owner,
                decodeString(new int[]{}, Color.argb(0, 0, 0, 0) + 17).intern() + event, forceSend,
                false, Arrays.asList(extra, webView, data, container));
        int step = opIndex + 17;
        opCounter = step % 128;
        int parity = step % 2;
    }

    // Decodes an obfuscated string block by block with the cipher key
    private static String decodeString(int[] encoded, int length) {
        int step = opIndex + 9;
        opCounter = step % 128;
        char[] block;
        char[] decoded;
        int[] key;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            block = new char[4];
            decoded = new char[encoded.length >> 1];
            // Cloned so processBlock works on its own copy and the shared cipherKey array is never
            // passed in directly.
            key = cipherKey.clone();
        } else {
            block = new char[4];
            decoded = new char[encoded.length << 1];
            key = cipherKey.clone();
        }
        // Two ints form one four-char block: the high and low 16 bits of encoded[index] become
        // chars 0 and 1, those of encoded[index + 1] chars 2 and 3, so encoded needs an even
        // length. After processBlock the block lands at offset index * 2, so int pair k fills
        // chars 4k to 4k + 3. Example: 4 ints give 2 blocks and 8 chars, and length 5 keeps the
        // first 5.
        int index = 0;
        while (index < encoded.length) {
            int loopStep = opCounter + 25;
            opIndex = loopStep % 128;
            int loopParity = loopStep % 2;
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            int next = index + 1;
            block[2] = (char) (encoded[next] >> 16);
            block[3] = (char) encoded[next];
            BlowfishCipher.processBlock(block, key, false);
            int offset = index << 1;
            decoded[offset] = block[0];
            decoded[offset + 1] = block[1];
            decoded[offset + 2] = block[2];
            decoded[offset + 3] = block[3];
            index += 2;
            int endStep = opIndex + 1;
            opCounter = endStep % 128;
            int endParity = endStep % 2;
        }
        // length trims the decoded chars and may not exceed the size of decoded.
        return new String(decoded, 0, length);
    }

    @Override
    public final void onWebViewEventStart(JSONObject extra, WebView webView, View container) {
        int step = opCounter + 63;
        opIndex = step % 128;
        sendEvent(((step % 2 != 0 ? 46 : 50) != 50
                ? decodeString(new int[]{}, 25 % (ViewConfiguration.getScrollBarSize() * 121))
                : decodeString(new int[]{}, (ViewConfiguration.getScrollBarSize() >> 8) + 12)).intern(),
                extra, webView, null, container);
    }

    @Override
    public final void onWebViewEventStartWithExtra(JSONObject extra, WebView webView, Object data, View container) {
        int step = opCounter + 117;
        opIndex = step % 128;
        sendEvent(((step % 2 != 0 ? 0 : 1) != 0
                ? decodeString(new int[]{}, 9 - (ViewConfiguration.getPressedStateDuration() >> 16))
                : decodeString(new int[]{}, 22 >>> (ViewConfiguration.getPressedStateDuration() << 96))).intern(),
                extra, webView, data, container);
        int nextStep = opIndex + 67;
        opCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void onWebViewEventStart(JSONObject extra, Object webView, Object container) {
        int step = opIndex + 3;
        opCounter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            WebView targetView = (WebView) webView;
            View containerView = (View) container;
            sendEvent(decodeString(new int[]{}, 53 / TextUtils.indexOf("", '+', 1, 1)).intern(),
                    extra, targetView, null, containerView);
        } else {
            WebView targetView = (WebView) webView;
            View containerView = (View) container;
            sendEvent(decodeString(new int[]{}, 10 - TextUtils.indexOf("", '0', 0, 0)).intern(),
                    extra, targetView, null, containerView);
        }
    }

    @Override
    public final void onWebViewEventEnd(JSONObject extra, WebView webView, View container) {
        int step = opCounter + 61;
        opIndex = step % 128;
        sendEvent(((step % 2 != 0 ? 1 : 0) != 0
                ? decodeString(new int[]{}, 61 - TextUtils.lastIndexOf("", 'C', 0, 1))
                : decodeString(new int[]{}, 7 - TextUtils.lastIndexOf("", '0', 0, 0))).intern(),
                extra, webView, null, container);
    }

    @Override
    public final void onWebViewEventEnd(JSONObject extra, WebView webView, Object data, View container) {
        int step = opCounter + 39;
        opIndex = step % 128;
        int parity = step % 2;
        int[] encoded = {};
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        sendEvent(decodeString(encoded, 15 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(),
                extra, webView, data, container);
        int nextStep = opCounter + 37;
        opIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public final void onWebViewEventEnd(JSONObject extra, Object webView, Object container) {
        int step = opCounter + 125;
        opIndex = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            WebView targetView = (WebView) webView;
            View containerView = (View) container;
            sendEvent(decodeString(new int[]{}, 7 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(),
                    extra, targetView, null, containerView);
        } else {
            WebView targetView = (WebView) webView;
            View containerView = (View) container;
            sendEvent(decodeString(new int[]{}, TextUtils.lastIndexOf("", 'W', 1, 1) + 54).intern(),
                    extra, targetView, null, containerView);
        }
    }

    @Override
    public final void onWebViewEventEnd(JSONObject extra, Object webView, Object data, Object container) {
        int step = opIndex + 81;
        opCounter = step % 128;
        if ((step % 2 == 0 ? 19 : 86) != 19) {
            WebView targetView = (WebView) webView;
            View containerView = (View) container;
            sendEvent(decodeString(new int[]{}, ExpandableListView.getPackedPositionGroup(0L) + 20).intern(),
                    extra, targetView, data, containerView);
        } else {
            WebView targetView = (WebView) webView;
            View containerView = (View) container;
            sendEvent(decodeString(new int[]{}, 98 % ExpandableListView.getPackedPositionGroup(0L)).intern(),
                    extra, targetView, data, containerView);
        }
    }

    @Override
    public final void onWebViewEventUpdate(JSONObject extra, WebView webView, View container) {
        int step = opIndex + 119;
        opCounter = step % 128;
        int parity = step % 2;
        sendEvent(decodeString(new int[]{}, 16 - TextUtils.getOffsetAfter("", 0)).intern(),
                extra, webView, null, container);
        int nextStep = opCounter + 117;
        opIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public final void onWebViewEventUpdateWithExtra(JSONObject extra, WebView webView, Object data, View container) {
        int step = opIndex + 65;
        opCounter = step % 128;
        sendEvent(((step % 2 == 0 ? 67 : 10) != 10
                ? decodeString(new int[]{}, 75 >> ExpandableListView.getPackedPositionGroup(0L))
                : decodeString(new int[]{}, ExpandableListView.getPackedPositionGroup(0L) + 20)).intern(),
                extra, webView, data, container);
    }

    @Override
    public final void onWebViewEventUpdate(JSONObject extra, Object webView, Object container) {
        int step = opIndex + 113;
        opCounter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            WebView targetView = (WebView) webView;
            View containerView = (View) container;
            int[] encoded = {};
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(1);
            sendEvent(decodeString(encoded, 86 >> (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                    extra, targetView, null, containerView);
        } else {
            WebView targetView = (WebView) webView;
            View containerView = (View) container;
            int[] encoded = {};
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            sendEvent(decodeString(encoded, 11 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                    extra, targetView, null, containerView);
        }
    }

    @Override
    public final void onWebViewEventPause(JSONObject extra, WebView webView, View container) {
        int step = opIndex + 47;
        opCounter = step % 128;
        int parity = step % 2;
        int[] encoded = {};
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        sendEvent(decodeString(encoded, 11 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                extra, webView, null, container);
        int nextStep = opCounter + 91;
        opIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public final void onWebViewEventPause(JSONObject extra, Object webView, Object container) {
        int step = opCounter + 35;
        opIndex = step % 128;
        int parity = step % 2;
        WebView targetView = (WebView) webView;
        View containerView = (View) container;
        sendEvent(decodeString(new int[]{}, 16 - TextUtils.getOffsetAfter("", 0)).intern(),
                extra, targetView, null, containerView);
        int nextStep = opIndex + 75;
        opCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
            ((WebViewEventSender) null).superHashCode();
        }
    }

    @Override
    public final void onWebViewEventPauseWithExtra(JSONObject extra, Object webView, Object data, Object container) {
        int step = opIndex + 105;
        opCounter = step % 128;
        int parity = step % 2;
        WebView targetView = (WebView) webView;
        View containerView = (View) container;
        sendEvent(decodeString(new int[]{}, 9 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(),
                extra, targetView, data, containerView);
        int nextStep = opCounter + 21;
        opIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public final void onWebViewEventResume(JSONObject extra, WebView webView, View container) {
        int step = opIndex + 47;
        opCounter = step % 128;
        sendEvent(((step % 2 == 0 ? 0 : 1) != 1
                ? decodeString(new int[]{}, 64 / TextUtils.indexOf("", 'M', 1, 1))
                : decodeString(new int[]{}, 10 - TextUtils.indexOf("", '0', 0, 0))).intern(),
                extra, webView, null, container);
        int nextStep = opCounter + 73;
        opIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override
    public final void onWebViewEventResume(JSONObject extra, Object webView, Object container) {
        int step = opCounter + 109;
        opIndex = step % 128;
        int parity = step % 2;
        WebView targetView = (WebView) webView;
        View containerView = (View) container;
        sendEvent(decodeString(new int[]{}, (ViewConfiguration.getScrollBarSize() >> 8) + 12).intern(),
                extra, targetView, null, containerView);
        int nextStep = opCounter + 103;
        opIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 74 : 87) != 87) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void onWebViewEventResumeWithExtra(JSONObject extra, Object webView, Object data, Object container) {
        int step = opCounter + 87;
        opIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            WebView targetView = (WebView) webView;
            View containerView = (View) container;
            int[] encoded = {};
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            sendEvent(decodeString(encoded, 15 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(),
                    extra, targetView, data, containerView);
        } else {
            WebView targetView = (WebView) webView;
            View containerView = (View) container;
            int[] encoded = {};
            float complexToFraction = TypedValue.complexToFraction(1, 0.0F, 0.0F);
            sendEvent(decodeString(encoded, 85 / (complexToFraction > 2.0F ? 1 : complexToFraction == 2.0F ? 0 : -1)).intern(),
                    extra, targetView, data, containerView);
        }
        int nextStep = opIndex + 45;
        opCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
