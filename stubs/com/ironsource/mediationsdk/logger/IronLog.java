// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here): its logger, one
// instance per log category, writing to the Android log.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL, ADAPTER_API, ADAPTER_CALLBACK;

    public void verbose() {
        verbose("");
    }

    public void verbose(String message) {
        Log.v("IronSource", name() + " " + caller() + " " + message);
    }

    public void error(String message) {
        Log.e("IronSource", name() + " " + caller() + " " + message);
    }

    private static String caller() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!element.getClassName().equals(IronLog.class.getName())) {
                return element.getClassName().substring(element.getClassName().lastIndexOf('.') + 1) + "." + element.getMethodName();
            }
        }
        return "";
    }
}
