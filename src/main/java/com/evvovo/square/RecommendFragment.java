/*
 * Builds the recommendation tab: a list of goods under a header that holds hot categories, up to
 * three coupon tiles, a horizontal hot-picks strip and a "more" link. onViewCreated wraps the
 * goods adapter with the header and calls getAllData, which requests categories and the
 * square-support entries together. The number of support entries decides what else loads: entries
 * 0–2 fill the coupon tiles, entry 3's ID fetches hot picks, and entry 4's ID becomes recommendID,
 * which starts a chained shop-class request followed by the paged goods list. pageIndex is shared
 * by the loading listener, the goods request and the listeners that stop the refresh or load-more
 * indicator.
 */
package com.evvovo.square;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.adapter.RecommendAdapter;
import com.evvovo.adapter.RecommendCategoryAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.GetGoodsListReq;
import com.evvovo.requestbean.GetShopclassListReq;
import com.evvovo.requestbean.GetSquareCategoryReq;
import com.evvovo.requestbean.GetSquareSupportReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsListRsp;
import com.evvovo.responbean.GetShopclassListRsp;
import com.evvovo.responbean.GetSquareCategoryRsp;
import com.evvovo.responbean.GetSquareSupportRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 推荐
 */

public class RecommendFragment extends BaseFragment implements View.OnClickListener {

    XRecyclerView recyclerview;

    // header 控件
    NoScrollGridView columPager;
    LinearLayout columFrameLayout;
    LinearLayout coupon;
    LinearLayout coupon01, coupon02, coupon03;
    TextView couponTitle1, couponTitle2, couponTitle3;
    ImageView positionicon1, positionicon2, positionicon3;
    LinearLayout scrollLayout;
    LinearLayout channelLayout;
    HorizontalScrollView h_scroll_view;
    LinearLayout moreHotPicks; // 更多热卖精选
    LinearLayout hotpicksLayout;
    View hotpicksView;
    LinearLayout recommendLayout;
    View headView;

    /**
     * Fills the category grid in the header.
     */
    RecommendCategoryAdapter recommendCategoryAdapter;
    /**
     * Backs the main list; it receives both the goods and the shop classes.
     */
    RecommendAdapter recommendAdapter;
    /**
     * Place ID for the paged goods list, taken from the fifth support entry; it stays 0 until at
     * least five entries arrive.
     */
    int recommendID;
    int pageSize = 20;
    int pageIndex = 1;
    ArrayList<GetGoodsListRsp> goodsListRsps = new ArrayList<>();
    /**
     * Latest support entries, kept so coupon and "more" taps can read their IDs and titles by
     * position.
     */
    ArrayList<GetSquareSupportRsp> squareSupportRsps = new ArrayList<>();
    List<GetShopclassListRsp> shopclassListRsps = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        recyclerview = (XRecyclerView) view.findViewById(R.id.recyclerview);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recommendAdapter = new RecommendAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        // 带 header 的包装 adapter
        SmartRecyclerAdapter headerWrapper = new SmartRecyclerAdapter(recommendAdapter);
        headerWrapper.setHeaderView(headView());
        recyclerview.setAdapter(headerWrapper);
        // Loaded only after the header exists, because every listener writes into header views.
        getAllData();

    }


    View headView() {
        // Inflated without a parent because the wrapper adapter places it in the list.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recommend_headview, null);

        columPager = (NoScrollGridView) headView.findViewById(R.id.columPager);
        columFrameLayout = (LinearLayout) headView.findViewById(R.id.columFrameLayout);
        recommendCategoryAdapter = new RecommendCategoryAdapter();
        columPager.setAdapter(recommendCategoryAdapter);

        coupon = (LinearLayout) headView.findViewById(R.id.coupon);
        coupon01 = (LinearLayout) headView.findViewById(R.id.coupon01);
        coupon02 = (LinearLayout) headView.findViewById(R.id.coupon02);
        coupon03 = (LinearLayout) headView.findViewById(R.id.coupon03);

        // Taps on the tiles and the "more" link all go to this fragment's onClick.
        coupon01.setOnClickListener(this);
        coupon02.setOnClickListener(this);
        coupon03.setOnClickListener(this);

        couponTitle1 = (TextView) headView.findViewById(R.id.couponTitle1);
        couponTitle2 = (TextView) headView.findViewById(R.id.couponTitle2);
        couponTitle3 = (TextView) headView.findViewById(R.id.couponTitle3);

        positionicon1 = (ImageView) headView.findViewById(R.id.positionicon1);
        positionicon2 = (ImageView) headView.findViewById(R.id.positionicon2);
        positionicon3 = (ImageView) headView.findViewById(R.id.positionicon3);

        scrollLayout = (LinearLayout) headView.findViewById(R.id.scrollLayout);
        channelLayout = (LinearLayout) headView.findViewById(R.id.channelLayout); // 热门精选的图片组
        h_scroll_view = (HorizontalScrollView) headView.findViewById(R.id.h_scroll_view); // 热门精选, 图片组和 更多热卖精选

        moreHotPicks = (LinearLayout) headView.findViewById(R.id.moreHotPicks); // 更多热卖精选
        moreHotPicks.setOnClickListener(this);

        hotpicksLayout = (LinearLayout) headView.findViewById(R.id.hotpicksLayout); // 热卖精选控件
        hotpicksView = headView.findViewById(R.id.hotpicksView);
        recommendLayout = (LinearLayout) headView.findViewById(R.id.recommendLayout);

        return headView;
    }

    /**
     * Both requests run independently; the paged goods list is reached only through the support
     * reply.
     */
    void getAllData() {
        getCategoryData();
        getSupport();
    }


    // 热门栏目
    void getCategoryData() {
        GetSquareCategoryReq req = new GetSquareCategoryReq();
        // No error listener is passed, so a failed category request leaves the header as it was.
        App.getInstance().requestJsonData(req, new squareCategoryListener(), null);
    }

    // 优惠券
    void getSupport() {
        GetSquareSupportReq req = new GetSquareSupportReq();
        // No error listener here either; a failure leaves any refresh indicator for the other
        // callbacks to stop.
        App.getInstance().requestJsonData(req, new squareSupportListener(), null);
    }

    // 店铺推荐商品分类
    void getShopclassListData() {
        GetShopclassListReq req = new GetShopclassListReq();
        // Always sends a headid of -1.
        req.headid = -1;
        App.getInstance().requestJsonData(req, new shopclassListListener(), new errorListener());
    }

    // 所有推荐商品
    void getGoodsList() {
        GetGoodsListReq req = new GetGoodsListReq();
        req.pageSize = pageSize;
        req.pageIndex = pageIndex;
        // recommendID must already be set by the support reply before this runs.
        req.place = recommendID;
        req.lat = App.getInstance().lat;
        req.lng = App.getInstance().lng;
        App.getInstance().requestJsonData(req, new goodsListListener(), new errorListener());
    }

    @Override
    public void onClick(View v) {
        // Every handled tap opens the hot-picks screen; the tapped view only decides which title
        // and ID go with it.
        Intent intent = new Intent(getActivity(), RecommendHotPicksActivity.class);
        switch (v.getId()) {
            case R.id.coupon01:

                // The coupon extras come from the support entry at the tile's position (0, 1 or
                // 2).
                intent.putExtra(BaseConstant.SQUARESUPPORT_ID, getIdData(squareSupportRsps.get(0).JumpUrl));
                intent.putExtra("title", squareSupportRsps.get(0).Title);
                intent.putExtra(BaseConstant.SQUARESUPPORT_ID, squareSupportRsps.get(0).ID);
                break;
            case R.id.coupon02:

                intent.putExtra(BaseConstant.SQUARESUPPORT_ID, getIdData(squareSupportRsps.get(1).JumpUrl));
                intent.putExtra("title", squareSupportRsps.get(1).Title);
                intent.putExtra(BaseConstant.SQUARESUPPORT_ID, squareSupportRsps.get(1).ID);
                break;
            case R.id.coupon03:
                intent.putExtra(BaseConstant.SQUARESUPPORT_ID, getIdData(squareSupportRsps.get(2).JumpUrl));
                intent.putExtra("title", squareSupportRsps.get(2).Title);
                intent.putExtra(BaseConstant.SQUARESUPPORT_ID, squareSupportRsps.get(2).ID);

                break;
            case R.id.moreHotPicks:
                // The "more" link uses the fourth support entry, the same one whose ID fetched the
                // hot-picks strip.
                intent.putExtra(BaseConstant.SQUARESUPPORT_ID, squareSupportRsps.get(3).ID);
                intent.putExtra("title", "热卖精选");
                break;
        }

        IntentUtils.getInstance().startActivity(getActivity(), intent);
    }

    /**
     * Reads an "id" from a jump URL that holds a JSON object; it returns 0 when the text is empty,
     * lacks "type", is not valid JSON or has no integer "id". For example, {"type":1,"id":25}
     * gives 25.
     */
    int getIdData(String url) {
        int id = 0;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("type")) {
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    id = jsonObject.getInt("id");
                } catch (Exception e) {

                }

            }
        }
        return id;
    }


    // 推荐的优惠券
    void setSquareSupportData(ArrayList<GetSquareSupportRsp> squareSupportRsps) {

        // Called only with at least one entry; a count of 5 or more falls into the final branch.
        if (squareSupportRsps.size() == 1) {

            setsquareSupportData1(squareSupportRsps.get(0));
            coupon01.setVisibility(View.VISIBLE);
            coupon02.setVisibility(View.GONE);
            coupon03.setVisibility(View.GONE);

        } else if (squareSupportRsps.size() == 2) {
            setsquareSupportData1(squareSupportRsps.get(0));
            setsquareSupportData2(squareSupportRsps.get(1));
            coupon01.setVisibility(View.VISIBLE);
            coupon02.setVisibility(View.VISIBLE);
            coupon03.setVisibility(View.GONE);

        } else if (squareSupportRsps.size() == 3) {
            setsquareSupportData1(squareSupportRsps.get(0));
            setsquareSupportData2(squareSupportRsps.get(1));
            setsquareSupportData3(squareSupportRsps.get(2));
            coupon01.setVisibility(View.VISIBLE);
            coupon02.setVisibility(View.VISIBLE);
            coupon03.setVisibility(View.VISIBLE);

        } else if (squareSupportRsps.size() == 4) {

            // A fourth entry means a hot-picks strip exists, so its sections are shown again after
            // the support listener hid them.
            hotpicksLayout.setVisibility(View.VISIBLE);
            scrollLayout.setVisibility(View.VISIBLE);
            hotpicksView.setVisibility(View.VISIBLE);


            setsquareSupportData1(squareSupportRsps.get(0));
            setsquareSupportData2(squareSupportRsps.get(1));
            setsquareSupportData3(squareSupportRsps.get(2));
            coupon01.setVisibility(View.VISIBLE);
            coupon02.setVisibility(View.VISIBLE);
            coupon03.setVisibility(View.VISIBLE);

            GetGoodsListReq req = new GetGoodsListReq();
            req.pageSize = pageSize;
            req.pageIndex = pageIndex;
            // Hot picks are requested with the fourth entry's ID as the place, using the same page
            // size and page index as the main list.
            req.place = squareSupportRsps.get(3).ID;
            req.lat = App.getInstance().lat;
            req.lng = App.getInstance().lng;
            App.getInstance().requestJsonData(req, new hotPicksListener(), new errorListener());

        } else {
            // Five or more entries also reveal the recommended-goods section.
            recommendLayout.setVisibility(View.VISIBLE);
            hotpicksLayout.setVisibility(View.VISIBLE);
            scrollLayout.setVisibility(View.VISIBLE);
            hotpicksView.setVisibility(View.VISIBLE);


            setsquareSupportData1(squareSupportRsps.get(0));
            setsquareSupportData2(squareSupportRsps.get(1));
            setsquareSupportData3(squareSupportRsps.get(2));
            coupon01.setVisibility(View.VISIBLE);
            coupon02.setVisibility(View.VISIBLE);
            coupon03.setVisibility(View.VISIBLE);

            GetGoodsListReq req = new GetGoodsListReq();
            req.pageSize = pageSize;
            req.pageIndex = pageIndex;
            req.place = squareSupportRsps.get(3).ID;
            req.lat = App.getInstance().lat;
            req.lng = App.getInstance().lng;
            App.getInstance().requestJsonData(req, new hotPicksListener(), new errorListener());

            // Only this branch sets recommendID and starts the shop-class then goods chain that
            // feeds the main list.
            recommendID = squareSupportRsps.get(4).ID;
            getShopclassListData(); // 店铺推荐商品分类名称

        }


    }

    /**
     * Loads the icon with a placeholder, sets the title and binds the tile's click. Its two
     * siblings do the same for the second and third tiles.
     */
    void setsquareSupportData1(GetSquareSupportRsp data) {
        GlideTools.GlideNofit(data.Icon, positionicon1, R.drawable.xinpin_moren);
        coupon01.setOnClickListener(this);
        couponTitle1.setText(data.Title);
    }

    void setsquareSupportData2(GetSquareSupportRsp data) {
        GlideTools.GlideNofit(data.Icon, positionicon2, R.drawable.xinpin_moren);
        coupon02.setOnClickListener(this);
        couponTitle2.setText(data.Title);
    }

    void setsquareSupportData3(GetSquareSupportRsp data) {
        GlideTools.GlideNofit(data.Icon, positionicon3, R.drawable.xinpin_moren);
        coupon03.setOnClickListener(this);
        couponTitle3.setText(data.Title);
    }

    // 热门精选
    void setHotPicks(ArrayList<GetGoodsListRsp> getGoodsListRsps) {

        // Cleared first so a refresh replaces the strip instead of adding to it.
        channelLayout.removeAllViews();
        // At most ten items are shown; hotPicksListener reveals the "more" link when the reply
        // holds more than ten.
        for (int i = 0; i < getGoodsListRsps.size() && i < 10; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recommend_hotpicks_column, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView price = (TextView) view.findViewById(R.id.price);
            ImageView img = (ImageView) view.findViewById(R.id.img);

            title.setText(getGoodsListRsps.get(i).goodsname);
            price.setText("¥" + getGoodsListRsps.get(i).salePirce);
            GlideTools.GlideNofit(getGoodsListRsps.get(i).pics, img, R.drawable.list_moren);
            // Each picture tap opens the details of its own goods item through columnChoice.
            img.setOnClickListener(new columnChoice(getGoodsListRsps.get(i)));

            channelLayout.addView(view);
        }

    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // A pull-to-refresh restarts from page 1 and reruns the whole header and list chain.
            pageIndex = 1;
            getAllData();
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // Paging continues only while the item count is a multiple of 20, e.g. 60 items asks
            // for page 2 of the next step, while 53 stops further loading.
            if (recommendAdapter.getItemCount() % 20 == 0) {
                pageIndex = ++pageIndex;
                // Load-more goes through the shop-class request, which on success requests the
                // goods page.
                getShopclassListData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

    class columnChoice implements View.OnClickListener {
        GetGoodsListRsp goodsListRsp;

        columnChoice(GetGoodsListRsp data) {
            this.goodsListRsp = data;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), RecommendGoodsDetailsActivity.class);
            intent.putExtra(BaseConstant.SQUAREDETIAL_ID, goodsListRsp.goodsid);
            startActivity(intent);
        }
    }

    // 热门栏目数据监听
    class squareCategoryListener implements Response.Listener<BaseBeanRsp<GetSquareCategoryRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetSquareCategoryRsp> getSquareCategoryRsps) {
            if (getSquareCategoryRsps.state == 1) {
                // A successful empty reply hides the category block; a failed reply changes
                // nothing.
                if (getSquareCategoryRsps.data.size() == 0) {
                    columFrameLayout.setVisibility(View.GONE);
                } else {
                    columFrameLayout.setVisibility(View.VISIBLE);
                    recommendCategoryAdapter.notifyData(getSquareCategoryRsps.data);
                }
            }

        }
    }

    // 优惠券
    class squareSupportListener implements Response.Listener<BaseBeanRsp<GetSquareSupportRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetSquareSupportRsp> getSquareSupportRsps) {
            if (getSquareSupportRsps.state == 1) {
                // Stored before the header is built so later taps read the same entries shown on
                // screen.
                squareSupportRsps = getSquareSupportRsps.data;
                // All optional sections are hidden first, and setSquareSupportData shows only
                // those the entry count justifies.
                recommendLayout.setVisibility(View.GONE);
                hotpicksLayout.setVisibility(View.GONE);
                scrollLayout.setVisibility(View.GONE);
                hotpicksView.setVisibility(View.GONE);
                if (getSquareSupportRsps.data.size() == 0) {
                    coupon.setVisibility(View.GONE);
                    moreHotPicks.setVisibility(View.GONE);

                } else {
                    coupon.setVisibility(View.VISIBLE);
                    setSquareSupportData(getSquareSupportRsps.data);
                }
                // With fewer than five entries no goods chain starts, so the refresh indicator is
                // stopped here; with five or more the chain's own listeners stop it.
                if (getSquareSupportRsps.data.size() < 5) {
                    recyclerview.refreshComplete();
                }
            }
        }
    }

    // 热门精选
    class hotPicksListener implements Response.Listener<BaseBeanRsp<GetGoodsListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetGoodsListRsp> getGoodsListRsps) {
            if (getGoodsListRsps.state == 1) {
                // 1–10 items fit the strip, so the "more" link stays hidden; more than 10 shows
                // the first ten plus the link; none hides the whole hot-picks block.
                if (getGoodsListRsps.data.size() > 0 && getGoodsListRsps.data.size() <= 10) {
                    setHotPicks(getGoodsListRsps.data);
                    moreHotPicks.setVisibility(View.GONE);
                } else if (getGoodsListRsps.data.size() > 10) {
                    setHotPicks(getGoodsListRsps.data);
                    moreHotPicks.setVisibility(View.VISIBLE);
                } else {
                    hotpicksLayout.setVisibility(View.GONE);
                    scrollLayout.setVisibility(View.GONE);
                    moreHotPicks.setVisibility(View.GONE);
                    hotpicksView.setVisibility(View.GONE);

                }


            }
        }
    }

    // shopclassListListener
    class shopclassListListener implements Response.Listener<BaseBeanRsp<GetShopclassListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetShopclassListRsp> getShopclassListRsp) {
            // A successful non-empty class list is kept and the goods page is requested; otherwise
            // the indicator matching the current page is stopped.
            if (getShopclassListRsp.state == 1 && getShopclassListRsp.data != null && getShopclassListRsp.data.size() > 0) {
                shopclassListRsps = getShopclassListRsp.data;
                getGoodsList();
            } else if (pageIndex == 1) {
                recyclerview.refreshComplete();
            } else {
                recyclerview.loadMoreComplete();
            }

        }
    }

    // getgoodslist监听
    class goodsListListener implements Response.Listener<BaseBeanRsp<GetGoodsListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetGoodsListRsp> getGoodsListRspBaseBeanRsp) {
            if (getGoodsListRspBaseBeanRsp.state == 1) {
                // Page 1 replaces the held goods and later pages append, then the adapter is given
                // the goods together with the latest shop classes.
                if (pageIndex == 1) {
                    goodsListRsps = getGoodsListRspBaseBeanRsp.data;
                } else {
                    goodsListRsps.addAll(getGoodsListRspBaseBeanRsp.data);
                }
                recommendAdapter.notifyData(goodsListRsps, shopclassListRsps);
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }

            }
        }

    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Shared by the shop-class, goods and hot-picks requests; it stops the indicator that
            // matches the current page.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
        }
    }

}
