/*
 * Forwards an event call to its RuntimeContext three times: once directly with the first flag
 * true, then through two queued EventCallTasks, one with deferred false and one with deferred
 * true.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

final class EventCallContext implements CallContext {
    final RuntimeContext owner;

    EventCallContext(RuntimeContext context) {
        owner = context;
    }

    @Override
    public final void call(String eventName, List<Object> args) {
        RuntimeContext.access$12600(owner, eventName, true, false, args);
        owner.enqueue(new EventCallTask(this, eventName, false, args), false);
        owner.enqueue(new EventCallTask(this, eventName, true, args), true);
    }
}
