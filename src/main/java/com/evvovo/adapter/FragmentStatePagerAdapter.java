/*
 * Gives the support-library state pager one fragment per position, taken straight from the list or
 * array given at construction.
 */
package com.evvovo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

/**
 * Pager adapter over a fixed set of fragments, one page each, in the order given.
 */
public class FragmentStatePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public FragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public FragmentStatePagerAdapter(FragmentManager fm, Fragment[] fragments) {
        // Arrays.asList wraps the array without copying it, so the list has the array's fixed size
        // and follows later writes to the array.
        this(fm, Arrays.asList(fragments));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
