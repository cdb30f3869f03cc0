/*
 * A queued work item that replays a stored event name and argument list into the owning
 * RuntimeContext. It passes false where the direct call passes true, plus its own deferred flag.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

final class EventCallTask extends AbstractSdkHelper {
    private EventCallContext owner;
    private String eventName;
    private boolean deferred;
    private List args;

    EventCallTask(EventCallContext owner, String eventName, boolean deferred, List args) {
        this.owner = owner;
        this.eventName = eventName;
        this.deferred = deferred;
        this.args = args;
    }

    @Override
    public final void run() {
        RuntimeContext.access$12600(owner.owner, eventName, false, deferred, args);
    }
}
