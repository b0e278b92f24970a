/*
 * Stand-in for PhotoPicker's PhotoPreview (me.iwf.photopicker), which no registry serves, under
 * the shrunk name the app calls (c_2): a() gives a builder that starts PhotoPagerActivity on the
 * given photos; the photos left after any deletions come back (request 666) as "SELECTED_PHOTOS".
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class c_2 {

    public static final int REQUEST_CODE = 666;
    static final String EXTRA_CURRENT_ITEM = "current_item";

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final Intent intent = new Intent();

        public Builder a(ArrayList<String> photos) {
            intent.putStringArrayListExtra(b_2.KEY_SELECTED_PHOTOS, photos);
            return this;
        }

        /** The photo shown first. */
        public Builder a(int currentItem) {
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        public void a(Activity activity) {
            intent.setClass(activity, PhotoPagerActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
