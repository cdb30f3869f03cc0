/*
 * Holds one user-metadata key and value, accepted only when the key is allowed for the value's
 * type; otherwise nothing is stored and both getters return null. The allow sets tie each type to
 * its keys. Gender and login type use enum-based constructors that always store a short code
 * string under a fixed key.
 */
package com.galretro.analyticssdk.userInfo;

import android.text.TextUtils;
import android.util.Pair;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Metadata
{
    /**
     * toString returns the short code that is stored as the value, for example FEMALE gives "F".
     */
    public enum GENDER
    {
        MALE("M"),
        FEMALE("F"),
        OTHER("O");

        private final String name;

        GENDER(String name)
        {
            this.name = name;
        }

        @Override
        public String toString()
        {
            return name;
        }
    }

    /*
                               set of allowed meta data keys
     */
    private final MetadataKey[] stringsArr = {MetadataKey.ACHIEVEMENT};

    private final MetadataKey[] boolArr = {MetadataKey.IS_SUBSCRIBED, MetadataKey.IAP_USER};

    private final MetadataKey[] intArr = {MetadataKey.AGE};

    private final MetadataKey[] dateArr = {MetadataKey.FIRST_LOGIN, MetadataKey.CREATION_DATE};


    /**
     * Field initializers run before any constructor body, so these sets are filled when the checks
     * run. MetadataKey defines no equals or hashCode, so membership is by instance, which works
     * because each key is one shared constant.
     */
    private final Set<MetadataKey> allowString = new HashSet<>(Arrays.asList(stringsArr));

    private final Set<MetadataKey> allowBoolean = new HashSet<>(Arrays.asList(boolArr));

    private final Set<MetadataKey> allowInt = new HashSet<>(Arrays.asList(intArr));

    private final Set<MetadataKey> allowDate = new HashSet<>(Arrays.asList(dateArr));

    public enum LOGIN_TYPE_VALUE
    {
        FACEBOOK("F"),
        GOOGLE("G"),
        EMAIL("E"),
        APP("A"),
        OTHER("O");

        private final String name;

        LOGIN_TYPE_VALUE(String name)
        {
            this.name = name;
        }

        @Override
        public String toString()
        {
            return name;
        }
    }

    /**
     * Stays null whenever a constructor rejects its key or value.
     */
    private Pair<MetadataKey, Object> mMetaDataPair;


    public Metadata(MetadataKey key, String value)
    {
        // TextUtils.isEmpty rejects both null and "". For example, new Metadata(MetadataKey.AGE,
        // "30") stores nothing, because AGE is only in the int set.
        if (allowString.contains(key) && (!TextUtils.isEmpty(value))) {
            mMetaDataPair = new Pair<>(key, value);
        }
    }

    public Metadata(MetadataKey key, boolean value)
    {
        if (!allowBoolean.contains(key)) {
            return;
        }
        mMetaDataPair = new Pair<>(key, value);
    }

    public Metadata(MetadataKey key, int value)
    {
        if (!allowInt.contains(key)) {
            return;
        }
        mMetaDataPair = new Pair<>(key, value);
    }

    /**
     * No check is needed because the key is fixed and the enum supplies the value.
     */
    public Metadata(GENDER value)
    {
        mMetaDataPair = new Pair<>(MetadataKey.GENDER, value.toString());

    }

    public Metadata(LOGIN_TYPE_VALUE value)
    {
        mMetaDataPair = new Pair<>(MetadataKey.LOGIN_TYPE, value.toString());

    }

    public Metadata(MetadataKey key, Date value)
    {
        if (!allowDate.contains(key) || value == null) {
            return;
        }
        // The Date is kept as epoch milliseconds (a long), not as the Date object.
        mMetaDataPair = new Pair<>(key, value.getTime());
    }

    public MetadataKey getMetaDataKey()
    {
        return (mMetaDataPair == null) ? null : mMetaDataPair.first;
    }

    public Object getMetaDataValue()
    {
        return (mMetaDataPair == null) ? null : mMetaDataPair.second;
    }
}
