/*
 * Accepts a value only when its field's declared type is exactly WebChromeClient; a subclass type
 * does not match.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.webkit.WebChromeClient;

final class WebChromeClientPredicate implements Predicate
{
    @Override
    public final boolean accept(Value val)
    {
        return WebChromeClient.class.equals(val.getField().getType());
    }
}
