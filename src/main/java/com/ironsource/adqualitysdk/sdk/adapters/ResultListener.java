/*
 * Single-method callback that receives a result as a string.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public interface ResultListener {
    void onResult(String result);
}
