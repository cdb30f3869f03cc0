/*
 * Handler bound to the given looper. Message code 1 calls flushPending on the owning
 * BroadcastManager; any other code falls through to the default Handler handling.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler {

    private BroadcastManager outer;

    MessageHandler(BroadcastManager outer, Looper looper) {
        super(looper);
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            outer.flushPending();
        } else {
            super.handleMessage(msg);
        }
    }

}
