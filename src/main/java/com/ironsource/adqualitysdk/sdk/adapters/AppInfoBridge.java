package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import java.util.List;

import org.json.JSONObject;

/**
 * Bridge exposing application and device data held by the context.
 */
public final class AppInfoBridge extends BridgeBase {
    private static int stateA = 1;
    private static int stateB = 0;
    private static char keyChar = 55517;
    private static long timestampValue = 0L;
    private static int stateC = 0;

    /**
     * Retrieve the application key from the request.
     *
     * @param context Bridge context containing runtime state.
     * @return Application key string.
     */
    public static String getAppKey(RuntimeContext context) {
        stateB = (stateA + 35) % 128;
        String appKey = context.getRequest().getAppKey();
        stateB = (stateA + 119) % 128;
        if ((stateB % 2 != 0)) {
            Object obj = null;
            int len = ((Object[])obj).length;
        }
        return appKey;
    }

    /**
     * Retrieve the device identifier from the request.
     *
     * @param context Bridge context containing runtime state.
     * @return Device identifier.
     */
    public static String getDeviceId(RuntimeContext context) {
        stateA = (stateB + 51) % 128;
        boolean flag = (stateA % 2 == 0 ? false : true);
        String deviceId = context.getRequest().getDeviceId();
        if (!flag) {
            Object obj = null;
            int len = ((Object[])obj).length;
        }
        stateB = (stateA + 121) % 128;
        if (!(stateB % 2 == 0)) {
            int quotient = 23 / 0;
        }
        return deviceId;
    }

    /**
     * Obtain the timestamp held by the core.
     *
     * @param context Bridge context containing runtime state.
     * @return Timestamp value.
     */
    public static long getTimestamp(RuntimeContext context) {
        stateA = (stateB + 109) % 128;
        long timestamp = context.getCore().readTimestamp();
        stateB = (stateA + 63) % 128;
        return timestamp;
    }

    /**
     * Create a new payload buffer.
     *
     * @return Fresh {@link ReportPayload} instance.
     */
    public static ReportPayload createJsonBuffer() {
        ReportPayload payload = new ReportPayload();
        stateA = (stateB + 99) % 128;
        return payload;
    }

    /**
     * Retrieve the JSON configuration currently loaded in the core.
     *
     * @param context Bridge context containing runtime state.
     * @return Configuration JSON object.
     */
    public static JSONObject getJsonConfig(RuntimeContext context) {
        stateA = (stateB + 7) % 128;
        JSONObject config = context.getCore().getJsonConfig();
        stateB = (stateA + 81) % 128;
        if ((stateB % 2 != 0)) {
            Object obj = null;
            obj.hashCode();
        }
        return config;
    }

    /**
     * Expose the activity tracked by the core.
     *
     * @param context Bridge context containing runtime state.
     * @return Tracked {@link Activity} instance.
     */
    public static Activity getActivity(RuntimeContext context) {
        stateB = (stateA + 91) % 128;
        boolean flag = (stateB % 2 != 0);
        Activity activity = context.getCore().getActivity();
        if (flag) {
            Object obj = null;
            obj.hashCode();
        }
        return activity;
    }

    private static String decodeText(int seed, char keySeed, String t1, String t2, String t3) {
        char[] t3Chars = null;
        if ((t3 != null)) {
            stateA = (stateB + 31) % 128;
            boolean divisible = (stateA % 2 == 0);
            t3Chars = t3.toCharArray();

            if (divisible) {
                int quotient = 61 / 0;
            }
        }
        char[] t2Chars = null;
        if ((t2 != null ? 24 : 27) != 27) {
            stateB = (stateA + 99) % 128;
            t2Chars = t2.toCharArray();
        }
        char[] seedChars = (char[]) t1.toCharArray().clone();
        char[] auxChars = (char[]) t2Chars.clone();
        seedChars[0] = (char) (seedChars[0] ^ keySeed);
        auxChars[2] = (char) (auxChars[2] + seed);
        int total = t3Chars.length;
        char[] result = new char[total];
        int counter = 0;
        while (!(counter >= total)) {
            stateB = (stateA + 3) % 128;
            KeyScheduler.expandKeys(seedChars, auxChars, counter);
            int index = (counter + 3) % 4;
            result[counter] = (char) (t3Chars[counter] ^ seedChars[index] ^ timestampValue ^ stateC ^ keyChar);
            counter++;
        }
        return new String(result);
    }

    /**
     * Access the current JSON data held by {@link AdQualityManager}.
     *
     * @return Current JSON data.
     */
    public static JSONObject getJsonData() {
        stateB = (stateA + 55) % 128;
        JSONObject data = AdQualityManager.getInstance().getJsonData();
        stateA = (stateB + 89) % 128;
        return data;
    }

    /**
     * Return the request held by the context.
     *
     * @param context Bridge context containing runtime state.
     * @return Request of the context.
     */
    public static Object getBridgeHandler(RuntimeContext context) {
        stateA = (stateB + 9) % 128;
        BridgeRequest request = context.getRequest();
        stateB = (stateA + 39) % 128;
        if ((stateB % 2 != 0)) {
            int quotient = 54 / 0;
        }
        return request;
    }

    /**
     * Decode the embedded string value.
     *
     * @return Decoded string.
     */
    public static String getDecodedKey() {
        stateA = (stateB + 57) % 128;
        int modifier1;
        int modifier2;
        if ((stateA % 2 == 0)) {
            modifier2 = 1;
            modifier1 = KeyEvent.getMaxKeyCode() + 27 - 431684449;
            modifier2 = 47329 << View.resolveSize(modifier2, 0);
        } else {
            modifier1 = (KeyEvent.getMaxKeyCode() >> 16) - 431684449;
            modifier2 = View.resolveSize(0, 0) + 47329;
        }
        return decodeText(modifier1, (char) modifier2, "", "\0\0\0\0", "").intern();
    }

    /**
     * Expose the Android context tied to the bridge.
     *
     * @param context Bridge context containing runtime state.
     * @return Android context instance.
     */
    public static Object getContext(RuntimeContext context) {
        stateB = (stateA + 45) % 128;
        Context applicationContext = context.getContext();
        stateA = (stateB + 19) % 128;
        if ((stateA % 2 == 0)) {
            Object obj = null;
            int len = ((Object[])obj).length;
        }
        return applicationContext;
    }

    /**
     * Pass a string and a JSON object from the arguments to the context.
     *
     * @param context Bridge context containing runtime state.
     * @param args Arguments supplied by the caller.
     * @return Always {@code null}.
     */
    public static Object invokeNativeCallback(RuntimeContext context, List<Object> args) {
        stateA = (stateB + 77) % 128;
        context.putResult(getArg(args, 0, String.class), getArg(args, 1, JSONObject.class));
        stateB = (stateA + 87) % 128;
        if (!(stateB % 2 != 0)) {
            return null;
        }
        int quotient = 66 / 0;

        return null;
    }

    /**
     * Dispatch an event to the event controller, if one is present.
     *
     * @param args Arguments supplied by the caller.
     * @return Always {@code null}.
     */
    public final Object dispatchEvent(List<Object> args) {
        stateA = (stateB + 45) % 128;
        String eventName = getArg(args, 0, String.class);
        List<Object> eventArgs = getSubList(args, 1);
        AdEventController controller = AdQualityCore.getInstance().getEventController();
        if ((controller == null ? 51 : 46) != 51) {
            stateB = (stateA + 103) % 128;
            int tmp = stateB % 2 != 0 ? 2 : 0;
            controller.dispatchEvent(eventName, eventArgs);
            if (tmp == 2) {
                Object obj = null;
                int len = ((Object[])obj).length;
            }
        }
        return null;
    }
}
