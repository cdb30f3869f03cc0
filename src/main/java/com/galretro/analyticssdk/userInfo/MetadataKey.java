/*
 * Defines the fixed metadata keys as shared instances. The private constructor means only these
 * constants exist. getDescription returns each key's short string. GENDER and LOGIN_TYPE are
 * package-private, so outside code reaches them only through Metadata's enum constructors.
 */
package com.galretro.analyticssdk.userInfo;

public class MetadataKey
{
    private static final String gender = "g";
    private static final String login_type = "lt";
    private static final String age = "ag";
    private static final String first_login = "fl";
    private static final String creation_date = "cd";
    private static final String is_subscribed = "sb";
    private static final String iap_user = "iu";
    private static final String achievement = "ac";

    private String mMetadataKey;

    private MetadataKey(String val)
    {
        mMetadataKey = val;
    }

    /* returns the actual key string */
    public String getDescription()
    {
        return mMetadataKey;
    }

    /*
    metadatakeys- that are part of the sdk
     */
    final static MetadataKey GENDER = new MetadataKey(gender);
    final static MetadataKey LOGIN_TYPE = new MetadataKey(login_type);
    public final static MetadataKey AGE = new MetadataKey(age);
    public final static MetadataKey FIRST_LOGIN = new MetadataKey(first_login);
    public final static MetadataKey CREATION_DATE = new MetadataKey(creation_date);
    public final static MetadataKey IS_SUBSCRIBED = new MetadataKey(is_subscribed);
    public final static MetadataKey IAP_USER = new MetadataKey(iap_user);
    public final static MetadataKey ACHIEVEMENT = new MetadataKey(achievement);
}
