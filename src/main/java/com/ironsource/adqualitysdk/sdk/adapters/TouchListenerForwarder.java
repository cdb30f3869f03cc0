/*
 * Wraps a View touch listener so that each touch event first goes to a callback and is then passed
 * to the wrapped listener from ValueHolder. Any throwable from the callback is logged with a tag
 * and message built by decodeString, whose arguments are derived from platform values. The result
 * comes from the wrapped listener, or is false when none is held, and the callback's boolean is
 * ignored.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class TouchListenerForwarder extends ValueHolder<View.OnTouchListener> implements View.OnTouchListener {
    private TouchCallback callback;

    public TouchListenerForwarder(View.OnTouchListener onTouchListener, TouchCallback touchCallback) {
        super(onTouchListener);
        this.callback = touchCallback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            // The callback's return value is discarded, so it cannot mark the touch as consumed.
            this.callback.dispatchTouch(this, view, motionEvent);
        } catch (Throwable th) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int fadeDuration = ViewConfiguration.getScrollBarFadeDuration();
            // Each comparison chain yields -1, 0 or 1 and adjusts a constant, and the shifted
            // values add platform-derived terms to the shift and length.
            String tag = decodeString(19 + (scrollFriction > 0 ? 1 : (scrollFriction == 0 ? 0 : -1)), 24 - (fadeDuration >> 16), 118 - View.MeasureSpec.makeMeasureSpec(0, 0), true, "").intern();
            int rotation = 65 - AndroidCharacter.getMirror('0');
            float maxVolume = AudioTrack.getMaxVolume();
            int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
            String message = decodeString(rotation, 27 + (maxVolume > 0 ? 1 : (maxVolume == 0 ? 0 : -1)), 111 - (fadingEdgeLength >> 16), false, "").intern();
            ErrorLogger.logError(tag, message, th, false);
        }
        // Without a wrapped listener the touch is reported as not consumed.
        if (getValue() != null) {
            return getValue().onTouch(view, motionEvent);
        }
        return false;
    }

    // Shifts each character, then optionally rotates and reverses the result.
    private static String decodeString(int rotation, int length, int shift, boolean reverse, String str) {
        // Each output char is the source char plus the shift minus 15; for example 'a' (97) with
        // shift 20 becomes 'f' (102).
        char[] source = str != null ? str.toCharArray() : null;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
                chars[i] = (char) (source[i] + shift);
                chars[i] = (char) (chars[i] - 15);
        }
        // This rotates left by rotation places before any reversal; for example "abc" with
        // rotation 1 becomes "bca".
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        // Reversal is the last step, so it works on the already rotated chars.
        if (reverse) {
            char[] reversed = new char[length];
            int i = 0;
            while (i < length) {
                reversed[i] = chars[(length - i) - 1];
                i++;
            }
            chars = reversed;
        }
        return new String(chars);
    }

    public interface TouchCallback {
        boolean dispatchTouch(TouchListenerForwarder touchListenerForwarder, View view, MotionEvent motionEvent);
    }
}
