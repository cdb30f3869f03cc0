/*
 * Adapts completion into a script function call by lending itself to the shared argument list for
 * the duration of the call.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

final class CompletionTask implements CompletionListener {

    private List list;

    private FunctionFactory handler;

    private Environment request;

    private RuntimeContext context;

    CompletionTask(List list, FunctionFactory handler,
                   Environment environment, RuntimeContext runtimeContext) {
        this.list = list;
        this.handler = handler;
        request = environment;
        context = runtimeContext;
    }

    @Override
    public final void onComplete() {
        // Inserted at index 0 so the handler sees this task first, and removed after the call so
        // the list is back to its previous contents for the next completion; if invoke throws, the
        // removal does not run.
        list.add(0, this);
        handler.invoke(request, context, list);
        list.remove(0);
    }
}
