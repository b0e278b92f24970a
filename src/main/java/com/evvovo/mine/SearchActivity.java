/*
 * Searches news by keyword. On start it requests a keyword list that fills the grid of suggested
 * terms. Tapping a term, or using the keyboard search action, calls getData(1), which builds a
 * fresh request from the edit text and stores it in req. Pull-to-refresh and load-more reuse that
 * stored req through getRefreshOrLoadMore and change only its page number, so they do nothing
 * until a first search has run. All listeners share pageIndex: dataListener uses it to pick which
 * loading indicator to stop, and onLoadFailed rolls it back after a failed load-more.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.NewsListAdapter;
import com.evvovo.adapter.SearchAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetKeywordListReq;
import com.evvovo.requestbean.GetNewsListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHeadLineDataRsp;
import com.evvovo.responbean.GetKeywordListRsp;

/**
 * 类描述：搜索
 * 包名：com.evvovo.mine
 */

public class SearchActivity extends SlidingActivity implements View.OnClickListener {
    private TextView exit;
    private EditText searchEdit;
    private GridView keyLayout;
    private SearchAdapter adapter;
    private LinearLayout searchLayout;
    private XRecyclerView recyclerview;
    private NewsListAdapter mAdapter;
    private MultiStateView mMultiStateView;
    /**
     * Current page, starting at 1. onLoadMore increments it before requesting; onRefresh and
     * getData reset it to 1.
     */
    int pageIndex = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        mMultiStateView.setViewState(3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        exit = (TextView) findViewById(R.id.exit);
        searchEdit = (EditText) findViewById(R.id.searchEdit);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        keyLayout = (GridView) findViewById(R.id.keyLayout);
        exit.setOnClickListener(this);
        adapter = new SearchAdapter();
        keyLayout.setAdapter(adapter);
        searchKey();
        keyLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped keyword into the search box first, because getData reads the
                // query from searchEdit.
                searchEdit.setText(adapter.getItem(position).name);
                getData(1);
            }
        });
        
        mAdapter = new NewsListAdapter();
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getRefreshOrLoadMore(pageIndex);
            }
            
            @Override
            public void onLoadMore() {
                // Incremented before the request; if the load fails, onLoadFailed decrements it so
                // the next attempt asks for the same page. For example, on page 2 a failed
                // load-more goes to 3 and then back to 2.
                pageIndex++;
                getRefreshOrLoadMore(pageIndex);
            }
        });
        
        searchEdit.setOnEditorActionListener(new editorActionListener());
    }
    
    void searchKey() {
        GetKeywordListReq listReq = new GetKeywordListReq();
        App.getInstance().requestJsonData(listReq, new searchListener(), null);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit:
                finish();
                break;
        }
    }
    
    class searchListener implements Response.Listener<BaseBeanRsp<GetKeywordListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetKeywordListRsp> getKeywordListRsp) {
            if (getKeywordListRsp.state == 1) {
                // Only a reply with state 1 updates the grid; any other reply leaves the grid and
                // the view state unchanged.
                adapter.notifyData(getKeywordListRsp.data);
                // 无关键词时显示空状态，否则显示内容
                mMultiStateView.setViewState(getKeywordListRsp.data.size() == 0&&pageIndex==1 ? 2 : 0);
            }
        }
    }
    
    /**
     * Holds the last search's request. It stays null until getData has run once, and later pages
     * reuse its pagesize and searchkey.
     */
    GetNewsListReq req;
    
    /**
     * The parameter shadows the field, so this sets only the request's page; callers update the
     * field themselves before calling.
     */
    void getRefreshOrLoadMore(int pageIndex ) {
        if (req != null) {
            req.pageindex = pageIndex;
            App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
        }
    }
    
    void getData(final int pageIndex) {
        req = new GetNewsListReq();
        req.pagesize = 20;
        req.pageindex = pageIndex;
        req.searchkey = searchEdit.getText().toString();
        // Keeps the field in step with the request so dataListener and onLoadFailed see the page
        // that was asked for.
        this.pageIndex = pageIndex;
        App.getInstance().requestJsonData(req, new dataListener(), new errorListener());
    }
    
    class dataListener implements Response.Listener<BaseBeanRsp<GetHeadLineDataRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetHeadLineDataRsp> getNewsListRep) {
            if (getNewsListRep.state == 1) {
                // The keyword suggestion area is hidden once any search succeeds.
                searchLayout.setVisibility(View.GONE);
                // pageIndex is passed along with the data. At page 1 the refresh indicator is
                // stopped; at any other page the load-more indicator is stopped.
                mAdapter.notifyData(getNewsListRep.data, pageIndex);
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }
            } else {
                onLoadFailed();
            }
        }
    }
    
    /**
     * Stops whichever indicator is running. On page 1 the index stays put; on later pages it steps
     * back by one so a retry requests the same page.
     */
    private void onLoadFailed() {
        if (pageIndex == 1) {
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
            pageIndex--;
        }
    }
    
    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Network errors show a toast before the shared rollback, while a non-1 state in
            // dataListener takes the rollback without a toast.
            Toast.makeText(SearchActivity.this, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
            onLoadFailed();
        }
    }
    
    class editorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Fires for the IME search action or an Enter key event. event may be null for IME
            // actions, so it is checked before use. Returning false keeps the default editor
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                getData(1);
            }
            return false;
        }
    }
    
}
