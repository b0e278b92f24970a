/*
 * Turns a file Uri into its path directly, and asks the content resolver for the data column of
 * any other Uri.
 */
package com.evvovo.tools;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path of a picked file's Uri (file: or a media content: Uri); null when there is none.
 */
public class Uri2Path {
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // A missing data column makes getColumnIndexOrThrow throw, and a refused query throws too;
        // both are caught and end in null, and the cursor is closed either way.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
