/*
 * Wraps an existing View.OnClickListener, held by ValueHolder, together with a ClickCallback. On
 * each click the callback runs first, and anything it throws is logged through ErrorLogger and
 * swallowed. The click is then forwarded to the wrapped listener when one exists. The static phase
 * and cycle counters are shared by every instance and change on each call. decode builds the two
 * log strings from KeyMixer output plus a rolling four-char key.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.view.View;

public final class ClickListenerWrapper extends ValueHolder<View.OnClickListener> implements View.OnClickListener {
    /**
     * Static key shared by every instance; it is passed to KeyMixer.mix and also folded into each
     * char inside decode.
     */
    private static long xorKey = -8935877344550524756L;
    // Counters that only steer the opaque branches below
    private static int phase = 1;
    private static int cycle;
    /**
     * Set once in the constructor and never checked for null; a null callback makes handleClick
     * throw a NullPointerException, which the catch in onClick logs before the wrapped listener
     * still runs.
     */
    private ClickCallback callback;

    /**
     * The wrapper passes itself, so an implementation can reach the original listener through
     * getValue().
     */
    public interface ClickCallback {
        void handleClick(ClickListenerWrapper clickListenerWrapper, View view);
    }

    /**
     * onClickListener may be null, in which case onClick only notifies the callback.
     */
    public ClickListenerWrapper(View.OnClickListener onClickListener, ClickCallback clickCallback) {
        super(onClickListener);
        this.callback = clickCallback;
    }

    // Decodes an obfuscated string; the first four chars of the mixed buffer act as a rolling key
    private static String decode(String str, int length) {
        Object source = str;
        int i = cycle + 19;
        phase = i % 128;
        if (i % 2 != 0) {
            if (str != null) {
                source = str.toCharArray();
            }
        } else {
            try {
                int i2 = 14 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (str != null) {
                source = str.toCharArray();
            }
        }
        char[] chars = (char[]) source;
        // Chars from index 4 onward are folded with mixed[i2 % 4] and the key, and the first four
        // are dropped from the result. In the even branch, the char at index 5 is xored with
        // mixed[1] and with 1 * xorKey, truncated to 16 bits.
        char[] mixed = KeyMixer.mix(xorKey, chars, length);
        int i2 = 4;
        while (i2 < mixed.length) {
            int i3 = phase + 23;
            cycle = i3 % 128;
            if (i3 % 2 == 0) {
                mixed[i2] = (char) (int) (mixed[i2] ^ mixed[i2 % 4] ^ (i2 - 4) * xorKey);
                i2++;
                continue;
            }
            mixed[i2] = (char) (int) ((mixed[i2] | mixed[i2 + 5]) ^ (i2 + 4 ^ xorKey));
            i2 += 90;
        }
        // Needs mixed.length of at least 4; a shorter array gives a negative count and new String
        // throws StringIndexOutOfBoundsException.
        return new String(mixed, 4, mixed.length - 4);
    }

    @Override
    public final void onClick(View view) {
        int i = cycle + 17;
        phase = i % 128;
        int i2 = i % 2 == 0 ? 16 : 20;
        try {
            if (i2 != 20) {
                this.callback.handleClick(this, view);
                int length = ((Object[]) null).length;
            } else {
                this.callback.handleClick(this, view);
            }
        } catch (Throwable th) {
            // Catching Throwable here keeps a failing callback from blocking the original
            // listener; the final false is passed straight to logError.
            ErrorLogger.logError(decode("", 48 - AndroidCharacter.getMirror('0')).intern(), decode("", Color.green(0)).intern(), th, false);
        }
        // getValue() is read again for each use, so a holder built with a null listener skips
        // forwarding entirely.
        if (getValue() != null) {
            int i3 = cycle + 29;
            phase = i3 % 128;
            if (i3 % 2 != 0) {
                getValue().onClick(view);
            } else {
                getValue().onClick(view);
                try {
                    ((ClickListenerWrapper) null).hashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
    }
}
