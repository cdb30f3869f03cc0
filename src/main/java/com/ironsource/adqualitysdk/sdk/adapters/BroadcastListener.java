/*
 * Turns each received broadcast into a script function call whose arguments are this receiver, the
 * Context and the Intent, followed by the extra list. With sync true the handler runs inside
 * onReceive. Otherwise a BroadcastTask is posted, and it later calls invokeHandler, which builds
 * the same argument list.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class BroadcastListener extends BroadcastReceiver {

    private ViewEventBinder outer;

    /**
     * True runs the handler on the thread that delivers the broadcast; false defers it through
     * RuntimeContext.post.
     */
    private boolean sync;

    final FunctionFactory handler;

    final Environment request;

    final RuntimeContext context;

    final List list;

    BroadcastListener(ViewEventBinder binder, boolean sync,
                      FunctionFactory handler, Environment environment, RuntimeContext runtimeContext, List list) {
        super();
        this.outer = binder;
        this.sync = sync;
        this.handler = handler;
        this.request = environment;
        context = runtimeContext;
        this.list = list;
    }

    /**
     * Used by BroadcastTask so that the deferred path builds arguments in the same order as the
     * inline path in onReceive.
     */
    static void invokeHandler(BroadcastListener receiver, FunctionFactory handler, Environment environment,
                              RuntimeContext runtimeContext, List list, Context context, Intent intent) {
        handler.invoke(environment, runtimeContext,
                ViewEventBinder.buildArgs(list, new Object[]{receiver, context, intent}));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (sync) {
            handler.invoke(request, this.context, ViewEventBinder.buildArgs(list, new Object[]{this, context, intent}));
            return;
        }
        this.context.post(new BroadcastTask(this, context, intent));
    }
}
