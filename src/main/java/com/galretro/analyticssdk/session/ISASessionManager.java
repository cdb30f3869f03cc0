package com.galretro.analyticssdk.session;

import com.galretro.analyticssdk.IInitResponseParamsListener;
import com.ironsource.analyticssdk.ISAnalyticsConfigFile;
import com.galretro.analyticssdk.eventsbatch.ISAEventIds;
import com.galretro.analyticssdk.eventsbatch.ISAEventsManager;
import com.galretro.analyticssdk.lifecycle.IApplicationBackgroundListener;
import com.galretro.analyticssdk.model.ISAInitResponseData;
import com.ironsource.analyticssdkeventsmodule.EventData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Tracks one session id and its timing across background and foreground moves. A new id is drawn
 * only when the app returns to the foreground after at least mSessionIntervalMS.
 */
public class ISASessionManager
        implements ISessionListener, IApplicationBackgroundListener, IInitResponseParamsListener
{
    private final ISAEventsManager mEventsManager;
    private final ISAnalyticsConfigFile mConfigFile;

    private String mCurrentSessionId;
    // Session time - GMT in milliseconds
    private long mSessionStartTimeMS;
    private long mSessionEndTimeMS;
    private long mSessionDurationMS;

    /**
     * Stays 0 until the first background move, so the first foreground check sees the full epoch
     * time as the gap and always draws a new id.
     */
    private long mMovedToBackgroundTimeMS;
    /**
     * Stays 0 until updateInitParams runs. Until then any non-negative gap meets the interval, so
     * every foreground return starts a new id.
     */
    private long mSessionIntervalMS;

    private List<ISessionListener> mSessionListeners = new ArrayList<>();

    public ISASessionManager(ISAnalyticsConfigFile configFile, ISAEventsManager eventsManager)
    {
        mConfigFile = configFile;
        mEventsManager = eventsManager;
        // Only assigns an id. Start time stays 0 until startSession is called.
        resetSessionId();
    }

    /**
     * Return GMT time in milliseconds
     *
     * @return long - Current GMT time in milliseconds
     */
    private static long currentTimeMS()
    {
        return System.currentTimeMillis();
    }

    /**
     * Update session end time, calculate duration, log end session event,
     * Call the onSessionEnded as a listener method
     */
    private void endSession()
    {
        mSessionEndTimeMS = currentTimeMS();
        // Example: start 1000 and end 61000 give a duration of 60000 ms.
        mSessionDurationMS = mSessionEndTimeMS - mSessionStartTimeMS;

        // 203 - session ended event
        EventData eventData = new EventData(ISAEventIds.END_SESSION_EVENT, mCurrentSessionId, mSessionDurationMS);

        mEventsManager.log(eventData);

        onSessionEnded(mCurrentSessionId);
    }

    /**
     * Reset the current session id to a new random UUID
     */
    private void resetSessionId()
    {
        mCurrentSessionId = UUID.randomUUID().toString();
    }

    /**
     * Reset the session time variables -
     * Session duration => 0
     * Session start time, Session end time => Current time stamp
     */
    private void resetSessionTime()
    {
        mSessionDurationMS = 0;
        mSessionStartTimeMS = currentTimeMS();
        mSessionEndTimeMS = currentTimeMS();
    }

    @Override
    public void appMovedToBackground()
    {
        // Must be set before the session ends, because appMovedToForeground measures the gap from
        // this value.
        mMovedToBackgroundTimeMS = currentTimeMS();
        endSession();
    }

    @Override
    public void appMovedToForeground()
    {
        // Example: interval 30000, background at 100000, foreground at 120000. The gap of 20000 is
        // below the interval, so the id is kept and the 202 event repeats it.
        if ((currentTimeMS() - mMovedToBackgroundTimeMS) >= mSessionIntervalMS) {
            resetSessionId();
        }

        startSession();
    }

    @Override
    public void fetchInitParamsSucceeded(ISAInitResponseData responseData)
    {
        updateInitParams(responseData);
    }

    public String getCurrentSessionId()
    {
        return mCurrentSessionId;
    }

    @Override
    public void onSessionEnded(String sessionId)
    {
        // Listeners run in registration order and null entries are skipped. Registering or
        // unregistering from inside a callback changes the list during iteration and throws
        // ConcurrentModificationException.
        for (ISessionListener sessionListener : mSessionListeners) {
            if (sessionListener != null) {
                sessionListener.onSessionEnded(sessionId);
            }
        }
    }

    @Override
    public void onSessionStarted(String sessionId)
    {
        for (ISessionListener sessionListener : mSessionListeners) {
            if (sessionListener != null) {
                sessionListener.onSessionStarted(sessionId);
            }
        }
    }

    public void registerSessionListener(ISessionListener sessionListener)
    {
        // Duplicates are kept and notified once per entry. Nulls are accepted and skipped when
        // notifying.
        mSessionListeners.add(sessionListener);
    }

    /**
     * Reset the session time, log the session started event,
     * Call the onSessionStarted as a listener method
     */
    public void startSession()
    {
        // Times are reset before the event is logged, so any reader during the callbacks sees zero
        // duration.
        resetSessionTime();
        // 202 - session started event
        EventData eventData = new EventData(ISAEventIds.START_SESSION_EVENT, mCurrentSessionId);
        mEventsManager.log(eventData);

        onSessionStarted(mCurrentSessionId);
    }

    public void unregisterAllSessionListeners()
    {
        mSessionListeners.clear();
    }

    public void unregisterSessionListener(ISessionListener sessionListener)
    {
        // Removes only the first matching entry.
        mSessionListeners.remove(sessionListener);
    }

    /**
     * Update/set the relevant variables based on the parameters received
     *
     * @param responseData Contains a parameters as defined and received from the server
     */
    public void updateInitParams(ISAInitResponseData responseData)
    {
        mSessionIntervalMS = responseData.sessionIntervalMS;
    }
}
