/*
 * Stand-in for the Qupai video recorder SDK (com.duanqu.qupai), a camera recording engine that no
 * registry serves. The result of a recording, read from the returned intent's extras "path", "thumbnail" and
 * "duration".
 */
package com.duanqu.qupai.editor;

import android.content.Intent;

public class EditorResult {

    private final Intent data;

    public EditorResult(Intent data) {
        this.data = data == null ? new Intent() : data;
    }

    public String getPath() {
        return data.getStringExtra("path");
    }

    public String getThumbnail() {
        return data.getStringExtra("thumbnail");
    }

    public long getDuration() {
        return data.getLongExtra("duration", 0);
    }
}
