// Stand-in for the old Supersonic mediation SDK's logger (an ad service, not rebuilt here).
package com.supersonic.mediationsdk.logger;

import android.util.Log;

public class SupersonicLogger {
    public enum SupersonicTag { ADAPTER_API, ADAPTER_CALLBACK, NETWORK, NATIVE, API }

    public static void log(SupersonicTag tag, String message, int level) {
        Log.println(level >= 2 ? Log.ERROR : level == 1 ? Log.INFO : Log.WARN, "Supersonic", tag + " " + message);
    }
}
