/*
 * Receives the events a WebViewBridge fans out; each event goes to every non-null registered
 * listener.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.webkit.WebView;

public interface WebViewListener {
   void onPageLoaded(WebView webview);

   /**
    * urlChanged comes from the client's own load-state and original-URL tracking.
    */
   void onUrlOverride(WebView webview, String overridedUrl, boolean urlChanged);

   /**
    * message is the URL text after the bridgeName prefix.
    */
   void onBridgeCall(WebView webview, String bridgeName, String message);

   void onJsPrompt(WebView webview, String message);
}
