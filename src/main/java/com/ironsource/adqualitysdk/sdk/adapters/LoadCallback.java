/*
 * Callback for a load outcome, with an error message added on failure.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public interface LoadCallback {
    void onLoaded(ResponseData responseData);
    void onFailed(ResponseData responseData, String errorMessage);
}
