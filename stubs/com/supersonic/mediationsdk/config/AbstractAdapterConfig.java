// Stand-in for the old Supersonic mediation SDK's adapter config base (an ad service, not rebuilt
// here): the SDK hands each provider the settings that its server sent, by provider name.
package com.supersonic.mediationsdk.config;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractAdapterConfig {
    private static final Map<String, JSONObject> PROVIDER_SETTINGS = new HashMap<>();
    private static final String MAX_IS_ADS_PER_ITERATION = "maxISAdsPerIteration";

    private final String mProviderName;

    protected AbstractAdapterConfig(String providerName) {
        mProviderName = providerName;
    }

    /** How the SDK hands a provider its settings. */
    public static void setProviderSettings(String providerName, JSONObject settings) {
        PROVIDER_SETTINGS.put(providerName, settings);
    }

    protected JSONObject getProviderSettings() {
        JSONObject settings = PROVIDER_SETTINGS.get(mProviderName);
        return settings != null ? settings : new JSONObject();
    }

    public int getMaxISAdsPerIteration() {
        return getProviderSettings().optInt(MAX_IS_ADS_PER_ITERATION, 1);
    }

    public abstract ConfigValidationResult isConfigValid();
}
