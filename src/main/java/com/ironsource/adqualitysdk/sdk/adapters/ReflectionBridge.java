package com.ironsource.adqualitysdk.sdk.adapters;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bridge methods for field lookups through the core.
 */
public final class ReflectionBridge extends BridgeBase {

    /**
     * Resolve a field using explicit class and configuration objects.
     *
     * @param context Bridge context that supplies the core implementation.
     * @param args    Arguments containing the target class and hook configuration.
     * @return Field returned by the core.
     */
    public static Field getField(RuntimeContext context, List<Object> args) {
        Class<?> target = getArg(args, 0, Class.class);
        HookConfig config = getArg(args, 1, HookConfig.class);
        return context.getCore().resolveField(target, config);
    }

    /**
     * Look up a field by name in the provided class.
     *
     * @param context Bridge context that supplies the core implementation.
     * @param args    Arguments containing the target class and field name.
     * @return Field returned by the core.
     */
    public static Field getDeclaredField(RuntimeContext context, List<Object> args) {
        Class<?> target = getArg(args, 0, Class.class);
        String fieldName = getArg(args, 1, String.class);
        return context.getCore().getDeclaredField(target, fieldName);
    }

    /**
     * Provide the current hook configuration builder.
     *
     * @param context Bridge context that supplies the core implementation.
     * @return Builder from the core.
     */
    public static HookConfig.Builder getFieldSettings(RuntimeContext context) {
        return context.getCore().getFieldSettings();
    }

    /**
     * Retrieve multiple fields either from a class or from an instance.
     *
     * @param context Bridge context that supplies the core implementation.
     * @param args    Either class plus config or instance plus optional flag.
     * @return Obtained fields or an empty list.
     */
    public static List<Field> getFields(RuntimeContext context, List<Object> args) {
        if ((args.get(0) instanceof Class)) {
            if ((args.size() > 1)) {
                Class<?> target = getArg(args, 0, Class.class);
                HookConfig config = getArg(args, 1, HookConfig.class);
                return context.getCore().getFields(target, config);
            }
        } else {
            Object instance = getArg(args, 0, Object.class);
            boolean includeParents = (args.size() > 1) ? getArg(args, 1, Boolean.class).booleanValue() : false;
            Field[] discovered = context.getCore().fieldsOf(instance, includeParents);
            if (discovered != null) {
                return Arrays.asList(discovered);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Find a field using flexible argument permutations.
     *
     * @param context Bridge context that supplies the core implementation.
     * @param args    Either a class plus config/type or an instance plus type.
     * @return Field returned by the core.
     */
    public static Field findField(RuntimeContext context, List<Object> args) {
        if ((args.get(0) instanceof Class)) {
            Class<?> osFirst = getArg(args, 0, Class.class);
            if ((args.get(1) instanceof Class)) {
                Class<?> osSecond = getArg(args, 1, Class.class);
                return context.getCore().resolveField(osFirst, osSecond);
            } else {
                HookConfig secondFirst = getArg(args, 1, HookConfig.class);
                return context.getCore().resolveField(osFirst, secondFirst);
            }
        } else {
            Object secondFirst = getArg(args, 0, Object.class);
            Class<?> firstSecond = getArg(args, 1, Class.class);
            return context.getCore().findField(secondFirst, firstSecond);
        }
    }
}
