/*
 * Bridges script function calls to Android View, WebView, broadcast and MediaPlayer events. Static
 * getters pull typed arguments from the call's list and ask the runtime context's dispatcher or
 * UrlHandler for listeners and clients. The create methods wrap a FunctionFactory handler and an
 * extra argument list into listener objects whose callbacks put the event values ahead of the
 * extras through buildArgs. The set methods register a callback with the dispatcher, either as
 * given or wrapped so that it is posted, chosen by a boolean argument. Create methods log and
 * return null when reading their arguments fails.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ViewEventBinder extends BaseFunctions {
    /**
     * Shared counters, each set to a sum mod 128 by most methods; where a branch or argument index
     * depends on parity, this sum decides it, as traced in getOnTouchListener.
     */
    static int counterA = 1;
    static int counterB;
    /**
     * Source chars for decryptString, which copies length chars starting at data[0].
     */
    private static char[] charTable = {};
    /**
     * Key table for createNewString, cloned on each call so that whatever processBlock does to its
     * table argument stays in the copy.
     */
    private static int[] intTable = {};

    /**
     * Returns the dispatcher's touch listener for a View argument. The index depends on counterB +
     * 95: an odd sum reads index 0 and an even sum reads index 1. With counterB 0 the sum 95 is
     * odd, so the View at index 0 is used.
     */
    public static View.OnTouchListener getOnTouchListener(RuntimeContext runtimeContext, List<Object> list) {
        int i = counterB + 95;
        counterA = i % 128;
        View view = getArg(list, (i % 2 == 0 ? 49 : 5) != 49 ? 0 : 1, View.class);
        return runtimeContext.getDispatcher().getTouchListener(view);
    }

    /**
     * Creates a WebViewClient through UrlHandler for a WebView argument. When counterA + 27 is odd
     * the WebView is read from index 1, and when it is even from index 0; counterA 1 gives 28, so
     * index 0 is used.
     */
    public static WebViewClient getWebViewClient(List<Object> list) {
        int i = counterA + 27;
        counterB = i % 128;
        return UrlHandler.createWebViewClient(getArg(list, (i % 2 != 0 ? 34 : 64) != 64 ? 1 : 0, WebView.class));
    }

    /**
     * Creates a WebChromeClient through UrlHandler for the WebView at index 0; unlike
     * getWebViewClient, the index here does not depend on the counters.
     */
    public static WebChromeClient getWebChromeClient(List<Object> list) {
        int i = counterB + 101;
        counterA = i % 128;
        int parity = i % 2;
        WebChromeClient createWebChromeClient = UrlHandler.createWebChromeClient(getArg(list, 0, WebView.class));
        int next = counterA + 51;
        counterB = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            try {
                int length = ((Object[]) null).length;
                return createWebChromeClient;
            } catch (Throwable th) {
                throw th;
            }
        }
        return createWebChromeClient;
    }

    /**
     * Registers the CompletionListener at index 0 with the dispatcher; the script receives null
     * because there is nothing to return.
     */
    public static Object addCallback(RuntimeContext runtimeContext, List<Object> list) {
        int i = counterA + 7;
        counterB = i % 128;
        int parity = i % 2;
        CompletionListener listener = getArg(list, 0, CompletionListener.class);
        runtimeContext.getDispatcher().addCallback(listener);
        int next = counterB + 125;
        counterA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            return null;
        }
        try {
            ((ViewEventBinder) null).superHashCode();
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Calls get on the ValueSupplier at index 0 and returns its value; a null supplier yields null
     * without any call.
     */
    public static Object runCallback(List<Object> list) {
        int i = counterA + 119;
        counterB = i % 128;
        int parity = i % 2;
        ValueSupplier supplier = getArg(list, 0, ValueSupplier.class);
        if ((supplier != null ? 26 : 63) != 63) {
            int next = counterA + 67;
            counterB = next % 128;
            int nextParity = next % 2;
            return supplier.get();
        }
        return null;
    }

    // Rebuilds a string from the char table: optional mask, rotation, reversal and shift.
    private static String decryptString(int[] data, String mask, boolean reverse) {
        try {
            int i = counterB + 29;
            counterA = i % 128;
            int parity = i % 2;
            // A null mask leaves bytes null, which skips the masking step below.
            byte[] bytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            int index = 0;
            // data holds four ints: the start offset into charTable, the length, a shift and a
            // rotation.
            int start = data[0];
            int length = data[1];
            int shiftValue = data[2];
            int rotation = data[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            // Masking chains through c, the previous output char. On the usual step a mask byte of
            // 1 gives (ch << 1) + 1 − c, and any other byte gives (ch << 1) − c. For example, with
            // c 0, ch 3 and byte 0 the output is 6; the next ch 5 with byte 1 then gives 10 + 1 −
            // 6 = 5. The mask needs at least length bytes.
            if ((bytes != null ? 73 : 93) == 73) {
                char[] cArr = new char[length];
                char c = '\0';
                for (int pos = 0; pos < length; pos++) {
                    if (bytes[pos] == 1) {
                        int step = counterB + 77;
                        counterA = step % 128;
                        if ((step % 2 == 0 ? 1 : 0) != 0) {
                            cArr[pos] = (char) ((chars[pos] + 0 + 1) * c);
                        } else {
                            cArr[pos] = (char) ((chars[pos] << 1) + 1 - c);
                        }
                    } else {
                        cArr[pos] = (char) ((chars[pos] << 1) - c);
                    }
                    c = cArr[pos];
                }
                chars = cArr;
            }
            // Left rotation by rotation positions, as in decryptText: length 4 and rotation 1 give
            // split 3 and turn [a,b,c,d] into [b,c,d,a].
            if ((rotation > 0 ? 0 : 1) != 1) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
                int step = counterA + 123;
                counterB = step % 128;
                int stepParity = step % 2;
            }
            // On the usual step reversal reads chars[length − pos − 1], so the last char lands at
            // position 0.
            if (reverse) {
                char[] reversed = new char[length];
                int pos = 0;
                while (pos < length) {
                    int step = counterB + 1;
                    counterA = step % 128;
                    if ((step % 2 == 0 ? 0 : 1) != 0) {
                        reversed[pos] = chars[length - pos - 1];
                        pos++;
                        continue;
                    }
                    reversed[pos] = chars[length - pos << 0];
                    pos += 122;
                }
                chars = reversed;
            }
            // A positive shift is subtracted from every char, e.g. shift 4 turns 101 into 97; zero
            // or negative shifts leave the chars unchanged.
            if (shiftValue > 0) {
                int step = counterA + 117;
                counterB = step % 128;
                int stepParity = step % 2;
                for (; index < length; index++) {
                    chars[index] -= data[2];
                }
            }
            return new String(chars);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Optional boolean lookup. An index past the end of the list gives false without reading, so a
     * two-element list asked for index 2 returns false, and callers that omit the flag get that
     * default. Otherwise the Boolean at index is unboxed.
     */
    private static boolean getBooleanArg(List<Object> list, int index) {
        int sizeCheck = list.size() > index ? 10 : 88;
        boolean value = false;
        if (sizeCheck != 88) {
            int i = counterB + 23;
            counterA = i % 128;
            int parity = i % 2;
            if ((getArg(list, index, Boolean.class).booleanValue() ? 1 : 0) == 1) {
                int next = counterA + 95;
                counterB = next % 128;
                value = true;
            }
        }
        return value;
    }

    // Puts the given values first and appends the extra arguments, if any.
    static List buildArgs(List list, Object[] values) {
        // A new ArrayList is built from values, so neither values nor list is changed. With values
        // [listener, view] and list [x, y] the result is [listener, view, x, y]; a null list
        // leaves just [listener, view].
        List arrayList = new ArrayList<>(Arrays.asList(values));
        if ((list != null ? 58 : 90) != 90) {
            int i = counterA + 15;
            counterB = i % 128;
            int check = i % 2 != 0 ? 61 : 80;
            arrayList.addAll(list);
            if (check != 80) {
                try {
                    int trap = 35 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int next = counterB + 11;
            counterA = next % 128;
            int nextParity = next % 2;
        }
        return arrayList;
    }

    /**
     * Returns ValueChecker.isValid for one argument: index 1 when counterA + 45 is odd, index 0
     * when it is even. With counterA 1 the sum 46 is even, so index 0 is checked.
     */
    public static boolean evaluateCondition(List<Object> list) {
        int i = counterA + 45;
        counterB = i % 128;
        boolean isValid = ValueChecker.isValid(getArg(list, (i % 2 != 0 ? 61 : 21) != 61 ? 0 : 1, Object.class));
        int next = counterA + 93;
        counterB = next % 128;
        int parity = next % 2;
        return isValid;
    }

    /**
     * Gets a WebViewBridge for a WebView argument, with an interned tag decoded by createNewString
     * and false as the third argument. When counterB + 73 is even, the WebView comes from index 1
     * and the tag length from one expression; when it is odd, the WebView comes from index 0 and
     * the length from the other expression.
     */
    public static WebViewBridge createViewEvent(List<Object> list) {
        int i = counterB + 73;
        counterA = i % 128;
        int check = i % 2 == 0 ? 65 : 46;
        int flagValue = 1;
        WebView view;
        String tag;
        if (check != 46) {
            view = getArg(list, 1, WebView.class);
            int[] data = {};
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 1);
            tag = createNewString(data, 8 >>> (packedPosition < 1L ? -1 : packedPosition == 1L ? 0 : 1));
        } else {
            view = getArg(list, 0, WebView.class);
            int[] data = {};
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            tag = createNewString(data, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 10);
        }
        WebViewBridge bridge = WebViewBridge.getInstance(view, tag.intern(), false);
        int next = counterA + 3;
        counterB = next % 128;
        if ((next % 2 == 0 ? 0 : flagValue) != 0) {
            try {
                int length = ((Object[]) null).length;
                return bridge;
            } catch (Throwable th) {
                throw th;
            }
        }
        return bridge;
    }

    // Decodes pairs of ints through the block cipher and keeps the first length chars.
    private static String createNewString(int[] data, int length) {
        // Each pair of ints fills four chars in order: the high and low 16 bits of data[index],
        // then those of data[index + 1]. For example, 0x00410042 splits into 0x0041 and 0x0042.
        // data needs an even length, and length may not exceed twice data.length or the String
        // constructor throws.
        int i = counterA + 43;
        counterB = i % 128;
        int parity = i % 2;
        char[] cArr = new char[4];
        char[] cArr2 = new char[data.length << 1];
        int[] clone = intTable.clone();
        for (int index = 0; (index < data.length ? 0 : 1) != 1; index += 2) {
            int step = counterB + 75;
            counterA = step % 128;
            int stepParity = step % 2;
            cArr[0] = (char) (data[index] >> 16);
            cArr[1] = (char) data[index];
            int nextIndex = index + 1;
            cArr[2] = (char) (data[nextIndex] >> 16);
            cArr[3] = (char) data[nextIndex];
            BlockCipher2.processBlock(cArr, clone, false);
            // Output slot is index << 1, so the pair starting at index 2 fills chars 4 to 7.
            int outIndex = index << 1;
            cArr2[outIndex] = cArr[0];
            cArr2[outIndex + 1] = cArr[1];
            cArr2[outIndex + 2] = cArr[2];
            cArr2[outIndex + 3] = cArr[3];
        }
        return new String(cArr2, 0, length);
    }

    /**
     * Removes a CompletionListener from the dispatcher: index 1 when counterB + 59 is even, index
     * 0 when it is odd. With counterB 0 the sum 59 is odd, so index 0 is used.
     */
    public static Object removeCallback(RuntimeContext runtimeContext, List<Object> list) {
        int i = counterB + 59;
        counterA = i % 128;
        CompletionListener listener = getArg(list, (i % 2 == 0 ? 29 : 18) != 18 ? 1 : 0, CompletionListener.class);
        runtimeContext.getDispatcher().removeCallback(listener);
        return null;
    }

    /**
     * Calls attachChromeClient on the WebViewBridge at index 0 and gives the script null.
     */
    public static Object dispatchEvent(List<Object> list) {
        int i = counterA + 91;
        counterB = i % 128;
        if (i % 2 != 0) {}
        getArg(list, 0, WebViewBridge.class).attachChromeClient();
        int next = counterB + 109;
        counterA = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return null;
        }
        try {
            ((ViewEventBinder) null).superHashCode();
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the dispatcher's click listener for the View at index 0; the counters do not affect
     * which argument is read.
     */
    public static View.OnClickListener getOnClickListener(RuntimeContext runtimeContext, List<Object> list) {
        int i = counterB + 121;
        counterA = i % 128;
        int parity = i % 2;
        View view = getArg(list, 0, View.class);
        View.OnClickListener listener = runtimeContext.getDispatcher().getClickListener(view);
        int next = counterA + 111;
        counterB = next % 128;
        int nextParity = next % 2;
        return listener;
    }

    /**
     * Calls attachClient on the WebViewBridge at index 0; the counterpart of dispatchEvent, which
     * attaches the chrome client instead.
     */
    public static Object fireEvent(List<Object> list) {
        int i = counterA + 111;
        counterB = i % 128;
        int parity = i % 2;
        getArg(list, 0, WebViewBridge.class).attachClient();
        int next = counterA + 83;
        counterB = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * Expects [function, extra list, inline flag]. Any Exception while reading them is logged, and
     * the script receives null instead of a listener. The flag is false when the list has fewer
     * than three elements, which makes the GestureListener post its handler and report taps as
     * unconsumed.
     */
    public final Object createGestureListener(RuntimeContext runtimeContext, List<Object> list, Environment environment) {
        int zero = 0;
        GestureListener listener;
        try {
            FunctionFactory handler = getFunction(runtimeContext, list, 0);
            List<Object> extraArgs = getList(list, 1);
            boolean booleanArg = getBooleanArg(list, 2);
            listener = new GestureListener(this, extraArgs, booleanArg, handler, environment, runtimeContext);
        } catch (Exception e) {
            LogHelper.logError(runtimeContext.getLogTag(),
                    createNewString(new int[]{}, Color.red(0) + 34).intern(), e);
            return null;
        }
        int next = counterA + 93;
        counterB = next % 128;
        if ((next % 2 != 0 ? 1 : zero) != 1) {
            return listener;
        }
        try {
            ((ViewEventBinder) null).superHashCode();
            return listener;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Registers an info callback for a MediaPlayer with the dispatcher. When the flag at index 2
     * is true, the callback is registered as given and its boolean answer reaches the player. When
     * it is false, the callback is wrapped in InfoCallbackWrapper, which posts it and answers
     * false.
     */
    public final Object attachMediaPlayerListener(RuntimeContext runtimeContext, List<Object> list) {
        int i = counterB + 113;
        counterA = i % 128;
        int parity = i % 2;
        int zero = 0;
        MediaPlayer mediaPlayer;
        InfoListenerForwarder.InfoCallback callback;
        direct: {
            if ((parity == 0 ? 1 : 0) != 0) {
                mediaPlayer = getArg(list, 1, MediaPlayer.class);
                callback = getArg(list, 1, InfoListenerForwarder.InfoCallback.class);
                if ((getBooleanArg(list, 2) ? 37 : 7) == 37) {
                    break direct;
                }
            } else {
                mediaPlayer = getArg(list, 0, MediaPlayer.class);
                callback = getArg(list, 1, InfoListenerForwarder.InfoCallback.class);
                if ((!getBooleanArg(list, 2) ? 1 : zero) == 0) {
                    break direct;
                }
            }
            runtimeContext.getDispatcher().setInfoCallback(mediaPlayer,
                    new InfoCallbackWrapper(runtimeContext, callback));
            return null;
        }
        runtimeContext.getDispatcher().setInfoCallback(mediaPlayer, callback);
        int next = counterB + 117;
        counterA = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * Uses the same [function, extra list, flag] layout as createGestureListener and produces an
     * AudioListener; reading failures are logged and give null.
     */
    public final Object createAudioListener(RuntimeContext runtimeContext, List<Object> list, Environment environment) {
        AudioListener listener;
        try {
            FunctionFactory handler = getFunction(runtimeContext, list, 0);
            List<Object> extraArgs = getList(list, 1);
            boolean booleanArg = getBooleanArg(list, 2);
            listener = new AudioListener(this, extraArgs, booleanArg, handler, environment, runtimeContext);
        } catch (Exception e) {
            String tag = runtimeContext.getLogTag();
            int[] data = {};
            float minVolume = AudioTrack.getMinVolume();
            LogHelper.logError(tag,
                    createNewString(data, 37 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), e);
            return null;
        }
        int i = counterB + 93;
        counterA = i % 128;
        int parity = i % 2;
        return listener;
    }

    /**
     * Registers the seek-complete callback at index 1 on the MediaPlayer at index 0. A true flag
     * at index 2 keeps the callback as given; false wraps it in SeekCompleteCallbackWrapper, so it
     * is posted through the runtime context.
     */
    public final Object setOnPreparedListener(RuntimeContext runtimeContext, List<Object> list) {
        int i = counterB + 113;
        counterA = i % 128;
        int parity = i % 2;
        MediaPlayer mediaPlayer = getArg(list, 0, MediaPlayer.class);
        SeekCompleteForwarder.SeekCompleteCallback callback =
                getArg(list, 1, SeekCompleteForwarder.SeekCompleteCallback.class);
        if ((getBooleanArg(list, 2) ? 67 : 16) != 16) {
            runtimeContext.getDispatcher().setSeekCompleteCallback(mediaPlayer, callback);
            int next = counterB + 53;
            counterA = next % 128;
            int nextParity = next % 2;
        } else {
            runtimeContext.getDispatcher().setSeekCompleteCallback(mediaPlayer,
                    new SeekCompleteCallbackWrapper(runtimeContext, callback));
        }
        return null;
    }

    /**
     * Reads [function, extra list, sync flag] and builds a BroadcastListener. The constructor
     * takes the flag before the handler and the extra list last. Reading failures are logged and
     * give null.
     */
    public final Object createBroadcastListener(RuntimeContext runtimeContext, List<Object> list, Environment environment) {
        BroadcastListener receiver;
        try {
            FunctionFactory handler = getFunction(runtimeContext, list, 0);
            List<Object> extraArgs = getList(list, 1);
            boolean booleanArg = getBooleanArg(list, 2);
            receiver = new BroadcastListener(this, booleanArg, handler, environment, runtimeContext, extraArgs);
        } catch (Exception e) {
            LogHelper.logError(runtimeContext.getLogTag(),
                    createNewString(new int[]{}, (ViewConfiguration.getTapTimeout() >> 16) + 32).intern(), e);
            return null;
        }
        int i = counterA + 77;
        counterB = i % 128;
        if ((i % 2 != 0 ? 20 : 65) != 65) {
            try {
                ((ViewEventBinder) null).superHashCode();
                return receiver;
            } catch (Throwable th) {
                throw th;
            }
        }
        return receiver;
    }

    /**
     * Registers the completion callback at index 1 on the MediaPlayer at index 0; both parity
     * branches read the same indexes. A true flag registers the callback directly; a false flag
     * wraps it in CompletionCallbackWrapper.
     */
    public final Object setOnInfoListener(RuntimeContext runtimeContext, List<Object> list) {
        int base = counterB;
        int fallback = 25;
        int i = base + 25;
        counterA = i % 128;
        MediaPlayer mediaPlayer;
        CompletionListenerWrapper.CompletionCallback callback;
        wrapped: {
            if (i % 2 == 0) {
                mediaPlayer = getArg(list, 0, MediaPlayer.class);
                callback = getArg(list, 1, CompletionListenerWrapper.CompletionCallback.class);
                if ((getBooleanArg(list, 2) ? 69 : 39) != 69) {
                    break wrapped;
                }
            } else {
                mediaPlayer = getArg(list, 0, MediaPlayer.class);
                callback = getArg(list, 1, CompletionListenerWrapper.CompletionCallback.class);
                if ((!getBooleanArg(list, 2) ? 84 : fallback) == 84) {
                    break wrapped;
                }
            }
            int next = counterB + 49;
            counterA = next % 128;
            int nextParity = next % 2;
            runtimeContext.getDispatcher().setCompletionCallback(mediaPlayer, callback);
            return null;
        }
        runtimeContext.getDispatcher().setCompletionCallback(mediaPlayer,
                new CompletionCallbackWrapper(runtimeContext, callback));
        int next = counterB + 9;
        counterA = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * Reads [attach function, detach function, extra list, inline flag], one element more than the
     * other create methods, and returns an AttachStateListener that can be passed to
     * View.addOnAttachStateChangeListener. Reading failures are logged and give null.
     */
    public final Object createAttachStateListener(RuntimeContext runtimeContext, List<Object> list, Environment environment) {
        AttachStateListener listener;
        try {
            FunctionFactory attachHandler = getFunction(runtimeContext, list, 0);
            FunctionFactory detachHandler = getFunction(runtimeContext, list, 1);
            List<Object> extraArgs = getList(list, 2);
            boolean booleanArg = getBooleanArg(list, 3);
            listener = new AttachStateListener(this, attachHandler, detachHandler, extraArgs, booleanArg,
                    environment, runtimeContext);
        } catch (Exception e) {
            LogHelper.logError(runtimeContext.getLogTag(), decryptString(new int[]{}, null, true).intern(), e);
            return null;
        }
        int i = counterA + 103;
        counterB = i % 128;
        if ((i % 2 != 0 ? 65 : 73) != 65) {
            return listener;
        }
        try {
            ((ViewEventBinder) null).superHashCode();
            return listener;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Registers a prepared callback on a MediaPlayer. On the even-parity path the player is at
     * index 0, the callback at index 1 and the flag at index 2. A true flag registers the callback
     * as given; false wraps it in PreparedCallbackWrapper.
     */
    public final Object setOnSeekCompleteListener(RuntimeContext runtimeContext, List<Object> list) {
        int i = counterA + 41;
        counterB = i % 128;
        int parity = i % 2;
        int one = 1;
        int zero = 0;
        MediaPlayer mediaPlayer;
        PreparedListenerForwarder.PreparedCallback callback;
        if (parity != 0) {
            mediaPlayer = getArg(list, 0, MediaPlayer.class);
            callback = getArg(list, 0, PreparedListenerForwarder.PreparedCallback.class);
            if ((!getBooleanArg(list, 5) ? 1 : zero) != 1) {
                runtimeContext.getDispatcher().setPreparedCallback(mediaPlayer, callback);
                return null;
            }
        } else {
            mediaPlayer = getArg(list, 0, MediaPlayer.class);
            callback = getArg(list, 1, PreparedListenerForwarder.PreparedCallback.class);
            if ((getBooleanArg(list, 2) ? 0 : one) == 0) {
                runtimeContext.getDispatcher().setPreparedCallback(mediaPlayer, callback);
                return null;
            }
        }
        runtimeContext.getDispatcher().setPreparedCallback(mediaPlayer,
                new PreparedCallbackWrapper(runtimeContext, callback));
        int next = counterA + 67;
        counterB = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * Builds a seek-complete callback that forwards to the script function, the type
     * setOnPreparedListener expects at index 1. Inside the anonymous class this is the callback
     * itself, so the handler receives [callback, forwarder, player, ...extras].
     */
    public final Object createPreparedListener(final RuntimeContext runtimeContext, List<Object> list, final Environment environment) {
        SeekCompleteForwarder.SeekCompleteCallback callback;
        try {
            final FunctionFactory handler = getFunction(runtimeContext, list, 0);
            final List<Object> extraArgs = getList(list, 1);
            callback = new SeekCompleteForwarder.SeekCompleteCallback() {
                @Override
                public final void dispatchSeekComplete(SeekCompleteForwarder forwarder, MediaPlayer mediaPlayer) {
                    // The argument list is rebuilt on each notification, so separate seeks never
                    // share one list.
                    handler.invoke(environment, runtimeContext,
                            ViewEventBinder.buildArgs(extraArgs, new Object[]{this, forwarder, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            LogHelper.logError(runtimeContext.getLogTag(), decryptString(new int[]{}, "", false).intern(), e);
            return null;
        }
        int i = counterA + 71;
        counterB = i % 128;
        int parity = i % 2;
        return callback;
    }

    /**
     * Builds a prepared callback that forwards [callback, forwarder, player, ...extras] to the
     * script function; this is the type setOnSeekCompleteListener registers.
     */
    public final Object createSeekCompleteListener(final RuntimeContext runtimeContext, List<Object> list, final Environment environment) {
        PreparedListenerForwarder.PreparedCallback callback;
        try {
            final FunctionFactory handler = getFunction(runtimeContext, list, 0);
            final List<Object> extraArgs = getList(list, 1);
            callback = new PreparedListenerForwarder.PreparedCallback() {
                @Override
                public final void dispatchPrepared(PreparedListenerForwarder forwarder, MediaPlayer mediaPlayer) {
                    handler.invoke(environment, runtimeContext,
                            ViewEventBinder.buildArgs(extraArgs, new Object[]{this, forwarder, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            LogHelper.logError(runtimeContext.getLogTag(),
                    createNewString(new int[]{}, 44 - TextUtils.getOffsetAfter("", 0)).intern(), e);
            return null;
        }
        int i = counterB + 5;
        counterA = i % 128;
        int parity = i % 2;
        return callback;
    }

    /**
     * Registers the touch callback at index 1 for the View at index 0. A true flag keeps it
     * synchronous, so its boolean result reaches the touch dispatch. A false flag wraps it in
     * TouchCallbackWrapper, which posts it and answers false.
     */
    public final Object setTouchListener(RuntimeContext runtimeContext, List<Object> list) {
        View view = getArg(list, 0, View.class);
        TouchDispatch.TouchCallback touchCallback = getArg(list, 1, TouchDispatch.TouchCallback.class);
        if (getBooleanArg(list, 2)) {
            int i = counterA + 27;
            counterB = i % 128;
            int check = i % 2 != 0 ? 0 : 1;
            runtimeContext.getDispatcher().setTouchCallback(view, touchCallback);
            if (check != 1) {
                try {
                    int trap = 1 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } else {
            runtimeContext.getDispatcher().setTouchCallback(view,
                    new TouchCallbackWrapper(runtimeContext, touchCallback));
            int i = counterB + 59;
            counterA = i % 128;
            int parity = i % 2;
        }
        return null;
    }

    /**
     * Builds an info callback whose answer is the script function's result read with getBoolean.
     * The ints what and extra are boxed into the list after the forwarder and player, giving
     * [callback, forwarder, player, what, extra, ...extras].
     */
    public final Object createErrorListener(final RuntimeContext runtimeContext, List<Object> list, final Environment environment) {
        InfoListenerForwarder.InfoCallback callback;
        try {
            final FunctionFactory handler = getFunction(runtimeContext, list, 0);
            final List<Object> extraArgs = getList(list, 1);
            callback = new InfoListenerForwarder.InfoCallback() {
                @Override
                public final boolean dispatchInfo(InfoListenerForwarder forwarder, MediaPlayer mediaPlayer,
                        int what, int extra) {
                    return handler.invoke(environment, runtimeContext,
                            ViewEventBinder.buildArgs(extraArgs, new Object[]{this, forwarder, mediaPlayer, what, extra}))
                            .getBoolean();
                }
            };
        } catch (Exception e) {
            LogHelper.logError(runtimeContext.getLogTag(),
                    createNewString(new int[]{}, 40 - View.getDefaultSize(0, 0)).intern(), e);
            return null;
        }
        int i = counterB + 3;
        counterA = i % 128;
        int parity = i % 2;
        return callback;
    }

    /**
     * Registers the click callback at index 1 for the View at index 0. A true flag at index 2
     * keeps the callback as given; false wraps it in ClickCallbackWrapper, so clicks reach it
     * through a posted Listener.
     */
    public final Object setViewListener(RuntimeContext runtimeContext, List<Object> list) {
        int i = counterA + 61;
        counterB = i % 128;
        int parity = i % 2;
        View view = getArg(list, 0, View.class);
        ClickListenerWrapper.ClickCallback clickCallback = getArg(list, 1, ClickListenerWrapper.ClickCallback.class);
        int next;
        if ((getBooleanArg(list, 2) ? 75 : 56) != 56) {
            runtimeContext.getDispatcher().setClickCallback(view, clickCallback);
            next = counterB + 121;
        } else {
            runtimeContext.getDispatcher().setClickCallback(view,
                    new ClickCallbackWrapper(runtimeContext, clickCallback));
            next = counterB + 7;
        }
        counterA = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * Builds a touch callback that passes [callback, dispatch, view, event, ...extras] to the
     * script function and returns its boolean result. When it is registered through
     * setTouchListener with a true flag, that result decides what the touch dispatch reports.
     */
    public final Object createDragListener(final RuntimeContext runtimeContext, List<Object> list, final Environment environment) {
        TouchDispatch.TouchCallback callback;
        try {
            final FunctionFactory handler = getFunction(runtimeContext, list, 0);
            final List<Object> extraArgs = getList(list, 1);
            callback = new TouchDispatch.TouchCallback() {
                @Override
                public final boolean dispatchTouch(TouchDispatch dispatch, View view, MotionEvent motionEvent) {
                    return handler.invoke(environment, runtimeContext,
                            ViewEventBinder.buildArgs(extraArgs, new Object[]{this, dispatch, view, motionEvent}))
                            .getBoolean();
                }
            };
        } catch (Exception e) {
            LogHelper.logError(runtimeContext.getLogTag(),
                    createNewString(new int[]{}, Color.alpha(0) + 34).intern(), e);
            return null;
        }
        int i = counterB + 69;
        counterA = i % 128;
        int parity = i % 2;
        return callback;
    }

    /**
     * Builds a completion callback that forwards [callback, wrapper, player, ...extras]; the
     * handler's result is ignored because completion returns nothing.
     */
    public final Object createInfoListener(final RuntimeContext runtimeContext, List<Object> list, final Environment environment) {
        int zero = 0;
        CompletionListenerWrapper.CompletionCallback callback;
        try {
            final FunctionFactory handler = getFunction(runtimeContext, list, 0);
            final List<Object> extraArgs = getList(list, 1);
            callback = new CompletionListenerWrapper.CompletionCallback() {
                @Override
                public final void handleCompletion(CompletionListenerWrapper wrapper, MediaPlayer mediaPlayer) {
                    handler.invoke(environment, runtimeContext,
                            ViewEventBinder.buildArgs(extraArgs, new Object[]{this, wrapper, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            LogHelper.logError(runtimeContext.getLogTag(),
                    createNewString(new int[]{}, Color.red(0) + 46).intern(), e);
            return null;
        }
        int i = counterA + 17;
        counterB = i % 128;
        if ((i % 2 == 0 ? 1 : zero) != 1) {
            try {
                ((ViewEventBinder) null).superHashCode();
                return callback;
            } catch (Throwable th) {
                throw th;
            }
        }
        return callback;
    }

    /**
     * Builds a click callback that forwards [callback, wrapper, view, ...extras] to the script
     * function; failures while reading the function or list are logged and give null.
     */
    public final Object createViewListener(final RuntimeContext runtimeContext, List<Object> list, final Environment environment) {
        ClickListenerWrapper.ClickCallback callback;
        try {
            final FunctionFactory handler = getFunction(runtimeContext, list, 0);
            final List<Object> extraArgs = getList(list, 1);
            callback = new ClickListenerWrapper.ClickCallback() {
                @Override
                public final void handleClick(ClickListenerWrapper wrapper, View view) {
                    handler.invoke(environment, runtimeContext,
                            ViewEventBinder.buildArgs(extraArgs, new Object[]{this, wrapper, view}));
                }
            };
        } catch (Exception e) {
            LogHelper.logError(runtimeContext.getLogTag(), decryptString(new int[]{}, "", false).intern(), e);
            return null;
        }
        int i = counterB + 83;
        counterA = i % 128;
        if ((i % 2 == 0 ? 40 : 93) != 40) {
            return callback;
        }
        try {
            int trap = 61 / 0;
            return callback;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Throws its argument unchanged. The cast to T is erased, so a checked Throwable leaves
     * without a throws clause, and the RuntimeException return type lets callers write throw
     * rethrow(e) and satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
