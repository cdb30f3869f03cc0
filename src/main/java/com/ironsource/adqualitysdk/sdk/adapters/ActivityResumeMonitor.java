/*
 * Turns the activity lifecycle into app-level background and foreground reports for one
 * AppForegroundListener. A pause schedules a background report on the main looper 500 ms later. A
 * start, create or resume inside that window cancels it, so moving between activities reports
 * nothing. Once a background report has fired, pendingResume stays set and the next resume reports
 * foreground. The constructor registers with ActivityTracker, and unregister undoes that and drops
 * any report still scheduled.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ActivityResumeMonitor {
    /**
     * Bound to the main looper, so the delayed background report runs on the UI thread. Private to
     * this monitor, so clearing all of its callbacks touches only this monitor's reports.
     */
    private Handler handler;
    /**
     * Set only once a background report has actually been delivered, so onForeground is never sent
     * without an earlier onBackground.
     */
    boolean pendingResume = false;
    AppForegroundListener listener;
    private ActivityLifecycleListener callbacks;

    public ActivityResumeMonitor(AppForegroundListener foregroundListener) {
        listener = foregroundListener;
        handler = new Handler(Looper.getMainLooper());
        callbacks = new LifecycleAdapter() {
            @Override
            public final void onActivityStopped(Activity activity) {
                // leaving the app: the background report pending since the pause still runs
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                // A starting activity means the app is still visible, so the background report
                // scheduled by the previous pause is dropped.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                // leaving the app: the background report pending since the pause still runs
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                // Checked before the cancel below. A resume within 500 ms of a pause finds this
                // false, sends nothing and just cancels the pending report.
                if (pendingResume) {
                    pendingResume = false;
                    AppForegroundListener l = listener;
                    if (l != null) {
                        l.onForeground(activity);
                    }
                }
                // Example: a pause at t=0 and a resume at t=300 ms cancels the report due at
                // t=500, so neither callback fires.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityPaused(final Activity activity) {
                // The activity is captured for the delayed task, so onBackground receives the
                // activity that was paused.
                handler.postDelayed(new Task() {
                    @Override
                    public final void execute() {
                        pendingResume = true;
                        if (listener != null) {
                            listener.onBackground(activity);
                        }
                    }
                }, 500L);
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                // leaving the app: the background report pending since the pause still runs
            }

            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                handler.removeCallbacksAndMessages(null);
            }
        };
        // Callbacks only arrive after this registration, so a monitor built after activities are
        // already running first reacts to the next lifecycle event.
        ActivityTracker.getInstance().addListener(callbacks);
    }

    public final void unregister() {
        // Cancelled first, so no background report can fire after unregistering.
        handler.removeCallbacksAndMessages(null);
        if (callbacks != null) {
            ActivityTracker.getInstance().removeListener(callbacks);
            // Cleared so that a second unregister skips removal from ActivityTracker.
            callbacks = null;
        }
    }
}
