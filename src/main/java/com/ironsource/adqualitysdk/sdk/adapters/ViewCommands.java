/*
 * Static adapters that each unpack a positional argument list with getArg and forward the typed
 * values to the RuntimeContext's view host, returning its result unchanged.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

public final class ViewCommands extends BridgeBase {
    public static View getActivityView(RuntimeContext bridgeContext, List<Object> list) {
        Activity activity = getArg(list, 0, Activity.class);
        return bridgeContext.getViewHost().getActivityView(activity);
    }

    public static <E extends View> E findView(RuntimeContext bridgeContext, List<Object> list) {
        View view = getArg(list, 0, View.class);
        Class viewClass = getArg(list, 1, Class.class);
        // Unboxed at the next line, so a null third argument throws NullPointerException there.
        Boolean flag = getArg(list, 2, Boolean.class);
        // The cast to E is unchecked, so a type mismatch surfaces only where the caller assigns
        // the result.
        return (E) bridgeContext.getViewHost().findView(view, viewClass, flag.booleanValue());
    }

    public static boolean isViewAttached(RuntimeContext bridgeContext, List<Object> list) {
        View view = getArg(list, 0, View.class);
        return bridgeContext.getViewHost().isViewAttached(view);
    }

    public static WebView createWebView(RuntimeContext bridgeContext, List<Object> list) {
        Activity activity = getArg(list, 0, Activity.class);
        // Calling intValue requires the second argument to resolve to a non-null Integer.
        int value = getArg(list, 1, Integer.class).intValue();
        String text = getArg(list, 2, String.class);
        return bridgeContext.getViewHost().createWebView(activity, value, text);
    }
}
