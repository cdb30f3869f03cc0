/*
 * Tracks a set of web views, pairing each with a WebViewBridge in a weak map, and reapplies a
 * TrackingConfig to a web view when its bridge reports a loaded page or the view's layout changes.
 * The config is applied only while the attached flag is set and the bridge says it is ready. init
 * supplies that flag, the config and the fullTrack option passed to new bridges; before init runs,
 * attached is false, so nothing is applied. The first bridge created becomes session, which
 * getWebView reads. release undoes every registration and empties all state, and subclasses pick
 * the tracked target through resolveTarget.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewObserver<T> extends BaseTracker
    implements android.view.View.OnLayoutChangeListener
{

    public WebViewObserver()
    {
        sessions = new WeakHashMap<>();
        listeners = new ArrayList<>();
    }

    /**
     * Returns an empty object when the prefix is absent, the decoded text is empty, or any step
     * throws; a thrown exception is also logged.
     */
    private static JSONObject parseJson(String s)
    {
        try
        {
            // the payload is expected behind a one-character prefix
            if(s.startsWith(decode("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1).intern()))
            {
                String s1 = URLDecoder.decode(s.substring(1), decode("", 5 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern());
                if(!TextUtils.isEmpty(s1))
                    return new JSONObject(s1);
            }
        }
        catch(Exception exception)
        {
            String tag = decode("", 15 - android.os.Process.getGidForName("")).intern();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger.error(tag, decode("", (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17).intern(), exception);
        }
        return new JSONObject();
    }

    /**
     * The web view must already be in sessions; otherwise the lookup yields null.
     */
    private void applyConfig(WebView webview)
    {
        WebViewBridge webviewbridge = sessions.get(webview);
        // When attached is false, the short-circuit skips the isReady call, so no bridge is
        // needed.
        if(attached && webviewbridge.isReady())
            config.apply(webview);
    }

    /**
     * A null web view is passed straight to the base class, without the window-state field.
     */
    public final void appendWindowState(JSONObject jsonobject, WebView webview, T obj)
    {
        if(webview == null)
        {
            super.appendFields(jsonobject, webview, obj);
            return;
        }
        String key = StringTable.decodedString65;
        // records whether the web view is currently attached to a window
        boolean flag = webview.getWindowToken() != null;
        try
        {
            jsonobject.put(key, flag);
        }
        catch(JSONException jsonexception)
        {
            // the field is optional, so a failed put is ignored
        }
        super.appendFields(jsonobject, webview, obj);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void appendFields(JSONObject jsonobject, Object obj, Object obj1)
    {
        // Narrows the generic arguments; obj must be a WebView or the cast throws.
        appendWindowState(jsonobject, (WebView)obj, (T)obj1);
    }

    /**
     * Null web views and web views already registered are ignored, so repeated attach calls add no
     * second bridge or listener.
     */
    public final void attach(WebView webview)
    {
        if(webview != null && !sessions.containsKey(webview))
        {
            WebViewBridge webviewbridge = WebViewBridge.getInstance(webview, decode("", (ViewConfiguration.getLongPressTimeout() >> 16) + 9).intern(), fullTrack);
            // Only the first bridge is kept as session; later attaches leave it unchanged.
            if(session == null)
                session = webviewbridge;
            sessions.put(webview, webviewbridge);
            // Only onPageLoaded does anything; the other bridge callbacks are no-ops.
            WebViewListener webviewlistener = new WebViewListener() {

                @Override
                public void onPageLoaded(WebView readyView)
                {
                    applyConfig(readyView);
                }

                @Override
                public void onUrlOverride(WebView webview, String overridedUrl, boolean urlChanged)
                {
                }

                @Override
                public void onBridgeCall(WebView webview, String bridgeName, String message)
                {
                }

                @Override
                public void onJsPrompt(WebView webview, String message)
                {
                }
            };
            // The listener is kept so release can later unregister it from the bridges.
            listeners.add(webviewlistener);
            webviewbridge.addListener(webviewlistener);
            // Applies the config immediately in case the page is already loaded, since a page that
            // finished earlier may never trigger onPageLoaded.
            applyConfig(webview);
            webview.addOnLayoutChangeListener(this);
        }
    }

    /**
     * A null list is ignored; each element goes through attach, so duplicates are skipped.
     */
    public final void attachAll(List<WebView> list)
    {
        if(list != null)
        {
            for(WebView webview : list)
                attach(webview);
        }
    }

    @Override
    public final String getEventName(Object obj)
    {
        return eventName;
    }

    public final void release()
    {
        // Every stored listener is removed from every bridge, not just from the bridge it was
        // added to.
        for(WebView webview : sessions.keySet())
        {
            webview.removeOnLayoutChangeListener(this);
            WebViewBridge webviewbridge = sessions.get(webview);
            for(WebViewListener webviewlistener : listeners)
                webviewbridge.removeListener(webviewlistener);
        }
        listeners.clear();
        // Clearing session makes getWebView return null until the next attach.
        session = null;
        sessions.clear();
    }

    public final void setEventName(String s)
    {
        eventName = s;
    }

    @Override
    public final void stripField(JSONObject jsonobject, Object obj, Object obj1)
    {
        WebView webview = (WebView)obj;
        // Removes this field before the base class does its own stripping.
        jsonobject.remove(StringTable.decodedString44);
        super.stripField(jsonobject, webview, obj1);
    }

    /**
     * Returns the view behind the first-attached bridge, or null before any attach or after
     * release.
     */
    public final WebView getWebView()
    {
        if(session == null)
            return null;
        return session.getWebView();
    }

    /**
     * flag sets attached, flag1 sets fullTrack for later bridges, flag2 sets enabled, and s builds
     * the TrackingConfig.
     */
    final void init(String s, List<String> list, boolean flag, boolean flag1, boolean flag2)
    {
        attached = flag;
        fullTrack = flag1;
        config = new TrackingConfig(s);
        enabled = flag2;
        allowedUrls = list;
    }

    /**
     * Reacts only to web views registered through attach; any throwable is caught and logged so a
     * layout pass is not interrupted.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom)
    {
        try
        {
            if(view instanceof WebView)
            {
                WebView webview = (WebView)view;
                if(sessions.containsKey(webview))
                    applyConfig(webview);
            }
        }
        catch(Throwable throwable)
        {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorLogger.log(decode("", 17 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(),
                    decode("", 23 - Color.argb(0, 0, 0, 0)).intern(), throwable, false);
        }
    }

    // decodes an encoded string two characters at a time
    private static String decode(String s, int length)
    {
        char[] source = s != null ? s.toCharArray() : null;
        char[] result = new char[source.length];
        char[] pair = new char[2];
        for(int i = 0; i < source.length; i += 2)
        {
            pair[0] = source[i];
            pair[1] = source[i + 1];
            StringCipher.decrypt(pair, cipherKey1, cipherKey2, cipherKey3, cipherKey4);
            result[i] = pair[0];
            result[i + 1] = pair[1];
        }
        // Only the first length characters of the decrypted buffer are returned.
        return new String(result, 0, length);
    }

    /**
     * Subclasses map a web view to the object they track, such as its activity or the root of its
     * view hierarchy.
     */
    abstract T resolveTarget(WebView webview);

    private static char cipherKey1 = '\u180e';
    private static char cipherKey2 = '\ue99b';
    private static char cipherKey3 = '\u3605';
    private static char cipherKey4 = '\u99b5';

    /**
     * Bridge of the first attached web view; cleared by release.
     */
    WebViewBridge session;
    /**
     * Gates applyConfig; set only by init.
     */
    private boolean attached;
    List<String> allowedUrls;
    /**
     * Every listener created by attach, shared across all bridges for removal.
     */
    private List<WebViewListener> listeners;
    private TrackingConfig config;
    private String eventName;
    /**
     * Weak keys let a web view be collected without an explicit release.
     */
    private Map<WebView, WebViewBridge> sessions;
    boolean enabled;
    private boolean fullTrack;
}
