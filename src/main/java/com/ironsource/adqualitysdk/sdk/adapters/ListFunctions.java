/*
 * Script-facing helpers that build invocations, wrap views, create handlers and resolve values
 * through a RuntimeContext. Arguments are read by position from the script's argument list with
 * getArg. resolveHandler binds an object to the value that a ScriptFunction selects. The selection
 * uses a predicate that runs the function's matcher with the caller's Environment, context and any
 * trailing arguments. evaluateValue then unwraps the bound Value.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.widget.VideoView;

import java.util.List;

public final class ListFunctions extends BaseFunctions {
    public static ScriptFunction.Invocation buildInvocation(List<Object> args) {
        // Argument 0 is the list and argument 1 is an Integer index, which is unboxed.
        return new ScriptFunction.Invocation(getArg(args, 0, List.class), getArg(args, 1, Integer.class).intValue());
    }

    public static Object wrapVideoView(RuntimeContext context, List<Object> args) {
        return context.wrapView(getArg(args, 0, VideoView.class));
    }

    /**
     * The layout is worked out from the argument count and whether index 1 is a Callback. [cls,
     * cb] and [cls, cb, extra] leave the target null. [cls, target, cb, extra] fills all four
     * slots. With one argument or none, every value passed to createHandler is null.
     */
    public static Object invokeWithArgs(RuntimeContext context, List<Object> args) {
        Class cls = null;
        Object target = null;
        Callback callback = null;
        Object obj2 = null;
        if (args.size() > 1) {
            cls = getArg(args, 0, Class.class);
            if (args.get(1) instanceof Callback) {
                callback = getArg(args, 1, Callback.class);
                if (args.size() > 2) {
                    obj2 = getArg(args, 2, Object.class);
                }
            } else if (args.size() > 2) {
                target = getArg(args, 1, Object.class);
                callback = getArg(args, 2, Callback.class);
                if (args.size() > 3) {
                    obj2 = getArg(args, 3, Object.class);
                }
            }
        }
        return context.createHandler(cls, target, callback, obj2);
    }

    public final Object evaluateValue(Environment env, RuntimeContext context, List<Object> args) {
        // Returns null when no ScriptFunction is given at index 1, instead of failing.
        Value value = resolveHandler(env, context, args);
        if (value != null) {
            return value.get();
        }
        return null;
    }

    public final <T> Value<T> resolveHandler(final Environment env, final RuntimeContext context, List<Object> args) {
        final Object obj = getArg(args, 0, Object.class);
        final ScriptFunction expr = getArg(args, 1, ScriptFunction.class);
        final List<Object> list = argsFrom(args, 2);
        if (expr != null) {
            // Arguments from index 2 on are captured once and reused for every match test made
            // while resolving.
            return context.getEngine().bind(obj, expr.resolve(new Predicate() {
                @Override
                public final boolean accept(Value p) {
                    return expr.getMatcher().matches(p, env, context, list);
                }
            }));
        }
        return null;
    }
}
