/*
 * Makes media info callbacks asynchronous. dispatchInfo copies its four arguments into a posted
 * Listener and returns false right away. The wrapped callback's own boolean result is therefore
 * dropped, and the player always sees the info as unhandled.
 * ViewEventBinder.attachMediaPlayerListener installs this wrapper when its flag is false.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.media.MediaPlayer;

final class InfoCallbackWrapper implements InfoListenerForwarder.InfoCallback {

    private RuntimeContext context;

    final InfoListenerForwarder.InfoCallback callback;

    InfoCallbackWrapper(RuntimeContext runtimeContext, InfoListenerForwarder.InfoCallback infoCallback) {
        context = runtimeContext;
        callback = infoCallback;
    }

    @Override
    public final boolean dispatchInfo(InfoListenerForwarder forwarder, MediaPlayer mediaPlayer, int what, int extraCode) {
        final InfoListenerForwarder info = forwarder;
        final MediaPlayer player = mediaPlayer;
        final int arg = what;
        final int extra = extraCode;
        context.post(
                new Listener() {
                    @Override
                    public final void run() {
                        callback.dispatchInfo(info, player, arg, extra);
                    }
                });
        return false;
    }
}
