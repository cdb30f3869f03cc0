/*
 * Keys for the init exchange: "ar" and "iap" sit inside the "he" object of both the server
 * response and the POST body; the rest are top-level keys.
 */
package com.galretro.analyticssdk.repository;

public class ISAInitConstants {

    static final String APP_RESOURCES_KEY = "ar";
    static final String IAP_SETTINGS_KEY = "iap";
    //keys for server response
    static final String SESSION_TIME_KEY = "st";
    static final String HEARTBEAT_KEY = "hb";
    static final String ACTIVATION_KEY = "s";
    static final String REPORTER_URL_KEY = "oc";
    //keys for server request
    static final String HASH_EXIST_KEY = "he";
    static final String APPLICATION_KEY = "appKey";
}
