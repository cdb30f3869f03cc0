/*
 * Runs Loader fetches on a background LoadTask through TaskRunner2 and refuses new work once
 * stop() has been called. request wraps ResponseParser.parse(json, url) in a Loader and passes it
 * to load. The Session built here is shared with LoadTask, which waits for it to be ready before
 * fetching.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import org.json.JSONObject;

public final class DataLoader {
    Session session;

    private boolean stopped;

    public DataLoader(Context context) {
        this.stopped = false;

        // Using the application context keeps the Session from holding a shorter-lived context.
        this.session = new Session(context.getApplicationContext());
    }

    public final void stop() {

        session.stop();

        // Set after the session stops. Every later load call only logs an error.
        stopped = true;
    }

    final void load(LoadCallback callback, Loader loader) {

        if (stopped) {

            Logger.error(TAG, decode("", TextUtils.indexOf("", '0', 0, 0) + 23594).intern());

            return;
        }

        TaskRunner2.execute(new LoadTask(this), callback, loader);
    }

    interface Loader {

        ResponseData fetch();
    }

    public final void request(final String url, final JSONObject json, final LoadCallback callback) {

        // A null or empty url only logs a warning, and the callback is never invoked.
        if (!TextUtils.isEmpty(url)) {

            load(callback, new Loader() {
                @Override
                public final ResponseData fetch() {
                    return ResponseParser.parse(json, url);
                }
            });

        } else {

            Logger.warning(TAG, decode("", TextUtils.indexOf("", "", 0) + 64399).intern());
        }
    }

    private static long key;

    static String TAG;

    static {
        // Must run before decode, which TAG needs.
        initKey();

        long elapsedCpuTime = Process.getElapsedCpuTime();
        TAG = decode("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 35290).intern();
    }

    static void initKey() {
        key = 3343269552505606178L;
    }

    public final Session getSession() {
        return this.session;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String str, int i) {
        // Each character is XORed with its index times i and with key, then narrowed to a char.
        char[] chars = str == null ? null : str.toCharArray();
        char[] cArr = new char[chars.length];
        for (int i3 = 0; i3 < chars.length; i3++) {
            cArr[i3] = (char) (int) (chars[i3] ^ i3 * i ^ key);
        }
        return new String(cArr);
    }
}
