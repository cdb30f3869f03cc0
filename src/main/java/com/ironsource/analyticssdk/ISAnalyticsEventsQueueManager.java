/*
 * Buffers events and hands them to the events manager later on the given executor. add only
 * enqueues; flush schedules a task that drains the queue and logs each event. Each event gets the
 * session id current at drain time, not the one current when it was added, so nothing reaches the
 * events manager until flush is called.
 */
package com.ironsource.analyticssdk;

import com.galretro.analyticssdk.eventsbatch.ISAEventsManager;
import com.ironsource.analyticssdk.queue.ISAnalyticsEventDataQueue;
import com.galretro.analyticssdk.session.ISASessionManager;
import com.ironsource.analyticssdkeventsmodule.EventData;

import java.util.concurrent.Executor;

public final class ISAnalyticsEventsQueueManager {
    private final ISAEventsManager      mEventsManager;
    private final Executor                      mExecutor;
    private final ISAnalyticsEventDataQueue     mQueue;
    private final ISASessionManager     mSessionManager;

    public ISAnalyticsEventsQueueManager(ISAEventsManager eventsManager,
                                         Executor executor,
                                         ISAnalyticsEventDataQueue queue,
                                         ISASessionManager sessionManager) {
        mEventsManager = eventsManager;
        mQueue = queue;
        mExecutor = executor;
        mSessionManager = sessionManager;
    }

    void add(final EventData data) {
        if (mQueue != null) {
            mQueue.add(data);
        }
    }

    /**
     * Emptiness is checked on the calling thread. Events added while the task runs are drained by
     * the same loop.
     */
    void flush() {
        if (!mQueue.isEmpty()) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Stamp each queued event with the current session before logging it
                    while (!mQueue.isEmpty()) {
                        EventData eventData = mQueue.poll();
                        // Overwrites any session id already set on the event with the session
                        // current when the task runs.
                        eventData.sessionId = mSessionManager.getCurrentSessionId();
                        mEventsManager.log(eventData);
                    }
                }
            });
        }
    }
}
