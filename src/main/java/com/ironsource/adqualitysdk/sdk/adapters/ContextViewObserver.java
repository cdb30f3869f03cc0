/*
 * Resolves each observed web view to the activity returned by ContextUtils.getActivity for it.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.webkit.WebView;

final class ContextViewObserver extends WebViewObserver
{

    ContextViewObserver()
    {
    }

    @Override
    final Object resolveTarget(WebView webview)
    {
        return ContextUtils.getActivity(webview);
    }
}
