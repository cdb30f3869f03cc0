/*
 * Turns named script functions into Java callbacks and passes listeners to RuntimeContext for
 * registration. createFunction and createWrapper look up a FunctionFactory by the name in argument
 * 0. They return objects that create and evaluate a new function with the captured Environment and
 * context each time they are invoked. If the lookup fails, the error is logged and the result is
 * null. The add, remove, unregister and clear methods each take the Listener from argument 0 and
 * return null.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.List;

public final class CallbackFunctions extends BaseFunctions {
    private static long cipherKey = -4530120295456610185L;
    private static char[] cipherTable = {};

    /**
     * Reads the numeric argument after the listener. If hasArg accepts index 1 as an Integer, that
     * value is used; otherwise index 2 is read as an Integer when present, and 0 is returned
     * otherwise. For example, [listener, 500] gives 500, [listener, "x", 200] gives 200, and
     * [listener] gives 0.
     */
    private static long readLongArg(List<Object> args) {
        if (args.size() > 1 && hasArg(args, 1, Integer.class)) {
            return (long) getArg(args, 1, Integer.class).intValue();
        }
        if (args.size() > 2) {
            return (long) getArg(args, 2, Integer.class).intValue();
        }
        return 0;
    }

    // Decodes an obfuscated string constant from the shared character table.
    private static String decode(int offset, char key, int length) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (cipherTable[offset + i] ^ i * cipherKey ^ key);
        }
        return new String(result);
    }

    public final Object callFunction(List<Object> args) {
        // Argument 0 must be a Callable2. The arguments that argsFrom builds from index 1 on are
        // passed to it, and its result is returned unchanged.
        return getArg(args, 0, Callable2.class).call(argsFrom(args, 1));
    }

    public final Object createFunction(RuntimeContext context, List<Object> args,
                                       final Environment env) {
        try {
            final FunctionFactory functionFactory = getFactory(context, getArg(args, 0, String.class));
            final RuntimeContext runtimeContext = context;
            // The factory lookup happens once, here. Each call then builds and evaluates a new
            // function, so exceptions thrown during a later call escape the catch below.
            return new Callable2() {
                @Override
                public final Object call(List<Object> p) {
                    return functionFactory.create(env, runtimeContext, p).evaluate();
                }
            };
        } catch (Exception e) {
            LogHelper.logError(context.getLogTag(),
                    decode(30 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 53754),
                            21 - TextUtils.getOffsetBefore("", 0)).intern(), e);
            return null;
        }
    }

    public final Listener createWrapper(RuntimeContext context, List<Object> args, final Environment env) {
        try {
            final FunctionFactory functionFactory = getFactory(context, getArg(args, 0, String.class));
            final List<Object> list = argsFrom(args, 1);
            final RuntimeContext runtimeContext = context;
            // The argument list is built once and shared by every invocation of this Listener.
            return new Listener() {
                @Override
                public final void handle() {
                    // The listener puts itself in front of the arguments so the script function
                    // receives it as its first parameter. It is removed afterwards so that the
                    // shared list does not grow across calls.
                    list.add(0, this);
                    functionFactory.create(env, runtimeContext, list).evaluate();
                    list.remove(0);
                }
            };
        } catch (Exception e) {
            String str = decode(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                    (char) (45510 - TextUtils.indexOf("", "")),
                    29 - TextUtils.indexOf("", '0', 0, 0)).intern();
            LogHelper.logError(context.getLogTag(), str, e);
            return null;
        }
    }

    public final Object addHandler(List<Object> args) {
        // This uses the static RuntimeContext.register, unlike addListener, which registers
        // through the given context instance.
        RuntimeContext.register(getArg(args, 0, Listener.class), readLongArg(args));
        return null;
    }

    public final Object removeHandler(RuntimeContext context, List<Object> args) {
        context.removeHandler(getArg(args, 0, Listener.class));
        return null;
    }

    public final Object addListener(RuntimeContext context, List<Object> args) {
        context.registerListener(getArg(args, 0, Listener.class), readLongArg(args));
        return null;
    }

    public final Object removeListener(RuntimeContext context, List<Object> args) {
        context.removeListener(getArg(args, 0, Listener.class));
        return null;
    }

    public final Object unregisterListener(List<Object> args) {
        RuntimeContext.unregister(getArg(args, 0, Listener.class));
        return null;
    }

    public final Object clearListener(List<Object> args) {
        RuntimeContext.clear(getArg(args, 0, Listener.class));
        return null;
    }
}
