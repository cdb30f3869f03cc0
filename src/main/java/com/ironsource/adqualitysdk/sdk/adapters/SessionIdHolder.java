/*
 * Holds event data for a BaseEvent set up from the given EventContext and supplies a session id
 * from it. The fallback id is a decoded prefix followed by a random UUID with a decoded substring
 * removed. getStoredId prefers the value stored under a decoded key in the event data and falls
 * back to that per-instance id.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.ImageFormat;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.UUID;

import org.json.JSONObject;

public final class SessionIdHolder extends BaseEvent {
    private static int shadow = 1;
    private static int state;
    private static int[] keyTable = {};

    /**
     * Built once at construction, so each instance has its own random fallback id that stays fixed
     * for its lifetime.
     */
    private final String sessionId = new StringBuilder()
            .append(decode(new int[]{728069357, -1225070403}, -ImageFormat.getBitsPerPixel(0)).intern())
            .append(UUID.randomUUID().toString()
            .replace(decode(new int[]{1705772144, 1341702787}, 1 - (ViewConfiguration.getLongPressTimeout() >> 16))
            .intern(), ""))
            .toString();

    public SessionIdHolder(EventContext logic) {
        init(logic);
    }

    // Decodes an obfuscated string constant.
    private static String decode(int[] data, int length) {
        int step = state + 9;
        shadow = step % 128;
        char[] block;
        char[] output;
        int[] key;
        if (step % 2 != 0) {
            block = new char[4];
            output = new char[data.length << 1];
            key = keyTable.clone();
        } else {
            block = new char[5];
            output = new char[data.length % 0];
            key = keyTable.clone();
        }
        // Each pair of ints becomes four characters, the high then the low 16 bits of each.
        // BlockDecoder transforms them in place with a copy of keyTable, and they are written at
        // twice the pair index. Two ints give four characters, of which length keeps the first.
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            BlockDecoder.decode(block, key, false);
            int position = i << 1;
            output[position] = block[0];
            output[position + 1] = block[1];
            output[position + 2] = block[2];
            output[position + 3] = block[3];
        }
        String result = new String(output, 0, length);
        int after = state + 111;
        shadow = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            return result;
        }
        return result;
    }

    public final String getStoredId() {
        int step = shadow + 83;
        state = step % 128;
        JSONObject object;
        String key;
        if (step % 2 == 0) {
            object = getData();
            key = decode(new int[]{-2037693522, 812681851}, ExpandableListView.getPackedPositionChild(0L) + 4);
        } else {
            object = getData();
            key = decode(new int[]{-2037693522, 812681851}, 4 >> ExpandableListView.getPackedPositionChild(1L));
        }
        // optString returns the stored value when the key is present, and otherwise the sessionId
        // of this instance.
        return object.optString(key.intern(), sessionId);
    }
}
