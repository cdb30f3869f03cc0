/*
 * Runs the heartbeat runnable on a java.util.Timer at a fixed rate while the app is in the
 * foreground. The interval comes from the init response and is also copied into the runnable;
 * moving to background cancels the timer and returning to foreground starts a new one.
 */
package com.galretro.analyticssdk.heartBeat;

import com.galretro.analyticssdk.IInitResponseParamsListener;
import com.galretro.analyticssdk.lifecycle.IApplicationBackgroundListener;
import com.galretro.analyticssdk.model.ISAInitResponseData;

import java.util.Timer;
import java.util.TimerTask;

public class ISAHeartBeatTimer implements IApplicationBackgroundListener, IInitResponseParamsListener {

    private Timer timer;
    private long timeIntervalInMs;
    private ISAHeartBeatReportRunnable timerTask;


    public ISAHeartBeatTimer(ISAHeartBeatReportRunnable runnable) {
        timerTask = runnable;
    }

    /**
     * A cancelled Timer can't be reused, so the field is cleared for startTimer to build a new
     * one.
     */
    private void invalidateTimer () {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void appMovedToBackground() {
        invalidateTimer();
    }

    @Override
    public void appMovedToForeground() {
        if (timer != null) {
            return;
        }
        startTimer();
    }

    @Override
    public void fetchInitParamsSucceeded(ISAInitResponseData initResponseData) {
        updateInitResponse(initResponseData);
    }

    public void startTimer (){
        if ( timer != null ){
            return;
        }

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timerTask.run();
            }
        };
        // The first beat comes one interval after start; a zero interval makes Timer throw
        // IllegalArgumentException, so updateInitResponse must run before this.
        timer.scheduleAtFixedRate(task, timeIntervalInMs, timeIntervalInMs);

    }

    /**
     * A timer that is already running keeps its old period.
     */
    public void updateInitResponse(ISAInitResponseData initResponseData) {
        timeIntervalInMs = initResponseData.heartbeatIntervalMS;
        timerTask.mTimeIntervalMS = timeIntervalInMs;
    }


}
