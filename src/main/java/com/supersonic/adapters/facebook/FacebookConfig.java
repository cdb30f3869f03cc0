/*
 * Lazily created singleton holding one ad provider's settings. getPlacementId reads the
 * placementId key from the base class's provider settings, and isConfigValid flags the config when
 * that value is missing or empty.
 */
package com.supersonic.adapters.facebook;

import android.text.TextUtils;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicError;

/**
 * The Facebook provider's settings, as the mediation SDK hands them in. Init needs a placement id.
 */
public class FacebookConfig extends AbstractAdapterConfig {
    private static final String PROVIDER_NAME = "Facebook";
    private static final String PLACEMENT_ID = "placementId";

    private static FacebookConfig mInstance;

    private FacebookConfig() {
        super(PROVIDER_NAME);
    }

    public static synchronized FacebookConfig getConfigObj() {
        // getConfigObj is synchronized, so concurrent first calls still build a single instance.
        if (mInstance == null) {
            mInstance = new FacebookConfig();
        }
        return mInstance;
    }

    public String getPlacementId() {
        // optString returns an empty result for a missing key, so isConfigValid catches both cases
        // with TextUtils.isEmpty.
        return getProviderSettings().optString(PLACEMENT_ID);
    }

    @Override
    public ConfigValidationResult isConfigValid() {
        ConfigValidationResult result = new ConfigValidationResult();
        if (TextUtils.isEmpty(getPlacementId())) {
            result.setInvalid(new SupersonicError(1, PROVIDER_NAME + " - missing " + PLACEMENT_ID));
        }
        return result;
    }
}
