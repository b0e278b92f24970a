/*
 * Inflates the government tab layout, adds an indicator view into its tab container, keeps the top
 * frame and view pager, and routes clicks on the add button to its own onClick.
 */
package com.evvovo.goverment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evvovo.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentGoverment extends Fragment implements View.OnClickListener {
    FrameLayout topFrame;
    ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goverment, container, false);
        topFrame = (FrameLayout) view.findViewById(R.id.topFrame);
        view.findViewById(R.id.add).setOnClickListener(this);
        ViewGroup tab = (ViewGroup) view.findViewById(R.id.tab);
        // Uses tab as parent only for layout params and does not attach, so addView attaches it
        // exactly once.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.demo_indicator_trick1, tab, false));
        pager = (ViewPager) view.findViewById(R.id.pager);

        return view;
    }


    private void initView() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.add:
                break;
        }
    }
}
