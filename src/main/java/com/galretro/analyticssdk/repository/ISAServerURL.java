/*
 * Builds query strings and base URLs for the init service. getInitRequestURL collects appKey, auId
 * and, when present, MD5 hashes of the app resources and IAP settings JSON. createURLParams joins
 * these pairs into an encoded query string. getBaseUrl and getUrlWithParams put the endpoint, SDK
 * version and "?" in front of it.
 */
package com.galretro.analyticssdk.repository;

import android.util.Pair;

import com.ironsource.analyticssdk.ISAnalyticsConfigFile;
import com.galretro.analyticssdk.appResources.ISAAppResourcesManager;
import com.galretro.analyticssdk.iap.ISAInAppPurchaseSettingsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Vector;

import org.json.JSONObject;

public class ISAServerURL {
    private static final String APPLICATION_KEY = "appKey";
    private static final String AUID_KEY = "auId";
    private static final String APP_RESOURCES_KEY = "ar";
    private static final String IN_APP_PURCHASE_SETTINGS_KEY = "iap";

    private static final String AMPERSAND = "&";
    private static final String EQUAL = "=";
    private static final String BASE_URL_SUFFIX = "?";

    /**
     * Returns only the query part, not a full URL: for example "appKey=k&auId=u&ar=<32 hex chars>"
     * when resources exist and the IAP settings JSON is empty.
     */
    public static String getInitRequestURL(ISAnalyticsConfigFile configFile,
                                           ISAAppResourcesManager appResourcesManager,
                                           ISAInAppPurchaseSettingsManager iapSettingsManager)
            throws UnsupportedEncodingException {
        Vector<Pair<String, String>> params = new Vector<>();

        Pair<String, String> appKeyParam =
                new Pair<>(APPLICATION_KEY, configFile.getApplicationKey());
        params.add(appKeyParam);

        Pair<String, String> auIdParam = new Pair<>(AUID_KEY, configFile.getAuId());
        params.add(auIdParam);

        // The "ar" hash is added only with a non-null manager and a non-empty resource JSON; an
        // empty object adds nothing.
        if (appResourcesManager != null) {
            JSONObject applicationResources = appResourcesManager.getResourceJson();
            if (applicationResources.length() > 0) {
                String applicationResourcesHash = ISAInitUtils.getMD5(applicationResources.toString());
                Pair<String, String> appResourcesParam =
                    new Pair<>(APP_RESOURCES_KEY, applicationResourcesHash);
                params.add(appResourcesParam);
            }
        }
        // The IAP manager is dereferenced without a null check, so it must be non-null here.
        JSONObject iAPSettings =iapSettingsManager.getIAPSettings();
        if(iAPSettings.length()>0){
            String iAPSettingsHash = ISAInitUtils.getMD5(iAPSettings.toString());
            Pair<String, String> iAPSettingsParam =
                new Pair<>(IN_APP_PURCHASE_SETTINGS_KEY, iAPSettingsHash);
            params.add(iAPSettingsParam);
        }


        return createURLParams(params);
    }

    /**
     * Plain concatenation with no separator between url and version: url "x/analytics/v" and
     * version "7" give "x/analytics/v7?".
     */
    static String getBaseUrl(String url, String version) {
        StringBuilder builder = new StringBuilder();

        builder.append(url);
        builder.append(version);
        builder.append(BASE_URL_SUFFIX);

        return builder.toString();
    }

    private static String createURLParams(Vector<Pair<String, String>> params)
            throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();

        for (Pair<String, String> pair : params) {
            // Puts "&" before every pair except the first; an empty vector yields "".
            if (builder.length() > 0) {
                builder.append(AMPERSAND);
            }

            // Keys are appended unencoded, so they must already be URL-safe; only the values are
            // encoded.
            builder.append(pair.first); // key
            builder.append(EQUAL);

            // URLEncoder turns spaces into "+", which this rewrites as "%20": "a b&c" becomes
            // "a%20b%26c".
            String valueAfterURLEncoding = URLEncoder.encode(pair.second, "UTF-8")
                    .replaceAll("\\+", "%20");
            builder.append(valueAfterURLEncoding);
        }
        return builder.toString();
    }

    /**
     * Base URL followed by the query string, as used by the POST upload.
     */
    static String getUrlWithParams(String url, String version,
                                   Vector<Pair<String, String>> params)
            throws UnsupportedEncodingException {

        String baseUrl = getBaseUrl(url, version);
        return baseUrl + createURLParams(params);
    }
}
