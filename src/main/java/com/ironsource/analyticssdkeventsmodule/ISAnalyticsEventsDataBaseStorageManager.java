/*
 * Adapts ISAnalyticsEventsStorage to the events-storage interface by forwarding each call one to
 * one; only logEvents adds anything, looping single inserts and discarding their row ids.
 */
package com.ironsource.analyticssdkeventsmodule;

import java.util.ArrayList;
import java.util.List;

/**
 * The events storage that the events managers use, over the SQLite rows of ISAnalyticsEventsStorage.
 */
public class ISAnalyticsEventsDataBaseStorageManager implements IEventsDataBaseStorage {

    private final ISAnalyticsEventsStorage mStorage;

    public ISAnalyticsEventsDataBaseStorageManager(ISAnalyticsEventsStorage storage) {
        mStorage = storage;
    }

    @Override
    public long logEvent(EventData event) {
        return mStorage.insert(event);
    }

    @Override
    public synchronized void logEvents(List<EventData> events) {
        for (EventData event : events) {
            mStorage.insert(event);
        }
    }

    @Override
    public ArrayList<EventData> getAllEvents() {
        return mStorage.queryAll();
    }

    @Override
    public void deleteEvent(long rowId) {
        mStorage.delete(rowId);
    }

    @Override
    public void deleteAllEvents() {
        mStorage.deleteAll();
    }
}
