/*
 * Holds static helpers for the SDK. A private SharedPreferences file stores a generated AUID, a
 * first-open timestamp, the last purchase day and four comma-separated default event-id lists; the
 * first three each have a save and a load method, while the lists are only read. The remaining
 * helpers read device state without storage: connection type and connectivity, mobile country and
 * network codes, a time-of-day string and a SHA-256 hex digest.
 */
package com.galretro.analyticssdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.UUID;

public class ISAUtils {

    private static final String AUID_KEY = "auid";
    private static final String FIRST_OPEN_KEY = "fo";
    private static final String LAST_USER_PURCHASED_KEY = "lup";
    private static final String SHARED_PREFERENCES_NAME = "ISAnalytics_Shared_Preferences";
    /**
     * Both long loaders return this when the key is absent, so 0 means never saved.
     */
    private static final long LONG_DEFAULT_VALUE_SHARED_PREF = 0;
    public static final String KEY = "YOUR_KEY_HERE";
    /**
     * Returned by getAUID when the context is null or no AUID has been generated yet.
     */
    public static final String NOT_SAVED_NUMBER_SHARED_PREFERENCE = "";
    private static int serr = 1;

    /**
     * Always makes a new random UUID and overwrites any stored one. apply writes to disk
     * asynchronously, but the in-memory preferences hold the value at once, so a following getAUID
     * returns it.
     */
    static String generateAUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        String newAuid = UUID.randomUUID().toString();

        editor.putString(AUID_KEY, newAuid);
        editor.apply();

        return newAuid;
    }

    static String getAUID(Context context) {
        if (context == null) {
            return NOT_SAVED_NUMBER_SHARED_PREFERENCE;
        }

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);

        return preferences.getString(AUID_KEY, NOT_SAVED_NUMBER_SHARED_PREFERENCE);
    }

    /*
     *  Connection Type
     */

    public static String getConnectionType(Context context) {

        if (context == null) {

            return "none";
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return "none";
        }
        // API 23 and later read the active network's capabilities; older versions fall back to
        // NetworkInfo type names.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                return "none";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "wifi";
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "cellular";
            } else {
                // Any other transport, such as ethernet, reports "none".
                return "none";
            }
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                    return "wifi";
                } else if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                    return "cellular";
                } else {
                    return "none";
                }
            }
        }

        // Reached only below API 23 when there is no connected active network.
        return "none";
    }

    public static boolean isNetworkConnected(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            return false;
        }
        return ni.isConnected();
    }

    /**
     * Reads the comma-separated ids under "default_trigger_events"; for example, "3,17,40" gives
     * {3, 17, 40}, and StringTokenizer skips empty tokens, so "3,,4" gives {3, 4}. Returns null
     * when the key is missing or empty.
     */
    public static synchronized int[] getDefaultTriggerEvents(Context context, String appKey) {

        int[] triggerEvents = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            String event_list = sharedPreferences.getString("default_trigger_events", null);
            if (!TextUtils.isEmpty(event_list)) {
                StringTokenizer st = new StringTokenizer(event_list, ",");
                List<Integer> events = new ArrayList<>();
                while (st.hasMoreTokens()) {
                    events.add(Integer.parseInt(st.nextToken()));
                }
                // The array is created only after every token has parsed, so a bad token such as
                // "3,x" or " 4" throws inside the try and the method returns null rather than a
                // partial list.
                triggerEvents = new int[events.size()];
                for (int i = 0, n = triggerEvents.length; i < n; i++) {
                    triggerEvents[i] = events.get(i);
                }
            }
        } catch (Exception e) {
        }

        return triggerEvents;
    }

    /**
     * Parses "default_opt_in_events" the same way as getDefaultTriggerEvents, with the same null
     * results.
     */
    public static synchronized int[] getDefaultOptInEvents(Context context, String appKey) {

        int[] optinEvents = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            String event_list = sharedPreferences.getString("default_opt_in_events", null);
            if (!TextUtils.isEmpty(event_list)) {
                StringTokenizer st = new StringTokenizer(event_list, ",");
                List<Integer> events = new ArrayList<>();
                while (st.hasMoreTokens()) {
                    events.add(Integer.parseInt(st.nextToken()));
                }
                optinEvents = new int[events.size()];
                for (int i = 0, n = optinEvents.length; i < n; i++) {
                    optinEvents[i] = events.get(i);
                }
            }
        } catch (Exception e) {
        }
        return optinEvents;
    }

    /**
     * Parses "default_opt_out_events" the same way as getDefaultTriggerEvents, with the same null
     * results.
     */
    public static synchronized int[] getDefaultOptOutEvents(Context context, String appKey) {

        int[] optoutEvents = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            String event_list = sharedPreferences.getString("default_opt_out_events", null);
            if (!TextUtils.isEmpty(event_list)) {
                StringTokenizer st = new StringTokenizer(event_list, ",");
                List<Integer> events = new ArrayList<>();
                while (st.hasMoreTokens()) {
                    events.add(Integer.parseInt(st.nextToken()));
                }
                optoutEvents = new int[events.size()];
                for (int i = 0, n = optoutEvents.length; i < n; i++) {
                    optoutEvents[i] = events.get(i);
                }
            }
        } catch (Exception e) {
        }
        return optoutEvents;
    }


    /**
     * Parses "default_non_connectivity_events" the same way as getDefaultTriggerEvents, with the
     * same null results.
     */
    public static synchronized int[] getDefaultNonConnectivityEvents(Context context, String appKey) {

        int[] nonconnectivityEvents = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            String event_list = sharedPreferences.getString("default_non_connectivity_events", null);
            if (!TextUtils.isEmpty(event_list)) {
                StringTokenizer st = new StringTokenizer(event_list, ",");
                List<Integer> events = new ArrayList<>();
                while (st.hasMoreTokens()) {
                    events.add(Integer.parseInt(st.nextToken()));
                }
                nonconnectivityEvents = new int[events.size()];
                for (int i = 0, n = nonconnectivityEvents.length; i < n; i++) {
                    nonconnectivityEvents[i] = events.get(i);
                }
            }
        } catch (Exception e) {
        }
        return nonconnectivityEvents;
    }

    /**
     * Returns -1 for a null context or an exception; otherwise the configuration value, which
     * Android sets to 0 when undefined.
     */
    public static int getNetworkMCC(Context context) {
        int mcc = -1;

        if(context!=null){
            try{
                mcc = context.getResources().getConfiguration().mcc;
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mcc;
    }

    /**
     * Returns -1 for a null context or an exception; otherwise the configuration value, which
     * Android sets to 0 when undefined.
     */
    public static int getNetworkMNC(Context context) {
        int mnc = -1;
        if(context!=null){
            try {
                mnc = context.getResources().getConfiguration().mnc;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return mnc;
    }

    /**
     * Local time of day in the default time zone, e.g. "14:05:09.123"; the date is not included.
     */
    public static String getTimeStr() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
        return sdf.format(new Date().getTime());
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns lowercase hex, or an
     * empty string if SHA-256 is unavailable.
     */
    private static String getSHA256(final String userName) {
        try {

            MessageDigest mDigest = MessageDigest.getInstance("SHA-256");
            byte[] result = mDigest.digest(userName.getBytes());

            // Signum 1 makes the digest read as a positive number even when its top bit is set.
            BigInteger bi = new BigInteger(1, result);

            // Zero-padding keeps the length at 64; a digest starting with a 0x00 byte would
            // otherwise print only 62 digits.
            return String.format("%064x", bi);

        } catch (NoSuchAlgorithmException e) { }

        return "";
    }

    public static int getSerr() {
        return serr;
    }


    static long loadFirstOpenDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getLong(FIRST_OPEN_KEY, LONG_DEFAULT_VALUE_SHARED_PREF);
    }

    /**
     * Overwrites any earlier value with the current epoch milliseconds and returns the same value.
     */
    static long saveFirstOpenTimestamp(Context context) {

        long timestamp = System.currentTimeMillis();

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(FIRST_OPEN_KEY, timestamp);
        editor.apply();

        return timestamp;
    }


    /**
     * Returns the start-of-day milliseconds saved by saveLastUserPurchaseDate, or 0 if no purchase
     * was saved.
     */
    static long loadLastUserPurchaseDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getLong(LAST_USER_PURCHASED_KEY, LONG_DEFAULT_VALUE_SHARED_PREF);
    }

    static long saveLastUserPurchaseDate(Context context) {

        long timestamp = getCurrentDateTimestamp();

        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(LAST_USER_PURCHASED_KEY, timestamp);
        editor.apply();

        return timestamp;
    }

    /**
     * Formatting to day/month/year and parsing back drops the time in the default time zone; for
     * example, 14:30 on some day becomes that day's 00:00. If parsing fails, 0 is returned.
     */
    private static long getCurrentDateTimestamp() {
        Date curDate = new Date();
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        long timeMilli = 0;

        try {
            String dateInString = dateFormat.format(curDate);
            Date date = dateFormat.parse(dateInString);
            timeMilli = date.getTime();
        } catch (Exception ignored) {

        }

        return timeMilli;
    }
}
