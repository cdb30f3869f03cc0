/*
 * Feeds the top activity of each of the app's own tasks, listed by ActivityManager.getAppTasks,
 * into the visibility check in AppTaskMonitor on every poll.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

public final class RecentTasksMonitor extends AppTaskMonitor {

	public RecentTasksMonitor(Context context, TaskListener listener) {
		super(context, listener);
	}

	@Override
	public final void checkTasks() {
		for (ActivityManager.AppTask appTask : activityManager.getAppTasks()) {
			// getTaskInfo can yield null, so null is checked before any field is read.
			ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
			// only tasks whose base activity belongs to this app are checked
			if (taskInfo != null && taskInfo.baseActivity != null && super.isSamePackage(taskInfo.baseActivity.getPackageName())) {
				ComponentName baseActivity = taskInfo.baseActivity;
				// A null topActivity is treated as a non-target component by onComponentVisible.
				onComponentVisible(taskInfo.topActivity);
			}
		}
	}
}
