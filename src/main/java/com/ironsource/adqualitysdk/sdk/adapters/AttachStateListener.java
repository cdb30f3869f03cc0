/*
 * Turns a View's attach and detach callbacks into calls of script functions. Both callbacks go
 * through dispatchAttach, which builds an argument list with this listener and the View ahead of
 * the extra arguments. It then either invokes the attach or detach handler inline or posts an
 * AttachStateTask through the runtime context, which invokes it later. Errors raised while
 * building the arguments or running an inline handler are caught and logged with the handler's
 * name, so they do not reach the View system. The static counters are rewritten during each
 * callback and read by the branches that follow.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.ImageFormat;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

final class AttachStateListener implements View.OnAttachStateChangeListener {

    /**
     * Set together with stateFlag to a sum mod 128 in each method here; its parity decides which
     * loop branch decryptText takes and which invoke branch dispatchAttach takes.
     */
    private static int counter;

    /**
     * Subtracted from each char after the offset is added in decryptText, e.g. symbol 100 with
     * offset 10 gives 110 − 58 = 52.
     */
    private static int shift = 58;

    private static int stateFlag = 1;

    private ViewEventBinder outer;

    /**
     * Function run when the View is attached to a window.
     */
    private FunctionFactory attachHandler;

    /**
     * Function run when the View is detached from a window.
     */
    private FunctionFactory detachHandler;

    /**
     * Extra arguments appended after this listener and the View; when null, buildArgs passes only
     * those two.
     */
    private List list;

    /**
     * True runs the handler inline on the thread delivering the callback; false defers it through
     * RuntimeContext.post.
     */
    private boolean flag;

    /**
     * Package-visible so AttachStateTask can hand the same environment to the handler when it runs
     * later.
     */
    final Environment environment;

    /**
     * Supplies post for the deferred path and the log tag when dispatch fails.
     */
    final RuntimeContext context;

    AttachStateListener(
            ViewEventBinder binder,
            FunctionFactory attachHandler,
            FunctionFactory detachHandler,
            List list,
            boolean flag,
            Environment environment,
            RuntimeContext runtimeContext) {
        outer = binder;
        this.attachHandler = attachHandler;
        this.detachHandler = detachHandler;
        this.list = list;
        this.flag = flag;
        this.environment = environment;
        context = runtimeContext;
    }

    // Shifts each char by the offset, then optionally rotates and reverses the result.
    private static String decryptText(int rotation, int count, int offset, boolean reverse, String str) {
        Object source = str;
        int i = counter + 97;
        stateFlag = i % 128;
        convert: {
            if (i % 2 == 0) {
                try {
                    ((AttachStateListener) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
                if (str == null) {
                    break convert;
                }
            } else if (str == null) {
                break convert;
            }
            // Works on a char array taken from str; count chars are read from it, so count must
            // not exceed the string's length.
            source = str.toCharArray();
            int next = counter + 93;
            stateFlag = next % 128;
            int parity = next % 2;
        }
        char[] symbols = (char[]) source;
        char[] original = new char[count];
        int idx = 0;
        // On the usual step each slot gets symbol plus offset minus shift, and the index moves by
        // one, so the result keeps count chars in their original order.
        while (idx < count) {
            int step = counter + 23;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                original[idx] = (char) (offset - symbols[idx]);
                original[idx] >>= shift;
                idx += 2;
                continue;
            }
            original[idx] = (char) (symbols[idx] + offset);
            original[idx] -= shift;
            idx++;
        }
        // Left rotation only for a positive rotation: with count 5 and rotation 2, split is 3, the
        // first two chars go to the tail and [a,b,c,d,e] becomes [c,d,e,a,b].
        if ((rotation > 0 ? 7 : 2) != 2) {
            char[] buffer = new char[count];
            System.arraycopy(original, 0, buffer, 0, count);
            int split = count - rotation;
            System.arraycopy(buffer, 0, original, split, rotation);
            System.arraycopy(buffer, rotation, original, 0, split);
        }
        // Optional reversal into a fresh array, reading original[count − pos − 1] so that position
        // 0 takes the last char.
        if ((reverse ? 0 : 1) != 1) {
            char[] reversed = new char[count];
            int pos = 0;
            while ((pos < count ? 0 : 1) == 0) {
                int step = stateFlag + 123;
                counter = step % 128;
                if (step % 2 != 0) {
                    reversed[pos] = original[count / pos - 1];
                    pos += 111;
                    continue;
                }
                reversed[pos] = original[count - pos - 1];
                pos++;
            }
            original = reversed;
        }
        return new String(original);
    }

    /**
     * Shared by both window callbacks: the handler argument picks the function, while the
     * arguments are always this listener and the View followed by list. On the posted path the
     * method returns right after post, so a later failure happens inside AttachStateTask.run and
     * is not caught here. On the inline path anything the handler throws is caught and logged.
     */
    private void dispatchAttach(FunctionFactory handler, View view) {
        int i = stateFlag + 61;
        counter = i % 128;
        int parity = i % 2;
        Throwable error;
        dispatch: {
            List args;
            try {
                args = ViewEventBinder.buildArgs(list, new Object[]{this, view});
                if ((flag ? 58 : 82) != 58) {
                    context.post(new AttachStateTask(this, handler, args));
                    return;
                }
            } catch (Throwable th) {
                error = th;
                break dispatch;
            }
            int next = counter + 17;
            stateFlag = next % 128;
            int nextParity = next % 2;
            try {
                if ((nextParity == 0 ? 0 : 1) != 0) {
                    handler.invoke(environment, context, args);
                } else {
                    handler.invoke(environment, context, args);
                    int length = ((Object[]) null).length;
                }
            } catch (Throwable th) {
                error = th;
                break dispatch;
            }
            int last = counter + 1;
            stateFlag = last % 128;
            int lastParity = last % 2;
            return;
        }
        // Logs instead of rethrowing, so a failing handler does not interrupt the View's attach or
        // detach; the message is a decoded prefix followed by the handler's name.
        LogHelper.logError(context.getLogTag(),
                new StringBuilder()
                        .append(decryptText(ExpandableListView.getPackedPositionChild(0L) + 5,
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 44,
                                152 - ImageFormat.getBitsPerPixel(0), true,
                                "")
                                .intern()).append(handler.getName()).toString(), error);
    }

    /**
     * Routes to the attach handler; the counter updates around the call only feed later parity
     * checks.
     */
    @Override
    public final void onViewAttachedToWindow(View view) {
        int i = counter + 61;
        stateFlag = i % 128;
        int parity = i % 2;
        dispatchAttach(attachHandler, view);
        int next = counter + 13;
        stateFlag = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Routes to the detach handler through the same dispatch path as attach.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
        int i = counter + 83;
        stateFlag = i % 128;
        int parity = i % 2;
        dispatchAttach(detachHandler, view);
        int next = counter + 41;
        stateFlag = next % 128;
        if ((next % 2 == 0 ? 65 : 79) != 65) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
