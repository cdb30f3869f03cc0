/*
 * Runs when the activity starts. On the first launch, as recorded in private preferences, it
 * connects to the Play install referrer service and passes the referrer string, click time,
 * install-begin time and instant-app flag to IronSource as metadata. Later launches only log. The
 * first-launch flag is cleared right after the connection is started and before the asynchronous
 * callback runs, so a connection that fails or is unavailable is not attempted again on later
 * launches.
 */
package com.unity3d.player;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.ironsource.mediationsdk.IronSource;
import com.savegame.SavesRestoringPortable;

public class ISReferrer extends UnityPlayerActivity {

    String TAG = "IronSourceReferrer";
    final String SHARED_PREF = "SharedPref";

    /**
     * The default back handling, which would finish the activity, never runs because super is not
     * called.
     */
    @Override
    public void onBackPressed() {
        // Back button is disabled
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is called before super.onCreate, so its work finishes before the parent activity
        // sets itself up.
        SavesRestoringPortable.DoSmth(this);
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREF, MODE_PRIVATE);

        // With a default of true, a missing key counts as a first launch.
        if (sharedPreferences.getBoolean("first_launch", true)) {
            Log.d(TAG, "first_launch = true");

            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Only OK leads to reading referrer data; every other code just logs a
                    // warning.
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            Log.w(TAG, "Unable to connect to the service");
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            Log.w(TAG, "InstallReferrer not supported");
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            try {
                                Log.i(TAG, "InstallReferrer connected");
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                String referrerUrl = response.getInstallReferrer();
                                // For example, "utm_source=google&utm_medium=cpc" becomes
                                // "utmsourcegoogleutmmediumcpc".
                                referrerUrl = referrerUrl.replaceAll("[^a-zA-Z0-9]", ""); //get rid of any special character and space
                                Log.i(TAG, "referrerUrl " + referrerUrl);
                                IronSource.setMetaData("referrerUrl", referrerUrl);
                                long referrerClickTime = response.getReferrerClickTimestampSeconds();
                                Log.i(TAG, "referrerClickTime " + referrerClickTime);
                                // Both timestamps are in seconds and are sent as decimal strings.
                                IronSource.setMetaData("referrerClickTime", String.valueOf(referrerClickTime));
                                long appInstallTime = response.getInstallBeginTimestampServerSeconds();
                                Log.i(TAG, "appInstallTime " + appInstallTime);
                                IronSource.setMetaData("appInstallTime", String.valueOf(appInstallTime));
                                Boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                                Log.i(TAG, "instantExperienceLaunched " + instantExperienceLaunched);
                                // String.valueOf turns the boxed flag into "true", "false" or
                                // "null".
                                IronSource.setMetaData("instantExperienceLaunched", String.valueOf(instantExperienceLaunched));
                                // The connection is closed only after every value has been read.
                                referrerClient.endConnection();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            Log.w(TAG, "responseCode not found.");
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });

            // The flag is written asynchronously via apply, without waiting for the referrer
            // callback.
            sharedPreferences.edit().putBoolean("first_launch", false).apply();

        } else {
            Log.d(TAG, "first_launch = false");
        }
    }
}
