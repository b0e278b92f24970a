/*
 * Stand-in for PhotoPicker (me.iwf.photopicker), which no registry serves, under the shrunk name
 * the app calls (b_2 = PhotoPicker): a() gives a builder that starts PhotoPickerActivity, whose
 * picked paths come back to onActivityResult (request 233) as "SELECTED_PHOTOS".
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class b_2 {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final Intent intent = new Intent();

        /** The most photos that may be picked. */
        public Builder a(int photoCount) {
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        /** Kept for the caller; the plain picker offers no camera cell. */
        public Builder b(boolean showCamera) {
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        /** Whether GIF images are listed. */
        public Builder c(boolean showGif) {
            intent.putExtra(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        /** The photos shown as already picked. */
        public Builder a(ArrayList<String> selected) {
            intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
            return this;
        }

        public void a(Activity activity) {
            intent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
