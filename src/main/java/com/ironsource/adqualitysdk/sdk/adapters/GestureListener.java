/*
 * Forwards confirmed single taps to a script function, passing this listener and the MotionEvent
 * ahead of the extra arguments. With flag true the handler runs inline and its boolean result
 * becomes the return value. With flag false a GestureTask is posted and false is returned at once,
 * so the tap is reported as not consumed.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    private ViewEventBinder outer;

    private List list;

    private boolean flag;

    final FunctionFactory handler;

    final Environment request;

    final RuntimeContext context;

    GestureListener(ViewEventBinder binder, List list, boolean flag,
                    FunctionFactory handler, Environment environment, RuntimeContext runtimeContext) {
        super();
        this.outer = binder;
        this.list = list;
        this.flag = flag;
        this.handler = handler;
        this.request = environment;
        context = runtimeContext;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        List args = ViewEventBinder.buildArgs(list, new Object[]{this, motionEvent});
        if (flag) {
            // The handler's result, read with getBoolean, tells the detector whether the tap was
            // consumed.
            return handler.invoke(request, context, args).getBoolean();
        }
        context.post(new GestureTask(this, args));
        return false;
    }
}
