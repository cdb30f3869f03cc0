/*
 * Receives the boolean result of the AsyncStorage.getAsync call made by AdRequestHandler.fetch. If
 * the result is true and AdQualityManager is enabled, it passes key, record, storage key and
 * listener to StorageCallback$2 through TaskRunner2.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

final class StorageCallback implements AsyncStorage.BooleanCallback {
    final AdRequestHandler adRequestHandler;
    private String key;
    private AdRecord record;
    private String storageSig;
    private ResultListener listener;

    StorageCallback(AdRequestHandler adRequestHandler, String key, AdRecord record, String storageSig, ResultListener listener) {
        this.adRequestHandler = adRequestHandler;
        this.key = key;
        this.record = record;
        this.storageSig = storageSig;
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean result) {
        // A false result or a disabled manager ends the request here, and the listener is never
        // called.
        if (AdQualityManager.getInstance().isEnabled() && result) {
            TaskRunner2.execute(new StorageCallback$2(this), key, record, storageSig, listener);
        }
    }
}
