/*
 * Creates and opens the SQLite file for queued events; SQLiteOpenHelper calls onCreate on first
 * open and onUpgrade once DATABASE_VERSION exceeds the stored version. The column names are
 * package-visible and imported by ISAnalyticsEventsStorage, so rows and queries share them.
 */
package com.ironsource.analyticssdkeventsmodule;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The events database: one table, one row per event, its extra fields kept as JSON text.
 */
public class ISAnalyticsDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "isanalytics_events.db";
    private static final int DATABASE_VERSION = 1;

    static final String TABLE_EVENTS = "events";
    static final String COLUMN_EVENT_ID = "event_id";
    static final String COLUMN_SESSION_ID = "session_id";
    static final String COLUMN_DURATION = "duration";
    static final String COLUMN_TIMESTAMP = "timestamp";
    static final String COLUMN_DATA = "data";

    public ISAnalyticsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the id that insert returns and delete matches; only event id and timestamp are
        // NOT NULL.
        db.execSQL("CREATE TABLE " + TABLE_EVENTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_EVENT_ID + " INTEGER NOT NULL, " + COLUMN_SESSION_ID + " TEXT, "
                + COLUMN_DURATION + " INTEGER, " + COLUMN_TIMESTAMP + " INTEGER NOT NULL, "
                + COLUMN_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Queued events are dropped, not migrated, before the table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);
        onCreate(db);
    }
}
