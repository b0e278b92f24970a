/*
 * Pairs a string with a support-library Fragment in one holder.
 */
package com.evvovo.responbean;

import android.support.v4.app.Fragment;

public class FragmentArrayBean {
    public String str;
    public Fragment fragment;
}
