/*
 * Contract for activity lifecycle callbacks that adds shown and hidden notifications on top of
 * Android's standard per-activity callbacks.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.app.Application;

public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
    void onActivityShown(Activity activity);

    void onActivityHidden(Activity activity);
}
