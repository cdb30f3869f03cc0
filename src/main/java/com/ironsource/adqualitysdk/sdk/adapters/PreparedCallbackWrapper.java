/*
 * Defers prepared notifications. dispatchPrepared posts a Listener through the runtime context and
 * returns, and the wrapped callback later receives the same forwarder and MediaPlayer.
 * ViewEventBinder.setOnSeekCompleteListener installs this wrapper when the caller's flag is false.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.media.MediaPlayer;

final class PreparedCallbackWrapper implements PreparedListenerForwarder.PreparedCallback {

    private RuntimeContext context;

    final PreparedListenerForwarder.PreparedCallback callback;

    PreparedCallbackWrapper(RuntimeContext runtimeContext, PreparedListenerForwarder.PreparedCallback preparedCallback) {
        context = runtimeContext;
        callback = preparedCallback;
    }

    @Override
    public final void dispatchPrepared(PreparedListenerForwarder forwarder, MediaPlayer mediaPlayer) {
        final PreparedListenerForwarder prepared = forwarder;
        final MediaPlayer player = mediaPlayer;
        context.post(
                new Listener() {
                    @Override
                    public final void run() {
                        callback.dispatchPrepared(prepared, player);
                    }
                });
    }
}
