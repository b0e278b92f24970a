/*
 * Stand-in for PhotoPicker's PhotoPickerIntent (me.iwf.photopicker), which no registry serves:
 * an intent for PhotoPickerActivity; a(int) sets the most photos to pick, a(boolean) the camera
 * option (the plain picker offers no camera cell).
 */
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.b_2;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void a(int photoCount) {
        putExtra(b_2.EXTRA_MAX_COUNT, photoCount);
    }

    public void a(boolean showCamera) {
        putExtra(b_2.EXTRA_SHOW_CAMERA, showCamera);
    }
}
