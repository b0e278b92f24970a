/*
 * Shows a paged list of online-shop goods as a two-column grid or a single-column list, loaded in
 * one of three modes: ad entry, classification entry (both picked from the host activity's
 * intent), or keyword search started through getData. Each loader fills the shared goodsBean with
 * the order type and the current page, sets isGetData, and sends it through App's online-shop
 * request with goodsListListener and errorListener. Those listeners clear isGetData, end the
 * XRecyclerView refresh or load-more, and show or hide the no-data view. Sort buttons,
 * pull-to-refresh and load-more reset or advance pagerindex and then repeat the request for the
 * current mode with an order type from 0 to 4. While a request is pending, layout switches and
 * radio-group changes are ignored.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.MallListAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.BeanGetOnlineGoodsList;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineGoodsList;
import com.evvovo.square.ReaderWebviewActivity;

public class MallListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * One-based page number shared by every request. Sorting and refresh reset it to 1 and
     * load-more increments it. A failed load-more decrements it again.
     */
    int pagerindex = 1;
    /**
     * A successful page shorter than this sets isNoData, so load-more stops sending requests.
     */
    int pagerSize = 20;
    /**
     * Layout mode passed to the adapter: 1 for the grid, 2 for the linear list.
     */
    int itemType = 1;

    /**
     * Reused for every request, so fields one call does not set keep their earlier values; getData
     * with isFromSearch false relies on this to keep the key, goodstype and ordertype.
     */
    BeanGetOnlineGoodsList goodsBean;
    MallListAdapter adapter;
    /**
     * True from the moment a request is sent until either listener runs. setListStyle and the
     * radio-group listener do nothing while it is set.
     */
    boolean isGetData;
    /**
     * Set when a page comes back short, empty or failed; onLoadMore then only closes its
     * indicator.
     */
    boolean isNoData;

    XRecyclerView recyclerView;
    GridLayoutManager gm;
    LinearLayoutManager lm;
    RecyclerView.ItemDecoration itemHDecoration;
    RecyclerView.ItemDecoration itemVDecoration;
    CheckedTextView arrangeCheck;

    RadioButton priceRB;
    /**
     * Direction flag for the price button, starting true. It picks order type 3 or 4 and is
     * flipped when the already-checked price button is clicked.
     */
    private boolean isUp = true;

    /**
     * Request mode: FromAd, FromClassify, or 0 for search. getData forces it to 0, so later
     * sorting and refresh go back through getData.
     */
    private int type;
    private int orderType;
    /**
     * Keys and values for the host activity's intent extras; FromeWhere holds FromAd or
     * FromClassify.
     */
    public static final String FromeWhere = "fromwhere";
    public static final int FromClassify = 2;
    public static final int FromAd = 1;
    public static final String GoodsListId = "GoodsListId";
    public static final String ClassifyType = "ClassifyType";

    /**
     * Shown only when a load adds nothing and the adapter is still empty.
     */
    View noData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any views exist so onViewCreated can choose the first request. A missing
        // extra gives 0, which starts nothing until getData is called.
        type = getActivity().getIntent().getIntExtra(FromeWhere, 0);
        // Two-column offsets. Every item gets 10 left and 10 bottom, but the right offset is 10
        // only when parent.getChildAdapterPosition(view) is even. For example, values 0, 2 and 4 get right 10, while 1
        // and 3 get right 0.
        itemHDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 10;
                outRect.bottom = 10;
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = 10;
                } else {
                    outRect.right = 0;
                }
            }
        };
        // Single-column offsets: 10 on the left, bottom and right of every item.
        itemVDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 10;
                outRect.bottom = 10;
                outRect.right = 10;
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mall_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // First load uses order type 0. In search mode nothing loads here; the activity calls
        // getData instead.
        switch (type) {
            case FromAd:
                getAdData(0);
                break;
            case FromClassify:
                getClassifyData(0);
                break;
        }

    }

    /**
     * Classification request: goodstype 1 and classid from the ClassifyType extra (0 if absent),
     * using the current pagerindex. Callers set the page before calling.
     */
    void getClassifyData(int orderType) {
        this.orderType = orderType;
        isGetData = true;
        if (goodsBean == null) {
            goodsBean = new BeanGetOnlineGoodsList();
        }
        goodsBean.goodstype = 1;
        goodsBean.classid = getActivity().getIntent().getIntExtra(ClassifyType, 0);
        goodsBean.ordertype = orderType;
        goodsBean.pageindex = pagerindex;
        goodsBean.pagesize = pagerSize;
        App.getInstance().requestOnlineShopJsonData(goodsBean, new goodsListListener(), new errorListener());
    }


    /**
     * Ad request. The GoodsListId extra picks a placement, a web page, or a goods type, and the
     * current pagerindex and page size are used.
     */
    void getAdData(int orderType) {
        this.orderType = orderType;
        isGetData = true;
        if (goodsBean == null) {
            goodsBean = new BeanGetOnlineGoodsList();
        }
        int goodsId = getActivity().getIntent().getIntExtra(GoodsListId, 0);
        if (goodsId < 0) {// negative ids select a placement instead of a goods type
            // For example, an extra of -7 sends place 7, while goodstype keeps whatever the bean
            // already held.
            goodsBean.place = Math.abs(goodsId);
        } else {
            // Ids 4 and 2 are not listed here. Each opens ReaderWebviewActivity on its own shop
            // page with the header hidden and isFromShop set, then returns before any request is
            // sent.
            if (goodsId == 4) {
                Intent intent = new Intent(getActivity(), ReaderWebviewActivity.class);
                intent.putExtra("url", "http://shop.example/discountlist?isapp=1");
                intent.putExtra("isshowhead", 0);
                intent.putExtra("isFromShop",true);
                getActivity().startActivity(intent);
                return;
            }
            if (goodsId == 2) {
                Intent intent = new Intent(getActivity(), ReaderWebviewActivity.class);
                intent.putExtra("url", "http://shop.example/grouplist?isapp=1");
                intent.putExtra("isshowhead", 0);
                intent.putExtra("isFromShop",true);
                getActivity().startActivity(intent);
                return;
            }

            // Any other non-negative id is sent directly as the goods type.
            goodsBean.goodstype = goodsId;
        }
        goodsBean.ordertype = orderType;
        goodsBean.pageindex = pagerindex;
        goodsBean.pagesize = pagerSize;
        App.getInstance().requestOnlineShopJsonData(goodsBean, new goodsListListener(), new errorListener());
    }

    private void initView(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_empty_view, null));
        // The default is a two-span grid with itemHDecoration, matching the initial itemType of 1.
        gm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gm);
        recyclerView.setRefreshProgressStyle(21);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new MallListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new xRecyclerViewLoadingListener());
        recyclerView.addItemDecoration(itemHDecoration);
        arrangeCheck = (CheckedTextView) view.findViewById(R.id.arrangeStyle);
        arrangeCheck.setOnClickListener(this);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        priceRB = (RadioButton) view.findViewById(R.id.rb3);
        priceRB.setOnClickListener(this);

        // The empty-result texts and icon are set in code on the included no-data layout.
        noData = view.findViewById(R.id.noData);
        TextView tv = (TextView) view.findViewById(R.id.noData1);
        tv.setText("暂无符合您要求的商品");
        tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.sousuo_none), null, null);
        tv = (TextView) view.findViewById(R.id.noData2);
        tv.setText("快快搜索其他商品吧");
        com.zhy.autolayout.utils.AutoUtils.auto(view.findViewById(R.id.rb0));
        com.zhy.autolayout.utils.AutoUtils.auto(view.findViewById(R.id.rb1));
        com.zhy.autolayout.utils.AutoUtils.auto(view.findViewById(R.id.rb2));
        com.zhy.autolayout.utils.AutoUtils.auto(priceRB);
    }

    /**
     * Search loader called by the host activity. With isFromSearch true it starts a new search:
     * goodstype 1, the new key, page 1 and the given order type. With false it changes only the
     * page fields, so load-more keeps the current search.
     */
    public void getData(String searchKey, boolean isFromSearch, int orderType) {
        this.orderType = orderType;
        type = 0;
        isGetData = true;
        if (goodsBean == null) {
            goodsBean = new BeanGetOnlineGoodsList();
        }
        if (isFromSearch) {
            goodsBean.goodstype = 1;
            goodsBean.searchkey = searchKey;
            pagerindex = 1;
            goodsBean.ordertype = orderType;
        }
        goodsBean.pageindex = pagerindex;
        goodsBean.pagesize = pagerSize;
        App.getInstance().requestOnlineShopJsonData(goodsBean, new goodsListListener(), new errorListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrangeStyle:
                setListStyle();
                break;

            case R.id.rb3:
                // Acts only when the price button is checked after the click. Each click while it
                // is checked reverses the direction, resets to page 1, and swaps the arrow icon.
                if (priceRB.isChecked()) {
                    isUp = !isUp;
                    pagerindex = 1;
                    if (isUp) {
                        if (type == FromAd) {
                            getAdData(4);
                        } else if (type == FromClassify) {
                            getClassifyData(4);
                        } else {
                            // Search mode reuses the key stored in goodsBean from the last search.
                            getData(goodsBean.searchkey.toString(), true, 4);
                        }
                        priceRB.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.shop_price_down), null);
                    } else {
                        if (type == FromAd) {
                            getAdData(3);
                        } else if (type == FromClassify) {
                            getClassifyData(3);
                        } else {
                            getData(goodsBean.searchkey.toString(), true, 3);
                        }
                        priceRB.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.shop_price_up), null);
                    }
                }
                break;
        }
    }

    /**
     * Toggles between grid (itemType 1) and linear list (itemType 2). It swaps the layout manager
     * and the matching decoration, so only one decoration is attached at a time, then tells the
     * adapter the new style. The layout managers are built once and reused.
     */
    private void setListStyle() {
        if (!isGetData) {
            if (arrangeCheck.isChecked()) {
                itemType = 1;
                arrangeCheck.setChecked(false);
                if (gm == null) {
                    gm = new GridLayoutManager(getActivity(), 2);
                }
                recyclerView.setLayoutManager(gm);
                recyclerView.removeItemDecoration(itemVDecoration);
                recyclerView.addItemDecoration(itemHDecoration);
            } else {
                itemType = 2;
                arrangeCheck.setChecked(true);
                if (lm == null) {
                    lm = new LinearLayoutManager(getActivity());
                    lm.setOrientation(LinearLayoutManager.VERTICAL);
                }
                recyclerView.setLayoutManager(lm);
                recyclerView.removeItemDecoration(itemHDecoration);
                recyclerView.addItemDecoration(itemVDecoration);
            }

            adapter.notifyItemStyle(itemType);
        }
    }

    /**
     * Each sort button resets to page 1 and asks again in the current mode: rb0, rb1 and rb2 send
     * order types 0, 1 and 2. rb3 sends 3 when isUp is true and 4 otherwise. The change is ignored
     * while a request is pending.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (isGetData) {
                return;
            }
            pagerindex = 1;
            switch (checkedId) {
                case R.id.rb0:
                    if (type == FromAd) {
                        getAdData(0);
                    } else if (type == FromClassify) {
                        getClassifyData(0);
                    } else {
                        getData(goodsBean.searchkey.toString(), true, 0);
                    }
                    break;

                case R.id.rb1:
                    if (type == FromAd) {
                        getAdData(1);
                    } else if (type == FromClassify) {
                        getClassifyData(1);
                    } else {
                        getData(goodsBean.searchkey.toString(), true, 1);
                    }
                    break;

                case R.id.rb2:
                    if (type == FromAd) {
                        getAdData(2);
                    } else if (type == FromClassify) {
                        getClassifyData(2);
                    } else {
                        getData(goodsBean.searchkey.toString(), true, 2);
                    }
                    break;

                case R.id.rb3:
                    if (isUp) {
                        if (type == FromAd) {
                            getAdData(3);
                        } else if (type == FromClassify) {
                            getClassifyData(3);
                        } else {
                            getData(goodsBean.searchkey.toString(), true, 3);
                        }
                    } else {
                        if (type == FromAd) {
                            getAdData(4);
                        } else if (type == FromClassify) {
                            getClassifyData(4);
                        } else {
                            getData(goodsBean.searchkey.toString(), true, 4);
                        }
                    }

                    break;
            }
        }
    };

    private class goodsListListener implements Response.Listener<BaseBeanRsp<GetOnlineGoodsList>> {
        @Override
        public void onResponse(BaseBeanRsp<GetOnlineGoodsList> response) {
            // Cleared first so the UI accepts changes again whatever the response holds.
            isGetData = false;
            if (response != null) {
                if (response.state == 1) {
                    if (response.data != null && response.data.size() > 0) {
                        // Only a successful, non-empty page reaches the adapter. The empty view is
                        // hidden here, and the return that follows skips the handling below.
                        adapter.notifyData(response.data, pagerindex, itemType);
                        noData.setVisibility(View.GONE);
                        // For example, 12 items with a page size of 20 sets isNoData. Exactly 20
                        // leaves it false, so one more load-more is tried.
                        isNoData = response.data.size() < pagerSize ? true : false;
                        if (pagerindex == 1) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        return;
                    }
                }
            }
            // A failed state, null response or empty page is treated as the end of the data.
            isNoData = true;
            if (pagerindex == 1) {
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete();
            }
            // Pages already loaded stay visible; the no-data view appears only if the adapter is
            // still empty.
            noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            isGetData = false;
            // Page 1 means this was a first load or refresh, so only the refresh indicator needs
            // ending.
            if (pagerindex == 1) {
                recyclerView.refreshComplete();
            } else {
                // Stepping back makes the next load-more ask for the same page. For example, if
                // page 3 fails, pagerindex returns to 2 and the next onLoadMore requests 3 again.
                pagerindex--;
                recyclerView.loadMoreComplete();
            }
            noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private class xRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            // A refresh reloads page 1 with the last order type in the current mode.
            pagerindex = 1;
            if (type == FromAd) {
                getAdData(orderType);
            } else if (type == FromClassify) {
                getClassifyData(orderType);
            } else {
                getData(goodsBean.searchkey.toString(), true, orderType);
            }
        }

        @Override
        public void onLoadMore() {
            // Once the data is exhausted, the indicator is closed without sending a request.
            if (isNoData) {
                recyclerView.loadMoreComplete();
            } else {
                pagerindex++;
                if (type == FromAd) {
                    getAdData(orderType);
                } else if (type == FromClassify) {
                    getClassifyData(orderType);
                } else {
                    // keep the current search and page index
                    getData(goodsBean.searchkey.toString(), false, orderType);
                }
            }
        }
    }
}
