/*
 * Turns ad lifecycle events, each a JSONObject, into reports: each public on... method enriches
 * the event in place (elapsed time since the current display began, a resolved URL or package,
 * repeat counters) and then passes it to postEvent with an event name. postEvent drops an empty id
 * and the success flag, may log the event, and posts report(...) onto the Handler given at
 * construction. Per-ad-id state lives in five maps (pending displays with their record time, shown
 * counters, last touch timestamps, display counters and a closed flag), and startTime is the base
 * for every elapsed time. handleAdDisplayed records a display, resets most of that state and
 * restarts startTime for tracked types; onAdShown and onAdClosed call it when the success flag is
 * set and the id has no pending display. Event names and log texts are computed at run time by two
 * decoders that read class-level character data set up in the static initializer.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static android.text.TextUtils.isEmpty;
import static com.ironsource.adqualitysdk.sdk.ISAdQualityAdType.EXTERNAL;
import static com.ironsource.adqualitysdk.sdk.ISAdQualityAdType.fromInt;
import static com.ironsource.adqualitysdk.sdk.adapters.EventKeys.*;
import static java.lang.System.currentTimeMillis;

/**
 * report, which postEvent calls, is not declared here and so comes from AbstractAdEventHandler,
 * which also receives the config.
 */
public final class AdEventProcessor extends AbstractAdEventHandler {

    /**
     * Key and character table read by decodeKeyed and decodeIndexed; both are only filled by
     * initCipher, so any decode before it runs would read zero and null.
     */
    private static long cipherKey;
    private static char[] cipherChars;
    /**
     * Event names that shouldLogEvent accepts; contains() compares with equals, so a name must
     * match exactly, case included.
     */
    private final static List<String> LOGGED_EVENT_TYPES;
    private ISAdQualityAdListener mListener;
    /**
     * Ad id to the TaskRunner2.now() time of its last display record; an entry means a display is
     * pending until onAdClosed removes it.
     */
    private Map<String, Long> mPendingAdIds;
    /**
     * Raised by onAdShown when a show is not a repeat; reset to 0 by handleAdDisplayed.
     */
    private Map<String, Integer> mCounters; // id to shown counter
    /**
     * Last touch timestamp seen by onAdShown for each id, so the next call can tell whether a new
     * touch happened; reset to 0 on display.
     */
    private Map<String, Long> lastMediaTimestamps;
    /**
     * Raised by onAdLoaded and onAdRequested, zeroed on display of a tracked type, and written
     * into events by putCount once it exceeds 1.
     */
    private Map<String, Integer> displayCounters; // id to displayCounter
    /**
     * Base for ELAPSED_TIME; set at construction, on each display of a tracked type, and by
     * resetStartTime.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Time of the last close; onAdClosed only synthesizes a display when more than 2000 ms have
     * passed since it.
     */
    private long lastAdClosedTime = 0;
    /**
     * Host app's package; mapping results equal to it are treated as no match in setPackageName
     * and putUrl.
     */
    private String mPackageName;
    private Handler mHandler;
    /**
     * True after onAdRequested and false after a tracked display; while true, onAdLoaded skips its
     * own increment because the request already counted.
     */
    private Map<String, Boolean> mClosedMap;

    static {
        // Must come first: the list below is built by decoders that read cipherKey and
        // cipherChars.
        initCipher();
        // Arrays.asList returns a fixed-size list, so the set of logged names is fixed once the
        // class is loaded.
        LOGGED_EVENT_TYPES = Arrays.asList(decodeIndexed(new int[]{}, "", false).intern(),
                decodeKeyed("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern(),
                decodeKeyed("", TextUtils.getTrimmedLength("")).intern());
    }

    /**
     * The context is only read for the package name; the handler is where every report is later
     * run.
     */
    public AdEventProcessor(Context context, Handler handler, AdEventConfig config) {
        super(config);
        mPendingAdIds = new HashMap<>();
        mCounters = new HashMap<>();
        lastMediaTimestamps = new HashMap<>();
        displayCounters = new HashMap<>();
        mClosedMap = new HashMap<>();
        mPackageName = context.getPackageName();
        mHandler = handler;
    }

    /**
     * True when the field is missing or empty, or differs from the decoded value ignoring case;
     * events whose field equals that value are not logged.
     */
    private static boolean passesLogFilter(final JSONObject event) {
        String value = event.optString(decodeIndexed(new int[]{}, "", true).intern());
        return TextUtils.isEmpty(value)
                || !value.equalsIgnoreCase(decodeKeyed("", android.os.Process.myTid() >> 22).intern());
    }

    /**
     * Acts only when the event carries PACKAGE_HASH but no PACKAGE: the hash is looked up in the
     * configured package mappings and PACKAGE is written only when the result differs from the
     * host package.
     */
    private void setPackageName(final JSONObject event) {
        if (!event.has(PACKAGE_HASH)) {
            return;
        }
        if (!event.has(PACKAGE)) {
            try {
                String packageHash = event.optString(PACKAGE_HASH);
                String packageFromHash = TaskRunner2.lookup(packageHash,
                        AdQualityManager.getInstance().getConfig().getPackageMappings());
                if (!mPackageName.equals(packageFromHash)) {
                    event.put(PACKAGE, packageFromHash);
                }
                return;
            } catch (JSONException e) {
                Logger.error(decodeKeyed("", Color.green(0)).intern(),
                        decodeIndexed(new int[]{}, "", false).intern() + e.getLocalizedMessage());
            }
        }
    }

    /**
     * An existing ELAPSED_TIME is kept; otherwise, for tracked types, it is TIMESTAMP (or now)
     * minus startTime, e.g. startTime 10000 and TIMESTAMP 12500 give 2500. A missing or
     * non-numeric TYPE makes getInt throw, which is logged and adds nothing.
     */
    private void addElapsedTime(final JSONObject event) {

        if (event.has(ELAPSED_TIME)) {
            return;
        }
        try {
            ISAdQualityAdType type = fromInt(event.getInt(TYPE));
            boolean requiresNonZero = isTrackedType(type);
            if (requiresNonZero) {
                long timestamp = event.optLong(TIMESTAMP, currentTimeMillis());
                event.put(ELAPSED_TIME, timestamp - startTime);
            }
        } catch (JSONException e) {
            float minVolume = AudioTrack.getMinVolume();
            Logger.error(decodeKeyed("", minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern(),
                    decodeKeyed("", ViewConfiguration.getDoubleTapTimeout() >> 16).intern() + ELAPSED_TIME
                            + decodeIndexed(new int[]{}, "", false).intern() + e.getLocalizedMessage());
        }
    }

    /**
     * Removing SUCCESS_FLAG here means no payload passed through postEvent carries it to report.
     */
    private static boolean extractFlag(final JSONObject event) {
        boolean flag = event.optBoolean(SUCCESS_FLAG, false);
        event.remove(SUCCESS_FLAG);
        return flag;
    }

    /**
     * Writes the id's display counter, or 0 if it has none, under a decoded key; every caller
     * first checks that the counter is above 1.
     */
    private void putCount(final JSONObject event) {
        try {
            String adId = event.optString(ID, "");
            String counterParam = decodeIndexed(new int[]{}, null, true).intern();
            Integer count = displayCounters.get(adId);
            event.put(counterParam, count == null ? 0 : count);
        } catch (JSONException e) {
            Logger.error(decodeKeyed("", android.os.Process.getThreadPriority(0) + 20 >> 6).intern(),
                    decodeIndexed(new int[]{}, "", true).intern() + e.getLocalizedMessage());
        }
    }

    /**
     * Only fills URL_PARAMETER_KEY when it is absent. The source is ORIGIN_URL, or REDIRECT_URL
     * when that is empty; a package-mapping hit that is not the host app wins (PACKAGE_MAP), then
     * a URL-mapping hit (URL_MAP), then TaskRunner2.decode (DECODED), and an empty decode leaves
     * the event unchanged.
     */
    private void putUrl(final JSONObject event) {
        if (!event.has(URL_PARAMETER_KEY)) {
            try {
                String originUrl = event.optString(ORIGIN_URL);
                if (TextUtils.isEmpty(originUrl)) {
                    originUrl = event.optString(REDIRECT_URL);
                }
                String packageFromHash = TaskRunner2.lookup(originUrl,
                        AdQualityManager.getInstance().getConfig().getPackageMappings());
                // A package lookup that is empty or names the host app falls through to URL
                // resolution instead of being written.
                if (isEmpty(packageFromHash) || mPackageName.equals(packageFromHash)) {
                    String urlFromHash = TaskRunner2.lookup(originUrl,
                            AdQualityManager.getInstance().getConfig().getUrlMappings());

                    if (!isEmpty(urlFromHash)) {
                        event.put(URL_PARAMETER_KEY, urlFromHash);
                        event.put(SOURCE, UrlSource.URL_MAP.getValue());
                    } else {
                        String decodedUrl = TaskRunner2.decode(originUrl);
                        if (isEmpty(decodedUrl)) {
                            return;
                        }
                        event.put(URL_PARAMETER_KEY, decodedUrl);
                        event.put(SOURCE, UrlSource.DECODED.getValue());
                    }
                } else {
                    event.put(URL_PARAMETER_KEY, packageFromHash);
                    event.put(SOURCE, UrlSource.PACKAGE_MAP.getValue());
                }
            } catch (JSONException e) {

                Logger.exception(decodeKeyed("", Drawable.resolveOpacity(0, 0)).intern(),
                        decodeKeyed("", TextUtils.indexOf("", '0', 0) + 1).intern(),
                        e);
            }
        }
    }

    /**
     * Fills the decoded pattern with ad unit id, lower-case type name and event name, then
     * replaces one decoded substring with another before logging; events rejected by
     * passesLogFilter are not logged.
     */
    private static void logAdEvent(String eventType, JSONObject event) {
        String adId = event.optString(AD_UNIT_ID);
        ISAdQualityAdType type = fromInt(event.optInt(TYPE, -1));
        if (passesLogFilter(event)) {
            String format = String.format(decodeIndexed(new int[]{}, "", false).intern(),
                    adId, type.name().toLowerCase(), eventType);
            Logger.info(decodeKeyed("", Color.alpha(0)).intern(),
                    format.replace(decodeIndexed(new int[]{}, "", true).intern(),
                            decodeKeyed("", TextUtils.indexOf("", '0', 0) + 1).intern()));
        }
    }

    /**
     * Both the global logging switch and membership in LOGGED_EVENT_TYPES are required.
     */
    private static boolean shouldLogEvent(String eventType) {
        return AdQualityManager.getInstance().isLoggingEnabled() && LOGGED_EVENT_TYPES.contains(eventType);
    }

    // Decodes an obfuscated string constant.
    private static String decodeKeyed(String encoded, int offset) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The first four transformed chars act as a key: each later char i is XORed with char i %
        // 4 and with (i - 4) * cipherKey truncated to a char, and the result leaves out those
        // four.
        char[] decoded = CharCipher.transform(cipherKey, chars, offset);
        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * cipherKey);
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    /**
     * True for every type except banner, native, native HTML and external; only tracked types get
     * an ELAPSED_TIME and restart startTime on display.
     */
    private static boolean isTrackedType(ISAdQualityAdType type) {
        return type != ISAdQualityAdType.BANNER
                && type != ISAdQualityAdType.NATIVE
                && type != ISAdQualityAdType.NATIVE_HTML
                && type != EXTERNAL;
    }

    // Decodes an obfuscated string constant from the shared character table.
    private static String decodeIndexed(int[] table, String mask, boolean reverse) {
        // table holds start, length, shift and rotation; length chars are copied from cipherChars
        // at start, then optionally unmasked, rotated left, reversed and lowered by shift, in that
        // order. Any failure is rethrown unchanged through sneakyThrow.
        try {
            byte[] maskBytes = null;
            if (mask != null) {
                maskBytes = mask.getBytes("");
            }
            int start = table[0];
            int length = table[1];
            int shift = table[2];
            int rotation = table[3];
            char[] chars = new char[length];
            System.arraycopy(cipherChars, start, chars, 0, length);
            if (maskBytes != null) {
                char[] unmasked = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    // Each output char is the input char doubled, plus one when the mask byte is
                    // 1, minus the previous output char, so every char depends on the one before.
                    if (maskBytes[i] == 1) {
                        unmasked[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        unmasked[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = unmasked[i];
                }
                chars = unmasked;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // Left rotation by rotation places: for length 5 and rotation 2, copy[0..1] go to
                // positions 3..4 and copy[2..4] to 0..2, so abcde becomes cdeab.
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    // table[2] is the same value as shift.
                    chars[i] -= table[2];
                }
            }
            return new String(chars);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Called from the static initializer; calling it again sets the same values.
     */
    static void initCipher() {
        cipherKey = -995449593083087892L;
        cipherChars = new char[]{};
    }

    /**
     * Elapsed time is added before posting so the report carries it.
     */
    public final void onAdVolumeChanged(final JSONObject event) {
        addElapsedTime(event);
        float maxVolume = AudioTrack.getMaxVolume();
        postEvent(decodeKeyed("", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1).intern(), event);
    }

    /**
     * Same elapsed-time rule as addElapsedTime, with its own log message when TYPE cannot be read.
     */
    public final void onAdProgress(final JSONObject event) {
        try {
            boolean requiresNonZero = isTrackedType(fromInt(event.getInt(TYPE)));

            if (!event.has(ELAPSED_TIME) && requiresNonZero) {
                long timestamp = event.optLong(TIMESTAMP, currentTimeMillis());
                event.put(ELAPSED_TIME, timestamp - startTime);
            }
        } catch (JSONException e) {
            Logger.error(decodeKeyed("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern(),
                    decodeKeyed("", ViewConfiguration.getTapTimeout() >> 16).intern());
        }
        postEvent(decodeIndexed(new int[]{}, "", true).intern(), event);
    }

    /**
     * Elapsed time and URL are both resolved before the event is posted.
     */
    public final void onAdComplete(final JSONObject event) {
        addElapsedTime(event);
        putUrl(event);
        postEvent(decodeKeyed("", ViewConfiguration.getScrollBarSize() >> 8).intern(), event);
    }

    /**
     * A successful close of an id with no pending display, more than 2000 ms after the previous
     * close, first records a display from a copy; e.g. previous close at 10000 and this one at
     * 11500 differ by 1500, so none is made.
     */
    public final void onAdClosed(final JSONObject event) {
        String adId = event.optString(ID, "");
        if ((event.optBoolean(SUCCESS_FLAG))
                && (!mPendingAdIds.containsKey(adId))
                && ((event.optLong(TIMESTAMP, currentTimeMillis()) - lastAdClosedTime) > 2000L)) {
            // A copy is passed because handleAdDisplayed removes fields and may rename the id; for
            // tracked types it also moves startTime to this TIMESTAMP, so an elapsed time computed
            // below from the same TIMESTAMP is 0.
            this.handleAdDisplayed(JsonUtils.copy(event));
        }
        addElapsedTime(event);
        putUrl(event);
        if (mListener != null) {
            mListener.adClosed(event.optString(AD_UNIT_ID), fromInt(event.optInt(TYPE)));
        }
        postEvent(decodeKeyed("", ViewConfiguration.getEdgeSlop() >> 16).intern(), event);
        // Cleared only after posting, so the close is reported while the display is still pending;
        // the close time then becomes the base of the 2000 ms window.
        mPendingAdIds.remove(adId);
        lastAdClosedTime = event.optLong(TIMESTAMP, currentTimeMillis());
    }

    /**
     * Same elapsed-time rule as addElapsedTime, logging a fixed message on failure.
     */
    public final void onAdExpired(final JSONObject event) {
        try {
            boolean requiresNonZero = isTrackedType(fromInt(event.getInt(TYPE)));
            if (!event.has(ELAPSED_TIME) && requiresNonZero) {
                event.put(ELAPSED_TIME, event.optLong(TIMESTAMP,
                        currentTimeMillis()) - startTime);
            }
        } catch (JSONException e) {
            Logger.error(decodeKeyed("", ExpandableListView.getPackedPositionType(0L)).intern(),
                    decodeIndexed(new int[]{}, "", true).intern());
        }
        postEvent(decodeIndexed(new int[]{}, "", true).intern(), event);
    }

    /**
     * Posted as received; only postEvent's own normalization applies.
     */
    public final void onPlayImpression(final JSONObject event) {

        postEvent(decodeIndexed(new int[]{}, "", false).intern(), event);
    }

    /**
     * Package resolution must precede posting so PACKAGE is in the report.
     */
    public final void onAdImpression(final JSONObject event) {

        setPackageName(event);
        postEvent(decodeIndexed(new int[]{}, "", false).intern(), event);
    }

    public final void onAdMeasured(final JSONObject event) {
        postEvent(decodeKeyed("", android.os.Process.myTid() >> 22).intern(), event);
    }

    /**
     * Display counter goes up unless the closed flag is true; e.g. after a display reset it to 0,
     * a first load gives 1 (no count field) and a second gives 2, which putCount writes.
     */
    public final void onAdLoaded(final JSONObject event) {
        String adId = event.optString(ID, "");

        // Checks for null before unboxing, as ids seen for the first time have no entry.
        if (mClosedMap.get(adId) == null || !mClosedMap.get(adId)) {
            displayCounters.put(adId, (displayCounters.get(adId) != null ? displayCounters.get(adId) : 0) + 1);
        }
        if ((displayCounters.get(adId) == null ? 0 : displayCounters.get(adId)) > 1) {
            putCount(event);
        }
        addElapsedTime(event);
        putUrl(event);
        postEvent(decodeKeyed("", TextUtils.indexOf("", "")).intern(), event);
    }


    public final void onAdShown(final JSONObject event) {
        // Copied before any enrichment so a display recorded below sees the event without the URL,
        // package or elapsed time added here.
        final JSONObject markedEvent = JsonUtils.copy(event);
        String adId = event.optString(ID, "");
        boolean isShown = event.optBoolean(IS_PLAYING);
        // When not playing, a show counts as a repeat if there is no associated touch and the last
        // touch time equals the one stored at the previous call, i.e. no new touch in between; the
        // current touch time is then stored.
        if (!isShown) {
            Long mediaPlayerTimestamp = lastMediaTimestamps.get(adId);
            long touchTimestamp = ViewTouchTracker.getInstance().getLastTouch().getTimestamp();
            boolean equalTimestamps = event.optBoolean(HAS_ASSOCIATED_TOUCH) ?
                    false : mediaPlayerTimestamp != null && touchTimestamp == mediaPlayerTimestamp;
            isShown = equalTimestamps;
            lastMediaTimestamps.put(adId, touchTimestamp);
        }

        if (!isShown) {
            Integer shownCounter = mCounters.get(adId);
            mCounters.put(adId, (shownCounter == null ? 0 : shownCounter) + 1);
        }
        putUrl(event);
        setPackageName(event);
        boolean requiresNonZero = false;
        try {
            requiresNonZero = isTrackedType(fromInt(event.getInt(TYPE)));
            if (!event.has(ELAPSED_TIME) && requiresNonZero) {
                event.put(ELAPSED_TIME, event.optLong(TIMESTAMP, currentTimeMillis()) - startTime);
            }
            // mCounters.get is only reached when isShown is false, and then the entry was written
            // just above, so unboxing cannot meet null.
            if (!isShown && mCounters.get(adId) > 1) {
                event.put(decodeIndexed(new int[]{}, "", false).intern(), mCounters.get(adId));
            }
        } catch (JSONException e) {
            Logger.error(decodeKeyed("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern(),
                    decodeIndexed(new int[]{}, "", false).intern());
        }

        // requiresNonZero stays false when TYPE could not be read, so such events never record a
        // display.
        if (event.optBoolean(SUCCESS_FLAG) && requiresNonZero) {
            if (!mPendingAdIds.containsKey(adId)) {
                handleAdDisplayed(markedEvent);
            }
        }
        // Non-repeat shows are posted under one name; repeats are posted under another only when
        // they carry PACKAGE_HASH, otherwise dropped.
        if (!isShown) {
            postEvent(decodeKeyed("", TextUtils.indexOf("", "", 0)).intern(), event);
        } else {
            if (event.has(PACKAGE_HASH)) {
                postEvent(decodeIndexed(new int[]{}, "", false).intern(), event);
            }
        }
    }

    /**
     * Same elapsed-time rule as addElapsedTime, with its own log messages.
     */
    public final void onAdError(final JSONObject event) {
        try {
            boolean requiresNonZeroElapsedTime = isTrackedType(fromInt(event.getInt(TYPE)));
            if (!event.has(ELAPSED_TIME) && requiresNonZeroElapsedTime) {
                long timestamp = event.optLong(TIMESTAMP, currentTimeMillis());
                event.put(ELAPSED_TIME, timestamp - startTime);
            }
        } catch (JSONException e) {
            Logger.error(decodeKeyed("", View.MeasureSpec.getMode(0)).intern(),
                    decodeKeyed("", TextUtils.getCapsMode("", 0, 0)).intern());
        }

        postEvent(decodeKeyed("", Color.red(0)).intern(), event);
    }

    /**
     * Package is resolved first, then elapsed time follows the addElapsedTime rule.
     */
    public final void onAdStalled(final JSONObject event) {
        setPackageName(event);
        try {
            boolean requiresNonZeroElapsedTime = isTrackedType(fromInt(event.getInt(TYPE)));
            if (!event.has(ELAPSED_TIME) && requiresNonZeroElapsedTime) {
                long timestamp = event.optLong(TIMESTAMP, currentTimeMillis());
                event.put(ELAPSED_TIME, timestamp - startTime);
            }
        } catch (JSONException e) {
            Logger.error(decodeKeyed("", -1 - ImageFormat.getBitsPerPixel(0)).intern(),
                    decodeKeyed("", ViewConfiguration.getTapTimeout() >> 16).intern());
        }
        postEvent(decodeIndexed(new int[]{}, "", false).intern(), event);
    }

    public final void onReceivedNotification_(final JSONObject event) {
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        postEvent(decodeKeyed("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1).intern(), event);
    }

    public final void onAdcSdkInit(final JSONObject event) {
        postEvent(decodeIndexed(new int[]{}, "", true).intern(), event);
    }

    public final void onAdImpressionCallback(final JSONObject event) {
        postEvent(decodeIndexed(new int[]{}, "", true).intern(), event);
    }

    public final void onAdClick(final JSONObject event) {
        postEvent(decodeKeyed("", Color.red(0)).intern(), event);
    }

    public final void onAdKeyPress(final JSONObject event) {
        postEvent(decodeIndexed(new int[]{}, "", false).intern(), event);
    }

    /**
     * Sets the closed flag so the following onAdLoaded does not count the same ad twice; e.g. a
     * counter of 1 rises to 2 and the count field is added.
     */
    public final void onAdRequested(final JSONObject event) {
        String adId = event.optString(ID, "");
        mClosedMap.put(adId, true);
        displayCounters.put(adId, (displayCounters.get(adId) != null ? displayCounters.get(adId) : 0) + 1);
        if ((displayCounters.get(adId) == null ? 0 : displayCounters.get(adId)) > 1) {
            putCount(event);
        }
        addElapsedTime(event);
        postEvent(decodeIndexed(new int[]{}, "", true).intern(), event);
    }


    public final void onReceived(final JSONObject event) {
        postEvent(decodeKeyed("", ViewConfiguration.getJumpTapTimeout() >> 16).intern(), event);
    }

    public final void onTimeout(final JSONObject event) {
        postEvent(decodeKeyed("", android.os.Process.myPid() >> 22).intern(), event);
    }

    public final void onPlayStart(final JSONObject event) {
        postEvent(decodeIndexed(new int[]{}, "", true).intern(), event);
    }

    public final void onPlayEnd(JSONObject event) {

        postEvent(decodeKeyed("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), event);
    }

    public final void onPause(final JSONObject event) {

        postEvent(decodeKeyed("", KeyEvent.getMaxKeyCode() >> 16).intern(), event);
    }

    public final void onResume(final JSONObject event) {

        postEvent(decodeKeyed("", android.os.Process.myPid() >> 22).intern(), event);
    }

    public final void onAdScheduled(final JSONObject event) {
        postEvent(decodeKeyed("", ViewConfiguration.getScrollBarFadeDuration() >> 16).intern(), event);
    }

    /**
     * One decoded field is removed so it is not part of the report.
     */
    public final void onAdCancelled(final JSONObject event) {
        event.remove(decodeIndexed(new int[]{}, "", true).intern());
        postEvent(decodeKeyed("", TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern(), event);
    }

    public final void onAdTouched(final JSONObject event) {
        addElapsedTime(event);
        postEvent(decodeKeyed("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern(), event);
    }

    /**
     * Reads the display counter without raising it; the count field is added only above 1.
     */
    public final void onAdFailed(final JSONObject event) {
        String adId = event.optString(ID, "");
        int displayCount;
        Integer display = displayCounters.get(adId);
        if (display != null) {
            displayCount = display;
        } else {
            displayCount = 0;
        }
        if (displayCount > 1) {
            putCount(event);
        }
        addElapsedTime(event);
        postEvent(decodeIndexed(new int[]{}, "", false).intern(), event);
    }

    /**
     * Removes FAILED_FLAG and ELAPSED_TIME from the given event; external ads get a suffix on
     * their id so their entries stay apart from other types.
     */
    public final void handleAdDisplayed(final JSONObject event) {
        String adId = event.optString(ID, "");
        boolean failedFlag = event.optBoolean(FAILED_FLAG);
        event.remove(FAILED_FLAG);

        event.remove(ELAPSED_TIME);
        int adType = event.optInt(TYPE);
        if (fromInt(adType) == EXTERNAL) {
            adId = adId + decodeKeyed("", ViewConfiguration.getPressedStateDuration() >> 16).intern();
            try {
                event.put(ID, adId);
            } catch (JSONException e) {
            }
        }
        Long currentTime = TaskRunner2.now();
        // For a non-failed id already pending, tracked types only refresh the pending time and
        // report nothing; untracked ones do the same within 250 ms, e.g. pending at 1000 and now
        // 1200 returns, now 1300 goes on to report again.
        if (!failedFlag && mPendingAdIds.containsKey(adId)) {
            if (isTrackedType(fromInt(adType))) {
                mPendingAdIds.put(adId, currentTime);
                return;
            }
            if (!isTimeElapsed(adId, currentTime)) {
                mPendingAdIds.put(adId, currentTime);
                return;
            }
        }
        mCounters.put(adId, 0);
        lastMediaTimestamps.put(adId, 0L);

        // Only tracked types restart the elapsed-time base and reset the display counter and
        // closed flag.
        if (isTrackedType(fromInt(adType))) {
            startTime = event.optLong(TIMESTAMP, currentTimeMillis());
            displayCounters.put(adId, 0);
            mClosedMap.put(adId, false);
        }
        // SKIP_DISPLAY suppresses the listener call and the report, but the display is still
        // recorded below.
        if (!event.has(SKIP_DISPLAY)) {
            if (mListener != null) {
                mListener.adDisplayed(event.optString(AD_UNIT_ID), fromInt(adType));
            }
            putUrl(event);
            postEvent(decodeIndexed(new int[]{}, "", false).intern(), event);
        }
        // Written last so the next call finds this display pending and applies the checks above.
        mPendingAdIds.put(adId, currentTime);
    }

    /**
     * The id must already be in mPendingAdIds, as get would return null and unboxing it throws;
     * the gap must exceed 250 ms strictly.
     */
    private boolean isTimeElapsed(final String adId, final long currentTime) {
        return ((currentTime - mPendingAdIds.get(adId)) > 250L);
    }

    public final void postEvent(final String event, final JSONObject notification) {

        // optString returns the default for a missing id too, so both missing and empty ids end up
        // absent.
        if (notification.optString(ID, "").equals("")) {
            notification.remove(ID);
        }
        extractFlag(notification);
        // Logging runs at once on the calling thread, before the report is queued.
        if (shouldLogEvent(event)) {
            logAdEvent(event, notification);
        }

        // report runs later on the handler's thread with this same JSONObject instance, not a
        // copy.
        mHandler.post(new Task() {
            @Override
            public final void safeRun() {
                AdEventProcessor.this.report(event, notification);
            }
        });
    }

    /**
     * A null listener is allowed; each caller checks it before use.
     */
    public final void setListener(final ISAdQualityAdListener listener) {
        mListener = listener;
    }

    /**
     * Later elapsed times are measured from this call.
     */
    public final void resetStartTime() {
        startTime = currentTimeMillis();
    }

    /**
     * Enriches the event, moves an existing TIMESTAMP 5 ms later, and posts it after 5 ms; new
     * Handler() binds to the calling thread's Looper, which must exist or the constructor throws.
     */
    public final void scheduleDelayedReport(final JSONObject event) {
        addElapsedTime(event);
        putUrl(event);
        try {
            if (event.has(TIMESTAMP)) {
                event.put(TIMESTAMP, event.optLong(TIMESTAMP) + 5L);
            }
        } catch (JSONException e) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Logger.exception(decodeKeyed("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1).intern(),
                    decodeKeyed("", ViewConfiguration.getEdgeSlop() >> 16).intern(), e);
        }
        final JSONObject delayedEvent = event;
        new Handler().postDelayed(new Task() {
            private static boolean sUseBytes = true;
            private static char[] sTable = {};
            private static int sBase = 151;
            private static boolean sUseChars = true;

            // Decodes an obfuscated string constant from this task's table.
            private static String decode(int[] indices, String chars, int offset, String bytes) {
                // Input strings become byte or char arrays; with sUseBytes each output char reads
                // the table at the input byte, taken from the end, plus offset, minus sBase, so
                // the input is read in reverse.
                byte[] byteData = null;
                if (bytes != null) {
                    try {
                        byteData = bytes.getBytes("");
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }
                char[] charData = null;
                if (chars != null) {
                    charData = chars.toCharArray();
                }
                char[] table = sTable;
                int base = sBase;
                if (sUseBytes) {
                    int length = byteData.length;
                    char[] decoded = new char[length];
                    for (int i = 0; i < length; i++) {
                        decoded[i] = (char) (table[byteData[length - 1 - i] + offset] - base);
                    }
                    return new String(decoded);
                }
                if (!sUseChars) {
                    int length = indices.length;
                    char[] decoded = new char[length];
                    for (int i = 0; i < length; i++) {
                        decoded[i] = (char) (table[indices[length - 1 - i] - offset] - base);
                    }
                    return new String(decoded);
                }
                int length = charData.length;
                char[] decoded = new char[length];
                for (int i = 0; i < length; i++) {
                    decoded[i] = (char) (table[charData[length - 1 - i] - offset] - base);
                }
                return new String(decoded);
            }

            @Override
            public final void safeRun() {
                // The event name is computed when the task runs; postEvent then queues the report
                // again on mHandler.
                AdEventProcessor.this.postEvent(decode(null, null,
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, "").intern(), delayedEvent);
            }
        }, 5L);
    }

    /**
     * The unchecked cast to T is erased, so the original throwable, checked or not, propagates
     * unchanged; the RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
