package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;
import android.webkit.WebView;

final class RootViewObserver extends WebViewObserver
{

    RootViewObserver()
    {
    }

    @Override
    final Object resolveTarget(WebView webview)
    {
        View view;
        // walk up to the topmost view in the hierarchy
        for(view = webview; view.getParent() instanceof View; view = (View)view.getParent())
        {
        }
        return view;
    }
}
