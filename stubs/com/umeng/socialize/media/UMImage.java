/*
 * Stand-in for the Umeng share SDK's UMImage (com.umeng.socialize), an outside service that no
 * registry serves: the image of a share, by URL or by drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public final String url;
    public final int resId;

    public UMImage(Context context, String imageUrl) {
        url = imageUrl;
        resId = 0;
    }

    public UMImage(Context context, int imageResId) {
        url = null;
        resId = imageResId;
    }
}
