/*
 * Backs a ViewPager with prebuilt fragments. Each FragmentArrayBean supplies both the tab title
 * and the fragment for the same index, and the page count is the list's size.
 */
package com.evvovo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evvovo.responbean.FragmentArrayBean;

import java.util.ArrayList;
import java.util.List;

public class SquareViewPagerAdapter extends FragmentStatePagerAdapter {

    List<FragmentArrayBean> fragmentArrayBeen = new ArrayList<>();

    public SquareViewPagerAdapter(FragmentManager fm, List<FragmentArrayBean> fragmentArrayBeen) {
        super(fm);

        // Keeps the caller's list reference in place of the default empty list.
        this.fragmentArrayBeen = fragmentArrayBeen;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentArrayBeen.get(position).str;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating a new fragment for each request.
        return fragmentArrayBeen.get(position).fragment;
    }

    @Override
    public int getCount() {
        return fragmentArrayBeen.size();
    }
}
