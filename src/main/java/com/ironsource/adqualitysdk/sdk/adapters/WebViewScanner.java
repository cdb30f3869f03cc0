/*
 * Watches views reported by ViewAttachManager, rescans them whenever their layout changes, and
 * attaches an observer to each matching WebView so that observer's lifecycle events reach this
 * tracker's own event callbacks. The constructor parses ScanSettings from JSON and registers an
 * attach listener; that listener puts one shared layout listener on each attached view, and its
 * callback calls scanView. scanView resolves the target class, checks the current and hosting
 * activities, then posts a task that collects candidate views. Those candidates are then processed
 * by scanViews, either in that same task or in a second task posted through postToMain. The weak
 * maps hold per-view state (installed listeners, observers, already-scanned marks) without keeping
 * the views alive, and release undoes the attach and layout registrations.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Event callbacks such as onViewEventUpdate and onViewEventStart come from BaseTracker; scanViews
 * calls them for candidate views and for events that observed WebViews forward.
 */
public final class WebViewScanner extends BaseTracker {
    /**
     * Character table that unscramble copies a slice from, chosen by the offset and length in its
     * params.
     */
    private static char[] scrambledChars = {};
    /**
     * When null, isViewAllowed lets every view through.
     */
    private ViewFilter viewFilter;
    /**
     * A single instance is shared by every attached view, so removeOnLayoutChangeListener with
     * this same object detaches it from any of them.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    private ViewAttachListener attachListener;
    /**
     * Resolved from settings.targetClassName on the first scanView and cached; configure does not
     * reset it, so a changed class name takes effect only while this is still null.
     */
    Class targetClass;
    /**
     * A default ScanSettings has null strings, false flags and empty lists until the constructor
     * or configure replaces it.
     */
    ScanSettings settings = new ScanSettings();
    /**
     * Keys are the views that currently carry layoutChangeListener; weak keys let a view be
     * collected even if its detach is never reported.
     */
    private Map<View, View.OnLayoutChangeListener> layoutListeners = new WeakHashMap();
    /**
     * Holds each WebView's observer for as long as that WebView is reachable.
     */
    Map<WebView, WebViewObserver> webViewObservers = new WeakHashMap();
    /**
     * Used as a set of views already handled; the value stored is always this scanner.
     */
    Map<View, WebViewScanner> scannedViews = new WeakHashMap();
    /**
     * Reusable buffer filled by each background scan, cleared at the start of every run.
     */
    List<View> viewList = new ArrayList();

    /**
     * Parsed scan configuration, read by scanView and scanViews on every scan.
     */
    public final class ScanSettings {
        private String targetClassName;
        private String viewClassPrefix;
        boolean scanWebViews;
        private String excludedClassList;
        boolean altMode;
        /**
         * Empty by default so isEmpty and contains work when the JSON has no such array.
         */
        List<Integer> pageIds = new ArrayList();
        private String rootTag;
        private boolean includeRoot;
        private boolean ignoreUnchanged;
        private boolean reloadOnChange;
        private boolean scanNested;
        private boolean enabled;
        private List<String> hiddenClassNames = new ArrayList();

        /**
         * Leaves includeRoot and altMode false, unlike the JSON constructor, where both default to
         * true for a missing key.
         */
        public ScanSettings() {
        }

        /**
         * optString and optBoolean return an empty string or false for a missing key instead of
         * throwing. For example, a missing class-name key makes Class.forName fail later in
         * scanView, and a missing prefix key gives an empty viewClassPrefix, which startsWith
         * matches for every WebView class.
         */
        public ScanSettings(JSONObject jSONObject) throws UnsupportedEncodingException {
            this.targetClassName = jSONObject.optString(decodeString("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 15).intern());
            this.viewClassPrefix = jSONObject.optString(decodeString("", 13 - Color.argb(0, 0, 0, 0)).intern());
            this.rootTag = jSONObject.optString(decodeString("", 10 - TextUtils.getTrimmedLength("")).intern());
            this.scanNested = jSONObject.optBoolean(decodeIndexed(126 - TextUtils.indexOf("", '0'), null, null, "").intern());
            jSONObject.optBoolean(decodeString("", TextUtils.getCapsMode("", 0, 0) + 18).intern());
            this.excludedClassList = jSONObject.optString(decodeString("", 9 - TextUtils.indexOf("", "")).intern());
            this.ignoreUnchanged = jSONObject.optBoolean(decodeIndexed(127 - (ViewConfiguration.getEdgeSlop() >> 16), null, null, "").intern());
            this.reloadOnChange = jSONObject.optBoolean(decodeIndexed(ImageFormat.getBitsPerPixel(0) + 128, null, null, "").intern());
            this.scanWebViews = jSONObject.optBoolean(decodeString("", TextUtils.getCapsMode("", 0, 0) + 9).intern());
            this.includeRoot = jSONObject.optBoolean(decodeString("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 13).intern(), true);
            this.enabled = jSONObject.optBoolean(decodeIndexed(127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, null, "").intern());
            this.altMode = jSONObject.optBoolean(decodeIndexed(126 - TextUtils.lastIndexOf("", '0', 0, 0), null, null, "").intern(), true);
            // The default empty list is kept when JsonArrayReader.read returns null.
            List<Integer> ids = JsonArrayReader.read(jSONObject.optJSONArray(decodeIndexed(127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), null, null, "").intern()));
            if (ids != null) {
                this.pageIds = ids;
            }
            List<String> names = JsonArrayReader.read(jSONObject.optJSONArray(decodeIndexed(126 - TextUtils.indexOf("", '0', 0, 0), null, null, "").intern()));
            if (names != null) {
                this.hiddenClassNames = names;
            }
        }

        // Decodes an obfuscated string two characters at a time.
        private static String decodeString(String encoded, int length) {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            int sourceLength = source.length;
            char[] result = new char[sourceLength];
            char[] pair = new char[2];
            for (int i = 0; i < sourceLength; i += 2) {
                pair[0] = source[i];
                pair[1] = source[i + 1];
                CharCipher.process(pair, (char) 60779, (char) 24800, (char) 1878, (char) 25659);
                result[i] = pair[0];
                result[i + 1] = pair[1];
            }
            return new String(result, 0, length);
        }

        // Decodes an obfuscated string by looking up reversed indices in a character table.
        private static String decodeIndexed(int offset, int[] codes, String chars, String bits) throws UnsupportedEncodingException {
            char[] result;
            byte[] bytes = bits != null ? bits.getBytes("") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            char[] table = {};
            int shift = 71;
            if (true) {
                int length = bytes.length;
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[bytes[(length - 1) - i] + offset] - shift);
                }
            } else {
                int index = 0;
                if (false) {
                    int codesLength = codes.length;
                    result = new char[codesLength];
                    for (int i = 0; i < codesLength; i++) {
                        result[i] = (char) (table[codes[(codesLength - 1) - i] - offset] - shift);
                    }
                } else {
                    int charsLength = charArray.length;
                    result = new char[charsLength];
                    while (index < charsLength) {
                        result[index] = (char) (table[charArray[(charsLength - 1) - index] - offset] - shift);
                        index++;
                    }
                }
            }
            return new String(result);
        }
    }

    /**
     * With a view, only its subtree is searched through collectViews; with a null view, the whole
     * activity is searched through findViews. Matches are appended to result, which is never
     * cleared here.
     */
    static void findCandidateViews(Activity activity, View view, Class cls, boolean scanWebViews, List<Integer> pageIds, List<View> result) {
        if (view != null) {
            ContextUtils.collectViews(view, cls, null, false, scanWebViews, pageIds, result);
        } else {
            ContextUtils.findViews(activity, cls, -1, null, false, scanWebViews, pageIds, result);
        }
    }

    /**
     * Each candidate first has to pass the view filter. In ignoreUnchanged mode the candidate
     * itself is reported through onViewEventUpdate. Otherwise the WebViews inside it, and the
     * candidate itself if it is one, each get an observer once.
     */
    static void scanViews(WebViewScanner webViewScanner, List<View> list) {
        for (int i = 0; i < list.size(); i++) {
            View view = (View) list.get(i);
            ScanSettings scanSettings = webViewScanner.settings;
            if (!webViewScanner.isViewAllowed(view)) {
                continue;
            }
            // Example: with ignoreUnchanged set and reloadOnChange clear, the first scan of view V
            // marks it and sends one update, and later scans of V send nothing. With
            // reloadOnChange also set, every later scan of V sends another update.
            if (scanSettings.ignoreUnchanged) {
                if (((WebViewScanner) webViewScanner.scannedViews.get(view)) == null) {
                    webViewScanner.scannedViews.put(view, webViewScanner);
                    webViewScanner.onViewEventUpdate(new JSONObject(), view, null);
                } else if (scanSettings.reloadOnChange) {
                    webViewScanner.onViewEventUpdate(new JSONObject(), view, null);
                }
                // In this mode the WebView search below is skipped entirely.
                continue;
            }
            List<WebView> webViews = new ArrayList();
            ContextUtils.collectViewsOfType(view, WebView.class, false, scanSettings.scanWebViews, scanSettings.pageIds, webViews);
            // The candidate is added explicitly when it is itself a WebView. If the collector also
            // returned it, the second occurrence is skipped because scannedViews is set at the end
            // of the first.
            if (view instanceof WebView) {
                webViews.add((WebView) view);
            }
            for (WebView webView : webViews) {
                // A WebView needs both conditions: not yet scanned, and a class name that starts
                // with the configured prefix.
                if (webViewScanner.scannedViews.get(webView) == null && webView.getClass().getName().startsWith(scanSettings.viewClassPrefix)) {
                    ContextViewObserver contextViewObserver = new ContextViewObserver();
                    webViewScanner.webViewObservers.put(webView, contextViewObserver);
                    // A null or empty excludedClassList passes null to init; otherwise the string
                    // is split on a separator produced by unscramble.
                    List<String> excludedClasses = TextUtils.isEmpty(scanSettings.excludedClassList) ? null : Arrays.asList(scanSettings.excludedClassList.split(unscramble(false, new int[]{}, "").intern()));
                    contextViewObserver.init(scanSettings.rootTag, excludedClasses, scanSettings.includeRoot, scanSettings.enabled, scanSettings.scanNested);
                    // Casts the observer's generic target and owner back to WebView and Activity
                    // and forwards each event unchanged to the scanner's matching callback.
                    ScanEventListener eventListener = new ScanEventListener() {
                        @Override
                        public final void onViewEventUpdate(JSONObject data, Object target, Object owner) {
                            WebView targetView = (WebView) target;
                            Activity activity = (Activity) owner;
                            webViewScanner.onViewEventUpdate(data, targetView, activity);
                        }

                        @Override
                        public final void onViewEventResumeWithExtra(JSONObject data, Object target, Object extra, Object owner) {
                            WebView targetView = (WebView) target;
                            Activity activity = (Activity) owner;
                            webViewScanner.onViewEventResumeWithExtra(data, targetView, extra, activity);
                        }

                        @Override
                        public final void onViewEventResume(JSONObject data, Object target, Object owner) {
                            WebView targetView = (WebView) target;
                            Activity activity = (Activity) owner;
                            webViewScanner.onViewEventResume(data, targetView, activity);
                        }

                        @Override
                        public final void onViewEventPauseWithExtra(JSONObject data, Object target, Object extra, Object owner) {
                            WebView targetView = (WebView) target;
                            Activity activity = (Activity) owner;
                            webViewScanner.onViewEventPauseWithExtra(data, targetView, extra, activity);
                        }

                        @Override
                        public final void onViewEventPause(JSONObject data, Object target, Object owner) {
                            WebView targetView = (WebView) target;
                            Activity activity = (Activity) owner;
                            webViewScanner.onViewEventPause(data, targetView, activity);
                        }

                        @Override
                        public final void onViewEventEndWithExtra(JSONObject data, Object target, Object extra, Object owner) {
                            WebView targetView = (WebView) target;
                            Activity activity = (Activity) owner;
                            webViewScanner.onViewEventEndWithExtra(data, targetView, extra, activity);
                        }

                        @Override
                        public final void onViewEventEnd(JSONObject data, Object target, Object owner) {
                            WebView targetView = (WebView) target;
                            Activity activity = (Activity) owner;
                            webViewScanner.onViewEventEnd(data, targetView, activity);
                        }

                        @Override
                        public final void onViewEventStart(JSONObject data, Object target, Object owner) {
                            WebView targetView = (WebView) target;
                            Activity activity = (Activity) owner;
                            webViewScanner.onViewEventStart(data, targetView, activity);
                        }
                    };
                    // The listener is added before attach so that events raised while attaching
                    // already reach the scanner.
                    contextViewObserver.addListener(eventListener);
                    contextViewObserver.attach(webView);
                    // The event name is the WebView's hashCode in hex; for example, a hashCode of
                    // 255 gives "ff".
                    contextViewObserver.setEventName(Integer.toHexString(webView.hashCode()));
                    webViewScanner.scannedViews.put(webView, webViewScanner);
                }
            }
        }
    }

    /**
     * Replaces the settings and the filter only; targetClass, existing observers and scanned marks
     * stay as they are.
     */
    final void configure(JSONObject json, ViewFilter viewFilter) throws UnsupportedEncodingException {
        this.settings = new ScanSettings(json);
        this.viewFilter = viewFilter;
    }

    private boolean isViewAllowed(View view) {
        return this.viewFilter == null || this.viewFilter.canHandle(view);
    }

    @Override
    protected final String getTag(Object obj) {
        return null;
    }

    /**
     * Synchronous checks run first, then the view search is posted through postToBackground with
     * the view and the current activity captured at call time.
     */
    public final void scanView(View view) {
        try {
            if (this.targetClass == null) {
                this.targetClass = Class.forName(this.settings.targetClassName);
            }
            final Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
            // Without a current activity nothing is posted and the view is not scanned.
            if (currentActivity == null) {
                return;
            }
            // When the list is non-empty, a view whose hosting activity's class name appears in it
            // is ignored.
            if (!this.settings.hiddenClassNames.isEmpty()) {
                Activity activity = ContextUtils.getActivity(view);
                // The character comparison is true exactly when activity is non-null, which guards
                // the getClass call.
                if ((activity != null ? 'L' : '.') != '.' && this.settings.hiddenClassNames.contains(activity.getClass().getName())) {
                    return;
                }
            }
            HandlerUtils.postToBackground(new Listener() {
                @Override
                public final void execute() {
                    viewList.clear();
                    WebViewScanner.findCandidateViews(currentActivity, view, targetClass, settings.scanWebViews, settings.pageIds, viewList);
                    // The view itself is kept as a candidate when it matches the target class.
                    if (ContextUtils.matchesView(view, targetClass, null, settings.pageIds)) {
                        viewList.add(view);
                    }
                    // The copy keeps the list handed to scanViews separate from viewList, which
                    // the next run clears and refills.
                    final ArrayList arrayList = new ArrayList(viewList);
                    // altMode, which defaults to true when read from JSON, sends processing to
                    // postToMain; otherwise the candidates are processed inside the same posted
                    // task.
                    if (settings.altMode) {
                        HandlerUtils.postToMain(new Listener() {
                            @Override
                            public final void execute() {
                                WebViewScanner.scanViews(WebViewScanner.this, arrayList);
                            }
                        });
                    } else {
                        WebViewScanner.scanViews(WebViewScanner.this, arrayList);
                    }
                }
            });
        } catch (Throwable error) {
            DebugLog.print(unscramble(false, new int[]{}, "").intern(), new StringBuilder().append(unscramble(true, new int[]{}, "").intern()).append(this.settings.targetClassName).append(unscramble(true, new int[]{}, "").intern()).append(error.getLocalizedMessage()).toString());
        }
    }

    /**
     * Unregisters the attach listener so newly attached views no longer get the layout listener,
     * then removes it from every recorded view. The key set is copied before clearing so the loop
     * does not walk the map while it changes. WebView observers and scanned marks are left in
     * place.
     */
    final void release() {
        isViewAllowed(null);
        ViewAttachManager.getInstance().removeListener(this.attachListener);
        Set<View> attachedViews = new HashSet<>(this.layoutListeners.keySet());
        this.layoutListeners.clear();
        for (View view : attachedViews) {
            view.removeOnLayoutChangeListener(this.layoutChangeListener);
        }
    }

    // Decodes an obfuscated string from the shared character table.
    private static String unscramble(boolean reverse, int[] params, String bits) {
        try {
            byte[] flags = bits != null ? bits.getBytes("") : null;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(scrambledChars, offset, chars, 0, length);
            if (flags != null) {
                char[] decoded = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (flags[i] != 1) {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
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
                    chars[i] -= params[2];
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            // Rethrows the caught throwable, including a checked UnsupportedEncodingException from
            // getBytes, without wrapping it or declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
     * return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The listeners are built before the attach listener is registered, so every onViewAttached
     * and onViewDetached call finds layoutChangeListener already set.
     */
    WebViewScanner(JSONObject jSONObject, ViewFilter viewFilter) throws UnsupportedEncodingException {
        this.settings = new ScanSettings(jSONObject);
        this.viewFilter = viewFilter;
        this.layoutChangeListener = new View.OnLayoutChangeListener() {
            private final int[] cipherKey = {};

            // Decodes an obfuscated message packed as pairs of ints.
            private String decodeMessage(int[] data, int length) {
                char[] block = new char[4];
                char[] result = new char[data.length << 1];
                // A fresh clone per call keeps cipherKey unchanged whatever process does to the
                // key array.
                int[] key = (int[]) cipherKey.clone();
                int index = 0;
                while (index < data.length) {
                    block[0] = (char) (data[index] >> 16);
                    block[1] = (char) data[index];
                    int next = index + 1;
                    block[2] = (char) (data[next] >> 16);
                    block[3] = (char) data[next];
                    BlockCipher.process(block, key, false);
                    int position = index << 1;
                    result[position] = block[0];
                    result[position + 1] = block[1];
                    result[position + 2] = block[2];
                    result[position + 3] = block[3];
                    index += 2;
                }
                return new String(result, 0, length);
            }

            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                try {
                    WebViewScanner.this.scanView(view);
                } catch (Throwable error) {
                    String tag = decodeMessage(new int[]{}, Color.blue(0) + 14).intern();
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    ErrorLogger.log(tag, decodeMessage(new int[]{}, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 22).intern(), error, false);
                }
            }
        };
        this.attachListener = new ViewAttachListener() {
            @Override
            public final void onViewDetached(View view) {
                // Removes the shared listener and forgets the view, mirroring onViewAttached
                // below.
                view.removeOnLayoutChangeListener(layoutChangeListener);
                layoutListeners.remove(view);
            }

            @Override
            public final void onViewAttached(View view) {
                // Installs the shared listener and records the view so release can remove it
                // later.
                view.addOnLayoutChangeListener(layoutChangeListener);
                layoutListeners.put(view, layoutChangeListener);
            }
        };
        ViewAttachManager.getInstance().addListener(this.attachListener);
    }
}
