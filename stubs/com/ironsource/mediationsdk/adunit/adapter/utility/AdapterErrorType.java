// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here): the kinds of load error.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public enum AdapterErrorType {
    ADAPTER_ERROR_TYPE_NO_FILL, ADAPTER_ERROR_TYPE_INTERNAL
}
