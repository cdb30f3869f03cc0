/*
 * Parses one JSON configuration object into a string, a boolean, a list of strings, a list of
 * AdConfig, a map of JsonFlags and a map of ActionHandler. Each JSON key is produced at run time
 * by decodeString, whose numeric arguments are assembled from Android framework calls. Every list
 * or map that JsonUtils returns as null is replaced with an empty one, so the collection getters
 * never return null. The sourceName constructor argument is only forwarded to each ActionHandler,
 * while the sourceName field holds the configName argument.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CampaignConfig {
    /**
     * Subtracted from every decoded char after `add` is added, so the net change per char is add -
     * 62.
     */
    private static int charOffset = 62;
    private String endpoint;
    private boolean enabled;
    private List<AdConfig> items;
    private String sourceName;
    private List<String> tags;
    private Map<String, JsonFlags> campaigns;
    private Map<String, ActionHandler> rules;

    public CampaignConfig(String sourceName, String configName, JSONObject json) {
        // The field takes configName, not the sourceName parameter; getSourceName therefore
        // reports the configuration's own name.
        this.sourceName = StringInterner.intern(configName);
        // MeasureSpec.getSize(0), MeasureSpec.getMode(0) and Color.alpha(0) all evaluate to 0, so
        // these arguments are fixed numbers.
        this.endpoint = StringInterner.intern(json.optString(decodeString(View.MeasureSpec.getSize(0) + 1,
                5 - View.MeasureSpec.getMode(0), 173 - Color.alpha(0), true, "").intern()));
        this.enabled = json.optBoolean(decodeString(7 - (ViewConfiguration.getTouchSlop() >> 8),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 8,
                (ViewConfiguration.getTapTimeout() >> 16) + 168, false, "").intern());
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The nested conditional on threadTime maps its sign to -1, 0 or 1 before adding 6;
        // -16777048 minus Color.rgb(0, 0, 0), which is 0xFF000000, gives 168.
        List tagList = JsonUtils.readList(json.optJSONArray(decodeString(7 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 6,
                -16777048 - Color.rgb(0, 0, 0), false, "").intern()), new JsonUtils.ArrayItemReader() {
            @Override
            public final Object parse(JSONArray array, int index) {
                // Each array element becomes an interned string; a missing or non-string element
                // becomes optString's default.
                return StringInterner.intern(array.optString(index));
            }
        });
        // A missing array yields an empty list rather than null.
        this.tags = tagList == null ? new ArrayList() : tagList;
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        List itemList = JsonUtils.readList(json.optJSONArray(decodeString(
                (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 4,
                5 - (ViewConfiguration.getFadingEdgeLength() >> 16), View.MeasureSpec.getSize(0) + 174, false,
                "").intern()), new JsonUtils.ArrayItemReader() {
            @Override
            public final Object parse(JSONArray array, int index) {
                // A non-object element is passed to AdConfig as null from optJSONObject.
                return new AdConfig(array.optJSONObject(index));
            }
        });
        this.items = itemList == null ? new ArrayList() : itemList;
        int campaignShift = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6;
        long zoomTimeoutAgain = ViewConfiguration.getZoomControlsTimeout();
        // Map values are parsed per key by the callback below; a missing object becomes an empty
        // HashMap at 100.
        Map campaignMap = JsonUtils.readMap(json.optJSONObject(decodeString(campaignShift,
                7 - (zoomTimeoutAgain < 0L ? -1 : zoomTimeoutAgain == 0L ? 0 : 1),
                TextUtils.getOffsetBefore("", 0) + 172, true, "").intern()), new JsonUtils.JsonFieldParser() {
            @Override
            public final Object parse(JSONObject object, String key) {
                return new JsonFlags(object.optJSONObject(key));
            }
        });
        this.campaigns = campaignMap == null ? new HashMap() : campaignMap;
        Map ruleMap = JsonUtils.readMap(json.optJSONObject(decodeString(ExpandableListView.getPackedPositionGroup(0L) + 1,
                6 - TextUtils.indexOf("", '0', 0), 170 - ((Process.getThreadPriority(0) + 20) >> 6), false,
                "").intern()), new JsonUtils.JsonFieldParser() {
            @Override
            public final Object parse(JSONObject object, String key) {
                // Each rule receives the constructor's sourceName argument plus its own map key,
                // unlike the sourceName field.
                return new ActionHandler(sourceName, key, object.optJSONObject(key));
            }
        });
        this.rules = ruleMap == null ? new HashMap() : ruleMap;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final String getEndpoint() {
        return this.endpoint;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final List<String> getTags() {
        return this.tags;
    }

    public final List<AdConfig> getItems() {
        return this.items;
    }

    public final Map<String, JsonFlags> getCampaigns() {
        return this.campaigns;
    }

    public final Map<String, ActionHandler> getRules() {
        return this.rules;
    }

    // Decodes an obfuscated literal: shifts every char, rotates left by `shift`, then optionally reverses.
    private static String decodeString(int shift, int length, int add, boolean reverse, String encoded) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // The output length comes from the length argument, not from the input string, so the
        // input must hold at least length chars.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Char arithmetic wraps modulo 65536; for example add 168 with offset 62 shifts each
            // char up by 106.
            chars[i] = (char) (source[i] + add);
            chars[i] -= charOffset;
        }
        // Rotates left by shift: for length 5 and shift 2, "abcde" becomes "cdeab"; shift must not
        // exceed length or rest goes negative and arraycopy throws.
        if (shift > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int rest = length - shift;
            System.arraycopy(copy, 0, chars, rest, shift);
            System.arraycopy(copy, shift, chars, 0, rest);
        }
        // Reversal happens after rotation, so "cdeab" would become "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        return new String(chars);
    }
}
