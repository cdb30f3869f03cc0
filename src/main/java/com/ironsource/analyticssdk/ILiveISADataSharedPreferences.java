/*
 * Callback that receives the changed key and its new timestamp.
 */
package com.ironsource.analyticssdk;

/**
 * Told when a stored timestamp changes, so that holders of its value stay current.
 */
public interface ILiveISADataSharedPreferences {

    void onLiveSharedPreferencesChanged(String key, long timestamp);
}
