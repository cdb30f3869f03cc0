/*
 * Callback interface with a single no-argument method called on completion.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public interface CompletionListener {
    void onComplete();
}
