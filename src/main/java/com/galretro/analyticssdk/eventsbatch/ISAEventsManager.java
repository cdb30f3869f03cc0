package com.galretro.analyticssdk.eventsbatch;

import android.content.Context;

import com.galretro.analyticssdk.ISAEventBaseDao;
import com.galretro.analyticssdk.model.ISAInitResponseData;
import com.galretro.eventsmodule.EventData;
import com.galretro.eventsmodule.IEventsDataBaseStorage;

/**
 * Used when no trigger list is configured; trigger ids then come from ISAEventIds.triggerEvents.
 */
public class ISAEventsManager extends ISABaseEventsManager {

    public ISAEventsManager(Context context, IEventsDataBaseStorage eventsDataBaseStorage, ISAEventBaseDao dao, ISAInitResponseData initResponse) {
        super(context, eventsDataBaseStorage, dao, initResponse);
    }

    @Override
    protected void initConnectivitySensitiveEventsSet() {
    }

    @Override
    protected boolean isTriggerEvent(EventData event) {
        boolean isTriggerEvent = false;
        int eventId = event.getEventId();
        if (ISAEventIds.triggerEvents.contains(eventId))
        {
            isTriggerEvent = true;
        }
        return isTriggerEvent;
    }
}
