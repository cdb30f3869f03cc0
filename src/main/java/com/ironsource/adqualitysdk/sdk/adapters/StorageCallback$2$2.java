package com.ironsource.adqualitysdk.sdk.adapters;

final class StorageCallback$2$2 extends Task {

    private ResultListener listener;
    private String text;

    StorageCallback$2$2(ResultListener listener2, String sig2, String text2) {

        listener = listener2;

        text = text2;
    }

    @Override
    public final void execute() {

        listener.onResult(text);
    }
}
