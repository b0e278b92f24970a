/*
 * Shows a three-column grid of goods categories for the option checked in a radio group that lives
 * in the host activity's layout, plus an optional ad banner above it. Changing the checked option
 * and pull-to-refresh both call getData. getData sends a category request and, only when the
 * derived head id is not positive, an ad-list request. Two listeners then fill the adapter and the
 * banner from the server replies. getData and its listeners use the banner and the grid, so they
 * need onViewCreated to have run first.
 */
package com.evvovo.mall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.GoodsClassifyAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.BeanGetGoodsClassify;
import com.evvovo.requestbean.BeanGetOnlineshopAdList;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsClassify;
import com.evvovo.responbean.GetOnlineShopAdList;
import com.evvovo.tools.AdListener;
import com.evvovo.view.banner.Banner;

import java.util.ArrayList;
import java.util.List;

//商城：分类
public class ClassifyItemFragment extends BaseFragment {
    XRecyclerView rc;
    /**
     * Hidden as soon as the view is built. Only an ad reply with at least one image makes it
     * visible again.
     */
    Banner headBanner;
    private GoodsClassifyAdapter adapter;
    /**
     * Part of the activity's layout, not this fragment's view, so it is found through
     * getActivity() rather than the inflated root.
     */
    RadioGroup radioGroup;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the lookup yields null, the listener call throws; the NullPointerException is only
        // printed, which leaves radioGroup null so onActivityCreated can retry.
        try {
            radioGroup = (RadioGroup) getActivity().findViewById(R.id.classfyRadioGroup);
            radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host layout is in place by now, so look the group up again if onCreate missed it.
        if (radioGroup == null) {
            radioGroup = (RadioGroup) getActivity().findViewById(R.id.classfyRadioGroup);
            if (radioGroup != null) {
                radioGroup.setOnCheckedChangeListener(checkedChangeListener);
            }
        }
    }

    /**
     * The same instance is installed by onCreate and onActivityCreated, so whichever lookup
     * succeeds gives the same reload-on-selection behaviour.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener  = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            getData();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classify_item, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headBanner = (Banner) view.findViewById(R.id.banner);
        headBanner.setVisibility(View.GONE);
        rc = (XRecyclerView) view.findViewById(R.id.recyclerview);
        rc.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new GoodsClassifyAdapter();
        rc.setAdapter(adapter);
        // Paging is off, so only pull-to-refresh and selection changes trigger reloads, and
        // onLoadMore stays empty.
        rc.setPullRefreshEnabled(true);
        rc.setLoadingMoreEnabled(false);
        rc.setLoadingListener(new rcLoadingListener());
    }

    private class rcLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            getData();
        }

        @Override
        public void onLoadMore() {
        }
    }

    @SuppressLint("ResourceType")
    void getData() {
        BeanGetGoodsClassify beanGetGoodsClassify = new BeanGetGoodsClassify();
        // radio button ids are the classify head ids offset by 100
        beanGetGoodsClassify.headid = radioGroup.getCheckedRadioButtonId()-100;
        App.getInstance().requestOnlineShopJsonData(beanGetGoodsClassify, new goodsClassifyListener(), null);

       // Example: checked id 105 gives head id 5, so the banner is hidden and no ads are
       // requested. Checked id 100 gives 0, and an unchecked group's -1 gives -101; both take the
       // branch that fetches the ad list.
       if (radioGroup.getCheckedRadioButtonId()-100>0){
           headBanner.setVisibility(View.GONE);
       }else {
           // A user who is not logged in is sent as user id "0"; a logged-in user's own id
           // replaces it.
           String userid = "0";
           if (App.getInstance().isLogin()) {
               userid = App.getInstance().getLoginUser().userid;
           }
           BeanGetOnlineshopAdList beanGetOnlineshopAdList = new BeanGetOnlineshopAdList();
           beanGetOnlineshopAdList.adtype = "AppgoodsclassAD";
           beanGetOnlineshopAdList.userid = userid;
           App.getInstance().requestOnlineShopJsonData(beanGetOnlineshopAdList, new adListListener(), null);
       }
    }

    /**
     * Fills the grid only from a reply with state 1 and at least one row. Any other reply leaves
     * the previous items in place. refreshComplete runs in every case, so the pull indicator stops
     * even when the request brings nothing.
     */
    private class goodsClassifyListener implements com.android.volley.Response.Listener<BaseBeanRsp<GetGoodsClassify>> {

        @Override
        public void onResponse(BaseBeanRsp<GetGoodsClassify> response) {
            if (response != null) {
                if (response.state == 1 && response.data != null) {
                    if (response.data.size() > 0) {
                        // This always passes 1, the same value the comment list passes for its
                        // first page.
                        adapter.notifyData(response.data,1);
                    }
                }
            }
            rc.refreshComplete();
        }
    }

    /**
     * Builds the banner's image list from each ad's imgurl, in reply order. A null reply, a state
     * other than 1 or an empty list leaves the banner unchanged.
     */
    private class adListListener implements com.android.volley.Response.Listener<BaseBeanRsp<GetOnlineShopAdList>> {

        @Override
        public void onResponse(final BaseBeanRsp<GetOnlineShopAdList> response) {
            if (response != null) {
                if (response.state == 1 && response.data != null) {
                    if (response.data.size() > 0) {
                        List<String> images = new ArrayList<String>();
                        for (GetOnlineShopAdList item : response.data) {
                            images.add(item.imgurl);
                        }
                        if (images.size() > 0) {
                            headBanner.setVisibility(View.VISIBLE);
                        }
                        headBanner.setImages(images);
                        // The handler captures this reply, so clicks index into the ads from the
                        // most recent successful reply.
                        headBanner.setOnBannerClickListener(new Banner.OnBannerClickListener() {

                            @Override
                            public void OnBannerClick(View view, int position) {
                                // position - 1 indexes the reply list, so banner position 1 opens
                                // the first ad. A null entry is ignored.
                                GetOnlineShopAdList model = response.data.get(position - 1);
                                if (model != null) {
                                    AdListener.clickAd(model.pid, model.url, getActivity(), model.isshowhead, false);
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
