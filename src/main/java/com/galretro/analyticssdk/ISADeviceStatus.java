/*
 * Collects, through static calls, the device, locale, network, time-zone and app facts that events
 * carry. Most calls read platform values on the spot, and the ones taking a Context go through
 * system services or the package manager. The only stored state is a random UUID kept in private
 * SharedPreferences. It is created on the first request and returned unchanged on later calls and
 * launches. getAdvertisingIdInfo does a blocking Play services lookup and lets any failure reach
 * its caller.
 */
package com.galretro.analyticssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Reads the device, app and advertising facts that the events carry.
 */
public class ISADeviceStatus {

    private static final String SHARED_PREFERENCES_NAME = "ISAnalytics_Shared_Preferences";
    private static final String UUID_KEY = "uuid";

    /**
     * @return the advertising id and whether ad tracking is limited
     */
    public static String[] getAdvertisingIdInfo(Context context) throws Exception {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        // String.valueOf turns the flag into "true" or "false", so index 1 always holds one of
        // those two texts.
        return new String[]{info.getId(), String.valueOf(info.isLimitAdTrackingEnabled())};
    }

    /**
     * synchronized keeps two first calls from each generating and storing a different UUID; the
     * empty default is the marker for nothing stored yet.
     */
    public static synchronized String getOrGenerateOnceUniqueIdentifier(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String uuid = preferences.getString(UUID_KEY, "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(UUID_KEY, uuid).apply();
        }
        return uuid;
    }

    public static String getDeviceOs() {
        return "Android";
    }

    public static String getCombinedAndroidVersion() {
        // For example, API level 33 with release "13" gives "33(13)".
        return Build.VERSION.SDK_INT + "(" + Build.VERSION.RELEASE + ")";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceOEM() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getMobileCarrier(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service gives an empty string rather than null.
        return telephonyManager == null ? "" : telephonyManager.getNetworkOperatorName();
    }

    public static String getMobileCountryCodeISO(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager == null ? "" : telephonyManager.getNetworkCountryIso();
    }

    public static String getDeviceTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static int getDeviceTimeZoneOffsetInMinutes() {
        // getOffset includes daylight saving at the current instant, and integer division
        // truncates toward zero: a +5:30 zone gives 19800000 / 60000 = 330, and a -3:30 zone gives
        // -210.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    public static String getBundleId(Context context) {
        return context.getPackageName();
    }

    public static String getPublisherApplicationVersion(Context context, String bundleId) {
        try {
            // Flags 0 ask for no extra package details; an unknown package name yields an empty
            // string instead of an exception.
            return context.getPackageManager().getPackageInfo(bundleId, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
