/*
 * Wraps a MediaPlayer prepared listener. onPrepared hands the event to a callback, logs any
 * throwable it raises, and then forwards the event to the wrapped listener from ValueHolder if one
 * is held. decodeString builds the two log strings from slices of the static encodedChars table,
 * and sneakyThrow lets its failures escape without wrapping.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.media.MediaPlayer;

public final class PreparedListenerForwarder extends ValueHolder<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {
    private static char[] encodedChars = {};
    private PreparedCallback callback;

    public PreparedListenerForwarder(MediaPlayer.OnPreparedListener onPreparedListener, PreparedCallback preparedCallback) {
        super(onPreparedListener);
        this.callback = preparedCallback;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            // The callback always runs before the wrapped listener, and its failures are contained
            // here.
            this.callback.dispatchPrepared(PreparedListenerForwarder.this, mediaPlayer);
        } catch (Throwable th) {
            ErrorLogger.logError(decodeString(new int[]{}, "", true)
                    .intern(), decodeString(new int[]{}, "", true).intern(), th, false);

        }
       if (getValue() != null) {
            getValue().onPrepared(mediaPlayer);
        }
    }

    // Rebuilds a string from a slice of the static table: bit-mixing, rotation, optional reversal and a shift.
    private static String decodeString(int[] ints, String str, boolean reverse) {
        // Any failure, including checked ones from getBytes, is rethrown unchanged through
        // sneakyThrow.
        try {
            byte[] str_bytes = str != null ? str.getBytes("") : null;
            // ints holds, in order, the offset into encodedChars, the length to take, the shift
            // and the rotation.
            int offset = ints[0];
            int length = ints[1];
            int shift = ints[2];
            int rotation = ints[3];
            char[] chars = new char[length];
            System.arraycopy(encodedChars, offset, chars, 0, length);
            // Mixing is done in place, so previous is the already-mixed char; for example chars 3
            // then 5 with bytes 1 then 0 give (3<<1)+1-0=7 and then (5<<1)-7=3.
            if (str_bytes != null) {
                int index = 0;
                char previous = 0;
                    while (index < length) {
                        if (str_bytes[index] == 1) {
                            chars[index] = (char) (((chars[index] << 1) + 1) - previous);
                        } else {
                            chars[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = chars[index];
                        index++;
                    }
            }
            // This rotates left by rotation places; for example "abcde" with rotation 2 becomes
            // "cdeab".
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            // Reversal comes after rotation, so swapping these steps would give a different
            // string.
            if (reverse) {
                char[] reversed = new char[length];
                int index = 0;
                    while (index < length) {
                        reversed[index] = chars[(length - index) - 1];
                        index++;
                    }
                chars = reversed;
            }
            // Each char drops by the shift; for example 'e' (101) with shift 4 becomes 'a' (97).
            if (shift > 0) {
                    int index = 0;
                    while (index < length) {
                        chars[index] = (char) (chars[index] - ints[2]);
                        index++;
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

    public interface PreparedCallback {
        void dispatchPrepared(PreparedListenerForwarder preparedListenerForwarder, MediaPlayer mediaPlayer);
    }
}
