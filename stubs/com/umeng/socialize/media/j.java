/*
 * Stand-in for the Umeng share SDK's UMImage (com.umeng.socialize), an outside service that no
 * registry serves, under the shrunk name the app calls (media.j): the image of a share, by URL
 * or by drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class j {

    public final String url;
    public final int resId;

    public j(Context context, String imageUrl) {
        url = imageUrl;
        resId = 0;
    }

    public j(Context context, int imageResId) {
        url = null;
        resId = imageResId;
    }
}
