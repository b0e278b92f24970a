/*
 * Shows the comments on one disclosure entry, identified by the sourceid extra, in a paged list of
 * 20 per page. The loading listener, getData and both response listeners share pageIndex: refresh
 * resets it to 1, load-more increments it, and failures roll it back. The shuo button opens a
 * comment dialog, and when the dialog reports a new comment the list reloads from page 1.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.MoveDiscloseContentAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.MoveDiscussDialog;
import com.evvovo.requestbean.BeanGetSourceReply;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSourceReply;
import com.evvovo.view.RecycleViewDivider;

public class DiscloseCommentsActivity extends SlidingActivity implements View.OnClickListener {

    private XRecyclerView recyclerview;
    private String sourceid;
    private int pageIndex = 1;
    private MoveDiscloseContentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        sourceid = getIntent().getStringExtra("sourceid");
        ((TextView) findViewById(R.id.topTitle)).setText("评论");
        findViewById(R.id.back).setOnClickListener(this);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        adapter = new MoveDiscloseContentAdapter(this, sourceid);
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        recyclerview.setRefreshing(true);
        findViewById(R.id.shuo).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shuo:
                // The third argument is passed as -1 as it stands; commentAdd receives the
                // dialog's callback and triggers the reload.
                new MoveDiscussDialog(DiscloseCommentsActivity.this, sourceid, "-1", new commentAdd()).show();
                break;
        }
    }

    class commentAdd implements MyCommentAdd {

        @Override
        public void setCommentNum(int num) {
            // The count passed in is ignored; a full reload from page 1 brings in the new comment.
            pageIndex = 1;
            getData();
        }
    }

    public interface MyCommentAdd {
        void setCommentNum(int num);
    }

    void getData() {
        BeanGetSourceReply data = new BeanGetSourceReply();
        data.clueid = sourceid;
        data.pageindex = pageIndex;
        data.pagesize = 20;
        App.getInstance().requestJsonData(data, new dataListener(), new errorListener());
    }


    class dataListener implements Response.Listener<BaseBeanRsp<GetSourceReply>> {
        @Override
        public void onResponse(BaseBeanRsp<GetSourceReply> response) {
            if (response.state == 1) {
                adapter.notifyData(response.data, pageIndex);
                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }
            } else {
                // A state other than 1 is handled like a network failure; the error argument is
                // never read, so passing null does not affect it.
                new errorListener().onErrorResponse(null);
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                // Stepping back means a failed load of page 3 leaves pageIndex at 2, so the next
                // load-more asks for page 3 again.
                pageIndex--;
            }
        }
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // Only a full last page suggests more rows: 40 items request page 3, while 35 items
            // stop loading. An empty list also passes, since 0 % 20 is 0, and requests page 2.
            if (adapter.getItemCount() % 20 == 0) {
                pageIndex += 1;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }
}
