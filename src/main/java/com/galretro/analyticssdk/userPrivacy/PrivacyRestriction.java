/*
 * Each restriction has a fixed integer code, which getValue returns for the JSON.
 */
package com.galretro.analyticssdk.userPrivacy;

public enum PrivacyRestriction
{
    AGE_RESTRICTION(1),
    RESTRICTED_DATA(2);

    private final int mValue;

    PrivacyRestriction(int val)
    {
        mValue = val;
    }

    public int getValue()
    {
        return mValue;
    }
}
