/*
 * Each reason has a fixed integer code that is written under the reason key.
 */
package com.galretro.analyticssdk.userPrivacy;

public enum Reason
{
    CCPA(1),
    COPPA(2),
    GDPR(3),
    USER_RESTRICT(4),
    OS_RESTRICT(5),
    PARENT_CONTROL(6);

    private final int mValue;

    Reason(int val)
    {
        mValue = val;
    }

    public int getValue()
    {
        return mValue;
    }
}
