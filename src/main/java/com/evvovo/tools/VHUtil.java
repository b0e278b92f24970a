/*
 * Finds a row's child views once and keeps them in a SparseArray stored as the row's tag, so later
 * lookups by the same id skip findViewById.
 */
package com.evvovo.tools;

import android.util.SparseArray;
import android.view.View;

/**
 * View lookups of a list row, cached in the row's tag.
 */
public class VHUtil {
    public static class ViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View convertView, int id) {
            // The row's tag must be unused by anything else, since it is cast to this cache.
            SparseArray<View> views = (SparseArray<View>) convertView.getTag();
            if (views == null) {
                views = new SparseArray<>();
                convertView.setTag(views);
            }
            View child = views.get(id);
            if (child == null) {
                child = convertView.findViewById(id);
                views.put(id, child);
            }
            return (T) child;
        }
    }
}
