/*
 * Background step of DataLoader.load: it checks the session, runs the Loader off the main thread,
 * and posts the outcome to the LoadCallback through HandlerUtils.runOnMain. The arguments arrive
 * in the order DataLoader.load passes them, callback first and loader second. When the session is
 * not ready, nothing is fetched now. A listener instead calls load again once the session is
 * ready, which starts a new LoadTask.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.os.AsyncTask;
import android.os.Process;
import android.text.AndroidCharacter;

final class LoadTask extends AsyncTask<Object, Object, Object> {
    final DataLoader dataLoader;

    LoadTask(DataLoader dataLoader) {
        this.dataLoader = dataLoader;
    }

    @Override
    protected final Object doInBackground(Object... args) {

        // The argument order is fixed. Any other type at either position throws
        // ClassCastException.
        final LoadCallback callback = (LoadCallback) args[0];

        final DataLoader.Loader loader = (DataLoader.Loader) args[1];

        if (!dataLoader.getSession().isReady()) {

            // Retry once the session becomes ready.
            dataLoader.getSession().addListener(new Action() {
                @Override
                public final void perform() {

                    // Removing the listener first makes it fire once, so later readiness events do
                    // not repeat the request.
                    dataLoader.getSession().removeListener(this);

                    // Going back through load rechecks the stopped flag before a new task runs.
                    dataLoader.load(callback, loader);
                }
            });

            // The result always travels through callbacks, so the task's own return value is
            // always null.
            return null;
        }

        try {

            final ResponseData data = loader.fetch();

            // Only non-null data is described, logged and delivered through onLoaded.
            if (data != null) {

                String msg = ResponseParser.describe(data);

                Logger.info(DataLoader.TAG, decode(new int[]{}, 46 - (Process.getThreadPriority(0) + 20 >> 6)).intern() + msg);

                HandlerUtils.runOnMain(new Task() {
                    @Override
                    public final void execute() throws Exception {
                        callback.onLoaded(data);
                    }
                });

                return null;
            }

            // A null result is handed to LoadTask$4 together with the callback.
            HandlerUtils.runOnMain(new LoadTask$4(data, callback));

        } catch (final Exception e) {
            HandlerUtils.runOnMain(new Task() {
                @Override
                public final void execute() throws Exception {
                    callback.onFailed(null, decode(new int[]{}, 78 - AndroidCharacter.getMirror('0')).intern() + e.getLocalizedMessage());
                }
            });
        }

        return null;
    }

    // Decodes an obfuscated string constant.
    private static String decode(int[] iArr, int i) {
        // Uses the same block scheme as AdRequestHandler.decode, but with this class's own keys
        // table.
        char[] cArr = new char[4];
        char[] cArr2 = new char[iArr.length << 1];
        int[] iArr2 = (int[]) keys.clone();
        for (int i2 = 0; i2 < iArr.length; i2 += 2) {
            cArr[0] = (char) (iArr[i2] >> 16);
            cArr[1] = (char) iArr[i2];
            cArr[2] = (char) (iArr[i2 + 1] >> 16);
            cArr[3] = (char) iArr[i2 + 1];
            BlowfishCipher.processBlock(cArr, iArr2, false);
            int i3 = i2 << 1;
            cArr2[i3] = cArr[0];
            cArr2[i3 + 1] = cArr[1];
            cArr2[i3 + 2] = cArr[2];
            cArr2[i3 + 3] = cArr[3];
        }
        return new String(cArr2, 0, i);
    }

    private static int[] keys = {};
}
