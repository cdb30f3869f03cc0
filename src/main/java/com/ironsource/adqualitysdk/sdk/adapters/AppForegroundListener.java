/*
 * Callback pair that ActivityResumeMonitor invokes when the app goes to the background and returns
 * to the foreground.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;

public interface AppForegroundListener {
    void onForeground(Activity activity);

    void onBackground(Activity activity);
}
