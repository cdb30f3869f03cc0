/*
 * Builds ISAInitResponseData either from built-in defaults or from the init server's JSON. Any key
 * missing from the JSON falls back to the same defaults, so callers always get a fully populated
 * object.
 */
package com.galretro.analyticssdk.repository;

import com.galretro.analyticssdk.model.ISAInitResponseData;

import org.json.JSONObject;

public class ISAInitResponseDao {
    /**
     * 30000 ms is a 30 second session timeout; the heartbeat below is 10000 ms, or 10 seconds.
     */
    static final long DEFAULT_SESSION_TO = 30000;
    static final long DEFAULT_HB_INTERVAL = 10000;
    /**
     * Can be overridden through the isanalytics.reporter.url system property, which is read once
     * when the class loads.
     */
    static final String DEFAULT_REPORTER_URL = System.getProperty("isanalytics.reporter.url", "https://reports.service.example/ax");


    public static ISAInitResponseData defaultInitConfig() {
        ISAInitResponseData initResponseData = new ISAInitResponseData();
        initResponseData.sessionIntervalMS = DEFAULT_SESSION_TO;
        initResponseData.heartbeatIntervalMS = DEFAULT_HB_INTERVAL;
        initResponseData.activation = true;
        initResponseData.reporterUrl = DEFAULT_REPORTER_URL;
        initResponseData.appResourcesExist = false;
        initResponseData.iapSettingsExist = false;

        return initResponseData;
    }

    public static ISAInitResponseData fromJson(JSONObject jsonObject) {
        ISAInitResponseData initResponseData = new ISAInitResponseData();
        initResponseData.sessionIntervalMS =
                jsonObject.optLong(ISAInitConstants.SESSION_TIME_KEY, DEFAULT_SESSION_TO);
        initResponseData.heartbeatIntervalMS =
                jsonObject.optLong(ISAInitConstants.HEARTBEAT_KEY, DEFAULT_HB_INTERVAL);
        initResponseData.activation =
                jsonObject.optBoolean(ISAInitConstants.ACTIVATION_KEY, true);
        initResponseData.reporterUrl =
                jsonObject.optString(ISAInitConstants.REPORTER_URL_KEY, DEFAULT_REPORTER_URL);
        // Without a "he" object both flags keep their false field defaults, which leads
        // fetchInitParamsSucceeded to upload both parts. For example, {"st":60000} gives a 60000
        // ms session, a 10000 ms heartbeat, activation true and the default reporter URL.
        JSONObject hashes = jsonObject.optJSONObject(ISAInitConstants.HASH_EXIST_KEY);
        if (hashes != null) {
            initResponseData.appResourcesExist =
                    hashes.optBoolean(ISAInitConstants.APP_RESOURCES_KEY, false);
            initResponseData.iapSettingsExist =
                    hashes.optBoolean(ISAInitConstants.IAP_SETTINGS_KEY, false);
        }

        return initResponseData;
    }
}
