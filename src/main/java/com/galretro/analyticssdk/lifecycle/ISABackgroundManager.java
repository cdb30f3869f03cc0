/*
 * Turns per-activity lifecycle callbacks into whole-app foreground and background events for its
 * listeners. Two flags track whether a resume or a stop has come since the last pause: a stop with
 * no resume after the pause means no activity took over, so the app went to background, and a
 * resume after a stop means it came back.
 */
package com.galretro.analyticssdk.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ISABackgroundManager implements IApplicationLifecycleListener {

    private List<IApplicationBackgroundListener> mAppBackgroundListeners;
    boolean mUsedStopped = false;
    boolean mUsedResumed = false;
    private boolean mAppIsForeground = true;

    private enum AppState {
        MOVE_TO_FOREGROUND,
        MOVE_TO_BACKGROUND
    }

    public ISABackgroundManager(Context context) {
        mAppBackgroundListeners = new CopyOnWriteArrayList<>();
    }


    @Override
    public void activityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void activityStarted(Activity activity) {

    }

    @Override
    public void activityResumed(Activity activity) {
        // Switching activities: A paused clears both flags, B resumed sets mUsedResumed while
        // mUsedStopped is false, so no foreground event; A stopped then sees mUsedResumed true, so
        // no background event.
        mUsedResumed = true;
        // Returning: pause then stop sends background and leaves mUsedStopped true, so this resume
        // sends foreground. The first resume after construction sends nothing, since mUsedStopped
        // starts false.
        if (mUsedStopped) {
            handleApplicationState(AppState.MOVE_TO_FOREGROUND);
        }
        mUsedStopped = false;
    }

    @Override
    public void activityPaused(Activity activity) {
        mUsedResumed = false;
        mUsedStopped = false;
    }

    @Override
    public void activityStopped(Activity activity) {
        mUsedStopped = true;
        if (!mUsedResumed) {
            handleApplicationState(AppState.MOVE_TO_BACKGROUND);
        }

    }

    @Override
    public void activitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void activityDestroyed(Activity activity) {

    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public void addListener (IApplicationBackgroundListener listener){
        if (listener != null && (!mAppBackgroundListeners.contains(listener))){
            mAppBackgroundListeners.add(listener);
        }
    }

    private void handleApplicationState(AppState state) {
        mAppIsForeground = (state == AppState.MOVE_TO_FOREGROUND);
        if (mAppIsForeground) {
            for (IApplicationBackgroundListener listener : mAppBackgroundListeners) {
                listener.appMovedToForeground();
            }
        } else {
            for (IApplicationBackgroundListener listener : mAppBackgroundListeners) {
                listener.appMovedToBackground();
            }
        }
    }

    public void removeListener(IApplicationBackgroundListener listener) {
        if (mAppBackgroundListeners.contains(listener)) {
            mAppBackgroundListeners.remove(listener);
        }
    }
}
