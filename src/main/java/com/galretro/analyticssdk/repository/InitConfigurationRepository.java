/*
 * Loads the SDK's init configuration on a background executor and delivers it through a
 * RepositoryCallback. getConfiguration sends a GET to the versioned config endpoint with the query
 * from ISAServerURL, and uses the body on a 200 response that has content. Otherwise it falls back
 * to the last cached body stored under the same app key. Whatever body it then parses is cached in
 * SharedPreferences together with the app key, parsing goes through ISAInitResponseDao, and any
 * exception leaves the callback with the defaults.
 */
package com.galretro.analyticssdk.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.ironsource.analyticssdk.ISAnalyticsConfigFile;
import com.galretro.analyticssdk.appResources.ISAAppResourcesManager;
import com.galretro.analyticssdk.iap.ISAInAppPurchaseSettingsManager;
import com.galretro.analyticssdk.model.ISAInitResponseData;
import com.galretro.network.Response;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the init configuration, caches the response with its app key in SharedPreferences, and always hands
 * back some configuration, falling back to the defaults.
 */
public class InitConfigurationRepository {
    /**
     * Can be overridden through isanalytics.config.url; the SDK version is appended directly after
     * "/analytics/v".
     */
    private static final String URL_PREFIX = System.getProperty("isanalytics.config.url", "https://config.service.example") + "/analytics/v";
    private static final String SHARED_PREFERENCES_NAME = "ISAnalytics_Shared_Preferences";
    /**
     * A single preference entry holding a JSON string of the form {"appKey":...,"response":"<raw
     * body>"}, written by saveLastResponse.
     */
    private static final String LAST_RESPONSE = "last_response";
    private static final String APPKEY = "appKey";
    private static final String RESPONSE_KEY = "response";
    ISAAppResourcesManager mAppResourcesManager;
    ISAInAppPurchaseSettingsManager mIAPSettingsManager;
    Executor mExecutor;
    private final ISAnalyticsConfigFile mConfigFile;

    public InitConfigurationRepository(ISAnalyticsConfigFile configFile, Executor executor,
                                       ISAAppResourcesManager appResourcesManager,
                                       ISAInAppPurchaseSettingsManager IAPSettingsManager) {
        mConfigFile = configFile;
        mExecutor = executor;
        mAppResourcesManager = appResourcesManager;
        mIAPSettingsManager = IAPSettingsManager;
    }

    /**
     * Empty or unparsable stored text yields an empty object, so key lookups then return "".
     */
    private JSONObject getCachedInitResponse(Context context) {
        String lastResponse = getLastResponse(context);
        try {
            return new JSONObject(lastResponse);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private String getLastResponse(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);

        return sharedPreferences.getString(LAST_RESPONSE, "");
    }

    /**
     * synchronized keeps writes from one repository instance from interleaving; apply() updates
     * memory at once and writes to disk asynchronously.
     */
    private synchronized void saveLastResponse(Context context, String val) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LAST_RESPONSE, val);
        editor.apply();
    }

    /**
     * optString returns "" for a missing key, which getCachedResponse treats as no cache.
     */
    String getCachedValueByKeyOfCachedInitResponse(Context context, String key) {
        return getCachedInitResponse(context).optString(key);
    }

    public void getConfiguration(final Context context,
                                 final RepositoryCallback<ISAInitResponseData> repositoryCallback) {

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Starts from the defaults so every exit path below has a configuration to hand
                // back.
                ISAInitResponseData defaultInitResponseData = ISAInitResponseDao.defaultInitConfig();
                try {
                    ArrayList<Pair<String, String>> headers = new ArrayList<>();
                    headers.add(new Pair<>("Content-Type",
                            "application/json"));

                    String params = ISAServerURL.getInitRequestURL(mConfigFile, mAppResourcesManager,
                            mIAPSettingsManager);
                    if (params == null) {
                        repositoryCallback.onComplete(defaultInitResponseData);
                        return;
                    }

                    String baseUrl = ISAServerURL.getBaseUrl(URL_PREFIX, mConfigFile.getSdkVersion());
                    ISAInitRequestExecutor requestExecutor
                            = new ISAInitRequestExecutor(baseUrl, params, headers);

                    // A null response from a failed request makes the responseCode read throw, and
                    // the catch turns that into the defaults.
                    Response response = requestExecutor.sendRequest();
                    // Only status 200 with a non-empty body counts as success; a 204 or an empty
                    // 200 takes the cache path.
                    boolean isGetRequestSucceed = response.responseCode == 200
                            && response.data != null
                            && response.data.length > 0;

                    //if response fail
                    if (!isGetRequestSucceed) {
                        // getCachedResponse returns null when nothing matches the current app key;
                        // calling getBytes on that throws, which also ends in the defaults.
                        response.data = getCachedResponse(context).getBytes();
                    }

                    //parsing response - if success the response from the server, else response from cache
                    if (response.data != null && response.data.length > 0) {
                        String dataString = new String(response.data, StandardCharsets.UTF_8);
                        // The body is cached before it is parsed, so a body that is not valid JSON
                        // is still stored, then fails on the next line and leaves the defaults; a
                        // body taken from the cache is saved again unchanged.
                        saveLastResponse(context, new JSONObject().put(APPKEY, mConfigFile.getApplicationKey())
                                .put(RESPONSE_KEY, dataString).toString());
                        JSONObject jsonObject = new JSONObject(dataString);
                        defaultInitResponseData = ISAInitResponseDao.fromJson(jsonObject);
                    }

                } catch (Exception ignored) {
                }

                // Reached after the try on the executor thread, so the callback receives either
                // the defaults or the parsed data.
                repositoryCallback.onComplete(defaultInitResponseData);
            }
        });
    }

    /**
     * Returns a fresh default object on each call, without touching the network or the cache.
     */
    public ISAInitResponseData getDefaultConfiguration() {
        return ISAInitResponseDao.defaultInitConfig();
    }

    private String getCachedResponse(Context context) {
        String appKey = getCachedValueByKeyOfCachedInitResponse(context, APPKEY);
        String response = getCachedValueByKeyOfCachedInitResponse(context, RESPONSE_KEY);
        // A cache written under a different app key is ignored: a stored key "A" with current key
        // "B" returns null.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(response)
                && appKey.equals(mConfigFile.getApplicationKey())) {
            return response;
        }
        return null;
    }
}
