/*
 * Wall-clock milliseconds since the epoch, via System.currentTimeMillis, for event timestamps.
 */
package com.ironsource.analyticssdkeventsmodule;

/**
 * The clock that stamps events and stored timestamps.
 */
public class ISAnalyticsTimeUtils {

    public static long calculateCurrentTimeMS() {
        return System.currentTimeMillis();
    }
}
