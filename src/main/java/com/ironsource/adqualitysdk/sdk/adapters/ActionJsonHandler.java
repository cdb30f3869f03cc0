package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Bridges JSON dispatch events to an {@link ActionHandler} implementation.
 */
final class ActionJsonHandler implements JsonHandler {

    private ActionHandler actionHandler;
    private Environment scope;
    private RuntimeContext context;

    /**
     * Create a handler that forwards JSON events to the supplied action.
     *
     * @param actionHandler Action implementation to invoke.
     * @param scope Environment passed to the action.
     * @param context Bridge context used during handler invocation.
     */
    ActionJsonHandler(ActionHandler actionHandler, Environment scope, RuntimeContext context) {
        this.actionHandler = actionHandler;
        this.scope = scope;
        this.context = context;
    }

    /**
     * Pass the JSON payload to the underlying action handler.
     *
     * @param eventName Event identifier.
     * @param payload JSON payload associated with the event.
     * @return Result produced by the action handler.
     */
    @Override
    public final JSONObject handleJson(String eventName, JSONObject payload) {
        List<Object> args = Arrays.asList(eventName, payload);
        return (JSONObject) actionHandler.invoke(scope, context, args).getResult();
    }
}
