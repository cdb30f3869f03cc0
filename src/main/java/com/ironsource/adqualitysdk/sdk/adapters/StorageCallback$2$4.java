package com.ironsource.adqualitysdk.sdk.adapters;

final class StorageCallback$2$4 implements Action {
    private StorageCallback$2 outer;
    private AdRecord record;
    private ResultListener listener;

    StorageCallback$2$4(StorageCallback$2 this$2, AdRecord rec2, ResultListener listener2) {

        this.outer = this$2;

        this.record = rec2;

        this.listener = listener2;
    }

    @Override
    public final void perform() {

        this.outer.storageCallback.adRequestHandler.loader.getSession().removeListener(this);

        this.outer.storageCallback.adRequestHandler.fetch(this.record, this.listener);
    }
}
