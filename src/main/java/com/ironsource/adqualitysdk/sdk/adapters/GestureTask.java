/*
 * Posted by GestureListener on its deferred path; run invokes that listener's handler with its
 * environment, its context and the argument list built at tap time.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

final class GestureTask extends Listener {

    private GestureListener outer;

    private List args;

    GestureTask(GestureListener listener, List list) {
        super();
        outer = listener;
        args = list;
    }

    @Override
    public final void run() {
        outer.handler.invoke(outer.request, outer.context, args);
    }
}
