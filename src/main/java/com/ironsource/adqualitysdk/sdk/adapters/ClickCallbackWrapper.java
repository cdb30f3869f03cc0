/*
 * Wraps a click callback so that clicks are forwarded asynchronously. handleClick captures the
 * wrapper and the View in a Listener and posts it through the runtime context, and the wrapped
 * callback runs only when that Listener runs. ViewEventBinder.setViewListener installs this
 * wrapper when its flag is false.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;

final class ClickCallbackWrapper implements ClickListenerWrapper.ClickCallback {

    private RuntimeContext context;

    final ClickListenerWrapper.ClickCallback callback;

    ClickCallbackWrapper(RuntimeContext runtimeContext, ClickListenerWrapper.ClickCallback clickCallback) {
        context = runtimeContext;
        callback = clickCallback;
    }

    @Override
    public final void handleClick(ClickListenerWrapper wrapper, View view) {
        final ClickListenerWrapper listener = wrapper;
        final View target = view;
        context.post(
                new Listener() {
                    @Override
                    public final void run() {
                        callback.handleClick(listener, target);
                    }
                });
    }
}
