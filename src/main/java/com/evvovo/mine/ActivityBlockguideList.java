/*
 * Lists help entries fetched with a GetSystemArgementReq of atype 6 in an XRecyclerView. A
 * SmartRecyclerAdapter wraps BlockguideListAdapter so a header view sits above the items. getData
 * runs once from onCreate. getBlockguideListener then replaces or extends the list depending on
 * mPageIndex, pushes it to the adapter, and ends the matching refresh or load-more indicator.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.BlockguideListAdapter;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.GetSystemArgementReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSystemArgementRsp;

import java.util.ArrayList;

public class ActivityBlockguideList extends BaseAppcompatActivity {
    XRecyclerView recyclerview;
    TextView title, back;
    FrameLayout messageLayout;
    private ArrayList<GetSystemArgementRsp> data;
    private BlockguideListAdapter adapter;
    /**
     * mPageIndex 1 makes the listener replace the list and end a refresh. Any other value appends
     * to the list and ends a load-more.
     */
    int mPageSize = 20, mPageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blockguidelist);
        title = (TextView) findViewById(R.id.title);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        messageLayout = (FrameLayout) findViewById(R.id.messageLayout);
        title.setText("常见问题");
        messageLayout.setVisibility(View.GONE);

        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);

        adapter = new BlockguideListAdapter();
        // wraps the list adapter so a header view can be added above the items
        SmartRecyclerAdapter headerAdapter = new SmartRecyclerAdapter(adapter);
        // The header is attached before setAdapter, so it is already in place when the list first
        // binds.
        headerAdapter.setHeaderView(addHeadView());
        recyclerview.setAdapter(headerAdapter);
        getData();
    }

    class backListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
        }
    }
    private void getData() {
        GetSystemArgementReq req = new GetSystemArgementReq();
        req.atype = 6;
        App.getInstance().requestJsonData(req, new getBlockguideListener(), new errorListener());
    }
    class errorListener implements Response.ErrorListener {

        /**
         * A failed request changes nothing on screen.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }

    private View addHeadView() {

        // Inflated with a null parent, so the layout params declared on the header's root element
        // are not applied.
        return LayoutInflater.from(this).inflate(R.layout.layout_blockguide_headview, null);
    }

    private class getBlockguideListener implements Response.Listener<BaseBeanRsp<GetSystemArgementRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetSystemArgementRsp> response) {
            // Only state 1 is handled. On page 1 the response list itself becomes data, and later
            // pages append to it, so a page-1 response must arrive first. For example, 20 items on
            // page 1 followed by 5 on page 2 gives the adapter 25 entries.
            if (response.state == 1) {
                if (mPageIndex == 1) {
                    data = response.data;
                } else {
                    data.addAll(response.data);
                }
                adapter.notifyData(data);

                 if (mPageIndex == 1) {
                    recyclerview.refreshComplete();
                  } else {
                      recyclerview.loadMoreComplete();
                   }
            }

        }

    }
}
