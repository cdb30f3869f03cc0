/*
 * Reads the install and update times of any package through the application's PackageManager,
 * returning 0 instead of throwing on any failure. The nested AppLovinProvider implements
 * AdNetworkProvider for the SDK whose base class is AppLovinSdk. It builds each string with
 * decryptString, which XORs the input chars with a position-dependent multiple of a per-call key
 * and with the class-wide cipherKey. It also advances the static ints state and counter modulo 128
 * on each public call to pick branches.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.applovin.sdk.AppLovinSdk;

/**
 * Helper class  to check package installation time and last update time
 */

public final class PackageInstallInfo {
    private Context context;

    /**
     * Leaves context null, so both time getters then fail inside their try blocks and return 0.
     */
    public PackageInstallInfo() {
    }

    /**
     * Keeps the application context rather than the one passed in; a null argument throws
     * NullPointerException here.
     */
    public PackageInstallInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Any Throwable is caught and reported as 0, including an unknown package name or a null
     * context. Callers therefore see the same 0 for every kind of failure.
     */
    public final long getFirstInstallTime(String packageName) {
        try {
            return context.getPackageManager().
                    getPackageInfo(packageName, 0).
                    firstInstallTime;
        } catch (Throwable ignored) {
        }
        return 0;
    }

    /**
     * Uses the same lookup as getFirstInstallTime but reads lastUpdateTime; failures likewise
     * yield 0.
     */
    public final long getLastUpdateTime(String packageName) {
        try {
            return context.getPackageManager().
                    getPackageInfo(packageName, 0).
                    lastUpdateTime;
        } catch (Throwable ignored) {
        }
        return 0;
    }

    public final static class AppLovinProvider implements AdNetworkProvider {
        private static int state;
        private static long cipherKey = -3952165537281423300L;
        private static int counter = 1;

        /**
         * A null s is cast to a null char[] and throws NullPointerException at chars.length.
         * Otherwise char i of the result is s[i] XOR (i * key) XOR cipherKey, cut to 16 bits, so
         * at i = 0 only cipherKey acts on the char.
         */
        private static String decryptString(String s, int key) {
            int offset = (s != null ? 31 : 77);
            char[] chars;

            if (offset == 31) {
                chars = s.toCharArray();
            } else {
                chars = (char[]) (Object) s;
            }

            char[] result = new char[chars.length];
            int i = 0;
            int step = state + 77;
            counter = step % 128;

            while (i < chars.length) {
                result[i] = (char) (chars[i] ^ i * key ^ cipherKey);
                i++;
            }

            String str = new String(result);
            int next = counter + 105;
            state = next % 128;
            if (next % 2 != 0) {
                ((AppLovinProvider) null).superHashCode();
            }
            return str;
        }

        /*
         *  AppLovin data
         */
        @Override
        public final AdRecord.Credentials getCredentials() {
            AdRecord.Credentials creds = new AdRecord.Credentials(decryptString("", 43853 - Color.red(0)).intern(),
                    decryptString("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 63487).intern());
            int step = state + 89;
            counter = step % 128;
            if (step % 2 == 0) {
                ((AppLovinProvider) null).superHashCode();
            }
            return creds;
        }

        @Override
        public final String getAppId() {
            int step = counter + 9;
            state = step % 128;
            String re = decryptString("", TextUtils.lastIndexOf("", '0', 0, 0) + 19598).intern();
            int next = counter + 7;
            state = next % 128;
            if (next % 2 != 0) {
                ((AppLovinProvider) null).superHashCode();
            }
            return re;
        }

        @Override
        public final String getAppKey() {
            int step = counter + 31;
            state = step % 128;
            String re = decryptString("", 11393 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
            int next = counter + 19;
            state = next % 128;
            return re;
        }

        @Override
        public final AdapterProvider createAdapter(AdConfig adConfig) {
            AppLovinAdapter adap = new AppLovinAdapter(decryptString("", ExpandableListView.getPackedPositionChild(0L) + 11394).intern(), adConfig);
            int step = counter + 115;
            state = step % 128;
            if (step % 2 != 0) {
                ((AppLovinProvider) null).superHashCode();
            }
            return adap;
        }

        @Override
        public final Class getSdkClass() {
            int step = counter + 79;
            state = step % 128;
            int next = counter + 65;
            state = next % 128;
            return AppLovinSdk.class;
        }

        // Called on a null reference so that the branch fails
        private int superHashCode() {
            return super.hashCode();
        }
    }
}
