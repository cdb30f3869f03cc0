/*
 * Single-method interface through which an implementation hands out a WebViewClient.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.webkit.WebViewClient;

public interface WebViewClientProvider
{
    WebViewClient getWebViewClient();
}
