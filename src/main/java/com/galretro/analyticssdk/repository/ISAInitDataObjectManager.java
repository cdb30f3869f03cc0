/*
 * Uploads app resources and in-app purchase settings when either flag in the init response is
 * false. fetchInitParamsSucceeded checks the two flags and, if needed, queues a task on its own
 * single-thread executor. That task builds the URL and a JSON body holding only the parts whose
 * flag is false, then POSTs it through ISARequestRunnable with this object as the listener. Both
 * listener methods are empty, so the outcome of the upload is not acted on.
 */
package com.galretro.analyticssdk.repository;

import android.util.Pair;

import com.galretro.analyticssdk.IInitResponseParamsListener;
import com.ironsource.analyticssdk.ISAnalyticsConfigFile;
import com.galretro.analyticssdk.appResources.ISAAppResourcesManager;
import com.galretro.analyticssdk.iap.ISAInAppPurchaseSettingsManager;
import com.galretro.analyticssdk.model.ISAInitResponseData;
import com.galretro.analyticssdk.network.IResponseListener;
import com.galretro.analyticssdk.network.ISARequestRunnable;

import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ISAInitDataObjectManager implements IInitResponseParamsListener, IResponseListener {

    /**
     * The host can be overridden with the isanalytics.config.url system property; "/analytics/r"
     * is appended here and getUrlWithParams later appends the SDK version directly, giving
     * ".../analytics/r<version>?appKey=<key>".
     */
    private static final String URL_PREFIX = System.getProperty("isanalytics.config.url", "https://config.service.example") + "/analytics/r";
    /**
     * Single thread, so uploads from repeated init callbacks run one at a time in submission
     * order.
     */
    Executor mExecutor = Executors.newSingleThreadExecutor();
    private ISAnalyticsConfigFile configFile;
    private ISAAppResourcesManager appResourcesManager;
    private ISAInAppPurchaseSettingsManager mIAPSettingsManager;


    public ISAInitDataObjectManager(ISAAppResourcesManager appResourcesManager,
                                    ISAnalyticsConfigFile configFile,
                                    ISAInAppPurchaseSettingsManager iapSettingsManager) {
        this.configFile = configFile;
        this.appResourcesManager = appResourcesManager;
        mIAPSettingsManager = iapSettingsManager;
    }

    /**
     * The body has the form {"he":{"ar":<resources>,"iap":<settings>}}. Only the parts whose flag
     * is false are included, so if both flags are false, both are sent; "ar" only when resources
     * were set.
     */
    private String createInitDataString(ISAInitResponseData initResponseData) throws JSONException {
        JSONObject hashes = new JSONObject();

        // With appResourcesExist false but no manager, "ar" is omitted; if iapSettingsExist is
        // true as well, the body becomes {"he":{}}.
        if (!initResponseData.appResourcesExist && appResourcesManager != null) {
            hashes.put(ISAInitConstants.APP_RESOURCES_KEY, appResourcesManager.getResourceJson());
        }

        if (!initResponseData.iapSettingsExist) {
            hashes.put(ISAInitConstants.IAP_SETTINGS_KEY, mIAPSettingsManager.getIAPSettings());
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put(ISAInitConstants.HASH_EXIST_KEY, hashes);
        return jsonObject.toString();
    }

    @Override
    public void fetchInitParamsSucceeded(final ISAInitResponseData initResponseData) {
        final boolean isAppResourcesFetched = initResponseData.appResourcesExist;
        final boolean isIAPSettingsFetched = initResponseData.iapSettingsExist;

        // The upload is skipped only when both flags are true; appResourcesExist true with
        // iapSettingsExist false still uploads the "iap" part.
        if (!(isAppResourcesFetched && isIAPSettingsFetched)) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ArrayList<Pair<String, String>> requestHeaders = new ArrayList<>();
                        requestHeaders.add(new Pair<>(
                                "Content-Type",
                                "application/json"));

                        Vector<Pair<String, String>> params = new Vector<>();

                        Pair<String, String> appKeyParam =
                                new Pair<>(ISAInitConstants.APPLICATION_KEY,
                                        configFile.getApplicationKey());
                        params.add(appKeyParam);

                        // Only appKey goes into this query; the auId and hash parameters built for
                        // the init GET are not added.
                        String urlWithParams = ISAServerURL.getUrlWithParams(URL_PREFIX,
                                configFile.getSdkVersion(),
                                params);


                        String data = createInitDataString(initResponseData);
                        ISARequestRunnable sendDataOnBackgroundRunnable =
                                new ISARequestRunnable(urlWithParams, data, requestHeaders,
                                        ISAInitDataObjectManager.this);

                        // run is called directly, so the POST executes on this executor's thread
                        // rather than on another one.
                        sendDataOnBackgroundRunnable.run();
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    /**
     * Empty, so a 2xx upload triggers nothing further.
     */
    @Override
    public void onResponseSuccess() {
        //nothing here
    }

    /**
     * A failed upload is neither retried nor recorded, and the status code is dropped.
     */
    @Override
    public void onResponseFailed(int responseCode) {
        //nothing here
    }
}
