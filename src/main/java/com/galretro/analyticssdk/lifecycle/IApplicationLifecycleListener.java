/*
 * Per-activity lifecycle callbacks, one for each Application.ActivityLifecycleCallbacks method,
 * which ISAApplicationLifecycleManager forwards to every registered listener with the same
 * arguments.
 */
package com.galretro.analyticssdk.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public interface IApplicationLifecycleListener {

    public void activityCreated(Activity activity, Bundle savedInstanceState);
    public void activityStarted(Activity activity);
    public void activityResumed(Activity activity);
    public void activityPaused(Activity activity);
    public void activityStopped(Activity activity);
    public void activitySaveInstanceState(Activity activity, Bundle outState);
    public void activityDestroyed(Activity activity);

}
