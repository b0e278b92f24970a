/*
 * Stand-in for OPlayer (com.nmbb.oplayer), a video player that no registry serves: its intent helper under the shrunk name the app calls (b.g): a(intent) is the video address
 * the intent carries (its data, else its EXTRA_STREAM).
 */
package com.nmbb.oplayer.b;

import android.content.Intent;
import android.net.Uri;

public class g {

    public static Uri a(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        return uri != null ? uri : (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
