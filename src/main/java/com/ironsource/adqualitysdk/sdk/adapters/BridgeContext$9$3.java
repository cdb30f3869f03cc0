package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

final class BridgeContext$9$3 extends AbstractSdkHelper {
    private BridgeContext$9 owner;
    private String eventName;
    private boolean deferred;
    private List args;

    BridgeContext$9$3(BridgeContext$9 owner, String eventName, boolean deferred, List args) {
        this.owner = owner;
        this.eventName = eventName;
        this.deferred = deferred;
        this.args = args;
    }

    @Override
    public final void run() {
        BridgeContext.access$12600(owner.owner, eventName, false, deferred, args);
    }
}
