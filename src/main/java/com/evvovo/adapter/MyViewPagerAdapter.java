/*
 * Supplies one fragment per column to a ViewPager. The column's contenttype picks the fragment: 1
 * gives the picture list, 2 the video list, 4 the live list, and any other value the news list.
 * Each fragment receives the column bean and its page index as arguments. The column list is
 * copied on construction and in notifyData. getItemPosition reports every page as gone, so a data
 * change rebuilds all pages with the new columns.
 */
package com.evvovo.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evvovo.BaseConstant;
import com.evvovo.base.BaseFragment;
import com.evvovo.news.LiveListFragment;
import com.evvovo.news.NewsListFragment;
import com.evvovo.news.NewsPictureListFragment;
import com.evvovo.news.NewsVideoListFragment;
import com.evvovo.responbean.GetNextcolumnListRsp;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<GetNextcolumnListRsp> rsps = new ArrayList<>();

    public MyViewPagerAdapter(FragmentManager fm, List<GetNextcolumnListRsp> showList) {
        super(fm);
        // Copying means later changes to the caller's list do not alter the page count without a
        // notifyData call.
        this.rsps = showList(showList);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rsps.get(position).catename;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh Bundle per call, because each fragment instance needs its own arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable(BaseConstant.BEAN, rsps.get(position));
        bundle.putInt("position", position);
        BaseFragment fragment;
        // Arguments are set in each case before the fragment is returned, so every page type
        // receives the same bean and position.
        switch (rsps.get(position).contenttype) {
            case 1:
                fragment = new NewsPictureListFragment();
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new NewsVideoListFragment();
                fragment.setArguments(bundle);
                break;
            case 4:
                fragment = new LiveListFragment();
                fragment.setArguments(bundle);
                break;
            default:
                fragment = new NewsListFragment();
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return rsps.size();
    }


    public void notifyData(List<GetNextcolumnListRsp> reportersList) {
        rsps = showList(reportersList);
        // Combined with getItemPosition's POSITION_NONE, this discards and recreates every page,
        // not only the changed ones.
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated on notifyDataSetChanged
        return -2;
    }

    /**
     * Builds a new list holding the same bean objects, not copies of them. A null input throws in
     * the loop.
     */
    private List<GetNextcolumnListRsp> showList(List<GetNextcolumnListRsp> onlinelive) {
        List<GetNextcolumnListRsp> list = new ArrayList<>();
        for (GetNextcolumnListRsp rsp : onlinelive) {
            list.add(rsp);
        }
        return list;
    }
}
