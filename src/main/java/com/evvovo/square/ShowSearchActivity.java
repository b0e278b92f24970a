/*
 * Search screen for shows. Before any result it shows a grid of hot keywords. Once a show-list
 * response arrives, it switches to a pull-to-refresh list whose header holds a short list of
 * related topics. Typing (through an input filter), pressing search or Enter on the keyboard, and
 * tapping a keyword each set searchkey, reset pageIndex to 1 and send both a show-list request and
 * a two-item topic request. Refresh and load-more reread the edit text and request show pages of
 * 20. searchkey and pageIndex are shared by every request and by the Volley callbacks, which use
 * pageIndex to decide whether to end a refresh or a load-more.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.InteractAdapter;
import com.evvovo.adapter.ShowHotAdapter;
import com.evvovo.adapter.ShowSearchAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.requestbean.GetInteractTopiclistReq;
import com.evvovo.requestbean.GetKeywordListReq;
import com.evvovo.requestbean.GetShowListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractTopiclistRsp;
import com.evvovo.responbean.GetKeywordListRsp;
import com.evvovo.responbean.GetShowListRsp;
import com.evvovo.tools.SyLinearLayoutManager;

public class ShowSearchActivity extends BaseAutoLayoutActivity implements View.OnClickListener {

    private ShowHotAdapter topicAdapter;
    private ShowSearchAdapter searchAdapter;
    private XRecyclerView recyclerview;
    private LinearLayout searchLayout;
    /**
     * Holds the show results; its item count drives the load-more decision in onLoadMore.
     */
    private InteractAdapter mAdapter;
    private LinearLayout layoutopic;
    private RecyclerView abouttopic;
    private TextView layouconten;
    /**
     * Page number of the show-list requests; topics always come from page 1. Every new search
     * resets it to 1.
     */
    int pageIndex = 1;
    private EditText etsearch;
    /**
     * Key sent with every show-list request; it is set from the edit text, or from the filter's
     * predicted text, just before each request.
     */
    String searchkey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_search);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        GridView keylayout = (GridView) findViewById(R.id.keyLayout);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        TextView exit = (TextView) findViewById(R.id.exit);
        etsearch = (EditText) findViewById(R.id.et_search);
        // The keyword grid starts visible and the result list hidden; interactData reverses this
        // on the first show-list reply whatever its state, while a failed request leaves the grid
        // in place.
        searchLayout.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        exit.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        //修改header
        View header = LayoutInflater.from(this).inflate(R.layout.layout_show_search_header, null, false);
        layouconten = (TextView) header.findViewById(R.id.layou_conten);
        layoutopic = (LinearLayout) header.findViewById(R.id.layou_topic);
        abouttopic = (RecyclerView) header.findViewById(R.id.abouttopic);
        TextView more = (TextView) header.findViewById(R.id.more);
        more.setOnClickListener(this);
        abouttopic.setLayoutManager(new SyLinearLayoutManager(this));
        topicAdapter = new ShowHotAdapter(this, false);
        abouttopic.setAdapter(topicAdapter);
        //设置adapter
        mAdapter = new InteractAdapter();
        // SmartRecyclerAdapter puts the related-topics header above the results, so topics and
        // shows scroll as one list.
        SmartRecyclerAdapter holderAdapter = new SmartRecyclerAdapter(mAdapter);
        holderAdapter.setHeaderView(header);
        recyclerview.setAdapter(holderAdapter);
        //监听edittext
        etsearch.setOnEditorActionListener(new editorActionListener());
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only insertions start a search; a deletion arrives with an empty source and
                // leaves the results as they are.
                if (source.length() > 0) {
                    // The filter runs before the text changes, so the new key is built by
                    // splicing: with dest "ab", dstart = dend = 2 and source "c", searchkey
                    // becomes "abc"; replacing "b" in "abc" (dstart 1, dend 2) with "x" gives
                    // "axc".
                    searchkey = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                            + dest.subSequence(dend, dest.length());
                    pageIndex = 1;
                    getData();
                    // A search asks for 2 related topics. The "more" button asks for 100 from
                    // page 1.
                    gettopicData(2);
                }
                // Returning source unchanged accepts the edit as typed; the filter only observes
                // the text.
                return source;
            }
        };
        InputFilter[] filters = {inputFilter};
        etsearch.setFilters(filters);
        //设置热词
        getSearchKey();
        searchAdapter = new ShowSearchAdapter();
        keylayout.setAdapter(searchAdapter);
        keylayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a keyword writes it into the box and searches for it at once, using the
                // box's text as the key.
                etsearch.setText(searchAdapter.getItem(position).name);
                searchkey = etsearch.getText().toString();
                pageIndex = 1;
                getData();
                gettopicData(2);
            }
        });
    }

    private void getSearchKey() {
        GetKeywordListReq getKeywordListReq = new GetKeywordListReq();
        App.getInstance().requestJsonData(getKeywordListReq, new searchListener(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.more:
                //请求更多的话题
                gettopicData(100);
                break;
        }
    }

    /**
     * Requests one page of 20 shows for searchkey at pageIndex. The page size must match the 20 in
     * onLoadMore, which reads a multiple of 20 loaded items as a sign that another page may exist.
     */
    void getData() {
        GetShowListReq getShowListReq = new GetShowListReq();
        getShowListReq.pagesize = 20;
        getShowListReq.pageindex = pageIndex;
        getShowListReq.picheight = 0;
        getShowListReq.picwidth = 0;
        getShowListReq.searchkey = searchkey;
        App.getInstance().requestJsonData(getShowListReq, new interactData(), new errorListener());
    }

    /**
     * pagesize controls only how many related topics come back. Topics are always requested from
     * page 1.
     */
    void gettopicData(int pagesize) {
        GetInteractTopiclistReq getInteractTopiclistReq = new GetInteractTopiclistReq();
        getInteractTopiclistReq.pagesize = pagesize;
        getInteractTopiclistReq.pageindex = 1;
        App.getInstance().requestJsonData(getInteractTopiclistReq, new topiclistDate(), null);
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            // Refresh rereads the box instead of reusing searchkey, so deletions, which the filter
            // ignores, take effect here.
            searchkey = etsearch.getText().toString();
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A full last page means more may exist: 40 items asks for page 3, while 35 stops with
            // noMoreLoading. An empty list (0 % 20 == 0) still asks for page 2.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex += 1;
                searchkey = etsearch.getText().toString();
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }

    }


    private class interactData implements Response.Listener<BaseBeanRsp<GetShowListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetShowListRsp> response) {
            // pageIndex decides which spinner to stop, since a refresh sets it to 1 and a
            // load-more raises it.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            // Only state 1 updates the list; other states still end the spinner and reveal the
            // result list.
            if (response.state == 1)
                mAdapter.notifyData(response.data, pageIndex);
            searchLayout.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);

        }
    }

    private class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            // A failed later page is rolled back: after page 3 fails, pageIndex returns to 2 and
            // the next load-more asks for page 3 again. A failed first page only ends the refresh.
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                pageIndex--;
            }
        }
    }

    private class topiclistDate implements Response.Listener<BaseBeanRsp<GetInteractTopiclistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInteractTopiclistRsp> response) {
            // Topic replies share pageIndex with the show list, so they also end whichever spinner
            // that value points to.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            // The header's topic section is shown only for a successful, non-empty reply; any
            // other reply hides it, including a reply to the "more" request.
            if (response.state == 1 && response.data.size() > 0) {
                layoutopic.setVisibility(View.VISIBLE);
                abouttopic.setVisibility(View.VISIBLE);
                topicAdapter.notifyData(response.data, 1);
            } else {
                layoutopic.setVisibility(View.GONE);
                abouttopic.setVisibility(View.GONE);
            }
        }
    }


    class editorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Fires on the keyboard's search action or on an Enter key event; event can be null
            // for plain IME actions, hence the check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchkey = etsearch.getText().toString();
                pageIndex = 1;
                getData();
                gettopicData(2);
            }
            // Returning false leaves the action unconsumed, so the system's default handling still
            // runs.
            return false;
        }
    }

    class searchListener implements Response.Listener<BaseBeanRsp<GetKeywordListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetKeywordListRsp> response) {
            // Keywords are handed to the grid only on a successful, non-empty reply; otherwise the
            // grid keeps what it has.
            if (response.state == 1 && response.data.size() > 0) {
                searchAdapter.notifyData(response.data);
            }
        }
    }
}
