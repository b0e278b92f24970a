/*
 * Topic detail screen. It is opened with a topic id in the SHOW_ID extra and shows the topic's
 * image, title, creator, creation time, discussion count and text in a list header, with the
 * topic's shows paged below in groups of 20. Each first load, refresh or load-more sends both the
 * detail request and a show-list request for the current pageIndex. The callbacks use pageIndex to
 * end the right spinner or to roll back a failed page. The add button opens ShowPublishActivity
 * with the loaded topic, and a receiver for SquareShowActivity.REFRESHDATE reloads page 1 when
 * that broadcast arrives.
 */
package com.evvovo.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.adapter.InteractAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.requestbean.GetInteractTopicDetailReq;
import com.evvovo.requestbean.GetShowListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractTopicDetailRsp;
import com.evvovo.responbean.GetShowListRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.TimeType;

public class ShowTopPicDetailActivity extends BaseAutoLayoutActivity implements View.OnClickListener {

    /**
     * Topic id from the intent, or -1 when the extra is missing; it is sent as is in both
     * requests.
     */
    int id;
    private XRecyclerView recyclerview;
    private ImageView detailimg;
    private TextView detailtitle;
    private TextView details;
    private TextView detailusername;
    private TextView detailaddtime;
    private TextView detaildiscusscount;
    private InteractAdapter mAdapter;
    int pageIndex = 1;
    /**
     * First detail record, filled in by topicDetailDate. It is null until that reply arrives and
     * is passed to the publish screen.
     */
    GetInteractTopicDetailRsp interactTopicDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_top_pic_detail);
        id = getIntent().getIntExtra(BaseConstant.SHOW_ID, -1);
        TextView title = (TextView) findViewById(R.id.topTitle);
        TextView back = (TextView) findViewById(R.id.back);
        TextView other = (TextView) findViewById(R.id.other);
        title.setText("我秀");
        back.setOnClickListener(this);
        other.setOnClickListener(this);
        other.setVisibility(View.VISIBLE);
        other.setBackgroundResource(R.drawable.woxiu_add);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);

        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);

        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
//      设置headerView
        View header = LayoutInflater.from(this).inflate(R.layout.layout_show_toppic_derail_header, null);
        detailimg = (ImageView) header.findViewById(R.id.detailimg);
        details = (TextView) header.findViewById(R.id.details);
        detailtitle = (TextView) header.findViewById(R.id.detailtitle);
        detailusername = (TextView) header.findViewById(R.id.detailusername);
        detailaddtime = (TextView) header.findViewById(R.id.detailaddtime);
        detaildiscusscount = (TextView) header.findViewById(R.id.detaildiscusscount);
        mAdapter = new InteractAdapter();
        SmartRecyclerAdapter holderAdapter = new SmartRecyclerAdapter(mAdapter);
        holderAdapter.setHeaderView(header);
        recyclerview.setAdapter(holderAdapter);
        // First load, with pageIndex still 1.
        getData();
    }

    /**
     * The detail header is requested again with every page, so a load-more also refreshes the
     * header.
     */
    private void getData() {
        GetInteractTopicDetailReq interactTopicDetailReq = new GetInteractTopicDetailReq();
        interactTopicDetailReq.topicid = id;
        App.getInstance().requestJsonData(interactTopicDetailReq, new topicDetailDate(), null);
        GetShowListReq getShowListReq = new GetShowListReq();
        getShowListReq.pagesize = 20;
        getShowListReq.pageindex = pageIndex;
        getShowListReq.picheight = 0;
        getShowListReq.picwidth = 0;
        getShowListReq.topicid = id;
        App.getInstance().requestJsonData(getShowListReq, new interactData(), new errorListener());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.other:
                //发布
                Intent intent = new Intent(this, ShowPublishActivity.class);
                // This extra is still null if the button is tapped before the detail reply; the
                // action extra carries the same string this screen's receiver filters on.
                intent.putExtra("interactTopicDetail", interactTopicDetail);
                intent.putExtra("action",SquareShowActivity.REFRESHDATE);
                startActivity(intent);
                break;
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

            // A multiple of 20 loaded items asks for the next page; any other count stops
            // load-more. For example, 20 items loads page 2, while 13 ends the list.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex += 1;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }

    }


    private class topicDetailDate implements Response.Listener<BaseBeanRsp<GetInteractTopicDetailRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInteractTopicDetailRsp> response) {
            if (response.state == 1 && response.data.size() > 0) {
                // Only the first record is used. Its topicid is overwritten with the id this
                // screen was opened with, so the object passed to the publish screen carries that
                // id.
                interactTopicDetail = response.data.get(0);
                interactTopicDetail.topicid = id;
                GlideTools.GlideNofit(response.data.get(0).images, detailimg, R.drawable.channel_pic_moren);
                detailtitle.setText(response.data.get(0).title);
                detailusername.setText("创建者：" + response.data.get(0).username);
                detailaddtime.setText("创建时间：" + TimeType.getDate(response.data.get(0).addtime, "yyyy-MM-dd HH:mm"));
                detaildiscusscount.setText("讨论：" + response.data.get(0).discusscount);
                details.setText(response.data.get(0).details);
            }
        }
    }

    private class interactData implements Response.Listener<BaseBeanRsp<GetShowListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetShowListRsp> response) {
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            // Other states still end the spinner but leave the list unchanged.
            if (response.state == 1)
                mAdapter.notifyData(response.data, pageIndex);
        }
    }

    private class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            // A failed later page rolls pageIndex back so the next load-more retries the same
            // page; a failed first page only ends the refresh.
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                pageIndex--;
            }
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each REFRESHDATE broadcast reloads page 1 together with the header.
            if (intent != null) {
                pageIndex = 1;
                getData();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground; the flag keeps the receiver registered
        // once per instance, matching the single unregister in onDestroy.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SquareShowActivity.REFRESHDATE);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Set on first registration and never cleared.
     */
    private boolean receiverRegistered;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
