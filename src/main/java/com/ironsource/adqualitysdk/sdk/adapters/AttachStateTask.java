/*
 * Deferred form of an attach or detach dispatch: when the runtime context runs it, run calls the
 * chosen handler with the listener's environment, its context and the argument list built at event
 * time.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

final class AttachStateTask extends Listener {

    private AttachStateListener outer;

    private FunctionFactory handler;

    private List list;

    AttachStateTask(AttachStateListener listener, FunctionFactory handler, List list) {
        super();
        this.outer = listener;
        this.handler = handler;
        this.list = list;
    }

    @Override
    public final void run() {
        handler.invoke(outer.environment, outer.context, list);
    }
}
