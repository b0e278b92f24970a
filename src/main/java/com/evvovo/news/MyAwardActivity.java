/*
 * Shows a paged list of reward records for the logged-in user. onCreate wires the XRecyclerView to
 * MyAwardAdapter and calls getInteract for page 1. XRecyclerViewLoadingListener moves pageIndex
 * and requests again, and interactData or interactError use that same pageIndex to end the right
 * indicator. The layut view is shown when a request fails, the server state is not 1 or a page is
 * empty, and it is hidden when rows arrive.
 */
package com.evvovo.news;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.MyAwardAdapter;
import com.evvovo.requestbean.GetReporterRewardlogReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetReporterRewardlogRsp;

//   我的赞赏页
public class MyAwardActivity extends AppCompatActivity {
    private MyAwardAdapter mAdapter;
    int pageIndex = 1;
    private XRecyclerView recyclerview;
    /**
     * Shown in place of data on failure or an empty result; it is not hidden again until a
     * non-empty page arrives.
     */
    private LinearLayout layut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_award);
        TextView title = (TextView) findViewById(R.id.title);
        TextView back = (TextView) findViewById(R.id.back);
        layut = ((LinearLayout) findViewById(R.id.layut));
        recyclerview = (XRecyclerView) findViewById(R.id.XRecyclerView);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("我的赞赏");
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new MyAwardAdapter();
        SmartRecyclerAdapter mLRecyclerViewAdapter = new SmartRecyclerAdapter(mAdapter);
        recyclerview.setAdapter(mLRecyclerViewAdapter);
        // Only the first page is requested directly; later pages come from the loading listener.
        getInteract();
    }

    private void getInteract() {
        GetReporterRewardlogReq req = new GetReporterRewardlogReq();
        // Needs a logged-in user, since getLoginUser() is dereferenced without a check.
        req.userid = App.getInstance().getLoginUser().userid;
        req.pagesize = 20;
        req.pageindex = pageIndex;
        App.getInstance().requestJsonData(req, new interactData(), new interactError());
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getInteract();
        }

        @Override
        public void onLoadMore() {
            // 20 here matches req.pagesize, so 20 rows move pageIndex from 1 to 2, while 13 rows
            // stop loading.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getInteract();
            } else {
                recyclerview.noMoreLoading();
            }
        }


    }

    private class interactError implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            layut.setVisibility(View.VISIBLE);
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            } else {
                recyclerview.loadMoreComplete();
                // Steps back after a failed later page so the next load-more repeats it: if page 2
                // fails, pageIndex returns to 1 and the next attempt asks for page 2 again.
                pageIndex--;
            }
        }
    }

    private class interactData implements Response.Listener<BaseBeanRsp<GetReporterRewardlogRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetReporterRewardlogRsp> response) {
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            // Only state 1 counts as success here; any other value shows layut and leaves the
            // adapter untouched.
            if (response.state == 1) {
                if (response.data.size() > 0) {
                    layut.setVisibility(View.GONE);
                    mAdapter.notifyData(response.data, pageIndex);
                } else {
                    layut.setVisibility(View.VISIBLE);
                }
            } else {
                layut.setVisibility(View.VISIBLE);
            }


        }
    }


}
