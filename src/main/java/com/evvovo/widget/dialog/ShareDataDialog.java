/*
 * Fills a fresh ShareData from plain strings in one static call and keeps no state. ShareDialog
 * later reads the title, text, target link and image from the result.
 */
package com.evvovo.widget.dialog;

import android.content.Context;

import cn.bidaround.ytcore.data.ShareData;

import com.evvovo.App;

/**
 * Builds the ShareData that ShareDialog shares: title, text, image address (the app's share
 * image when none), link, an optional description (the text when none) and the shared item's id.
 */
public class ShareDataDialog {

    public static ShareData initShareData(Context context, String title, String text, String image, String url, String description, String targetId) {
        ShareData data = new ShareData();
        data.setAppShare(false);
        data.setTitle(title);
        data.setText(text);
        // Only null falls back to the text; an empty description is kept as it is.
        data.setDescription(description != null ? description : text);
        // Null and empty both fall back here, so this method never passes an empty image address
        // on.
        data.setImage(1, image != null && !image.equals("") ? image : App.defaultShareImg);
        data.setTargetUrl(url);
        data.setTargetId(targetId);
        return data;
    }
}
