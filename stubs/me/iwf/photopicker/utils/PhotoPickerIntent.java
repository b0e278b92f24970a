/*
 * Stand-in for PhotoPicker's PhotoPickerIntent (me.iwf.photopicker), which no registry serves:
 * an intent for PhotoPickerActivity; setPhotoCount sets the most photos to pick, setShowCamera
 * the camera option (the plain picker offers no camera cell).
 */
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.PhotoPicker;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPicker.EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPicker.EXTRA_SHOW_CAMERA, showCamera);
    }
}
