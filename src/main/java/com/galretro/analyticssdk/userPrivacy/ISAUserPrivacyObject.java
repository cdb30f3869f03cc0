/*
 * Plain holder whose package-private fields the manager reads directly.
 */
package com.galretro.analyticssdk.userPrivacy;

public class ISAUserPrivacyObject
{

    PrivacyRestriction mPrivacyRestriction;
    boolean mIsRestricted;
    Reason mReason;

    public ISAUserPrivacyObject(PrivacyRestriction privacyRestriction, boolean isRestricted, Reason reason)
    {
        mReason = reason;
        mPrivacyRestriction = privacyRestriction;
        mIsRestricted = isRestricted;
    }
}
