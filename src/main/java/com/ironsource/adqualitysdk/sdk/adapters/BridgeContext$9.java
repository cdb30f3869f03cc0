package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

final class BridgeContext$9 implements CallContext {
    final BridgeContext owner;

    BridgeContext$9(BridgeContext context) {
        owner = context;
    }

    @Override
    public final void call(String eventName, List<Object> args) {
        BridgeContext.access$12600(owner, eventName, true, false, args);
        owner.enqueue(new BridgeContext$9$3(this, eventName, false, args), false);
        owner.enqueue(new BridgeContext$9$3(this, eventName, true, args), true);
    }
}
