/*
 * Makes touch callbacks asynchronous. dispatchTouch posts a Listener carrying the dispatch, View
 * and MotionEvent, then returns false at once. The wrapped callback's boolean result is discarded,
 * and the touch is reported as not consumed. ViewEventBinder.setTouchListener installs this
 * wrapper when its flag is false.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.MotionEvent;
import android.view.View;

final class TouchCallbackWrapper implements TouchDispatch.TouchCallback {

    private RuntimeContext context;

    final TouchDispatch.TouchCallback callback;

    TouchCallbackWrapper(RuntimeContext runtimeContext, TouchDispatch.TouchCallback touchCallback) {
        this.context = runtimeContext;
        this.callback = touchCallback;
    }

    @Override
    public final boolean dispatchTouch(TouchDispatch dispatch, View view, MotionEvent motionEvent) {
        final TouchDispatch touchDispatch = dispatch;
        final View target = view;
        final MotionEvent event = motionEvent;
        context.post(
                new Listener() {
                    @Override
                    public final void run() {
                        callback.dispatchTouch(touchDispatch, target, event);
                    }
                });
        return false;
    }
}
