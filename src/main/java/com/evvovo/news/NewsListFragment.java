/*
 * Shows one news column as a paged list with pull-to-refresh, under a header that holds a banner
 * pager, an optional top-headline list and a search entry. onCreate reads the column bean and tab
 * position from the arguments and builds a cache key from the column id. onViewCreated builds the
 * header and adapters, requests ads and starts sqliteAsync, which shows the cached first page if
 * there is one and otherwise calls getData for page 1. getData asks for 20 items and, on page 1,
 * for the banner data too. pageIndex is shared state: load-more raises it, refresh resets it to 1,
 * and a failed later page lowers it again.
 */
package com.evvovo.news;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.adapter.BannerAdapter;
import com.evvovo.adapter.NewsListAdapter;
import com.evvovo.adapter.NewsListTopAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.mine.SearchActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.GetHeadLineDataReq;
import com.evvovo.requestbean.GetNewsListReq;
import com.evvovo.requestbean.GetNewsPictureReq;
import com.evvovo.requestbean.GetNewsadListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHeadLineDataRsp;
import com.evvovo.responbean.GetNewsadListRsp;
import com.evvovo.responbean.GetNextcolumnListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.ActivityMoveDiscloseList;
import com.evvovo.tools.CDUtil;
import com.evvovo.view.NoScrollListView;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻
 */
public class NewsListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Cache key made of GetData.GetNewsList followed by the column id; for example cateid 5 gives
     * that prefix plus "5", so each column caches its own first page.
     */
    private String NEWSLIST_DATA;

    private XRecyclerView recyclerview;
    private MultiStateView mMultiStateView;
    private NoScrollListView newsTop;
    private RollPagerView mRollviewpager;
    private FrameLayout searchLayout;

    private NewsListAdapter mAdapter;
    private BannerAdapter mBannerAdapter;
    private NewsListTopAdapter listTopAdapter;
    private ImageButton baoliao;
    /**
     * Tab index from the arguments; position 0 uses a fixed place code and the headline request
     * instead of the column type and picture request.
     */
    int position;
    GetNextcolumnListRsp rsp;
    /**
     * Page currently requested, counting from 1.
     */
    int pageIndex = 1;
    /**
     * Set when a page returned fewer than 20 items; load-more then stops sending requests.
     */
    private boolean isNoData;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the bean and position must be in the arguments; without the bean, rsp.cateid below
        // throws.
        rsp = (GetNextcolumnListRsp) getArguments().getSerializable(BaseConstant.BEAN);
        position = getArguments().getInt("position");
        NEWSLIST_DATA = GetData.GetNewsList + rsp.cateid;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        recyclerview = (XRecyclerView) view.findViewById(R.id.recyclerview);
        mMultiStateView = (MultiStateView) view.findViewById(R.id.mMultiStateView);
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always restarts from the first page.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                getData();
            }
        });
        baoliao = (ImageButton) view.findViewById(R.id.baoliao);
        return view;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        LinearLayoutManager manger = new LinearLayoutManager(activity);
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manger);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        View headview = LayoutInflater.from(activity).inflate(R.layout.layout_recyclerview_header, (ViewGroup) view, false);
        searchLayout = (FrameLayout) headview.findViewById(R.id.searchLayout);
        searchLayout.setOnClickListener(this);
        // Column id 1 gets the search bar, the disclose button and the top list; every other
        // column hides them.
        searchLayout.setVisibility(rsp.cateid == 1 ? View.VISIBLE : View.GONE);
        if (rsp.cateid == 1) {
            recyclerview.smoothScrollBy( 0,88);
            baoliao.setVisibility(View.VISIBLE);
            baoliao.setOnClickListener(this);
        } else {
            baoliao.setVisibility(View.GONE);
        }
        newsTop = (NoScrollListView) headview.findViewById(R.id.newsTop);
        newsTop.setVisibility(rsp.cateid == 1 ? View.VISIBLE : View.GONE);
        listTopAdapter = new NewsListTopAdapter();
        newsTop.setAdapter(listTopAdapter);

        mRollviewpager = (RollPagerView) headview.findViewById(R.id.roll_view_pager);
        mBannerAdapter = new BannerAdapter();
        mRollviewpager.setHintView(null);
        mRollviewpager.setAdapter(mBannerAdapter);
        recyclerview.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.line)));
        mAdapter = new NewsListAdapter(rsp.bodyshowtype);
        // SmartRecyclerAdapter wraps mAdapter so that headview sits above the news items.
        SmartRecyclerAdapter headerViewAdapter = new SmartRecyclerAdapter(mAdapter);
        headerViewAdapter.setHeaderView(headview);
        recyclerview.setAdapter(headerViewAdapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        // Ads are requested once per view, separately from paging, and passed to mAdapter through
        // notifyAd.
        getAdList();
        // The cache is read before any list request, and that read decides whether getData is
        // called right away.
        new sqliteAsync().execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchLayout:
                IntentUtils.getInstance().startActivity(getActivity(), new Intent(activity, SearchActivity.class));
                break;
            case R.id.baoliao:
                Intent intent = new Intent(activity, ActivityMoveDiscloseList.class);
                IntentUtils.getInstance().startActivity(activity, intent);
                break;
        }
    }

    void getData() {
        GetNewsListReq req = new GetNewsListReq();
        // A page size of 20 is the same number isNoData is checked against in dataListener.
        req.pagesize = 20;
        req.pageindex = pageIndex;
        // Position 0 identifies its list by place; other tabs identify it by column type.
        if (position == 0) {
            req.place = "103";
        } else {
            req.coulmntype = rsp.cateid;
        }
        App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
        // The banner is fetched only with the first page; these calls pass no error listener, so a
        // failure leaves the banner as it was.
        if (pageIndex == 1) {

            if (position == 0) {
                GetHeadLineDataReq req1 = new GetHeadLineDataReq();
                App.getInstance().requestJsonData(req1, new headLineDataListener(), null);

            } else {
                GetNewsPictureReq req1 = new GetNewsPictureReq();
                req1.cateid = rsp.cateid;
                App.getInstance().requestJsonData(req1, new newsPictureListener(), null);
            }
        }

    }

    void getAdList() {
        GetNewsadListReq req = new GetNewsadListReq();
        req.adcolumnid = rsp.cateid;
        // An anonymous user is sent as userid 0.
        req.userid = App.getInstance().isLogin() ? App.getInstance().getLoginUser().userid : Integer.valueOf(0);
        App.getInstance().requestAdJsonData(req, new newsAdListener(), null);
    }

    /**
     * data is a list of lists, and only its first inner list feeds the banner; an empty outer or
     * inner list hides the banner.
     */
    class newsPictureListener implements Response.Listener<BaseBeanRsp<ArrayList<GetHeadLineDataRsp>>> {
        @Override
        public void onResponse(BaseBeanRsp<ArrayList<GetHeadLineDataRsp>> response) {
            if (response.state == 1) {
                if (response.data.size() == 0 || response.data.get(0).size() == 0) {
                    mRollviewpager.setVisibility(View.GONE);
                } else {
                    mBannerAdapter.notifyData(response.data.get(0));
                    mRollviewpager.setVisibility(View.VISIBLE);
                }
            } else {
                mRollviewpager.setVisibility(View.GONE);
            }

        }
    }

    class headLineDataListener implements Response.Listener<BaseBeanRsp<ArrayList<GetHeadLineDataRsp>>> {
        @Override
        public void onResponse(BaseBeanRsp<ArrayList<GetHeadLineDataRsp>> response) {
            // Same banner rule as newsPictureListener; a second inner list, when present, fills
            // the top-headline list.
            if (response.state == 1) {
                if (response.data.size() == 0 || response.data.get(0).size() == 0) {
                    mRollviewpager.setVisibility(View.GONE);
                } else {
                    mBannerAdapter.notifyData(response.data.get(0));
                    mRollviewpager.setVisibility(View.VISIBLE);
                }
                if (response.data.size() > 1) {
                    listTopAdapter.notifyData(response.data.get(1));
                }
            }
        }
    }


    class dataListener implements Response.Listener<BaseBeanRsp<GetHeadLineDataRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetHeadLineDataRsp> response) {
            if (response.state == 1) {
                // Only page 1 is cached, so the cache always holds the newest first page.
                if (pageIndex == 1) {
                    new saveDataAsync(response.data).execute();
                }

                if (mMultiStateView == null) {
                    Toast.makeText(activity, "null===========>", Toast.LENGTH_SHORT).show();

                } else {
                    // The empty view is used only for an empty first page; an empty later page
                    // keeps the content view.
                    mMultiStateView.setViewState((response.data.size() == 0 && pageIndex == 1) ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
                }
                mAdapter.notifyData(response.data, pageIndex);
                // Example: a page of 12 items sets isNoData, so the next load-more shows the
                // no-more footer; exactly 20 items allows another request, which may then return
                // nothing.
                isNoData = (response.data.size() < 20) ? true : false;
                // Stops whichever spinner this request started: refresh for page 1, load-more for
                // later pages.
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }

            } else {
                // On failure the error view appears only when the adapter holds no items;
                // otherwise the existing list stays.
                mMultiStateView.setViewState((mAdapter.getItemCount() == 0) ? MultiStateView.VIEW_STATE_ERROR : MultiStateView.VIEW_STATE_CONTENT);
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                } else {
                    recyclerview.loadMoreComplete();
                    // Lowers pageIndex so the next load-more asks for the same page again; a
                    // failed page 3 leaves pageIndex at 2.
                    pageIndex--;
                }
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.d("CH", "NewsListFragment==>Error");
            // Transport errors follow the same rules as a failed state: view choice, spinner stop
            // and page rollback.
            mMultiStateView.setViewState((mAdapter.getItemCount() == 0) ? MultiStateView.VIEW_STATE_ERROR : MultiStateView.VIEW_STATE_CONTENT);
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                pageIndex--;
            }
        }
    }

    class newsAdListener implements Response.Listener<BaseBeanRsp<GetNewsadListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetNewsadListRsp> response) {
            if (response.state == 1) {
                // An empty ad list is ignored, so earlier ads stay in the adapter.
                if (response.data.size() > 0)
                    mAdapter.notifyAd(response.data);
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            // Refresh goes back to page 1 and clears the list's no-more state, so load-more works
            // again.
            pageIndex = 1;
            getData();
            recyclerview.setIsnomore(false);
        }

        @Override
        public void onLoadMore() {
            // When the last page came back short, no request is made.
            if (isNoData) {
                recyclerview.noMoreLoading();
            } else {
                // Moves to the next page before requesting it; a failure lowers it again.
                pageIndex = ++pageIndex;
                getData();
            }
        }
    }

    /**
     * Writes the first page to storage through CDUtil under NEWSLIST_DATA, off the main thread.
     */
    private class saveDataAsync extends AsyncTask<String, Integer, String> {
        List<GetHeadLineDataRsp> list;

        saveDataAsync(List<GetHeadLineDataRsp> list) {
            this.list = list;
        }

        @Override
        protected String doInBackground(String... params) {
            CDUtil.saveObject(list, NEWSLIST_DATA);
            return null;
        }
    }

    private class sqliteAsync extends AsyncTask<String, Integer, String> {

        List<GetHeadLineDataRsp> listRsps = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // Reads whatever was last saved under this column's key; it is null or empty when
            // nothing was cached.
            listRsps = (List<GetHeadLineDataRsp>) CDUtil.readObject(NEWSLIST_DATA);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // With a cached page, its items are shown at once and the list is put into its refresh
            // state; unlike the else branch, getData is not called here directly.
            if (!(listRsps == null || listRsps.size() == 0)) {

                mAdapter.notifyData(listRsps, 1);
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                recyclerview.setRefreshing(true);

            } else {
                // Without a cache, the list loads page 1 from the network with the loading view
                // shown.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                getData();
            }

        }
    }
}
