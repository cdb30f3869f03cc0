package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bridge methods that forward string arguments to the core.
 */
public final class StringBridge extends BridgeBase {
    /**
     * Pass a string and a JSON array built from the given list to the core.
     */
    public static String executeString(RuntimeContext context, List<Object> args) {
        String format = getArg(args, 0, String.class);
        JSONArray jsonArgs = new JSONArray(getArg(args, 1, List.class));
        return context.getCore().execute(format, jsonArgs);
    }

    /**
     * Collect strings for the provided object, list and mode.
     */
    public static List<String> getStringList(RuntimeContext context, List<Object> args) {
        Object token = getArg(args, 0, Object.class);
        List values = getArg(args, 1, List.class);
        int mode = getArg(args, 2, int.class).intValue();
        return context.getCore().collectStrings(token, values, mode);
    }

    /**
     * Pass a JSON object and a JSON array built from the given list to the core.
     */
    public static String getJsonString(RuntimeContext context, List<Object> args) {
        JSONObject payload = getArg(args, 0, JSONObject.class);
        JSONArray flags = new JSONArray(getArg(args, 1, List.class));
        return context.getCore().jsonString(payload, flags);
    }

    /**
     * Find strings using either a second string or a list of tokens.
     */
    public static List<String> getStrings(RuntimeContext context, List<Object> args) {
        String pattern = getArg(args, 0, String.class);
        if ((args.get(1) instanceof String)) {
            String match = getArg(args, 1, String.class);
            return context.getCore().findStrings(pattern, match);
        } else {
            JSONArray tokens = new JSONArray(getArg(args, 1, List.class));
            return context.getCore().findStrings(pattern, tokens);
        }
    }

    /**
     * Let the core check the supplied value against the array.
     */
    public static boolean containsArrayValue(RuntimeContext context, List<Object> args) {
        String value = getArg(args, 0, String.class);
        JSONArray array = new JSONArray(getArg(args, 1, List.class));
        return context.getCore().containsValue(value, array);
    }

    /**
     * Pass a string and a JSON array built from the given list to the core.
     */
    public static String getStringArray(RuntimeContext context, List<Object> args) {
        String algorithm = getArg(args, 0, String.class);
        JSONArray values = new JSONArray(getArg(args, 1, List.class));
        return context.getCore().getStringArray(algorithm, values);
    }

    /**
     * Resolve a string value from a class field, a path or a key.
     */
    public static String getString(RuntimeContext context, List<Object> args) {
        if ((args.get(0) instanceof Class)) {
            Class<?> container = getArg(args, 0, Class.class);
            String field = getArg(args, 1, String.class);
            return context.getCore().getStringField(container, field);
        }
        Object target = getArg(args, 0, Object.class);
        if ((args.get(1) instanceof List)) {
            JSONArray pathList = new JSONArray(getArg(args, 1, List.class));
            return context.getCore().getStringFromArray(target, pathList);
        } else if ((args.get(1) instanceof JSONArray)) {
            JSONArray pathArray = getArg(args, 1, JSONArray.class);
            return context.getCore().getStringFromArray(target, pathArray);
        } else {
            String key = getArg(args, 1, String.class);
            return context.getCore().getStringByKey(target, key);
        }
    }

    /**
     * Pass two strings to the core and return its string result.
     */
    public static String getStringPair(RuntimeContext context, List<Object> args) {
        String prefix = getArg(args, 0, String.class);
        String suffix = getArg(args, 1, String.class);
        return context.getCore().getStringPair(prefix, suffix);
    }

    /**
     * Pass a string to the core and return its string result.
     */
    public static String getStringValue(RuntimeContext context, List<Object> args) {
        String value = getArg(args, 0, String.class);
        return context.getCore().getStringValue(value);
    }

    /**
     * Pass two strings to the core and return its list result.
     */
    public static List<String> splitString(RuntimeContext context, List<Object> args) {
        String haystack = getArg(args, 0, String.class);
        String delimiter = getArg(args, 1, String.class);
        return context.getCore().splitString(haystack, delimiter);
    }

    /**
     * Pass two strings to the core and return its integer result.
     */
    public static int indexOfString(RuntimeContext context, List<Object> args) {
        String source = getArg(args, 0, String.class);
        String needle = getArg(args, 1, String.class);
        return context.getCore().indexOfString(source, needle);
    }
}
