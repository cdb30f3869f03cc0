/*
 * Events wait here: they are logged singly or in bulk, read back all at once, then deleted by row
 * id or all together.
 */
package com.ironsource.analyticssdkeventsmodule;

import java.util.ArrayList;
import java.util.List;

/**
 * The events that wait in storage until a send succeeds.
 */
public interface IEventsDataBaseStorage {

    long logEvent(EventData event);

    void logEvents(List<EventData> events);

    ArrayList<EventData> getAllEvents();

    void deleteEvent(long rowId);

    void deleteAllEvents();
}
