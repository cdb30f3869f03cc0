/*
 * Lists attribution providers with integer codes that equal their declaration ordinals, which the
 * Unity bridge indexes by.
 */
package com.ironsource.analyticssdk.attribution;

public enum  ISAnalyticsAttributionType {

    APPSFLYER(0),
    ADJUST(1),
    KOCHAVA(2);

    private final int mValue;

    private ISAnalyticsAttributionType(int value) {
        mValue = value;
    }

    public int getValue() { return mValue; }
}
