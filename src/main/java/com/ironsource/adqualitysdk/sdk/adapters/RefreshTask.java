/*
 * Runs the refresh step of the AdEventConfig that the owning GeneratedEventHandler belongs to.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

final class RefreshTask extends Task {

    private GeneratedEventHandler outer;

    RefreshTask(final GeneratedEventHandler owner) {
        this.outer = owner;
    }

    @Override public void run() {
        AdEventConfig.runRefresh(outer.outer);
    }
}
