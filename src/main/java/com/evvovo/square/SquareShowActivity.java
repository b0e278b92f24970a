/*
 * Shows the show feed: a header with search, a hot entry and up to three topic slots sits above a
 * paged list of shows. getData sends two requests for the current pageIndex: topiclistDate fills
 * listdate and the header slots, and interactData fills the list. Refresh, load-more, retry and
 * the REFRESHDATE broadcast all set pageIndex before calling getData, and the reply handlers read
 * it again on arrival. The receiver is registered once from onStart and removed in onDestroy. The
 * publish screen gets the broadcast action name as an extra.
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
import android.widget.FrameLayout;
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
import com.evvovo.adapter.InteractAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.mine.LoginActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetInteractTopiclistReq;
import com.evvovo.requestbean.GetShowListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractTopiclistRsp;
import com.evvovo.responbean.GetShowListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;

public class SquareShowActivity extends BaseAutoLayoutActivity implements View.OnClickListener {

    private XRecyclerView recyclerview;
    private InteractAdapter mAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Slots two, three and four show listdate entries 0, 1 and 2; the click handler opens the same
     * indexes.
     */
    private ImageView imgtwo, imgthree, imgfour;
    private TextView nametwo, namethree, namefour;

    private MultiStateView mMultiStateView;

    /**
     * Holds the last non-empty topic reply; it stays null until one arrives, so header clicks
     * check it before indexing.
     */
    ArrayList<GetInteractTopiclistRsp> listdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_square_show);

        // An ad read is sent only when the intent sets isAdReadAdd and a user is logged in.
        if (getIntent().getBooleanExtra("isAdReadAdd", false)) {
            if (App.getInstance().isLogin()) {
                new AdreadAddUtils(this).setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));
            }
        }

        TextView title = (TextView) findViewById(R.id.topTitle);
        TextView back = (TextView) findViewById(R.id.back);
        TextView other = (TextView) findViewById(R.id.other);
        title.setText("我秀");
        back.setOnClickListener(this);
        other.setOnClickListener(this);
        // The shared title bar's "other" button is shown here as the publish button.
        other.setVisibility(View.VISIBLE);
        other.setBackgroundResource(R.drawable.woxiu_add);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                // Retry restarts both requests from page 1.
                pageIndex = 1;
                getData();
            }
        });
        // Kept in a field so that a first-page reply can scroll the list back to the top.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());

        // The header is handed to SmartRecyclerAdapter below, so it sits above the shows and
        // scrolls with them; onLoadMore counts mAdapter's items, not the wrapper's.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_show_recyclerview_header, null);

        LinearLayout layoutfour = (LinearLayout) headerView.findViewById(R.id.layoutfour);
        LinearLayout layoutthree = (LinearLayout) headerView.findViewById(R.id.layoutthree);
        LinearLayout layouttwo = (LinearLayout) headerView.findViewById(R.id.layouttwo);
        LinearLayout layoutone = (LinearLayout) headerView.findViewById(R.id.layoutone);
        FrameLayout searchLayout = (FrameLayout) headerView.findViewById(R.id.searchLayout);

        layoutfour.setOnClickListener(this);
        layoutthree.setOnClickListener(this);
        layouttwo.setOnClickListener(this);
        layoutone.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        namefour = (TextView) headerView.findViewById(R.id.namefour);
        imgfour = (ImageView) headerView.findViewById(R.id.imgfour);

        namethree = (TextView) headerView.findViewById(R.id.namethree);
        imgthree = (ImageView) headerView.findViewById(R.id.imgthree);

        nametwo = (TextView) headerView.findViewById(R.id.nametwo);
        imgtwo = (ImageView) headerView.findViewById(R.id.imgtwo);

        mAdapter = new InteractAdapter();
        SmartRecyclerAdapter mHeaderAdapter = new SmartRecyclerAdapter(mAdapter);
        mHeaderAdapter.setHeaderView(headerView);
        recyclerview.setAdapter(mHeaderAdapter);

        getData();

    }

    int pageIndex = 1;

    /**
     * Both requests use the same pageIndex, so loading page 2 also asks for page 2 of topics, and
     * a non-empty topic reply then replaces the header slots.
     */
    void getData() {
        //界面转动数据的请求
        GetInteractTopiclistReq bean1 = new GetInteractTopiclistReq();
        bean1.pagesize = 20;
        bean1.pageindex = pageIndex;
        // null is passed as the error listener, so a failed topic request leaves the header as it
        // was.
        App.getInstance().requestJsonData(bean1, new topiclistDate(), null);
        //列表数据的请求
        GetShowListReq bean = new GetShowListReq();
        bean.pagesize = 20;
        bean.pageindex = pageIndex;
        // Without a login the user id is sent as an empty string.
        bean.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : "";

        bean.picheight = 0;
        bean.picwidth = 0;
        App.getInstance().requestJsonData(bean, new interactData(), new interactError());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.other://发布
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(this, ShowPublishActivity.class);
                    // The extra carries REFRESHDATE, the same action the receiver here listens
                    // for.
                    intent.putExtra("action", REFRESHDATE);
                    startActivity(intent);
                } else {
                    // A user who is not logged in is sent to the login screen instead of the
                    // publish screen.
                    IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
                }
                break;

            case R.id.layoutfour:
                // Slot four shows index 2, so it needs at least three topics; with two, the tap
                // does nothing.
                if (listdate == null || listdate.size() <= 2) {
                    break;
                }
                Intent intent4 = new Intent(this, ShowTopPicDetailActivity.class);
                intent4.putExtra(BaseConstant.SHOW_ID, listdate.get(2).topicid);
                startActivity(intent4);
                break;
            case R.id.layoutthree:
                // Slot three shows index 1 and needs at least two topics.
                if (listdate == null || listdate.size() <= 1) {
                    break;
                }
                Intent intent3 = new Intent(this, ShowTopPicDetailActivity.class);
                intent3.putExtra(BaseConstant.SHOW_ID, listdate.get(1).topicid);
                startActivity(intent3);
                break;
            case R.id.layouttwo:
                // Slot two shows index 0 and needs one topic.
                if (listdate == null || listdate.isEmpty()) {
                    break;
                }
                Intent intent2 = new Intent(this, ShowTopPicDetailActivity.class);
                intent2.putExtra(BaseConstant.SHOW_ID, listdate.get(0).topicid);
                startActivity(intent2);
                break;
            case R.id.layoutone:
                Intent intent_t = new Intent(this, ShowHotActivity.class);
                startActivity(intent_t);
                break;
            case R.id.searchLayout:
                Intent intent5 = new Intent(this, ShowSearchActivity.class);
                startActivity(intent5);
                break;
        }
    }

    /**
     * Used both as the receiver's action and as the value of the publish screen's "action" extra.
     */
    public static String REFRESHDATE = "refreshdate";

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast matching the filter reloads page 1 of both the topics and the list.
            if (intent != null) {
                pageIndex = 1;
                getData();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so the flag stops the same receiver
        // from being registered again.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        // Registered on the first start and removed only in onDestroy, so broadcasts still reach
        // it while the activity is stopped.
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESHDATE);
        registerReceiver(receiver, filter);
    }

    /**
     * Starts false, becomes true on the first onStart, and is never reset.
     */
    private boolean receiverRegistered;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the single registration made in onStart.
        unregisterReceiver(receiver);
    }

    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {

        @Override
        public void onRefresh() {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {

            // The same full-page test as the live list: 20 rows asks for page 2, and 13 rows stops
            // loading.
            if (mAdapter.getItemCount() % 20 == 0) {
                pageIndex = ++pageIndex;
                getData();
            } else {
                //显示你没有跟多数据了
                recyclerview.noMoreLoading();
            }
        }
    }

    //获取轮转图数据
    class topiclistDate implements Response.Listener<BaseBeanRsp<GetInteractTopiclistRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetInteractTopiclistRsp> response) {
            // Only a non-empty reply changes the header; with two topics, slot four keeps whatever
            // image and title it showed before.
            if (response.state > 0 && response.data.size() > 0) {
                listdate = new ArrayList<GetInteractTopiclistRsp>();
                listdate = response.data;

                GlideTools.GlideRounded(SquareShowActivity.this,
                        listdate.get(0).images, imgtwo, R.drawable.woxiu_moren_pic, 20);
                nametwo.setText(listdate.get(0).title);

                if (listdate.size() > 1) {
                    GlideTools.GlideRounded(SquareShowActivity.this,
                            listdate.get(1).images, imgthree, R.drawable.woxiu_moren_pic, 20);
                    namethree.setText(listdate.get(1).title);
                }
                if (listdate.size() > 2) {
                    GlideTools.GlideRounded(SquareShowActivity.this,
                            listdate.get(2).images, imgfour, R.drawable.woxiu_moren_pic, 20);
                    namefour.setText(listdate.get(2).title);
                }

            }
        }
    }

    //获取列表的数据
    private class interactData implements Response.Listener<BaseBeanRsp<GetShowListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetShowListRsp> response) {

            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }

            if (response.state > 0 && response.data.size() > 0) {
                mAdapter.notifyData(response.data, pageIndex);
                if (pageIndex == 1) {
                    // On page 1 the list jumps back to position 0, with that row placed 120 pixels
                    // above the top edge.
                    layoutManager.scrollToPositionWithOffset(0, -120);
                }
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else if (pageIndex == 1) {
                // An empty or failed first page switches the whole screen to the empty view; a
                // later one keeps the shows already loaded and is asked for again next time.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                pageIndex--;
            }
        }
    }

    private class interactError implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Any network failure, on any page, replaces the list with the error view; pageIndex
            // is left unchanged until retry resets it.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

}
