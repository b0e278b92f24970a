/*
 * Lists disclosure entries in a pull-to-refresh, load-more list whose header holds a search entry
 * and a notes panel. Each refresh or load-more sets pageIndex and calls getData, which requests
 * the notes and one page of 20 entries. The response listeners read pageIndex to decide whether to
 * end the refresh spinner or the load-more spinner. The notes list kept from the first request is
 * later passed to the add screen. The floating button opens that screen only for a logged-in user
 * and sends anyone else to login.
 */
package com.evvovo.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.MoveDiscloseListAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.mine.LoginActivity;
import com.evvovo.requestbean.GetSourceListReq;
import com.evvovo.requestbean.GetSystemArgementReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractColumnlistRsp;
import com.evvovo.responbean.GetSourceListRsp;
import com.evvovo.responbean.GetSystemArgementRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.view.MixtureTextView;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ActivityMoveDiscloseList extends SlidingActivity {
    private MoveDiscloseListAdapter mAdapter;
    private ImageView img_btn;
    private XRecyclerView recyclerview;
    private TextView topTitle;
    private TextView search;
    private View view1, view2;
    private int pageIndex = 1;
    private List<GetSourceListRsp> listAdd = new ArrayList<>();
    private ImageView disclose_img;
    private MixtureTextView mixtureTextView;
    private RelativeLayout disclose_relative;
    private ArrayList<GetSystemArgementRsp> interactNoteBean;
    private GetInteractColumnlistRsp interactColumnListBean;
    private LinearLayout searchLayout;
    private  LinearLayout layout;
    private  TextView topiclistKey;//搜索话题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movediscloselist);
        // An ad read is counted only when the launching intent flagged it and the user is logged
        // in.
        if (getIntent().getBooleanExtra("isAdReadAdd", false) && App.getInstance().isLogin()) {
            AdreadAddUtils addreadAddUtils = new AdreadAddUtils(this);
            addreadAddUtils.setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));
        }
        initView();
        afterViews();
    }

    private void initView() {
        topTitle = (TextView) findView(R.id.topTitle);
        recyclerview = (XRecyclerView) findView(R.id.recyclerview);
        img_btn = (ImageView) findView(R.id.img_btn);
        // The column is built locally rather than fetched; its id and name feed the title, the
        // search screen and the add screen.
        interactColumnListBean = new GetInteractColumnlistRsp();
        interactColumnListBean.columnid = 3;
        interactColumnListBean.columnname = "报料";
    }

    void afterViews() {
        topTitle.setText(interactColumnListBean != null ? interactColumnListBean.columnname : "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));
        mAdapter = new MoveDiscloseListAdapter();
        // Wrapping the adapter lets the inflated header scroll as the list's first row.
        SmartRecyclerAdapter mHeaderAndFooterWrapper = new SmartRecyclerAdapter(mAdapter);
        mHeaderAndFooterWrapper.setHeaderView(headView());
        recyclerview.setAdapter(mHeaderAndFooterWrapper);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());
        img_btn.setOnClickListener(new suspendListener());
        // This must come after setLoadingListener, because turning refresh on calls onRefresh,
        // which makes the first page request.
        recyclerview.setRefreshing(true);
    }

    View headView() {
        // The header is inflated without a parent, so no container supplies layout params for its
        // root.
        View headView = LayoutInflater.from(this).inflate(R.layout.fragment_mvoedisclose_headview, null);
        searchLayout = (LinearLayout) headView.findViewById(R.id.searchLayout);
        layout = (LinearLayout) headView.findViewById(R.id.layout);
        search = (TextView) headView.findViewById(R.id.search);
        topiclistKey = (TextView) headView.findViewById(R.id.topiclistKey);
        view1 = (View) headView.findViewById(R.id.view1);
        view2 = (View) headView.findViewById(R.id.view2);
        searchLayout.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        mixtureTextView = (MixtureTextView) headView.findViewById(R.id.mixtureTextview);
        disclose_img = (ImageView) headView.findViewById(R.id.disclose_img);
        disclose_relative = (RelativeLayout) headView.findViewById(R.id.disclose_relative);
        topiclistKey.setOnClickListener(new searchOnClickListener());
        return headView;
    }

    private WindowManager getWm() {
        return (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * The notes are requested again with every page, not only on refresh; if that request fails,
     * the notes panel is hidden.
     */
    private void getData() {
        GetSystemArgementReq bean = new GetSystemArgementReq();
        bean.atype = 2;
        App.getInstance().requestJsonData(bean, new interactNotesListener(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                disclose_relative.setVisibility(View.GONE);
            }
        });
        GetSourceListReq gsrData = new GetSourceListReq();
        gsrData.pagesize = 20;
        gsrData.pageindex = pageIndex;
        App.getInstance().requestJsonData(gsrData, new sourceListListener(), new errorListener());
    }

    class interactNotesListener implements Response.Listener<BaseBeanRsp<GetSystemArgementRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetSystemArgementRsp> response) {
            // The whole list is kept for the add screen even when it has only one entry and the
            // panel stays hidden.
            if (response.state > 0 && response.data != null && response.data.size() > 0) {
                interactNoteBean = response.data;
                // The second entry holds the notes; the first is the hotline.
                if (response.data.size() > 1) {
                    disclose_relative.setVisibility(View.VISIBLE);
                    mixtureTextView.setText(response.data.get(1).bodys);
                }
            }
        }
    }

    class sourceListListener implements Response.Listener<BaseBeanRsp<GetSourceListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetSourceListRsp> response) {
            // A failed state adds no rows but still ends the spinner for the current page below.
            if (response.state > 0) {
                mAdapter.notifyData(response.data, pageIndex);
            }
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            // An empty or missing page stops further load-more; for example, page 4 returning no
            // rows ends paging.
            if (response.data == null || response.data.size() == 0) {
                recyclerview.noMoreLoading();
            }
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed load-more steps pageIndex back so that the next attempt asks for the same
            // page: failing on page 3 leaves it at 2, and the next load-more requests 3 again.
            // Page 1 is never decremented.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                pageIndex--;
            }
        }
    }

    class searchOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ActivityMoveDiscloseList.this, MoveSearchActivity.class);
            intent.putExtra("GetInteractColumnlist", interactColumnListBean);
            intent.putExtra("type", 2);
            startActivity(intent);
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
            // Pages are requested without checking how many rows the last one returned;
            // sourceListListener decides when loading stops.
            pageIndex += 1;
            getData();
        }
    }

    void startIntent() {
        Intent it = new Intent(ActivityMoveDiscloseList.this, MoveAddBaseActivity.class);
        // interactNoteBean stays null until the notes request succeeds, so the add screen may
        // receive no notes.
        it.putExtra("type", interactColumnListBean == null ? 0 : interactColumnListBean.columnid);
        it.putExtra("title", interactColumnListBean == null ? "" : interactColumnListBean.columnname);
        it.putExtra("isDisclose", true);
        it.putExtra("interactNoteBean", interactNoteBean);
        startActivity(it);
    }

    class suspendListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (App.getInstance().isLogin()) {
                startIntent();
            } else {
                // Guests are sent to login instead and must tap again afterwards to reach the add
                // screen.
                IntentUtils.getInstance().startActivity(ActivityMoveDiscloseList.this, new Intent(ActivityMoveDiscloseList.this, LoginActivity.class));
            }
        }
    }

    public void topBack(View view) {
        finish();
    }

    /**
     * 查询Activity中的子View
     */
    protected <T extends View> T findView(int id) {
        // The cast is unchecked: the caller's target type must match the view with this id, or a
        // ClassCastException is raised where the result is assigned.
        return (T) findViewById(id);
    }
}
