/*
 * Delivers init success to the core's init listener when one is set, then clears it so no later
 * success or failure task reports again.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

final class SuccessTask extends Task {
    private AdQualityCore core;

    SuccessTask(AdQualityCore core) {
        this.core = core;
    }

    @Override
    public final void run() {
        if (this.core.getAdQualitySdkInitListener() != null) {
            this.core.getAdQualitySdkInitListener().adQualitySdkInitSuccess();
            this.core.setInitListener(null);
        }
    }
}
