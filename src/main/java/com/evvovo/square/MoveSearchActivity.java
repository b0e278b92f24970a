/*
 * Runs a keyword search over disclosure items, opening with a grid of popular keywords. Typing a
 * keyword and pressing search, or tapping a popular keyword, hides the popular panel, shows the
 * results layout and requests page 1. Pull-to-refresh and load-more on the XRecyclerView move
 * pageIndex, and the reply and error listeners roll it back when a later page fails. pageIndex and
 * pageSize are shared between getData, which builds the request, and the listeners, which read
 * them when a reply arrives. Only type 2 has an adapter and sends result requests.
 */
package com.evvovo.square;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMShareAPI;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.HotSearchListAdapter;
import com.evvovo.adapter.MoveDiscloseListAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.BeanGetHotSearchList;
import com.evvovo.requestbean.GetSourceListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHotSearchListBean;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.responbean.GetInteractListBean;
import com.evvovo.responbean.GetSourceListRsp;
import com.evvovo.share.ShareData;
import com.evvovo.tools.KeyBoardUtils;
import com.evvovo.view.ClearEditText;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class MoveSearchActivity extends SlidingActivity implements View.OnClickListener {
    TextView title;
    /**
     * Comes from the "type" extra, defaulting to 1; only the value 2 builds an adapter and sends
     * search requests.
     */
    int type;
    HotSearchListAdapter hotSearchAdapter;

    View searchLayout,viewLayout,searchPop;
    ClearEditText topiclistKey;
    GridView gridView;

    MultiStateView mMultiStateView;
    XRecyclerView recyclerView;

    /**
     * Set to 8 in AfterViews and back to 20 by searchKeyData, so every keyword search pages in
     * twenties.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private boolean isNoData;
    MoveDiscloseListAdapter moveDiscloseListAdapter;
    List<GetInteractListBean> listIshow = new ArrayList<>();

    String RECEIVERACTION = "FragmentMoveIShow";
    String RECEIVERACTIONSEARCH = "ActivityMoveSearch";
    GetInteractColumnlistRsp interactColumnListBean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                search();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toplist_search);

        GetInteractColumnlistRsp columnList = (GetInteractColumnlistRsp) getIntent().getSerializableExtra("GetInteractColumnlist");
        type = getIntent().getIntExtra("type", 1);

        title = (TextView) findViewById(R.id.title);
        findViewById(R.id.search).setOnClickListener(this);

        searchLayout=findViewById(R.id.searchLayout);
        viewLayout=findViewById(R.id.viewLayout);

        searchPop =findViewById(R.id.searchPop);

        topiclistKey = (ClearEditText) findViewById(R.id.topiclistKey);

        gridView = (GridView) findViewById(R.id.gridView);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);


        // Retry starts over from page 1 with the keyword currently in the field.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageIndex = 1;
                getData();
            }
        });

        // Stays in the loading state until sourceListListener switches to content or errorListener
        // switches to error.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setRefreshProgressStyle(21);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());

        AfterViews();
    }

    void AfterViews(){
        title.setTextColor(getResources().getColor(R.color.red));


        // Types 1 and 3 leave recyclerView without an adapter, and getData sends nothing for them.
        if (type == 1) {
        } else if (type == 2) {

            moveDiscloseListAdapter = new MoveDiscloseListAdapter();
            recyclerView.setAdapter(moveDiscloseListAdapter);

        } else if (type == 3) {
        }

        topiclistKey.setFocusable(true);
        topiclistKey.setFocusableInTouchMode(true);

        pageSize = 8;

        // Taps on grid items come back through hotlistener, which fills the field and searches.
        hotSearchAdapter = new HotSearchListAdapter(interactColumnListBean, new hotlistener());
        gridView.setAdapter(hotSearchAdapter);
        getHotSearchData();

    }



    void search() {
        // TextUtils.isEmpty rejects only null or zero-length text, so a keyword made only of
        // spaces is still searched.
        if (!TextUtils.isEmpty(topiclistKey.getText())) {
            searchKeyData();
        } else {
            Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 搜索
     */
    public void searchKeyData() {
        // The paging reset must come before getData, because the request reads pageIndex and
        // pageSize when it is built.
        KeyBoardUtils.closeKeybord(topiclistKey, this);
        searchPop.setVisibility(View.GONE);
        viewLayout.setVisibility(View.VISIBLE);

        pageIndex=1;
        pageSize=20;
        getData();

    }

    void getHotSearchData() {
        BeanGetHotSearchList req = new BeanGetHotSearchList();
        // Asks for the top 10 keywords; it shares errorListener with the result list, so a failure
        // while pageIndex is 1 switches the screen to the error view.
        req.topnum = 10;
        App.getInstance().requestJsonData(req, new hotSearchListener(), new errorListener());

    }

    private void getData() {


        if (type == 1) {

        } else if (type == 2) {

            GetSourceListReq req = new GetSourceListReq();
            req.pagesize = pageSize;
            req.pageindex = pageIndex;

            // The keyword is read from the field each time a page is requested, so load-more uses
            // whatever text the field holds at that moment.
            req.searchkey = topiclistKey.getText().toString();


            App.getInstance().requestJsonData(req, new sourceListListener(), new errorListener());
        } else if (type == 3) {

        }

    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // A refresh resets to page 1 and clears the no-more state so load-more can fire again.
            pageIndex = 1;
            getData();
            recyclerView.setIsnomore(false);

        }

        @Override
        public void onLoadMore() {
            if (isNoData) {
                recyclerView.noMoreLoading();
            } else {
                // The page is advanced before the request; on failure the listeners step it back,
                // so a failed page 2 returns pageIndex to 1 and the next load-more asks for page 2
                // again.
                pageIndex++;
                getData();
            }

        }
    }


    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void initShare(int position) {

        if (listIshow == null || listIshow.size() == 0) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }

        String img = "";
        // The first image, if there is one, becomes the share image, and details is used as both
        // the share title and the text.
        if (listIshow.get(position).image.size() > 0) {
            img = listIshow.get(position).image.get(0);
        }

        ShareNewsDialog dialog = new ShareNewsDialog(this,
                ShareData.initShareData(this, listIshow.get(position).details,
                        listIshow.get(position).details, img,
                        "http://a.app.qq.com/o/simple.jsp?pkgname=com.belranex.nydaily"));
        if (!dialog.isShowing())
            dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Passes activity results to the share SDK so that share flows started from
        // ShareNewsDialog can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    class iShowListListener implements Response.Listener<BaseBeanRsp<GetInteractListBean>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInteractListBean> response) {
            if (response.state == 1) {

                // Page 1 replaces the list, and later pages are appended to it.
                if (pageIndex == 1) {
                    listIshow = response.data;
                } else {
                    listIshow.addAll(response.data);
                }

            }
        }
    }

    class sourceListListener implements Response.Listener<BaseBeanRsp<GetSourceListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetSourceListRsp> response) {
            // Switches to content on any reply, even one whose state is not 1.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (response.state == 1) {

                // The adapter receives the current page number together with the data.
                moveDiscloseListAdapter.notifyData(response.data, pageIndex);

                if (pageIndex == 1) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }

            } else if (pageIndex == 1) {
                recyclerView.refreshComplete();
            } else {
                // A rejected later page is stepped back so the next load-more asks for the same
                // page again.
                recyclerView.loadMoreComplete();
                pageIndex--;
            }
        }
    }

    class hotSearchListener implements Response.Listener<BaseBeanRsp<GetHotSearchListBean>> {

        @Override
        public void onResponse(BaseBeanRsp<GetHotSearchListBean> response) {
            if (response.state == 1) {
                // The popular panel is shown only when at least one keyword comes back.
                if (response.data!= null&&response.data.size()>0){
                    searchPop.setVisibility(View.VISIBLE);

                    hotSearchAdapter.notifyData(response.data);
                }

                if (pageIndex == 1) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
                if (pageIndex == 1) {
                    // With an empty list on page 1, the panel stays hidden and a toast is shown.
                    if (response.data!=null&&response.data.size()==0){
                        Toast.makeText(MoveSearchActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        }
    }

    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // A failure on page 1 replaces the whole screen with the error view, while a failed
            // later page keeps the current results and steps pageIndex back.
            if (pageIndex == 1) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete();
                pageIndex--;
            }

        }
    }
    class hotlistener implements HotSearchListAdapter.hotListener{
        @Override
        public void onClickItem(int position) {
            // The keyword is copied into the field first, because searchKeyData and getData read
            // the keyword from it; this path skips the empty check in search.
            topiclistKey.setText(hotSearchAdapter.getItem(position).title);
            searchKeyData();
        }
    }
}
