/*
 * Stand-in for PhotoPicker's PhotoPreview (me.iwf.photopicker), which no registry serves:
 * builder() gives a builder that starts PhotoPagerActivity on the given photos; the photos left
 * after any deletions come back (request 666) as "SELECTED_PHOTOS".
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPreview {

    public static final int REQUEST_CODE = 666;
    static final String EXTRA_CURRENT_ITEM = "current_item";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Intent intent = new Intent();

        public Builder setPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
            return this;
        }

        /** The photo shown first. */
        public Builder setCurrentItem(int currentItem) {
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        /**
         * The delete button always shows; the library's builder can hide it with
         * setShowDeleteButton.
         */
        public void start(Activity activity) {
            intent.setClass(activity, PhotoPagerActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
