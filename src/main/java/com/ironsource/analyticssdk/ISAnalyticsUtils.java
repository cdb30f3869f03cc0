/*
 * Static helpers built mostly on one private SharedPreferences file, which holds the first open
 * time, the attribution string, the AUID, the last and first purchase times and the default event
 * id lists. The class also reads network and time values. Writes use apply, so later reads in the
 * process see a value at once, while the disk write happens asynchronously. Only
 * saveLastUserPurchaseDate reports its write, to the single listener set through
 * registerToSharedPrefsChanges.
 */
package com.ironsource.analyticssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.ironsource.analyticssdkeventsmodule.ISAnalyticsTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.UUID;

public class ISAnalyticsUtils {

    private static final String SHARED_PREFERENCES_NAME = "isanalytics_shared_preferences";
    /**
     * A separate file that only getAUID reads; no method here writes to it.
     */
    private static final String SUPERSONIC_SHARED_PREFERENCES_NAME = "supersonic_shared_preferen";

    private static final String AUID_KEY = "auid";
    private static final String FIRST_OPEN_KEY = "fo"; // stands for first open
    private static final String ATTRIBUTION_DATA_KEY = "attd";

    public static final String NOT_SAVED_STRING_SHARED_PREFERENCE = "";

    /**
     * A single listener slot; registering replaces any earlier listener.
     */
    private static ILiveISADataSharedPreferences mSharedPrefsListener;

    /**
     * Overwrites any stored value on every call, so the caller decides when a first open has
     * happened.
     */
    static long saveFirstOpenTimestamp(Context context) {
        long firstOpenTimeStamp = ISAnalyticsTimeUtils.calculateCurrentTimeMS();

        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(FIRST_OPEN_KEY, firstOpenTimeStamp);
        editor.apply();

        return firstOpenTimeStamp;
    }

    static long loadFirstOpenDate(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        // Returns 0 when nothing was saved.
        return sharedPrefs.getLong(FIRST_OPEN_KEY, 0);
    }

    static void saveAttributionData(final Context context, String attributionDataStr) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(ATTRIBUTION_DATA_KEY, attributionDataStr);
        editor.apply();
    }

    static String getCachedAttributionData(final Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        // Returns the four-letter string "null", not a Java null, when nothing is cached.
        return sharedPref.getString(ATTRIBUTION_DATA_KEY, "null");
    }

    public static String getTimeStr() {
        Date date = new Date();
        // Produces a value such as 14:05:09.123; Locale.US keeps the digits ASCII.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
        String dateText = dateFormat.format(date.getTime());
        return dateText;
    }

    private static long getCurrentDateTimestamp() {
        long res = 0;

        Date currentDate = new Date();

        // Formatting and parsing again drops the time of day: 14:30 on a given day becomes that
        // day's midnight in the default time zone. A failure leaves res at 0.
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        try {
            String formattedCurrentDate = outputDateFormat.format(currentDate);
            Date dateObject = outputDateFormat.parse(formattedCurrentDate);

            res = dateObject.getTime();
        } catch (Exception e) {

        }

        return res;
    }

    /*
     * Checking Network reachability
     */
    public static boolean isNetworkConnected(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return false;
        }
        // True only when there is an active network and it reports connected.
        return activeNetwork.isConnected();
    }

    public static String getConnectionType(Context ctx) {
        if (ctx == null) {
            return "none";
        }
        ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) {
            return "none";
        }

        // On API 23 and above, wifi is checked first, so a network with both transports reports
        // wifi; any other transport, such as ethernet, gives none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities networkCapabilities = conMgr.getNetworkCapabilities(conMgr.getActiveNetwork());
            if (networkCapabilities == null) {
                return "none";
            }

            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "wifi";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "cellular";
            } else {
                return "none";
            }
        } else {
            // The older path compares the type name and counts only a connected network.
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                if (netInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                    return "wifi";
                } else if (netInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                    return "cellular";
                }
            }
            return "none";
        }
    }

    /**
     * Parses a comma-separated id list: "3,7,12" gives {3,7,12}, and StringTokenizer skips empty
     * tokens, so "3,,7" gives {3,7}. A missing or empty value returns null, and any non-numeric
     * token makes the whole parse fail and also returns null.
     */
    public static synchronized int[] getDefaultOptInEvents(Context appContext, String appKey) {
        int[] eventList = null;
        try {
            ArrayList<Integer> optInEvents = null;
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            String optIns = sharedPreferences.getString("default_opt_in_events", null);
            if (!TextUtils.isEmpty(optIns)) {
                StringTokenizer st = new StringTokenizer(optIns, ",");
                optInEvents = new ArrayList<>();
                while (st.hasMoreTokens()) {
                    optInEvents.add(Integer.parseInt(st.nextToken()));
                }

                int[] eventsArray = new int[optInEvents.size()];
                int i = 0;
                for (int val : optInEvents) {
                    eventsArray[i++] = val;
                }
                eventList = eventsArray;
            }
        } catch (Exception ex) {

        }
        return eventList;
    }

    /**
     * Same parsing as getDefaultOptInEvents, reading default_non_connectivity_events.
     */
    public static synchronized int[] getDefaultNonConnectivityEvents(Context appContext, String appKey) {
        int[] eventList = null;
        try {
            ArrayList<Integer> nonConnectivityEvents = null;
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            String nonConEvents = sharedPreferences.getString("default_non_connectivity_events", null);
            if (!TextUtils.isEmpty(nonConEvents)) {
                StringTokenizer st = new StringTokenizer(nonConEvents, ",");
                nonConnectivityEvents = new ArrayList<>();
                while (st.hasMoreTokens()) {
                    nonConnectivityEvents.add(Integer.parseInt(st.nextToken()));
                }

                int[] eventsArray = new int[nonConnectivityEvents.size()];
                int i = 0;
                for (int val : nonConnectivityEvents) {
                    eventsArray[i++] = val;
                }
                eventList = eventsArray;
            }
        } catch (Exception ex) {

        }
        return eventList;
    }

    /**
     * Same parsing again, reading default_trigger_events.
     */
    public static synchronized int[] getDefaultTriggerEvents(Context appContext, String appKey) {
        int[] eventList = null;
        try {
            ArrayList<Integer> triggerEvents = null;
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            String triggerEvts = sharedPreferences.getString("default_trigger_events", null);
            if (!TextUtils.isEmpty(triggerEvts)) {
                StringTokenizer st = new StringTokenizer(triggerEvts, ",");
                triggerEvents = new ArrayList<>();
                while (st.hasMoreTokens()) {
                    triggerEvents.add(Integer.parseInt(st.nextToken()));
                }

                int[] eventsArray = new int[triggerEvents.size()];
                int i = 0;
                for (int val : triggerEvents) {
                    eventsArray[i++] = val;
                }
                eventList = eventsArray;
            }
        } catch (Exception ex) {

        }
        return eventList;
    }

    /**
     * Returns -1 for a null context or a failed read; Configuration itself reports 0 when the MCC
     * is undefined.
     */
    public static int getNetworkMCC(Context context) {
        int mcc = -1;

        if (context != null) {
            try {
                Configuration config = context.getResources().getConfiguration();
                mcc = config.mcc;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mcc;
    }

    /**
     * Same as getNetworkMCC, for the MNC.
     */
    public static int getNetworkMNC(Context context) {
        int mnc = -1;

        if (context != null) {
            try {
                Configuration config = context.getResources().getConfiguration();
                mnc = config.mnc;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mnc;
    }

    /**
     * Writes to the main file, which getISAnalyticsAUID reads; getAUID reads the other file.
     */
    static void saveAUID(Context context, String auid) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(AUID_KEY, auid);
        editor.apply();
    }

    static String getAUID(Context context) {
        // Gives an empty string both for a null context and when no value is stored.
        if (context == null)
            return "";
        SharedPreferences sharedPref = context.getSharedPreferences(SUPERSONIC_SHARED_PREFERENCES_NAME, 0);
        return sharedPref.getString(AUID_KEY, "");
    }

    static String getISAnalyticsAUID(Context context) {
        if (context == null)
            return "";
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        return sharedPref.getString(AUID_KEY, "");
    }

    /**
     * Makes a new random UUID on every call and overwrites any stored AUID.
     */
    static String generateAUID(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        String auid = UUID.randomUUID().toString();
        editor.putString(AUID_KEY, auid);
        editor.apply();
        return auid;
    }

    /**
     * Saves the current time under lup, then tells the listener on the calling thread.
     */
    static long saveLastUserPurchaseDate(Context context) {
        long purchaseTimeStamp = ISAnalyticsTimeUtils.calculateCurrentTimeMS();

        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("lup", purchaseTimeStamp);
        editor.apply();

        if (mSharedPrefsListener != null) {
            mSharedPrefsListener.onLiveSharedPreferencesChanged("lup", purchaseTimeStamp);
        }

        return purchaseTimeStamp;
    }

    static long loadLastUserPurchaseDate(final Context context) {
        long lastUserPurchaseDate = 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        lastUserPurchaseDate = sharedPrefs.getLong("lup", 0);

        return lastUserPurchaseDate;
    }

    /**
     * Get first purchase time
     *
     * @param context context used to read the shared preferences
     * @return first purchase date, 0 if none was saved
     */
    static long loadPurchaseFirstTime(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        return sharedPref.getLong("fp", 0);
    }

    /**
     * Save the date of the first purchase
     *
     * @param context context used to access the shared preferences
     * @return indication on whether this is the first purchase time
     */
    static boolean savePurchaseFirstTime(Context context) {
        // Example: when the stored value is 0, this is the first purchase, so today's midnight is
        // stored and true is returned; the next call finds a nonzero value and returns false. If
        // getCurrentDateTimestamp yields 0, then 0 is stored and the next call also returns true.
        long firstPurchaseTime = loadPurchaseFirstTime(context);
        boolean isFirstTimeCall = false;

        if (firstPurchaseTime == 0) {
            isFirstTimeCall = true;
            // purchase is sent for the first time
            firstPurchaseTime = getCurrentDateTimestamp();

            SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("fp", firstPurchaseTime);
            editor.apply();
        }
        return isFirstTimeCall;
    }

    static void registerToSharedPrefsChanges(ILiveISADataSharedPreferences listener) {
        // Replaces any earlier listener; passing null stops the notifications.
        mSharedPrefsListener = listener;
    }
}
