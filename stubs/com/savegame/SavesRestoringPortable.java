// Replacement for the outside save-restoring helper, which can't be had: once per install it
// copies the save files that the app ships under assets/saves into the app's data directory,
// keeping sub-folders.
package com.savegame;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SavesRestoringPortable {
    private static final String TAG = "SavesRestoring";
    private static final String ROOT = "saves";

    public static void DoSmth(Context context) {
        File marker = new File(context.getFilesDir(), ".saves_restored");
        if (marker.exists()) {
            return;
        }
        try {
            copy(context.getAssets(), ROOT, new File(context.getApplicationInfo().dataDir));
            marker.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, "restoring saves failed", e);
        }
    }

    private static void copy(AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        if (children == null || children.length == 0) {
            if (path.equals(ROOT)) {
                return;
            }
            target.getParentFile().mkdirs();
            try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            Log.i(TAG, "restored " + target);
            return;
        }
        for (String child : children) {
            copy(assets, path + "/" + child, new File(target, child));
        }
    }
}
