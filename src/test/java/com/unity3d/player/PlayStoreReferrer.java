/*
 * Makes the Play Store install referrer service reachable inside a Robolectric test. install adds
 * a package for the store and registers a service component for the bind action. Binding to that
 * component then yields an in-process binder whose c method answers with the referrer details
 * given to install. Tests call install before launching the activity, and every answer repeats the
 * values fixed by that call.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

/** Plays the Play Store's install referrer service through Robolectric's shadows. */
public final class PlayStoreReferrer {
    private static final String VENDING = "com.android.vending";
    private static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    private PlayStoreReferrer() {}

    public static void install(Application app, String referrer, long clickSeconds, long installBeginSeconds, boolean instant) {
        PackageInfo store = new PackageInfo();
        store.packageName = VENDING;
        store.setLongVersionCode(80837300);
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(VENDING, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        // The filter lets an intent carrying the bind action resolve to this component.
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        IGetInstallReferrerService.Stub binder = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                details.putLong("referrer_click_timestamp_seconds", clickSeconds);
                details.putLong("install_begin_timestamp_server_seconds", installBeginSeconds);
                details.putBoolean("google_play_instant", instant);
                return details;
            }
        };
        // With the binder registered under the descriptor, queryLocalInterface returns this
        // object, so a client's asInterface uses it directly rather than a proxy.
        binder.attachInterface(binder, DESCRIPTOR);
        shadowOf(app).setComponentNameAndServiceForBindService(service, binder);
    }
}
