/*
 * Stand-in for the Qupai video recorder SDK (com.duanqu.qupai), a camera recording engine that no
 * registry serves. Where a recording is to go, handed to the record page.
 */
package com.duanqu.qupai.recorder;

import android.content.Intent;

import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;

public class EditorCreateInfo {

    public void setSessionCreateInfo(VideoSessionCreateInfo info) {
    }

    public void setNextIntent(Intent intent) {
    }

    public void setOutputThumbnailSize(int width, int height) {
    }

    public void setOutputVideoPath(String path) {
    }

    public void setOutputThumbnailPath(String path) {
    }
}
