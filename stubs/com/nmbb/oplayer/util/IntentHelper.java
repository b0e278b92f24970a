/*
 * Stand-in for OPlayer (com.nmbb.oplayer), a video player that no registry serves: its intent helper:
 * getIntentUri is the video address the intent carries (its data, else its EXTRA_STREAM).
 */
package com.nmbb.oplayer.util;

import android.content.Intent;
import android.net.Uri;

public class IntentHelper {

    public static Uri getIntentUri(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        return uri != null ? uri : (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
