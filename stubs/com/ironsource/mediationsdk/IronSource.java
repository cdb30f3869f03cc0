// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here): metadata is only
// logged.
package com.ironsource.mediationsdk;

import android.util.Log;

public class IronSource {
    public static void setMetaData(String key, String value) {
        Log.i("IronSource", "setMetaData " + key + " = " + value);
    }
}
