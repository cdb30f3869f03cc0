/*
 * Feeds the top activity of each of the app's own running tasks into the visibility check in
 * AppTaskMonitor on every poll.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

public final class RunningTasksMonitor extends AppTaskMonitor {

	public RunningTasksMonitor(Context context, TaskListener listener) {
		super(context, listener);
	}

	@Override
	public final void checkTasks() {
		// The request is capped at 10 tasks, so tasks beyond that are never checked.
		for (ActivityManager.RunningTaskInfo runningTaskInfo : activityManager.getRunningTasks(10)) {
			// only tasks whose base activity belongs to this app are checked
			if (runningTaskInfo != null && super.isSamePackage(runningTaskInfo.baseActivity.getPackageName())) {
				ComponentName baseActivity = runningTaskInfo.baseActivity;
				// Each matching task is passed on, so with several such tasks the last one checked
				// decides the state for that poll.
				onComponentVisible(runningTaskInfo.topActivity);
			}
		}
	}
}
