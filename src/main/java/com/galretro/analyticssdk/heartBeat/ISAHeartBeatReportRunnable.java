/*
 * Builds one heartbeat event from the current session id and the reporting interval, and hands it
 * to the events manager each time it runs; ISAHeartBeatTimer calls run from its timer thread.
 */
package com.galretro.analyticssdk.heartBeat;

import com.galretro.analyticssdk.eventsbatch.ISAEventIds;
import com.galretro.analyticssdk.eventsbatch.ISAEventsManager;
import com.galretro.analyticssdk.session.ISASessionManager;
import com.ironsource.analyticssdkeventsmodule.EventData;

/**
 * The runnable that sends the heartbeat event
 */

public class ISAHeartBeatReportRunnable implements Runnable {

    private ISASessionManager mSessionManager;
    /**
     * Stays 0 until ISAHeartBeatTimer.updateInitResponse writes the interval, and is sent as the
     * event's value.
     */
    public long mTimeIntervalMS;
    private final ISAEventsManager mEventsManager;


    public ISAHeartBeatReportRunnable(ISASessionManager sessionManager, ISAEventsManager eventsManager) {
        mSessionManager = sessionManager;
        mEventsManager = eventsManager;
    }

    @Override
    public void run() {
        // Sending the heartbeat event
        EventData heartbeatEventData = new EventData(ISAEventIds.HB_EVENT, mSessionManager.getCurrentSessionId(), Long.valueOf(mTimeIntervalMS));
        mEventsManager.log(heartbeatEventData);
    }
}
