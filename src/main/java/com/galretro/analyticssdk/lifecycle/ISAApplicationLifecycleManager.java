/*
 * Registers itself with the Android application for activity lifecycle callbacks and relays each
 * callback, with its arguments, to every listener added through addListener. Listeners sit in a
 * CopyOnWriteArrayList, so a listener may add or remove listeners while a callback is being
 * relayed; each loop walks the snapshot taken when it began, and the change applies from the next
 * callback.
 */
package com.galretro.analyticssdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ISAApplicationLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private List<IApplicationLifecycleListener> mAppLifecycleListeners;

    /**
     * Registration goes through the application context, so callbacks cover every activity of the
     * app, not just the one whose context was passed.
     */
    public ISAApplicationLifecycleManager (Context context) {
        mAppLifecycleListeners = new CopyOnWriteArrayList<>();
        Application app = (Application) context.getApplicationContext();
        if (app != null) {
            app.registerActivityLifecycleCallbacks(this);
        }
    }
    public void addListener(IApplicationLifecycleListener listener) {
        // Rejects null and duplicates, so each listener gets each callback once.
        if(listener != null && (!mAppLifecycleListeners.contains(listener))) {
            mAppLifecycleListeners.add(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Listeners are called in the order they were added.
        for(IApplicationLifecycleListener listener : mAppLifecycleListeners) {
            if(listener != null ) {
                listener.activityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for(IApplicationLifecycleListener listener : mAppLifecycleListeners) {
            if(listener != null) {
                listener.activityStarted(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for(IApplicationLifecycleListener listener : mAppLifecycleListeners) {
            if (listener != null) {
                listener.activityResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for(IApplicationLifecycleListener listener : mAppLifecycleListeners) {
            if(listener != null) {
                listener.activityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for(IApplicationLifecycleListener listener : mAppLifecycleListeners) {
            if(listener != null) {
                listener.activityStopped(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for(IApplicationLifecycleListener listener : mAppLifecycleListeners) {
            if(listener != null) {
                listener.activitySaveInstanceState(activity, outState);
            }
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for(IApplicationLifecycleListener listener : mAppLifecycleListeners) {
            if(listener != null) {
                listener.activityDestroyed(activity);
            }
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeListener(IApplicationLifecycleListener listener){
        if (mAppLifecycleListeners.contains(listener)){
            mAppLifecycleListeners.remove(listener);
        }
    }
}
