/*
 * Defers seek-complete notifications. dispatchSeekComplete posts a Listener through the runtime
 * context and returns, and the wrapped callback receives the forwarder and MediaPlayer when that
 * Listener runs. ViewEventBinder.setOnPreparedListener installs this wrapper when the flag at
 * index 2 is false.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.media.MediaPlayer;

final class SeekCompleteCallbackWrapper implements SeekCompleteForwarder.SeekCompleteCallback {

    private RuntimeContext context;

    final SeekCompleteForwarder.SeekCompleteCallback callback;

    SeekCompleteCallbackWrapper(RuntimeContext runtimeContext, SeekCompleteForwarder.SeekCompleteCallback seekCallback) {
        context = runtimeContext;
        callback = seekCallback;
    }

    @Override
    public final void dispatchSeekComplete(SeekCompleteForwarder forwarder, MediaPlayer mediaPlayer) {
        final SeekCompleteForwarder seekComplete = forwarder;
        final MediaPlayer player = mediaPlayer;
        context.post(
                new Listener() {
                    @Override
                    public final void run() {
                        callback.dispatchSeekComplete(seekComplete, player);
                    }
                });
    }
}
