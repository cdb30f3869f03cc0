/*
 * Gives ViewEventListener's Object-typed ad callbacks a form typed with WebView and Activity. Each
 * override casts its arguments and forwards them to the matching typed overload, which does
 * nothing in this class, so subclasses override only the typed methods they need. An argument of
 * the wrong type throws ClassCastException at the cast, while null passes through unchanged.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewEventAdapter implements ViewEventListener {

    public void onAdLoaded(final JSONObject id, final WebView webView, final Activity activity) {
    }

    @Override
    public void onAdLoaded(final JSONObject id, final Object webView, final Object activity) {
        // The cast happens before any subclass code runs, so a listener handed some other view or
        // context object fails here.
        onAdLoaded(id, (WebView) webView, (Activity) activity);
    }

    public void onAdClicked(final JSONObject id, final WebView webView, final Activity activity) {
    }

    //Android typed
    public void onAdClicked(final JSONObject id, final WebView webView, final Object param, final Activity activity) {
    }

    //Generic typed
    @Override
    public void onAdClicked(final JSONObject id, final Object webView, final Object activity) {
        onAdClicked(id, (WebView) webView, (Activity) activity);
    }

    //Generic typed
    @Override
    public void onAdClicked(final JSONObject id, final Object webView, final Object param, final Object activity) {
        // param is forwarded without a cast, so the typed four-argument overloads receive whatever
        // extra value the caller supplied.
        onAdClicked(id, (WebView) webView, param, (Activity) activity);
    }

    /**
     * onAdShown, like onAdLoaded, has no four-argument form, so only its three-argument overload
     * can be overridden.
     */
    public void onAdShown(final JSONObject id, final WebView webView, final Activity activity) {
    }

    @Override
    public void onAdShown(final JSONObject id, final Object webView, final Object activity) {
        onAdShown(id, (WebView) webView, (Activity) activity);
    }

    public void onAdClosed(final JSONObject id, final WebView webView, final Activity activity) {
    }

    //Android typed
    public void onAdClosed(final JSONObject id, final WebView webView, final Object param, final Activity activity) {
    }

    @Override
    public void onAdClosed(final JSONObject id, final Object webView, final Object activity) {
        onAdClosed(id, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onAdClosed(final JSONObject id, final Object webView, final Object param, final Object activity) {
        onAdClosed(id, (WebView) webView, param, (Activity) activity);
    }

    public void onAdFailed(final JSONObject id, final WebView webView, final Activity activity) {
    }

    //Android typed
    public void onAdFailed(final JSONObject id, final WebView webView, final Object param, final Activity activity) {
    }

    @Override
    public void onAdFailed(final JSONObject id, final Object webView, final Object activity) {
        onAdFailed(id, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onAdFailed(final JSONObject id, final Object webView, final Object param, final Object activity) {
        onAdFailed(id, (WebView) webView, param, (Activity) activity);
    }
}
