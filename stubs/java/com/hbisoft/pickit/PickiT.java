// Stand-in for com.github.HBiSoft:PickiT (not served): turns a picked Uri into a file path, within
// getPath. A file:// Uri gives its own path; a content:// Uri is copied into the app's cache under
// its display name. Either way the result goes to PickiTonCompleteListener, and no other callback.
package com.hbisoft.pickit;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PickiT {

    private final Context context;
    private final PickiTCallbacks callbacks;

    public PickiT(Context context, PickiTCallbacks listener, Activity activity) {
        this.context = context;
        this.callbacks = listener;
    }

    /** The copy is made before getPath returns; APILevel is not needed for that. */
    public void getPath(Uri uri, int APILevel) {
        if ("file".equals(uri.getScheme())) {
            callbacks.PickiTonCompleteListener(uri.getPath(), false, false, true, "");
            return;
        }
        try {
            String name = null;
            // Every content Uri is copied on the calling thread, with no start or progress
            // callbacks, where the real library reports these as it copies.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
            if (name == null) {
                name = uri.getLastPathSegment();
            }
            File dir = new File(context.getCacheDir(), "PickiT");
            dir.mkdirs();
            File file = new File(dir, new File(name).getName());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("Could not open " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            callbacks.PickiTonCompleteListener(file.getPath(), false, false, true, "");
        } catch (IOException | SecurityException e) {
            callbacks.PickiTonCompleteListener(null, false, false, false, String.valueOf(e.getMessage()));
        }
    }
}
