/*
 * Keeps a page title and the fragment class by name, so instantiate can make a fresh fragment
 * through Fragment.instantiate with no arguments; the private constructor leaves of as the only
 * way to build one.
 */
package com.evvovo.view.smarttab.v4;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * One page of a FragmentPagerItemAdapter: its title and the class of its fragment.
 */
public class FragmentPagerItem {
    private final CharSequence title;
    private final String className;

    private FragmentPagerItem(CharSequence title, String className) {
        this.title = title;
        this.className = className;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
        return new FragmentPagerItem(title, clazz.getName());
    }

    public CharSequence getTitle() {
        return title;
    }

    public Fragment instantiate(Context context) {
        return Fragment.instantiate(context, className);
    }
}
