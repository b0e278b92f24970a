/*
 * Splits fragment setup into a find step and an init step that run once the view exists. It also
 * keeps the host activity and the paging values that subclasses share.
 */
package com.evvovo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment base of the newer screens: once the view exists, onFindViews looks up its views and
 * onInitViews fills them. Lists page with mPageIndex (from 1) and mPageSize rows.
 */
public class BaseFragment extends Fragment {
    protected Activity activity;
    protected int mPageIndex = 1;
    protected int mPageSize = 20;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored when the fragment is attached, so subclasses can use it from onViewCreated on.
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finding runs before init, so the view fields are already set when onInitViews fills
        // them.
        onFindViews(view);
        onInitViews(savedInstanceState);
    }

    protected void onFindViews(View view) {
    }

    protected void onInitViews(Bundle savedInstanceState) {
    }
}
