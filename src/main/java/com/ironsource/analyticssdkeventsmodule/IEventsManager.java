/*
 * Takes events through log, while the setters fix the thresholds, the batch size, the destination
 * URL, the on/off switch and the event-id lists (trigger, opt-in, opt-out, non-connectivity),
 * several of them with a Context.
 */
package com.ironsource.analyticssdkeventsmodule;

import android.content.Context;

/**
 * Takes events and the settings that decide when and where they are sent.
 */
public interface IEventsManager {

    void log(EventData event);

    void setBackupThreshold(int threshold);

    void setEventsUrl(String url, Context context);

    void setIsEventsEnabled(boolean isEnabled);

    void setMaxEventsPerBatch(int maxEventPerBatch);

    void setMaxNumberOfEvents(int threshold);

    void setNonConnectivityEvents(int[] nonConnectivityEvents, Context context);

    void setOptInEvents(int[] optEvents, Context context);

    void setOptOutEvents(int[] optEvents, Context context);

    void setTriggerEvents(int[] triggerEvents, Context context);
}
