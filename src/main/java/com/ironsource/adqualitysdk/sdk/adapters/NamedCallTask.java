/*
 * A task that, when run, forwards its stored name and argument list to BridgeContext$5.access$8300
 * together with the owner captured at construction.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

final class NamedCallTask extends Task {
    private BridgeContext$5 owner;
    private String name;
    private List args;

    NamedCallTask(BridgeContext$5 owner, String name, List args) {
        this.owner = owner;
        this.name = name;
        this.args = args;
    }

    @Override
    public final void run() {
        BridgeContext$5.access$8300(owner, name, args);
    }
}
