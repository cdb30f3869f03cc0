package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

import org.json.JSONObject;

/**
 * Bridge methods that pass JSON arguments to the core or the context.
 */
public final class JsonBridge extends BridgeBase {
    /**
     * Pass the supplied JSON to the core and return its result.
     *
     * @param context Bridge context that provides access to the core implementation.
     * @param args    Arguments containing the source JSON.
     * @return JSON returned by the core.
     */
    public static JSONObject transformJson(RuntimeContext context, List<Object> args) {
        JSONObject source = getArg(args, 0, JSONObject.class);
        return context.getCore().transformJson(source);
    }

    /**
     * Merge two JSON objects using an optional flag that defaults to {@code true}.
     *
     * @param context Bridge context that provides access to the core implementation.
     * @param args    Arguments containing the target, source, and optional flag.
     * @return {@code null} after the merge completes.
     */
    public static JSONObject mergeJson(RuntimeContext context, List<Object> args) {
        JSONObject target = getArg(args, 0, JSONObject.class);
        JSONObject source = getArg(args, 1, JSONObject.class);
        boolean recursive = (args.size() > 2) ? getArg(args, 2, Boolean.class).booleanValue() : true;
        context.getCore().mergeJson(target, source, recursive);
        return null;
    }

    /**
     * Store the root JSON in the bridge context.
     *
     * @param context Bridge context that holds the root JSON.
     * @param args    Arguments containing the JSON to store.
     * @return Always {@code null}.
     */
    public static Object storeJson(RuntimeContext context, List<Object> args) {
        JSONObject snapshot = getArg(args, 0, JSONObject.class);
        context.setRootJson(snapshot);
        return null;
    }

    /**
     * Provide the root JSON object held by the context.
     *
     * @param context Bridge context that holds the root JSON.
     * @return Root JSON snapshot.
     */
    public static JSONObject getRootJson(RuntimeContext context) {
        return context.getRootJson();
    }

    /**
     * Let the core check the supplied JSON.
     *
     * @param context Bridge context that provides access to the core implementation.
     * @param args    Arguments containing the JSON payload to check.
     * @return Result of the core's check.
     */
    public static boolean isJsonValid(RuntimeContext context, List<Object> args) {
        JSONObject payload = getArg(args, 0, JSONObject.class);
        return context.getCore().checkJson(payload);
    }
}
