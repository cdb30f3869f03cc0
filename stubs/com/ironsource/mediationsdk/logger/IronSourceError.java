// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int ERROR_CODE_INIT_FAILED = 508;
    public static final int ERROR_BN_LOAD_NO_CONFIG = 615;
    public static final int ERROR_BN_UNSUPPORTED_SIZE = 616;
    public static final int ERROR_BN_LOAD_NO_FILL = 606;
    public static final int ERROR_CODE_GENERIC = 510;

    private final int mErrorCode;
    private final String mErrorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public String toString() {
        return "errorCode:" + mErrorCode + ", errorMessage:" + mErrorMessage;
    }
}
