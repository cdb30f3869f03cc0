/*
 * Holds a broadcast's Context and Intent until the runtime context runs it. Then it passes them,
 * together with the receiver's handler, environment, context and extra list, to
 * BroadcastListener.invokeHandler.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.Context;
import android.content.Intent;

final class BroadcastTask extends Listener {

    private BroadcastListener outer;

    private Context context;

    private Intent intent;

    BroadcastTask(BroadcastListener receiver, Context context, Intent intent) {
        super();
        outer = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        BroadcastListener receiver = outer;
        BroadcastListener.invokeHandler(receiver, receiver.handler, outer.request, outer.context, outer.list,
                context, intent);
    }
}
