/*
 * Wraps a MediaPlayer seek-complete listener. onSeekComplete notifies a callback first, logs any
 * throwable from it with a tag and message from decodeString, and then passes the event on to the
 * listener held by ValueHolder when one exists. decodeString rebuilds strings from the static
 * encodedChars table in four ordered steps.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.media.MediaPlayer;

public final class SeekCompleteForwarder extends ValueHolder<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {
    private static char[] encodedChars = {};
    private SeekCompleteCallback callback;

    public SeekCompleteForwarder(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener, SeekCompleteCallback seekCompleteCallback) {
        super(onSeekCompleteListener);
        this.callback = seekCompleteCallback;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        try {
            // The callback is called before the wrapped listener, and its exceptions are logged
            // instead of propagated.
            this.callback.dispatchSeekComplete(SeekCompleteForwarder.this, mediaPlayer);

        } catch (Throwable th) {
            // The tag is decoded with reversal and the message without it, so each takes a
            // different path through decodeString.
            String tag = decodeString(new int[]{}, "", true)
                    .intern();
            String message = decodeString(new int[]{}, "", false)
                    .intern();
            ErrorLogger.logError(tag, message, th, false);
        }
        if (getValue() != null) {
            getValue().onSeekComplete(mediaPlayer);
        }
    }

    // Rebuilds a string from a slice of the static table: bit-mixing, rotation, optional reversal and a shift.
    private static String decodeString(int[] ints, String str, boolean reverse) {
        try {
            // ISO-8859-1 maps each char to exactly one byte, so strBytes lines up index by index
            // with the chars.
            byte[] strBytes = str != null ? str.getBytes("ISO-8859-1") : null;
            int offset = ints[0];
            int length = ints[1];
            int shift = ints[2];
            int rotation = ints[3];
            char[] chars = new char[length];
            System.arraycopy(encodedChars, offset, chars, 0, length);
            if (strBytes != null) {
                // Mixing writes to a separate array, and previous is the mixed value; for example
                // 4 then 6 with bytes 0 then 1 give 8 and then (6<<1)+1-8=5.
                char[] mixed = new char[length];
                char previous = 0;
                for (int i = 0; i < length; i++) {
                    if (strBytes[i] == 1) {
                        mixed[i] = (char) (((chars[i] << 1) + 1) - previous);
                    } else {
                        mixed[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = mixed[i];
                }
                chars = mixed;
            }
            // This rotates left; for length 4 and rotation 1, "wxyz" becomes "xyzw".
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            // The shift is applied last, after rotation and reversal; for example 'h' (104) with
            // shift 3 gives 'e' (101).
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    chars[i] -= ints[2];
                }
            }
            return new String(chars);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface SeekCompleteCallback {
        void dispatchSeekComplete(SeekCompleteForwarder seekCompleteForwarder, MediaPlayer mediaPlayer);
    }
}
