/*
 * Keeps at most one privacy setting and replaces it whole on each setPrivacyRestriction call.
 * Before any call, the getters return null and isRestricted returns false.
 */
package com.galretro.analyticssdk.userPrivacy;

import org.json.JSONException;
import org.json.JSONObject;

public class ISAUserPrivacyManager
{

    private static final String PRIVACY_RESTRICTION_KEY = "pr";
    private static final String RESTRICTED_KEY = "isR";
    private static final String REASON_KEY = "r";

    private ISAUserPrivacyObject mPrivacyObject;

    public ISAUserPrivacyManager() { }

    public PrivacyRestriction getPrivacyRestriction()
    {
        return (mPrivacyObject == null) ? null : mPrivacyObject.mPrivacyRestriction;
    }

    public Reason getReason()
    {
        return (mPrivacyObject == null) ? null : mPrivacyObject.mReason;
    }


    /**
     * This returns an empty object until a restriction is set. For AGE_RESTRICTION, true and COPPA
     * it gives {"pr":1,"isR":true,"r":2}. A JSONException is printed, and the object is returned
     * with whatever keys were already put.
     */
    public JSONObject getUserPrivacyJson()
    {
        JSONObject userPrivacyJson = new JSONObject();

        if (mPrivacyObject != null) {
            try {
                userPrivacyJson.put(PRIVACY_RESTRICTION_KEY, mPrivacyObject.mPrivacyRestriction.getValue());
                userPrivacyJson.put(RESTRICTED_KEY, mPrivacyObject.mIsRestricted);
                userPrivacyJson.put(REASON_KEY, mPrivacyObject.mReason.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return userPrivacyJson;
    }

    public boolean isRestricted()
    {
        return (mPrivacyObject == null) ? false : mPrivacyObject.mIsRestricted;
    }

    public void setPrivacyRestriction(PrivacyRestriction privacyRestriction, boolean isRestricted, Reason reason)
    {
        mPrivacyObject = new ISAUserPrivacyObject(privacyRestriction, isRestricted, reason);
    }
}
