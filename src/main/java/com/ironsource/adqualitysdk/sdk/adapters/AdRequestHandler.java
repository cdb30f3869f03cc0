/*
 * Resolves an AdRecord to the value currently held in AsyncStorage and starts an asynchronous
 * storage lookup whose boolean result goes to a StorageCallback. resolve returns the stored value
 * at once through connector.get. If AdQualityManager is not yet initialized, resolve queues the
 * fetch in pending instead of running it. An init listener registered in the constructor replays
 * the queue. The pending list is guarded by this instance's monitor, which resolve and the
 * listener share.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public final class AdRequestHandler {
    /**
     * Built in the constructor. fetch uses it for the asynchronous lookup and resolve uses it for
     * the synchronous read.
     */
    AsyncStorage connector;
    DataLoader loader;

    private String name;
    /**
     * Fetches deferred until initialization. It is read and changed only while holding this
     * instance's monitor.
     */
    private List<Runnable> pending = new ArrayList<>();

    public AdRequestHandler(Context context, DataLoader loader, String name) {

        this.connector = new AsyncStorage(context,
                decode(new int[]{}, 24 - (Process.myTid() >> 22)).intern(),
                decode(new int[]{}, 17 - TextUtils.getTrimmedLength("")).intern());
        this.loader = loader;
        this.name = name;

        final AdRequestHandler self = this;

        // Runs the requests queued before initialization completed.
        AdQualityManager.getInstance().addInitListener(new Refreshable() {

            @Override
            public final void refresh() {

                List<Runnable> pendingClone;

                synchronized (self) {

                    // Copying and clearing under the lock, then running the copy outside it, keeps
                    // the monitor free while the queued fetches run, so resolve can keep queuing
                    // meanwhile.
                    pendingClone = new ArrayList<>(self.pending);

                    self.pending.clear();
                }

                for (Runnable r : pendingClone) {

                    r.run();
                }
            }
        });
    }

    private synchronized String getKey() {
        return name;
    }

    // Decodes an obfuscated string constant.
    private static String decode(int[] iArr, int i) {

        // Reads the input two ints at a time and splits each int into its high and low 16 bits.
        // Each pair gives a four-char block that processBlock transforms in place. The input
        // length must be even, and i must not exceed twice that length.
        char[] cArr = new char[4];
        char[] cArr2 = new char[iArr.length << 1];
        // The working key table is a copy, so processBlock never receives the shared keys array
        // itself.
        int[] iArr2 = (int[]) keys.clone();
        for (int i5 = 0; i5 < iArr.length; i5 += 2) {
            cArr[0] = (char) (iArr[i5] >> 16);
            cArr[1] = (char) iArr[i5];
            cArr[2] = (char) (iArr[i5 + 1] >> 16);
            cArr[3] = (char) iArr[i5 + 1];
            BlowfishCipher.processBlock(cArr, iArr2, false);
            int i6 = i5 << 1;
            cArr2[i6] = cArr[0];
            cArr2[i6 + 1] = cArr[1];
            cArr2[i6 + 2] = cArr[2];
            cArr2[i6 + 3] = cArr[3];
        }
        return new String(cArr2, 0, i);
    }

    private static int[] keys;

    static String TAG;

    final void fetch(AdRecord record, ResultListener listener) {

        String url = record.getPath();

        // The request key joins the handler's name, a separator and the record's path.
        String key = getKey() + decode(new int[]{}, Color.green(0) + 1).intern() + url;

        String storageSig = record.getStorageKey();

        // The callback carries the key, record, storage key and listener, so the next stage needs
        // nothing more from this handler.
        connector.getAsync(storageSig, AdQualityManager.getInstance().getSettings(),
                new StorageCallback(this, key, record, storageSig, listener));
    }


    public final String resolve(final AdRecord record, final ResultListener listener) {
        // Without both a non-empty source and a non-empty target, nothing is fetched and null is
        // returned.
        if (!TextUtils.isEmpty(record.getSource())) {
            if (!TextUtils.isEmpty(record.getTarget())) {
                String storageSig = record.getStorageKey();

                boolean fetchNow = true;

                synchronized (this) {

                    // The initialization check and the enqueue happen under the same monitor the
                    // init listener uses to drain the queue.
                    if (!AdQualityManager.getInstance().isInitialized()) {

                        fetchNow = false;

                        final AdRequestHandler self = this;

                        self.pending.add(new Task() {
                            @Override
                            public final void execute() {
                                self.fetch(record, listener);
                            }
                        });
                    }
                }

                if (fetchNow) {

                    // Runs outside the synchronized block.
                    fetch(record, listener);
                }

                // Returns whatever is stored now, whether the fetch started or was queued. The
                // fetch's outcome reaches the listener, not this return value.
                return connector.get(storageSig);
            }
        }
        return null;
    }

    /**
     * Must run before any decode call. The static block below calls it before computing TAG.
     */
    static void initKeys() {
        keys = new int[]{};
    }

    static {
        initKeys();

        TAG = decode(new int[]{}, (KeyEvent.getMaxKeyCode() >> 16) + 70).intern();
    }
}
