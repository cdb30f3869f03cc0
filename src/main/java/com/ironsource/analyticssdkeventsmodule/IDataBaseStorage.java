/*
 * Row store for events: insert returns the row id that delete later takes, and queryAll reads
 * every row back.
 */
package com.ironsource.analyticssdkeventsmodule;

import java.util.ArrayList;

/**
 * Row-level access to the stored events.
 */
public interface IDataBaseStorage {

    /**
     * @return the row id, or -1 when the row could not be written
     */
    long insert(EventData event);

    ArrayList<EventData> queryAll();

    void delete(long rowId);

    void deleteAll();
}
