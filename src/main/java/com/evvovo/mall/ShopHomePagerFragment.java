/*
 * Builds the mall home screen: a pull-to-refresh two-column goods grid whose header holds a top
 * banner, a centre banner, four shortcut buttons, and hot, global and local sections. Loading
 * starts in onViewCreated, and again on retry or pull-to-refresh, with one paged grid request plus
 * four ad requests and a hot-goods request. Each request gets a response listener tagged with an
 * int that picks which part of the screen it fills. The global and local ad replies each send a
 * second goods request sized at three goods per ad, and their rows are built from both lists
 * together. Paging state (pageindex, isNoData) is shared between the loading listener and the grid
 * reply handler, and taps go either to onClick or to small per-item listeners that open goods
 * details, ads, login or web pages.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.MallListAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.mine.LoginActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.BeanGetOnlineGoodsList;
import com.evvovo.requestbean.BeanGetOnlineshopAdList;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineGoodsList;
import com.evvovo.responbean.GetOnlineShopAdList;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.ReaderWebviewActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.view.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ShopHomePagerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Switches the whole page between content (state 0, set once a grid page arrives), the state
     * whose view holds the retry button (1), and the state set when retry is tapped (3).
     */
    private MultiStateView mMultiStateView;
    XRecyclerView recyclerView;

    Banner TopBanner, CenterBanner;
    LinearLayout hotLayout, globalLayout, localLayout;
    LinearLayout hotTip, globalTip, localTip;

    /**
     * Ads kept from the global and local ad replies, one goods row per ad; each is assigned before
     * its goods request is sent, so it is already set when addGlobalData or addLocalData reads it.
     */
    List<GetOnlineShopAdList> globalAdData, localAdData;

    MallListAdapter adapter;
    /**
     * One-based page of the main grid: onLoadMore increments it before requesting, and a failed
     * later page decrements it, so after a failure it again names the last page that loaded.
     */
    int pageindex = 1;
    int pagesize = 10;

    TextView title, search;
    ImageView loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_home_pager, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateView = (MultiStateView) view.findViewById(R.id.mMultiStateView);
        // Retry restarts at page 1 and reloads both the grid and every header section.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(3);
                pageindex = 1;
                GetGoodsListData();
                getOtherData();
            }
        });
        loading = (ImageView) view.findViewById(R.id.loading);
        // The loading animation stays until the first successful goods reply of any type hides it.
        GlideTools.GlideGif(getActivity(), "file:///android_asset/pic_loading.gif", loading, R.drawable.bg_main);

        title = (TextView) view.findViewById(R.id.topTitle);
        title.setText("购得劲");
        title.setTextColor(getResources().getColor(android.R.color.black));
        search = (TextView) view.findViewById(R.id.other);
        search.setBackgroundResource(R.mipmap.icon_home_search);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);

        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setRefreshProgressStyle(21);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // GetHeadView also fills the banner, tip and section fields that the response listeners
        // write to, so it runs before any request below is sent.
        recyclerView.addHeaderView(GetHeadView());
        adapter = new MallListAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());

        GetGoodsListData();
        getOtherData();
    }

    /**
     * Inflates the header once and caches its banners, tip rows and section containers in fields;
     * the listeners show the tips and banners only when data for them arrives.
     */
    View GetHeadView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shop_home_pager_header, null, false);
        TopBanner = (Banner) view.findViewById(R.id.banner);
        TopBanner.setIndicatorGravity(6);
        TopBanner.setBannerStyle(1);
        CenterBanner = (Banner) view.findViewById(R.id.adBanner);

        view.findViewById(R.id.redpacket).setOnClickListener(this);
        view.findViewById(R.id.coupon).setOnClickListener(this);
        view.findViewById(R.id.flashSale).setOnClickListener(this);
        view.findViewById(R.id.groupBuy).setOnClickListener(this);

        hotTip = (LinearLayout) view.findViewById(R.id.hotTip);
        globalTip = (LinearLayout) view.findViewById(R.id.globalTip);
        localTip = (LinearLayout) view.findViewById(R.id.localTip);

        hotLayout = (LinearLayout) view.findViewById(R.id.hotLayout);
        globalLayout = (LinearLayout) view.findViewById(R.id.globalLayout);
        localLayout = (LinearLayout) view.findViewById(R.id.localLayout);
        return view;
    }


    void getOtherData() {
        // Ad requests carry the user id when logged in and "0" otherwise.
        String login = "0";
        if (App.getInstance().isLogin()) {
            login = App.getInstance().getUser_2().userid;
        }
        //滚动广告
        BeanGetOnlineshopAdList FocusBean = new BeanGetOnlineshopAdList();
        FocusBean.adtype = "AppMallIndexFocusAd";
        FocusBean.userid = login;
        // The tag given to adListListener (1 focus, 2 centre, 3 global, 4 local) picks the branch
        // in its onResponse; the four requests are independent and may answer in any order.
        App.getInstance().requestOnlineShopJsonData(FocusBean, new adListListener(1), null);
        //中部广告
        BeanGetOnlineshopAdList CenterBean = new BeanGetOnlineshopAdList();
        CenterBean.adtype = "AppMallIndexCenterAd";
        CenterBean.userid = login;
        App.getInstance().requestOnlineShopJsonData(CenterBean, new adListListener(2), null);
        //环球精品广告
        BeanGetOnlineshopAdList GlobalBean = new BeanGetOnlineshopAdList();
        GlobalBean.adtype = "AppMallIndexGlobalAd";
        GlobalBean.userid = login;
        App.getInstance().requestOnlineShopJsonData(GlobalBean, new adListListener(3), null);
        //本地精选广告
        BeanGetOnlineshopAdList localBean = new BeanGetOnlineshopAdList();
        localBean.adtype = "AppMallIndexLocalAd";
        localBean.userid = login;
        App.getInstance().requestOnlineShopJsonData(localBean, new adListListener(4), null);
        //热门商品
        BeanGetOnlineGoodsList hotBean = new BeanGetOnlineGoodsList();
        // The hot-goods request reuses the grid's pageindex and pagesize; the retry and refresh
        // paths set pageindex to 1 before calling here.
        hotBean.pageindex = pageindex;
        hotBean.pagesize = pagesize;
        hotBean.place = 1;
        App.getInstance().requestOnlineShopJsonData(hotBean, new goodsListListener(1), null);
    }


    /**
     * Collects each ad's image URL in list order, so banner slide k comes from data element k;
     * position 1 fills the top banner and any other value fills the centre banner.
     */
    void addBannerData(List<GetOnlineShopAdList> data, int position) {
        List<String> images = new ArrayList<>();
        for (GetOnlineShopAdList ad : data) {
            images.add(ad.imgurl);
        }
        if (position == 1) {
            this.TopBanner.setImages(images);
            TopBanner.setOnBannerClickListener(new BannerClickListener(data));
        } else {
            this.CenterBanner.setImages(images);
            CenterBanner.setOnBannerClickListener(new BannerClickListener(data));
        }

    }

    /**
     * Asks for place 2 goods, always from page 1, with a size chosen by the caller as three per
     * global ad; the reply goes to addGlobalData.
     */
    void GetGlobalData(int pageSize) {
        BeanGetOnlineGoodsList bean = new BeanGetOnlineGoodsList();
        bean.pageindex = 1;
        bean.pagesize = pageSize;
        bean.place = 2;
        App.getInstance().requestOnlineShopJsonData(bean, new goodsListListener(2), null);
    }

    /**
     * Same as GetGlobalData but for place 3, and the reply goes to addLocalData.
     */
    void getLocalData(int pageSize) {
        BeanGetOnlineGoodsList bean = new BeanGetOnlineGoodsList();
        bean.pageindex = 1;
        bean.pagesize = pageSize;
        bean.place = 3;
        App.getInstance().requestOnlineShopJsonData(bean, new goodsListListener(3), null);
    }

    /**
     * Requests the current grid page; the reply handler reads the pageindex field again rather
     * than a copy, so it relies on pageindex still holding the page that was requested.
     */
    void GetGoodsListData() {
        BeanGetOnlineGoodsList bean = new BeanGetOnlineGoodsList();
        bean.pageindex = pageindex;
        bean.pagesize = pagesize;
        bean.place = 4;
        App.getInstance().requestOnlineShopJsonData(bean, new goodsListListener(4), null);
    }

    /**
     * Handles the four ad replies; a reply with a state other than 1, null data or no entries is
     * ignored, and that section stays as it was.
     */
    private class adListListener implements Response.Listener<BaseBeanRsp<GetOnlineShopAdList>> {
        private int position;

        public adListListener(int position) {
            this.position = position;
        }

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineShopAdList> response) {
            if (response != null && response.state == 1 && response.data != null && response.data.size() > 0) {
                switch (position) {
                    case 1:
                        TopBanner.setVisibility(View.VISIBLE);
                        addBannerData(response.data, 1);
                        break;
                    case 2:
                        CenterBanner.setVisibility(View.VISIBLE);
                        addBannerData(response.data, 2);
                        break;
                    case 3:
                        globalTip.setVisibility(View.VISIBLE);
                        globalAdData = response.data;
                        // Example: 2 global ads request 6 goods, three for each ad's row.
                        GetGlobalData(response.data.size() * 3);
                        break;
                    case 4:
                        localTip.setVisibility(View.VISIBLE);
                        localAdData = response.data;
                        getLocalData(response.data.size() * 3);
                        break;
                }
            }
        }
    }


    /**
     * Handles goods replies: type 1 is hot, 2 global, 3 local, and 4 the main grid page.
     */
    private class goodsListListener implements Response.Listener<BaseBeanRsp<GetOnlineGoodsList>> {
        int type = 0;

        public goodsListListener(int type) {
            this.type = type;
        }

        @Override
        public void onResponse(BaseBeanRsp<GetOnlineGoodsList> response) {
            // Drops replies that arrive after the fragment has left its activity, since the
            // branches below need getActivity() for inflation and image loading.
            if (getActivity() == null) {
                return;
            }
            if (response != null && response.state == 1 && response.data != null && response.data.size() > 0) {
                if (loading.getVisibility() == View.VISIBLE) {
                    loading.setVisibility(View.GONE);
                }
                switch (type) {
                    case 1:
                        hotTip.setVisibility(View.VISIBLE);
                        addHotData(response.data);
                        break;
                    case 2:
                        addGlobalData(response.data);
                        break;
                    case 3:
                        addLocalData(response.data);
                        break;
                    case 4:
                        // A short page marks the end: with pagesize 10, a reply of 7 sets
                        // isNoData, so the next load-more shows the no-more marker instead of
                        // requesting.
                        isNoData = response.data.size() < pagesize ? true : false;
                        // The adapter receives the page number along with the rows.
                        adapter.notifyData(response.data, pageindex, 1);
                        mMultiStateView.setViewState(0);
                        // Page 1 comes from the first load, retry or refresh, so it ends the
                        // refresh indicator; later pages end the load-more indicator.
                        if (pageindex == 1) {
                            recyclerView.refreshComplete();
                        }
                        if (pageindex != 1) {
                            recyclerView.loadMoreComplete();
                        }
                        break;
                }
            } else {
                // Only grid failures, including empty replies, change the page state: with no rows
                // yet the retry state appears, otherwise the existing rows stay. A failed later
                // page steps back, e.g. page 3 failing leaves pageindex 2, so the next load-more
                // asks for 3 again; isNoData is left unchanged.
                if (type == 4) {
                    mMultiStateView.setViewState(adapter.getItemCount() == 0 ? 1 : 0);
                    if (pageindex == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        pageindex--;
                        recyclerView.loadMoreComplete();
                    }
                }
            }
        }
    }


    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // Refresh restarts paging at 1, reloads every header section and clears the list's
            // no-more marker; isNoData itself changes only when the page 1 reply arrives.
            pageindex = 1;
            GetGoodsListData();
            getOtherData();
            recyclerView.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // Once a short page has been seen, further scrolling only shows the end marker.
            if (isNoData) {
                recyclerView.noMoreLoading();
            } else {
                pageindex++;
                GetGoodsListData();
            }
        }
    }


    /**
     * Rebuilds the hot section from scratch with one three-image item; with fewer than three
     * goods, the unused image views get no image and no click listener.
     */
    void addHotData(List<GetOnlineGoodsList> data) {
        hotLayout.removeAllViews();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_pager_hot_item, null, false);
        ImageView iamgeView1, iamgeView2, iamgeView3;
        iamgeView1 = (ImageView) view.findViewById(R.id.iamgeView1);
        iamgeView2 = (ImageView) view.findViewById(R.id.iamgeView2);
        iamgeView3 = (ImageView) view.findViewById(R.id.iamgeView3);

        // Caps at three slots, e.g. 5 goods use only the first 3.
        int size = data.size() > 3 ? 3 : data.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                iamgeView1.setOnClickListener(new GoodsListener(data.get(i)));
                GlideTools.Glide(getActivity(), data.get(i).imagesurl, iamgeView1, R.drawable.shop_shangpin_moren);
            } else if (i == 1) {
                iamgeView2.setOnClickListener(new GoodsListener(data.get(i)));
                GlideTools.Glide(getActivity(), data.get(i).imagesurl, iamgeView2, R.drawable.shop_shangpin_moren);
            } else {
                iamgeView3.setOnClickListener(new GoodsListener(data.get(i)));
                GlideTools.Glide(getActivity(), data.get(i).imagesurl, iamgeView3, R.drawable.shop_shangpin_moren);
            }
        }
        hotLayout.addView(view);
    }

    /**
     * Builds one row per global ad: the ad image plus three goods slots, where row i takes goods
     * 3i, 3i+1 and 3i+2. A slot past the end of data makes data.get throw, and the catch hides it:
     * a missing first slot hides the whole goods area (item), while a missing second or third slot
     * only turns invisible, so it keeps its space.
     */
    void addGlobalData(List<GetOnlineGoodsList> data) {
        globalLayout.removeAllViews();
        for (int i = 0; i < globalAdData.size(); i++) {
            GetOnlineShopAdList ad = globalAdData.get(i);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shop_home_pager_global_item, null, false);
            ImageView iamgeView = (ImageView) view.findViewById(R.id.iamgeView);
            GlideTools.Glide(getActivity(), ad.imgurl, iamgeView, R.drawable.shop_shangpin_moren);
            iamgeView.setOnClickListener(new AdListener(ad));

            View adItem = view.findViewById(R.id.item);
            View view0 = view.findViewById(R.id.item0);
            View view1 = view.findViewById(R.id.item1);
            View view2 = view.findViewById(R.id.item2);
            // Example: 2 ads and 4 goods; row 1 gets index 3, and indexes 4 and 5 throw, so its
            // second and third slots go invisible.
            for (int y = 0; y < 3; y++) {
                try {
                    switch (y) {
                        case 0:
                            setGlobalOrLocalGoodsItem(data.get((i * 3) + y), view0, R.id.iamgeView1, R.id.name1, R.id.price1);
                            break;
                        case 1:
                            setGlobalOrLocalGoodsItem(data.get((i * 3) + y), view1, R.id.iamgeView2, R.id.name2, R.id.price2);
                            break;
                        case 2:
                            setGlobalOrLocalGoodsItem(data.get((i * 3) + y), view2, R.id.iamgeView3, R.id.name3, R.id.price3);
                            break;

                    }
                } catch (Exception e) {
                    switch (y) {
                        case 0:
                            adItem.setVisibility(View.GONE);
                            break;
                        case 1:
                            view1.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            view2.setVisibility(View.INVISIBLE);
                            break;
                    }
                }


            }
            globalLayout.addView(view);
        }
    }

    /**
     * Fills one goods slot through ids passed per slot, since each slot in the shared item layout
     * has its own image, name and price ids; the price shows groupprice after a yuan sign, and
     * tapping the slot opens that goods item's details.
     */
    void setGlobalOrLocalGoodsItem(GetOnlineGoodsList data, View view, int iamgeViewId, int nameId, int priceId) {
        ImageView imgView = (ImageView) view.findViewById(iamgeViewId);
        TextView name = (TextView) view.findViewById(nameId);
        TextView price = (TextView) view.findViewById(priceId);
        GlideTools.Glide(getActivity(), data.imagesurl, imgView, R.drawable.shop_shangpin_moren);
        name.setText(data.goodsname);
        price.setText("¥" + data.groupprice);
        view.setOnClickListener(new GoodsListener(data));
    }

    /**
     * Same row building as addGlobalData, but from localAdData into localLayout with the same item
     * layout.
     */
    void addLocalData(List<GetOnlineGoodsList> data) {
        localLayout.removeAllViews();
        for (int i = 0; i < localAdData.size(); i++) {
            GetOnlineShopAdList ad = localAdData.get(i);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shop_home_pager_global_item, null, false);
            ImageView iamgeView = (ImageView) view.findViewById(R.id.iamgeView);
            GlideTools.Glide(getActivity(), ad.imgurl, iamgeView, R.drawable.shop_shangpin_moren);
            iamgeView.setOnClickListener(new AdListener(ad));

            View adItem = view.findViewById(R.id.item);
            View view0 = view.findViewById(R.id.item0);
            View view1 = view.findViewById(R.id.item1);
            View view2 = view.findViewById(R.id.item2);
            for (int y = 0; y < 3; y++) {
                try {
                    switch (y) {
                        case 0:
                            setGlobalOrLocalGoodsItem(data.get((i * 3) + y), view0, R.id.iamgeView1, R.id.name1, R.id.price1);
                            break;
                        case 1:
                            setGlobalOrLocalGoodsItem(data.get((i * 3) + y), view1, R.id.iamgeView2, R.id.name2, R.id.price2);
                            break;
                        case 2:
                            setGlobalOrLocalGoodsItem(data.get((i * 3) + y), view2, R.id.iamgeView3, R.id.name3, R.id.price3);
                            break;

                    }
                } catch (Exception e) {
                    switch (y) {
                        case 0:
                            adItem.setVisibility(View.GONE);
                            break;
                        case 1:
                            view1.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            view2.setVisibility(View.INVISIBLE);
                            break;
                    }
                }


            }
            localLayout.addView(view);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back closes the host activity itself, with result code 3 for its caller.
                getActivity().setResult(3);
                getActivity().finish();
                break;
            case R.id.other:
                Intent searchIntent = new Intent(getActivity(), MallSearchActivity.class);
                // The search screen is opened with isfromsearch set to true.
                searchIntent.putExtra("isfromsearch", true);
                getActivity().startActivity(searchIntent);
                break;
            case R.id.redpacket:
                // Red packet and coupon need a logged-in user; otherwise the login screen opens
                // instead, through IntentUtils rather than a plain startActivity.
                if (App.getInstance().isLogin()) {
                    getActivity().startActivity(new Intent(getActivity(), ActivityGrabRedPacket.class));
                } else {
                    IntentUtils.getInstance().startActivity(getActivity(), new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.coupon:
                if (App.getInstance().isLogin()) {
                    getActivity().startActivity(new Intent(getActivity(), ActivityGetCoupon.class));
                } else {
                    IntentUtils.getInstance().startActivity(getActivity(), new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.flashSale:
                // Flash sale and group buy open shop web pages in ReaderWebviewActivity, with
                // isshowhead 0 and isFromShop true.
                Intent Intent = new Intent(getActivity(), ReaderWebviewActivity.class);
                Intent.putExtra("url", "http://shop.mall.example/discountlist?isapp=1");
                Intent.putExtra("isshowhead", 0);
                Intent.putExtra("isFromShop", true);
                getActivity().startActivity(Intent);
                break;
            case R.id.groupBuy:
                Intent Intent1 = new Intent(getActivity(), ReaderWebviewActivity.class);
                Intent1.putExtra("url", "http://shop.mall.example/grouplist?isapp=1");
                Intent1.putExtra("isshowhead", 0);
                Intent1.putExtra("isFromShop", true);
                getActivity().startActivity(Intent1);
                break;
        }
    }

    /**
     * Bound to one goods item when its view is built; a tap opens GoodsDetailsActivity with that
     * item's goodsid.
     */
    private class GoodsListener implements View.OnClickListener {
        GetOnlineGoodsList data;

        public GoodsListener(GetOnlineGoodsList data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
            intent.putExtra("goodsid", data.goodsid);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Set only by a successful grid page reply: true when that page held fewer than pagesize
     * goods.
     */
    boolean isNoData;


    /**
     * Passes the bound ad's pid, url and isshowhead to the shared clickAd handler; a null ad makes
     * the tap do nothing.
     */
    private class AdListener implements View.OnClickListener {

        GetOnlineShopAdList ad;

        public AdListener(GetOnlineShopAdList ad) {
            this.ad = ad;
        }

        @Override
        public void onClick(View v) {
            if (ad != null) {
                com.evvovo.tools.AdListener.clickAd(ad.pid, ad.url, getActivity(), ad.isshowhead, false);
            }
        }
    }

    /**
     * Maps a banner tap back to the ad list the banner was built from.
     */
    private class BannerClickListener implements Banner.OnBannerClickListener {
        List<GetOnlineShopAdList> ads;

        public BannerClickListener(List<GetOnlineShopAdList> ads) {
            this.ads = ads;
        }

        @Override
        public void OnBannerClick(View view, int position) {
            // With more than one ad the reported position is shifted down by one, e.g. 3 ads and
            // position 1 give ads.get(0); with a single ad the position is used as is.
            GetOnlineShopAdList ad = ads.get(ads.size() > 1 ? position - 1 : position);
            if (ad != null) {
                com.evvovo.tools.AdListener.clickAd(ad.pid, ad.url, getActivity(), ad.isshowhead, false);
            }
        }
    }
}
