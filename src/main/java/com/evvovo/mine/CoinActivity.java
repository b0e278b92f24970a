/*
 * Shows the coin shop screen: a vertical XRecyclerView whose adapter is wrapped so that a footer
 * holds an ad carousel and a two-tab ViewPager of exchange lists. onCreate requests the current
 * member's information and the ad list, and their replies fill the header adapter and show or hide
 * the carousel. Pull-to-refresh and load-more on the outer list go to whichever fragment the
 * footer's page field selects, and that field is shared by the page listener and the loading
 * listener. onResume restores the signed-in state from a locally saved record.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.flyco.tablayout.SlidingTabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.CoinAdapter;
import com.evvovo.adapter.CoinRollPicAdapter;
import com.evvovo.adapter.SquareViewPagerAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetMemberInformation;
import com.evvovo.requestbean.GetAdListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.FragmentArrayBean;
import com.evvovo.responbean.GetAdListRsp;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.responbean.SetMemberSiginStateBean;
import com.evvovo.tools.CDUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币首页
 */

public class CoinActivity extends SlidingActivity implements View.OnClickListener {
    private TextView back;
    private TextView topTitle;
    private TextView other;
    private ViewPager viewPager;
    private XRecyclerView recyclerview;
    private CoinAdapter mAdapter;
    /**
     * The page last requested from a fragment, counted from 1. It is reset to 1 on refresh and
     * worked out again from the item count on load-more.
     */
    int pageIndex = 1;
    private SmartRecyclerAdapter smartRecyclerAdapter;
    CoinListFragment coinfragment;
    CoinHomeListFragment coinhomefragment;
    RollPagerView rollviewpager;
    private CoinRollPicAdapter mrollAdapter;
    /**
     * page holds the footer ViewPager's selected position, 0 for the personal list and 1 for the
     * family list, and decides which fragment is loaded. currIndex is not read in this class.
     */
    int page = 0, currIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);

        // 获取最新数据
        BeanGetMemberInformation requestBean = new BeanGetMemberInformation();
        requestBean.userid = App.getInstance().getUser_2().userid;
        // The reply goes to loginListener, which passes the member record to the header adapter.
        App.getInstance().requestJsonData(requestBean, new loginListener(), null);

        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        topTitle = (TextView) findViewById(R.id.topTitle);
        topTitle.setText("金币商城");
        other = (TextView) findViewById(R.id.other);
        other.setVisibility(View.VISIBLE);
        other.setText("赚金币");
        other.setOnClickListener(this);
        // recyclerview must be assigned before initFooterView runs, because both fragments are
        // created with it there.
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setRefreshProgressStyle(21);//设置刷新样式
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());

        mAdapter = new CoinAdapter();
        smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
        smartRecyclerAdapter.setFooterView(initFooterView());
        recyclerview.setAdapter(smartRecyclerAdapter);

        // Runs after the footer is built, since adListListener uses rollviewpager and
        // mrollAdapter, which are created in initFooterView.
        getPictureData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 根据保存的签到数据设置签到状态（同一天内已签到）
        List<SetMemberSiginStateBean> list;
        list = (List<SetMemberSiginStateBean>) CDUtil.readObject(GetData.SetMemberSignin);
        if (null != list && list.size() > 0) {
            long currentTime = System.currentTimeMillis();
            // Dividing milliseconds by 1000, 60, 60 and 24 gives whole days since the epoch in
            // UTC. For example, 86,400,000 ms through 172,799,999 ms all give day 1, so the day
            // changes at UTC midnight rather than local midnight.
            long now = currentTime / 1000 / 60 / 60 / 24;
            long last = list.get(0).loginTime / 1000 / 60 / 60 / 24;
            // Only the first saved entry is checked, and only when it is the logged-in user's. A
            // saved time later than today also counts as signed in.
            if (now <= last && App.getInstance().getUser_2().userid.equals(list.get(0).userid)) {
                // Only ever sets the state to signed in; nothing in this class sets it back to
                // false.
                mAdapter.upDateSignState(true);
            }
        }
    }

    /**
     * 获取图片链接
     */
    void getPictureData() {
        GetAdListReq requestBean = new GetAdListReq();
        requestBean.adtype = "jbsclbt";
        // A guest sends userid 0 in place of a real user id.
        requestBean.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : Integer.valueOf(0);
        App.getInstance().requestAdJsonData(requestBean, new adListListener(), null);
    }

    /**
     * 底部View
     */
    View initFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_coin_footer, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabLayout);
        rollviewpager = (RollPagerView) view.findViewById(R.id.roll_view_pager);

        mrollAdapter = new CoinRollPicAdapter();
        rollviewpager.setHintView(null);
        rollviewpager.setAdapter(mrollAdapter);


        // The order in which entries are added to array makes page 0 the personal list and page 1
        // the family list, matching the page checks in XRecyclerViewLoadingListener.
        coinfragment = CoinListFragment.newInstance(recyclerview);
        coinhomefragment = CoinHomeListFragment.newInstance(recyclerview);
        ArrayList<FragmentArrayBean> array = new ArrayList<>();
        FragmentArrayBean coinbean = new FragmentArrayBean();
        coinbean.fragment = coinfragment;
        coinbean.str = "个人金币兑换";
        array.add(coinbean);
        FragmentArrayBean coinhomeBean = new FragmentArrayBean();
        coinhomeBean.fragment = coinhomefragment;
        coinhomeBean.str = "家庭金币兑换";
        array.add(coinhomeBean);
        SquareViewPagerAdapter squareViewPagerAdapter = new SquareViewPagerAdapter(getSupportFragmentManager(), array);
        viewPager.setAdapter(squareViewPagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                page = position;
                // The measured height of the selected child becomes the ViewPager's fixed height,
                // so the footer inside the outer scrolling list resizes to fit the list now shown.
                int height = viewPager.getChildAt(position).getMeasuredHeight();
                Log.d("CH", height + "=dasd");
                // 让ViewPager的高度适应当前页
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager
                        .getLayoutParams();
                linearParams.height = height;
                viewPager.setLayoutParams(linearParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.other:
                startActivity(new Intent(this, GainGoldActivity.class));
                break;
        }
    }

    /**
     * Routes the outer list's pull and load-more gestures to the fragment on the selected footer
     * tab.
     */
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            // A refresh always restarts the selected tab at page 1.
            pageIndex = 1;
            if (page == 0) {
                coinfragment.getData(pageIndex);
            } else if (page == 1) {
                coinhomefragment.getData(pageIndex);
            }
        }

        @Override
        public void onLoadMore() {
            if (page == 0) {
                // Pages hold 20 items, so a count that is a multiple of 20 means the last page was
                // full. For example, 40 items requests page 3, while 35 items stops loading. A
                // count of 0 also passes and requests page 1.
                if (coinfragment.adapter.getCount() % 20 == 0) {
                    pageIndex = coinfragment.adapter.getCount() / 20 + 1;
                    coinfragment.getData(pageIndex);
                } else {
                    //the end
                    recyclerview.noMoreLoading();
                }
            } else if (page == 1) {
                // Same page arithmetic as the personal tab, applied to the family list's item
                // count.
                if (coinhomefragment.adapter.getCount() % 20 == 0) {
                    pageIndex = coinhomefragment.adapter.getCount() / 20 + 1;
                    coinhomefragment.getData(pageIndex);
                } else {
                    //the end
                    recyclerview.noMoreLoading();
                }
            }
        }
    }


    /**
     * 返回数据的处理
     */
    class loginListener implements Response.Listener<BaseBeanRsp<GetMemberInformation>> {
        @Override
        public void onResponse(BaseBeanRsp<GetMemberInformation> response) {
            // Only the first record in data is used, and only when state is 1.
            if (response.state == 1 && response.data != null) {
                GetMemberInformation information = response.data.get(0);
                if (information != null) {
                    // Refreshes the carousel adapter, then hands the member record to the header
                    // adapter.
                    mrollAdapter.notifyDataSetChanged();
                    mAdapter.upDateUserInformation(information);
                }
            }
        }

    }


    /**
     * Shows the carousel filled with the returned ads, or hides it.
     */
    private class adListListener implements Response.Listener<BaseBeanRsp<GetAdListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetAdListRsp> response) {
            // A state other than 1, a null list or an empty list hides the carousel, so no empty
            // slot is left in the footer.
            if (response.state == 1 && response.data != null && response.data.size() > 0) {
                rollviewpager.setVisibility(View.VISIBLE);
                mrollAdapter.notifyData(response.data);
            } else {
                rollviewpager.setVisibility(View.GONE);
            }
        }

    }


}
