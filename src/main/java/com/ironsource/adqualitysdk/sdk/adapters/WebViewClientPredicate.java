/*
 * Accepts a value only when its field's declared type is exactly WebViewClient; a subclass type
 * does not match.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.webkit.WebViewClient;

final class WebViewClientPredicate implements Predicate
{
    @Override
    public final boolean accept(Value val)
    {
        return WebViewClient.class.equals(val.getField().getType());
    }
}
