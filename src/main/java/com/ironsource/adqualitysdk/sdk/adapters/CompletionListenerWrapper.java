/*
 * Wraps a MediaPlayer.OnCompletionListener so that a CompletionCallback sees each playback
 * completion before the original listener does. Throwables from the callback are logged through
 * ErrorLogger and not rethrown, so forwarding always happens when a wrapped listener exists.
 * decode turns stored text into the log strings by decrypting two chars at a time with BlockCipher
 * and four static keys. The phase and cycle counters are static and shared across instances.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.ViewConfiguration;

public final class CompletionListenerWrapper extends ValueHolder<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    // Counters that only steer the opaque branches below
    private static int phase = 1;
    private static int cycle;
    /**
     * The four keys go to BlockCipher.decrypt in the order firstKey, secondKey, thirdKey,
     * fourthKey, which is not their declaration order.
     */
    private static char secondKey = '\u8e06';
    private static char firstKey = '\ufcbc';
    private static char thirdKey = '\u2eea';
    private static char fourthKey = '\u8762';
    /**
     * Never null-checked; a null callback throws inside the try and is only logged.
     */
    private CompletionCallback callback;

    public interface CompletionCallback {
        void handleCompletion(CompletionListenerWrapper completionListenerWrapper, MediaPlayer mediaPlayer);
    }

    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener onCompletionListener, CompletionCallback completionCallback) {
        super(onCompletionListener);
        this.callback = completionCallback;
    }

    // Decodes an obfuscated string two chars at a time with the block cipher, keeping the first length chars
    private static String decode(String str, int length) {
        Object source = str;
        int i = phase + 109;
        cycle = i % 128;
        if (i % 2 != 0) {
            int i2;
            try {
                ((CompletionListenerWrapper) null).hashCode();
                i2 = str != null ? 9 : 16;
            } catch (Throwable th) {
                throw th;
            }
            if (i2 == 9) {
                source = str.toCharArray();
            }
        } else if (str != null) {
            source = str.toCharArray();
        }
        char[] chars = (char[]) source;
        char[] result = new char[chars.length];
        // Reused for every pair, so decrypt works in place on this two-char buffer before the
        // chars are copied into result.
        char[] block = new char[2];
        // Reads chars[i2 + 1] on every step, so the input must have even length or the last step
        // throws ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < chars.length; i2 += 2) {
            int i3 = phase + 87;
            cycle = i3 % 128;
            int i4 = i3 % 2;
            block[0] = chars[i2];
            int i5 = i2 + 1;
            block[1] = chars[i5];
            BlockCipher.decrypt(block, firstKey, secondKey, thirdKey, fourthKey);
            result[i2] = block[0];
            result[i5] = block[1];
        }
        // length trims the decrypted buffer and must not exceed chars.length; for example, 6
        // decrypted chars with length 5 yield the first 5.
        return new String(result, 0, length);
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = cycle + 117;
        phase = i % 128;
        int i1 = i % 2;
        try {
            this.callback.handleCompletion(this, mediaPlayer);
        } catch (Throwable th) {
            // Logging replaces rethrowing so that the wrapped listener below still receives the
            // completion.
            ErrorLogger.logError(decode("", Drawable.resolveOpacity(0, 0) + 29).intern(), decode("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 33).intern(), th, false);
        }
        // A null wrapped listener means only the callback is notified.
        if (getValue() != null) {
            getValue().onCompletion(mediaPlayer);
            int i2 = cycle + 61;
            phase = i2 % 128;
            int i3 = i2 % 2;
        }
    }
}
