/*
 * Defers media completion callbacks. handleCompletion returns right after posting a Listener
 * through the runtime context, and the wrapped callback receives the same wrapper and MediaPlayer
 * later. ViewEventBinder.setOnInfoListener installs this wrapper when the flag at index 2 is
 * false.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.media.MediaPlayer;

final class CompletionCallbackWrapper implements CompletionListenerWrapper.CompletionCallback {

    private RuntimeContext context;

    final CompletionListenerWrapper.CompletionCallback callback;

    CompletionCallbackWrapper(RuntimeContext runtimeContext, CompletionListenerWrapper.CompletionCallback completionCallback) {
        this.context = runtimeContext;
        this.callback = completionCallback;
    }

    @Override
    public final void handleCompletion(CompletionListenerWrapper wrapper, MediaPlayer mediaPlayer) {
        final CompletionListenerWrapper complete = wrapper;
        final MediaPlayer player = mediaPlayer;
        this.context.post(
                new Listener() {
                    @Override
                    public final void run() {
                        callback.handleCompletion(complete, player);
                    }
                });
    }
}
