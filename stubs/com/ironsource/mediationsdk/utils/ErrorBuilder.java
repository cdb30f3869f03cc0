// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here).
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ErrorBuilder {
    public static IronSourceError buildInitFailedError(String message, String adUnit) {
        return new IronSourceError(IronSourceError.ERROR_CODE_INIT_FAILED, adUnit + " init failed: " + message);
    }

    public static IronSourceError buildNoConfigurationAvailableError(String message) {
        return new IronSourceError(IronSourceError.ERROR_BN_LOAD_NO_CONFIG, message);
    }

    public static IronSourceError unsupportedBannerSize(String providerName) {
        return new IronSourceError(IronSourceError.ERROR_BN_UNSUPPORTED_SIZE, providerName + " unsupported banner size");
    }

    public static IronSourceError buildLoadFailedError(String message) {
        return new IronSourceError(IronSourceError.ERROR_CODE_GENERIC, "load failed: " + message);
    }
}
