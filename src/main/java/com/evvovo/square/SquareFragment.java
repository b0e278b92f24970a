/*
 * Builds the square tab screen: onCreateView inflates the layout and keeps the pager, tab strip
 * and scan icon in fields, and onViewCreated then fills the pager with one page and binds the tab
 * strip to it. The fields are set in onCreateView, so onViewCreated can use them directly. Tapping
 * the scan icon opens QRCodeActivity, using the activity field taken from BaseFragment.
 */
package com.evvovo.square;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvovo.R;
import com.evvovo.adapter.SquareViewPagerAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.mine.QRCodeActivity;
import com.evvovo.responbean.FragmentArrayBean;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment {

    private ViewPager viewPager;

    private SlidingTabLayout tabLayout;

    private ImageView saoyisao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabLayout);
        saoyisao = (ImageView) view.findViewById(R.id.saoyisao);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A limit of 1 keeps one page on each side of the current one alive, which covers the
        // whole pager while it holds a single page.
        viewPager.setOffscreenPageLimit(1);
        List<FragmentArrayBean> data = new ArrayList<>();
//        数据加载
        FragmentArrayBean bean = new FragmentArrayBean();
        bean.fragment = new SquareFindFragment();
        bean.str = "发现";
        data.add(bean);

        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        SquareViewPagerAdapter adapter = new SquareViewPagerAdapter(getChildFragmentManager(), data);
        viewPager.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so it is bound only after
        // setAdapter has run.
        tabLayout.setViewPager(viewPager);

        saoyisao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, QRCodeActivity.class);
                startActivity(intent);
            }
        });

    }

}
