/*
 * An action that, when performed, first removes itself from the loader session's listeners. It
 * then asks the ad request handler to fetch the stored record for the stored listener.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

final class FetchRecordAction implements Action {
    private StorageCallback$2 outer;
    private AdRecord record;
    private ResultListener listener;

    FetchRecordAction(StorageCallback$2 outer, AdRecord record, ResultListener listener) {

        this.outer = outer;

        this.record = record;

        this.listener = listener;
    }

    @Override
    public final void perform() {

        // Removal runs before the fetch, so this action is already unregistered by the time the
        // fetch starts.
        this.outer.storageCallback.adRequestHandler.loader.getSession().removeListener(this);

        this.outer.storageCallback.adRequestHandler.fetch(this.record, this.listener);
    }
}
