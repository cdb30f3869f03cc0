/*
 * Lazily created singleton for one ad provider's settings, read by key from the base class's
 * provider settings. isConfigValid checks only the developer hashcode; the trigger is returned as
 * read and is empty when absent.
 */
package com.supersonic.adapters.mobilecore;

import android.text.TextUtils;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicError;

/**
 * The MobileCore provider's settings, as the mediation SDK hands them in. Init needs the developer
 * hashcode; the trigger is optional.
 */
public class MobileCoreConfig extends AbstractAdapterConfig {
    private static final String PROVIDER_NAME = "MobileCore";
    private static final String DEVELOPER_HASHCODE = "developerHashcode";
    private static final String TRIGGER = "trigger";

    private static MobileCoreConfig mInstance;

    private MobileCoreConfig() {
        super(PROVIDER_NAME);
    }

    public static synchronized MobileCoreConfig getConfigObj() {
        // Synchronized, so racing first calls share one instance for the whole process.
        if (mInstance == null) {
            mInstance = new MobileCoreConfig();
        }
        return mInstance;
    }

    public String getDeveloperHashcode() {
        return getProviderSettings().optString(DEVELOPER_HASHCODE);
    }

    public String getTrigger() {
        // Not checked anywhere here: a missing trigger gives an empty value and the config still
        // validates.
        return getProviderSettings().optString(TRIGGER);
    }

    @Override
    public ConfigValidationResult isConfigValid() {
        ConfigValidationResult result = new ConfigValidationResult();
        // TextUtils.isEmpty covers both a missing key and an empty value, since optString returns
        // an empty result for absent keys.
        if (TextUtils.isEmpty(getDeveloperHashcode())) {
            result.setInvalid(new SupersonicError(1, PROVIDER_NAME + " - missing " + DEVELOPER_HASHCODE));
        }
        return result;
    }
}
