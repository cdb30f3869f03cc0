/*
 * Concrete events manager that answers the base class's trigger test from
 * ISAEventIds.triggerEvents and adds nothing to the connectivity-sensitive set.
 */
package com.galretro.analyticssdk.eventsbatch;

import android.content.Context;

import com.ironsource.analyticssdk.ISAnalyticsEventBaseDao;
import com.galretro.analyticssdk.model.ISAInitResponseData;
import com.ironsource.analyticssdkeventsmodule.EventData;
import com.ironsource.analyticssdkeventsmodule.IEventsDataBaseStorage;

public class ISAEventsManager extends ISABaseEventsManager {

    public ISAEventsManager(Context context, IEventsDataBaseStorage eventsDataBaseStorage, ISAnalyticsEventBaseDao dao, ISAInitResponseData initResponse) {
        super(context, eventsDataBaseStorage, dao, initResponse);
    }

    @Override
    protected void initConnectivitySensitiveEventsSet() {
    }

    @Override
    protected boolean isTriggerEvent(EventData event) {
        boolean isTriggerEvent = false;
        int eventId = event.getEventId();
        // Consulted only when the configured trigger-event array is empty; e.g. 202
        // (START_SESSION_EVENT) is a trigger and 220 (HB_EVENT) is not.
        if (ISAEventIds.triggerEvents.contains(eventId))
        {
            isTriggerEvent = true;
        }
        return isTriggerEvent;
    }
}
