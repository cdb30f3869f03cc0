/*
 * Resolves reflective Method lookups through the context's engine. Argument 1 is the
 * MethodRequest. If argument 0 is a Class, the static-style lookup is used; any other object goes
 * to the instance lookup. getMethodCache exposes the engine's cache.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodFunctions extends BaseFunctions {
    public static List<Method> findMethods(RuntimeContext context, List<Object> args) {
        MethodRequest req = getArg(args, 1, MethodRequest.class);
        // A Class object is checked first, because any Class would also satisfy the Object branch
        // below.
        if (args.get(0) instanceof Class) {
            return context.getEngine().findMethods(getArg(args, 0, Class.class), req);
        }
        return context.getEngine().findInstanceMethods(getArg(args, 0, Object.class), req);
    }

    public static Method findMethod(RuntimeContext context, List<Object> args) {
        MethodRequest req = getArg(args, 1, MethodRequest.class);
        if (args.get(0) instanceof Class) {
            return context.getEngine().findMethod(getArg(args, 0, Class.class), req);
        }
        return context.getEngine().findInstanceMethod(getArg(args, 0, Object.class), req);
    }

    public static MethodRequest.MethodCache getMethodCache(RuntimeContext context) {
        return context.getEngine().getMethodCache();
    }
}
