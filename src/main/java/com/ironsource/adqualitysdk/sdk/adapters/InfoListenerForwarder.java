/*
 * Wraps a MediaPlayer info listener so that each info event first reaches a callback and then goes
 * to the listener held by the ValueHolder base. onInfo runs the callback and logs anything it
 * throws through ErrorLogger without rethrowing. It then returns the wrapped listener's answer, or
 * false when none is held. The callback's own boolean result is never used.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;

public final class InfoListenerForwarder extends ValueHolder<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {
    private static int[] key = {};
    /**
     * Receives every info event before the wrapped listener; it is set only in the constructor.
     */
    private InfoCallback callback;

    public InfoListenerForwarder(MediaPlayer.OnInfoListener onInfoListener, InfoCallback infoCallback) {
        super(onInfoListener);
        this.callback = infoCallback;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // The callback runs inside a catch of Throwable, so a failing callback does not stop the
        // event from reaching the wrapped listener.
        try {
            this.callback.dispatchInfo(this, mediaPlayer, what, extra);
        } catch (Throwable th) {
            ErrorLogger.logError(decodeString(new int[]{},Color.argb(0,0,0,0)+23).intern(),decodeString(new int[]{}, 26-TextUtils.lastIndexOf("",'0',0)).intern(),th,false);
        }
        // With no wrapped listener the event is reported as not handled.
        if (getValue() != null) {
            return getValue().onInfo(mediaPlayer, what, extra);
        }
        return false;
    }

    // Deciphers the given ints block by block with the static key and keeps the first length chars.
    private static String decodeString(int[] ints, int length) {
        // Each pair of ints becomes one four-char block: the high then low 16 bits of the first
        // int, then the same for the second.
        char[] block = new char[4];

        // Two chars come out per int, and the length argument then trims the final string.
        char[] result = new char[ints.length << 1];
        // processBlock is given a clone, so the static key array itself is not passed to it.
        int[] keyCopy = key.clone();

        for (int i = 0; i < ints.length; i += 2) {
            block[0] = (char)( ints[i] >> 16 );
            block[1] = (char)(ints[i]);
            block[2] = (char)(ints[i+1] >> 16 );
            block[3] = (char)(ints[i+ 1]);

            BlowfishCipher.processBlock( block, keyCopy, false );

            result[i << 1] = block[0];
            result[(i << 1) + 1] = block[1];
            result[(i << 1) + 2] = block[2];
            result[(i << 1) + 3] = block[3];
        }
        return new String(result,0,length);
    }

    public interface InfoCallback {
        boolean dispatchInfo(InfoListenerForwarder infoListenerForwarder, MediaPlayer mediaPlayer, int what, int extra);
    }
}
