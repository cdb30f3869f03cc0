/*
 * Reports a failed SDK initialization by passing the stored error code and message to the core's
 * init listener, if one is set.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

final class FailureTask extends Task {
    private AdQualityCore core;
    private  ISAdQualityInitError error;
    private String message;

    FailureTask(AdQualityCore core, ISAdQualityInitError error, String message) {
        this.core = core;
        this.error = error;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.core.getAdQualitySdkInitListener() != null) {
            this.core.getAdQualitySdkInitListener().adQualitySdkInitFailed(this.error, this.message);
            // Clearing the listener means a later success or failure task finds null and reports
            // nothing, so the outcome is delivered once.
            this.core.setInitListener(null);
        }
    }
}
