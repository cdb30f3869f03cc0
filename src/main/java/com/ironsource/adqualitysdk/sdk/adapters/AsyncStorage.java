package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.HashMap;

/**
 * This class implements an asynchronous key-value store.
 */
public class AsyncStorage {

    /**
     * This callback is called when a value has been fetched from storage.
     */
    public interface StringCallback {
        /**
         * Called when a value has been fetched from storage.
         *
         * @param value the value
         */
        void onValue(String value);
    }

    /**
     * This callback receives the result of an expiry check.
     */
    public interface BooleanCallback {
        /**
         * Called with the result of an expiry check.
         *
         * @param value true if the stored timestamp is missing or too old
         */
        void onResult(boolean value);
    }

    /**
     * This callback is passed to the asynchronous store operations.
     */
    public interface Callback {
        void onDone();
    }

    private static Handler handler;
    private KeyValueStore store;
    private static int flowMarker;
    private static int flowCounter = 1;
    private static long xorKey = -8732692187761920748L;
    private static char[] encodedChars = {'\u1c19', '\u2923', '\u7603', '\u8338', '\uc863', '\u155a', '\u225f', '\u6fbb',
            '\ub4a1', '\uc192', '\u0ef5', '\u5bfc', '\u60c3', '\uae31', '\ufb2f', '.', '\u3578', '\u6a49', '\u9f4f',
            '\ud424', '\u0911', '\u3e08', '\u73e8', '\ua8c1', '\uddc0', '\u12ad'};

    /**
     * Each instance has its own store, but the handler is static. Async operations from all
     * instances therefore share one thread and run serially.
     */
    public AsyncStorage(final Context context, final String adspectId, final String fileName) {
        store = new KeyValueStore(context, adspectId, fileName);
    }

    /**
     * Runs synchronously on the caller's thread, unlike the Async methods.
     */
    public final HashMap<String, String> getAll(String str, int i) {
        flowCounter = (flowMarker + 21) % 128;
        int i2 = flowCounter % 2;
        HashMap<String, String> all = store.getAll(str, i);
        flowMarker = (flowCounter + 11) % 128;
        if (flowMarker % 2 != 1) {
            return all;
        }
        int i3 = 92 / 0;
        return all;
    }


    /**
     * Checks asynchronously whether the timestamp stored for the specified key
     * is missing or at least the specified number of milliseconds old.
     *
     * @param key             the key
     * @param maxAgeMillis    the number of milliseconds to check for
     * @param booleanCallback a callback to receive a boolean value
     */
    public final void isFreshAsync(final String key, final long maxAgeMillis, final BooleanCallback booleanCallback) {
        // All async work goes to one shared HandlerThread, whose Looper runs posted tasks one at a
        // time in the order posted. So a putAsync followed by getAsync for the same key sees the
        // new value.
        getHandler().post(new Task() {
            @Override
            public final void run() {
                // The expiry check runs on the background thread. Only its boolean result is
                // handed to HandlerUtils.runOnMain for the callback.
                final boolean isExpired = AsyncStorage.this.isExpired(key, maxAgeMillis);
                HandlerUtils.runOnMain(new Task() {
                    @Override
                    public final void run() {
                        booleanCallback.onResult(isExpired);
                    }
                });
            }
        });
        flowCounter = (flowMarker + 45) % 128;
        if (flowCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Fetches a value from the store asynchronously and then calls
     * a specified callback with the value.
     *
     * @param key            the key
     * @param stringCallback a callback to receive a string value
     */
    public final void getAsync(final String key, final StringCallback stringCallback) {
        getHandler().post(new Task() {
            @Override
            public final void run() {
                final String value = AsyncStorage.this.get(key);
                HandlerUtils.runOnMain(new Task() {
                    @Override
                    public final void run() {
                        stringCallback.onValue(value);
                    }
                });
            }
        });
        flowMarker = (flowCounter + 43) % 128;
        int i = flowMarker % 2;
    }

    /**
     * Runs synchronously on the caller's thread. getAsync calls it from the background thread.
     */
    public final String get(String key) {
        String value;
        flowMarker = (flowCounter + 95) % 128;
        if (flowMarker % 2 != 1) {
            value = store.get(key);
        } else {
            value = store.get(key);
            int i = 61 / 0;
        }
        flowCounter = (flowMarker + 49) % 128;
        int i2 = flowCounter % 2;
        return value;
    }

    public final void put(String key, String value) {
        flowMarker = (flowCounter + 47) % 128;
        if (flowMarker % 2 != 0) {
            store.put(key, value);
            String timeKey = keyFor(key);
            String time = Long.toString(TaskRunner2.now());
            store.put(timeKey, time);
            int length = ((Object[]) null).length;
            return;
        }
        // The value is written before its timestamp. isExpired reads only the timestamp entry
        // under keyFor(key).
        store.put(key, value);
        String timeKey = keyFor(key);
        // The time is kept as decimal text because the store holds strings. isExpired parses it
        // back with Long.parseLong.
        String time = Long.toString(TaskRunner2.now());
        store.put(timeKey, time);
    }

    /**
     * Only the key itself is removed. Its timestamp entry under keyFor(key) stays, so isExpired
     * still measures from the old write time.
     */
    public final void remove(String key) {
        flowCounter = (flowMarker + 73) % 128;
        int i = flowCounter % 2;
        store.remove(key);
        flowMarker = (flowCounter + 85) % 128;
        if (flowMarker % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Writes no timestamp, so isExpired stays true for this key until put writes one.
     */
    public final void storeValue(String key, String value) {
        flowCounter = (flowMarker + 85) % 128;
        int i = flowCounter % 2;
        store.put(key, value);
        flowCounter = (flowMarker + 53) % 128;
        if (flowCounter % 2 == 0) {
            ((AsyncStorage) null).baseHashCode();
        }
    }

    /**
     * Returns true when no timestamp exists for the key, or when its age is at least time. For
     * example, with a stored time of 1000 and now 1500, the age is 500: time 600 gives false and
     * time 500 gives true.
     */
    public final boolean isExpired(String key, long time) {
        String timestamp;
        flowCounter = (flowMarker + 117) % 128;
        if (flowCounter % 2 == 0) {
            timestamp = store.get(keyFor(key));
            int i = 0 / 0;
            if (timestamp == null) {
                flowMarker = (flowCounter + 11) % 128;
                int i2 = flowMarker % 2;
                return true;
            }
        } else {
            timestamp = store.get(keyFor(key));
            if (timestamp == null) {
                flowMarker = (flowCounter + 11) % 128;
                int i2 = flowMarker % 2;
                return true;
            }
        }
        // Long.parseLong throws NumberFormatException if the timestamp entry holds non-numeric
        // text, such as one written directly through storeValue.
        if (TaskRunner2.now() - Long.parseLong(timestamp) < time) {
            flowMarker = (flowCounter + 15) % 128;
            if (flowMarker % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return false;
        }
        flowMarker = (flowCounter + 11) % 128;
        int i2 = flowMarker % 2;
        return true;
    }

    public final int getCount(String key) {
        flowMarker = (flowCounter + 69) % 128;
        int i = flowMarker % 2;
        int count = store.getCount(key);
        flowMarker = (flowCounter + 99) % 128;
        if (flowMarker % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return count;
    }

    /**
     * Stores data together with the current time in the key-value store
     * asynchronously.
     *
     * @param key      the key
     * @param value    the value to store
     * @param callback the completion callback, may be null
     */
    public final void putAsync(final String key, final String value, final Callback callback) {
        // A null callback is allowed, and then no task is posted to the main thread.
        getHandler().post(new Task() {
            @Override
            public final void run() {
                AsyncStorage.this.put(key, value);
                flowMarker = (flowCounter + 121) % 128;
                int i = flowMarker % 2;
                if (callback != null) {
                    HandlerUtils.runOnMain(new Task() {
                        @Override
                        public final void run() {
                        }
                    });
                }
                flowMarker = (flowCounter + 3) % 128;
                int i2 = flowMarker % 2;
            }
        });
        flowMarker = (flowCounter + 13) % 128;
        int i = flowMarker % 2;
    }

    /**
     * Stores data in the key-value store asynchronously, without a timestamp.
     *
     * @param key      the key
     * @param value    the value to store
     * @param callback the completion callback, may be null
     */
    public final void storeAsync(final String key, final String value, final Callback callback) {
        getHandler().post(new Task() {
            @Override
            public final void run() {
                AsyncStorage.this.storeValue(key, value);
                flowMarker = (flowCounter + 121) % 128;
                int i = flowMarker % 2;
                if (callback != null) {
                    HandlerUtils.runOnMain(new Task() {
                        @Override
                        public final void run() {
                        }
                    });
                }
                flowMarker = (flowCounter + 3) % 128;
                int i2 = flowMarker % 2;
            }
        });
        flowCounter = (flowMarker + 17) % 128;
        int i = flowCounter % 2;
    }

    // Lazily starts the background thread that runs the asynchronous operations.
    public static Handler getHandler() {
        Handler result;
        // Locking on the class ensures that concurrent first callers create only one
        // HandlerThread. Every later call reuses it.
        synchronized (AsyncStorage.class) {
            if (handler == null) {
                HandlerThread value = new HandlerThread(decode(TextUtils.indexOf("", ""), (char) (7250 - Color.red(0)), 15 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
                value.start();
                handler = new Handler(value.getLooper());
            }
            result = handler;
        }
        return result;
    }

    // Key under which the write time of the given key is kept.
    private static String keyFor(String key) {
        // The same key always yields the same timestamp key, because the appended suffix is
        // decoded from fixed arguments. Timestamp entries share the store with ordinary values.
        String timeKey = new StringBuilder().append(key)
                .append(decode(15 - Color.blue(0), (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        11 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern()).toString();
        flowMarker = (flowCounter + 47) % 128;
        if (flowMarker % 2 != 0) {
            ((AsyncStorage) null).baseHashCode();
        }
        return timeKey;
    }

    // XOR-decodes a slice of the encoded character table.
    private static String decode(int i, char c, int i2) {
        // Each output character is table entry i + k XORed with k * xorKey and with c. The char
        // cast keeps only the low 16 bits. i + i2 must not exceed the table length of 26, or the
        // loop throws ArrayIndexOutOfBoundsException.
        flowMarker = (flowCounter + 31) % 128;
        int i3 = flowMarker % 2;
        char[] cArr = new char[i2];
        flowMarker = (flowCounter + 45) % 128;
        int i4 = flowMarker % 2;
        for (int i5 = 0; i5 < i2; i5++) {
            cArr[i5] = (char) (int) (encodedChars[i + i5] ^ i5 * xorKey ^ c);
        }
        return new String(cArr);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
