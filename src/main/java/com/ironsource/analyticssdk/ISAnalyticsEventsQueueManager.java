package com.ironsource.analyticssdk;

import com.ironsource.analyticssdk.eventsbatch.ISAnalyticsEventsManager;
import com.ironsource.analyticssdk.queue.ISAnalyticsEventDataQueue;
import com.ironsource.analyticssdk.session.ISAnalyticsSessionManager;
import com.ironsource.analyticssdkeventsmodule.EventData;

import java.util.concurrent.Executor;

/**
 * Buffers events and drains them to the events manager on the given executor.
 */
public final class ISAnalyticsEventsQueueManager {
    private final ISAnalyticsEventsManager      mEventsManager;
    private final Executor                      mExecutor;
    private final ISAnalyticsEventDataQueue     mQueue;
    private final ISAnalyticsSessionManager     mSessionManager;

    public ISAnalyticsEventsQueueManager(ISAnalyticsEventsManager eventsManager,
                                         Executor executor,
                                         ISAnalyticsEventDataQueue queue,
                                         ISAnalyticsSessionManager sessionManager) {
        mEventsManager = eventsManager;
        mQueue = queue;
        mExecutor = executor;
        mSessionManager = sessionManager;
    }

    void add(final EventData data) {
        // With a null queue, events are dropped without notice.
        if (mQueue != null) {
            mQueue.add(data);
        }
    }

    void flush() {
        if (!mQueue.isEmpty()) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Stamp each queued event with the current session before logging it
                    while (!mQueue.isEmpty()) {
                        EventData eventData = mQueue.poll();
                        eventData.sessionId = mSessionManager.getCurrentSessionId();
                        mEventsManager.log(eventData);
                    }
                }
            });
        }
    }
}
