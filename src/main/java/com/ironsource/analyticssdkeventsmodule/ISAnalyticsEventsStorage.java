/*
 * Turns EventData into rows of the events table and back, with additionalData stored as JSON text.
 * Every method is synchronized on this instance and asks the helper for the database on each call,
 * so one storage object serialises its own reads and writes. queryAll orders by _id, which
 * AUTOINCREMENT makes ascending, so events come back in the order they were inserted.
 */
package com.ironsource.analyticssdkeventsmodule;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import static com.ironsource.analyticssdkeventsmodule.ISAnalyticsDbHelper.*;

/**
 * Stores events in the SQLite table of ISAnalyticsDbHelper, oldest first.
 */
public class ISAnalyticsEventsStorage implements IDataBaseStorage {

    private final ISAnalyticsDbHelper mDbHelper;

    public ISAnalyticsEventsStorage(ISAnalyticsDbHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    @Override
    public synchronized long insert(EventData event) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_ID, event.eventId);
        values.put(COLUMN_SESSION_ID, event.sessionId);
        values.put(COLUMN_DURATION, event.duration);
        values.put(COLUMN_TIMESTAMP, event.timestamp);
        // toString gives JSON text, which queryAll parses back with new JSONObject.
        values.put(COLUMN_DATA, event.additionalData.toString());
        // The returned _id is what callers later pass to delete to remove just this event after a
        // send.
        return mDbHelper.getWritableDatabase().insert(TABLE_EVENTS, null, values);
    }

    @Override
    public synchronized ArrayList<EventData> queryAll() {
        ArrayList<EventData> events = new ArrayList<>();
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        try (Cursor cursor = db.query(TABLE_EVENTS, null, null, null, null, null, "_id")) {
            int eventIdColumn = cursor.getColumnIndexOrThrow(COLUMN_EVENT_ID);
            int sessionIdColumn = cursor.getColumnIndexOrThrow(COLUMN_SESSION_ID);
            int durationColumn = cursor.getColumnIndexOrThrow(COLUMN_DURATION);
            int timestampColumn = cursor.getColumnIndexOrThrow(COLUMN_TIMESTAMP);
            int dataColumn = cursor.getColumnIndexOrThrow(COLUMN_DATA);
            while (cursor.moveToNext()) {
                EventData event = new EventData(cursor.getInt(eventIdColumn), cursor.getString(sessionIdColumn),
                        cursor.isNull(durationColumn) ? null : cursor.getLong(durationColumn), cursor.getLong(timestampColumn));
                try {
                    event.additionalData = new JSONObject(cursor.getString(dataColumn));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                events.add(event);
            }
        }
        return events;
    }

    @Override
    public synchronized void delete(long rowId) {
        mDbHelper.getWritableDatabase().delete(TABLE_EVENTS, "_id = ?", new String[]{String.valueOf(rowId)});
    }

    @Override
    public synchronized void deleteAll() {
        mDbHelper.getWritableDatabase().delete(TABLE_EVENTS, null, null);
    }
}
