/*
 * Adapts the untyped ViewEventListener callbacks to typed WebView hooks. Each handle method casts
 * its view arguments to WebView and View and calls the matching onWebViewEvent hook, whose default
 * body does nothing, so subclasses override only the hooks they need. Objects of other types make
 * the casts throw ClassCastException, while null passes through.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewLifecycleAdapter implements ViewEventListener {
    public WebViewLifecycleAdapter() {
    }

    /**
     * Empty by default, like every hook in this class.
     */
    public void onWebViewEventStart(JSONObject tag, WebView webView, View rootView) {
    }

    public void onWebViewEventStartWithExtra(JSONObject tag, WebView webView, Object extra, View rootView) {
    }

    @Override
    public void handleStart(JSONObject tag, Object webView, Object rootView) {
        onWebViewEventStart(tag, (WebView) webView, (View) rootView);
    }

    public void onWebViewEventEnd(JSONObject tag, WebView webView, View rootView) {
    }

    public void onWebViewEventEndWithExtra(JSONObject tag, WebView webView, Object extra, View rootView) {
    }

    @Override
    public void handleEnd(JSONObject tag, Object webView, Object rootView) {
        onWebViewEventEnd(tag, (WebView) webView, (View) rootView);
    }

    @Override
    public void handleEndWithExtra(JSONObject tag, Object webView, Object extra, Object rootView) {
        // Unlike the pause and resume variants, this one forwards the extra object to its hook.
        onWebViewEventEndWithExtra(tag, (WebView) webView, extra, (View) rootView);
    }

    public void onWebViewEventUpdate(JSONObject tag, WebView webView, View rootView) {
    }

    public void onWebViewEventUpdateWithExtra(JSONObject tag, WebView webView, Object extra, View rootView) {
    }

    @Override
    public void handleUpdate(JSONObject tag, Object webView, Object rootView) {
        onWebViewEventUpdate(tag, (WebView) webView, (View) rootView);
    }

    public void onWebViewEventPause(JSONObject tag, WebView webView, View rootView) {
    }

    @Override
    public void handlePause(JSONObject tag, Object webView, Object rootView) {
        onWebViewEventPause(tag, (WebView) webView, (View) rootView);
    }

    /**
     * The extra argument is not forwarded, so the pause hook sees this call just as it sees
     * handlePause.
     */
    @Override
    public void handlePauseWithExtra(JSONObject tag, Object webView, Object extra, Object rootView) {
        onWebViewEventPause(tag, (WebView) webView, (View) rootView);
    }

    public void onWebViewEventResume(JSONObject tag, WebView webView, View rootView) {
    }

    @Override
    public void handleResume(JSONObject tag, Object webView, Object rootView) {
        onWebViewEventResume(tag, (WebView) webView, (View) rootView);
    }

    /**
     * The extra argument is dropped here as well, and onWebViewEventResume receives the call.
     */
    @Override
    public void handleResumeWithExtra(JSONObject tag, Object webView, Object extra, Object rootView) {
        onWebViewEventResume(tag, (WebView) webView, (View) rootView);
    }
}
