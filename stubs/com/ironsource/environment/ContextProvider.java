// Stand-in for the ironSource mediation SDK's context holder (an ad service, not rebuilt here):
// the SDK updates it with the activity in front.
package com.ironsource.environment;

import android.app.Activity;
import android.content.Context;

public class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    private Activity mCurrentActiveActivity;
    private Context mApplicationContext;

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public void updateActivity(Activity activity) {
        mCurrentActiveActivity = activity;
        mApplicationContext = activity.getApplicationContext();
    }

    public Activity getCurrentActiveActivity() {
        return mCurrentActiveActivity;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
