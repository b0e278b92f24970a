/*
 * Shows one shared post with its praisers and comments, for the post and member passed in the
 * intent extras "bean" and "user". The header shows name, text, time, praise and comment counts,
 * and images from the passed post; the praiser avatar strip and the header counts are then
 * refreshed from the server. Below the header, an expandable list holds comment groups fetched
 * page by page, with the 1-based pageIndex and pageSize of 10. A pull refresh, a broadcast on
 * COMMENTDATA, a deleted comment or a comment commit each set pageIndex to 1 and call getData.
 * That call reloads the comments and re-fetches the header counts.
 */
package com.evvovo.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.IShowGridViewAdapter;
import com.evvovo.adapter.UserDynamicGridAdapter;
import com.evvovo.adapter.UserDynamicIshowAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.DialogDiscussDynamicIshowComment;
import com.evvovo.dialog.DialogDiscussDynamicIshowSourceComment;
import com.evvovo.dialog.DialogSureDynamic;
import com.evvovo.dialog.DialogUserDynamicChoice;
import com.evvovo.dialog.FragmentIShowCommentDialog;
import com.evvovo.dialog.FragmentIShowCommentDynamicDialog;
import com.evvovo.pullableview.PullableExpandableListView;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetActivestatesList;
import com.evvovo.requestbean.BeanGetSourcePraise;
import com.evvovo.requestbean.BeanSetInteractCommentDelete;
import com.evvovo.requestbean.BeanSetInteractList;
import com.evvovo.requestbean.GetIshowDiscussListReq;
import com.evvovo.requestbean.SetSourceSharepraiseReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetActivestatesListBean;
import com.evvovo.responbean.GetDiscussListRsp1;
import com.evvovo.responbean.GetDynamicShareListBean;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.responbean.SetInteractCommentDeleteBean;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.TimeType;
import com.evvovo.view.CircularImage;
import com.evvovo.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动态详情i秀点赞订阅
 */
public class ActivityUserDynamicIshow extends SlidingActivity {
    TextView title, num;
    PullToRefreshLayout refreshView;
    PullableExpandableListView contenView;
    GetIshowDiscussListReq mRequest;

    BeanGetActivestatesList mHeadRequest;
    GetMemberInformation userData;
    GetActivestatesListBean bean;

    /**
     * pageIndex is 1-based. Every reload sets it to 1, and onLoadMore works it out from the number
     * of groups already shown.
     */
    int pageSize = 10;
    int pageIndex = 1;
    UserDynamicIshowAdapter mAdapter;
    UserDynamicGridAdapter mGridAdapter;
    IShowGridViewAdapter mGridViewAdapter;

    View mHeadView;
    FrameLayout mHeadImgLayout;
    TextView name3, comment3, time3, comment_num3, jiantou3;
    CheckedTextView zan_num3;

    CircularImage img_head3;
    NoScrollGridView gridview;
    GridView gridview_head;

    ImageView img_big;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic_ishow);
        // Both extras are read before initViews, because initViews and initHeadView dereference
        // bean and userData straight away.
        if (getIntent().hasExtra("bean"))
            bean = (GetActivestatesListBean) getIntent().getSerializableExtra("bean");
        if (getIntent().hasExtra("user"))
            userData = (GetMemberInformation) getIntent().getSerializableExtra("user");
        title = (TextView) findViewById(R.id.title);
        num = (TextView) findViewById(R.id.num);
        refreshView = (PullToRefreshLayout) findViewById(R.id.refreshView);
        contenView = (PullableExpandableListView) findViewById(R.id.contenView);
        title.setText("详情");
        title.setTextColor(Color.GRAY);
        // Runs after the findViewById calls, since initViews uses num, refreshView and contenView.
        // getData needs the mRequest that initViews creates.
        initViews();
        getData();
    }



    @Override
    protected void onStart() {
        super.onStart();
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        // The receiver is registered on the first start and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(COMMENTDATA);
        registerReceiver(receiver, filter);
    }

    /**
     * onStart runs again each time the activity comes back to the foreground. This flag stops the
     * receiver from being registered more than once.
     */
    private boolean receiverRegistered;



    @Override
    protected void onDestroy() {
        // Undoes the registration made in onStart, so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Reacts to any broadcast whose action is COMMENTDATA by reloading from page 1. The intent's
     * contents are ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pageIndex = 1;
            getData();

        }
    };

    void initViews() {
        num.setVisibility(View.GONE);
        // The comment request is tied to this post through bean.listid. Its pageindex is set on
        // each getData call, not here.
        mRequest = new GetIshowDiscussListReq();
        mRequest.showid = bean.listid;
        mRequest.pagesize = pageSize;
        mHeadRequest = new BeanGetActivestatesList();
        mGridAdapter = new UserDynamicGridAdapter(this);
        refreshView.requestLayout();
        refreshView.setOnRefreshListener(new refreshListener());
        mAdapter = new UserDynamicIshowAdapter(this);
        // initHeadView adds the header view before setAdapter is called, because older Android
        // ListView versions reject headers added after an adapter is set.
        initHeadView();
        contenView.setGroupIndicator(null);
        contenView.setAdapter(mAdapter);
        contenView.setOnGroupClickListener(new expandGroupListener());
        contenView.setOnChildClickListener(new expandChildListener());
        // A transparent child divider, together with the null group indicator above, leaves no
        // arrow and no visible line between replies.
        contenView.setChildDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }

    /**
     * Both requests are asynchronous and pass no error listener. Results arrive only through
     * dataListener and dataHeadListener, and a failed request gets no callback here.
     */
    void getData() {
        mRequest.pageindex = pageIndex;
        App.getInstance().requestJsonData(mRequest, new dataListener(), null);
        upHeadData();

    }

    void upHeadData() {
        // Fetches the member's whole activity list. dataHeadListener then picks out the entry for
        // this post to update the counts.
        mHeadRequest.userid = userData.userid;
        App.getInstance().requestJsonData(mHeadRequest, new dataHeadListener(), null);
    }

    /**
     * Fills the header from the intent's post first, so it shows data at once. The praiser strip
     * is filled later by praiseListListener when its response arrives.
     */
    public void initHeadView() {
        mHeadView = LayoutInflater.from(this).inflate(R.layout.headview_user_dynamic_ishow, null);

        name3 = (TextView) mHeadView.findViewById(R.id.name3);
        comment3 = (TextView) mHeadView.findViewById(R.id.comment3);
        time3 = (TextView) mHeadView.findViewById(R.id.time3);

        zan_num3 = (CheckedTextView) mHeadView.findViewById(R.id.zan_num3);
        comment_num3 = (TextView) mHeadView.findViewById(R.id.comment_num3);
        img_head3 = (CircularImage) mHeadView.findViewById(R.id.img_head3);
        jiantou3 = (TextView) mHeadView.findViewById(R.id.jiantou3);
        gridview = (NoScrollGridView) mHeadView.findViewById(R.id.gridview);
        img_big = (ImageView) mHeadView.findViewById(R.id.img_big);
        gridview_head = (GridView) mHeadView.findViewById(R.id.gridview_head);
        mHeadImgLayout = (FrameLayout) mHeadView.findViewById(R.id.mHeadImgLayout);
        mHeadView.findViewById(R.id.head_jiantou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityUserDynamicIshow.this, ActivityUserDynamicHead.class);
                // Passes ActivityUserDynamicHead whatever praiser list mGridAdapter holds at click
                // time, which is empty until the praise list response has come back.
                intent.putExtra("mImgResult", (Serializable) mGridAdapter.getList());
                IntentUtils.getInstance().startActivity(ActivityUserDynamicIshow.this, intent);
            }
        });

        name3.setText(userData.locke);
        comment3.setText(bean.title);
        time3.setText(TimeType.time(bean.dotime));
        zan_num3.setText(bean.praisenum + "");
        // Any non-zero ispraise counts as already praised, so the button starts checked.
        zan_num3.setChecked(bean.ispraise != 0);
        comment_num3.setText(bean.commentnum + "");
        gridview_head.setAdapter(mGridAdapter);
        BeanGetSourcePraise bean1 = new BeanGetSourcePraise();
        bean1.clueid = bean.listid;
        App.getInstance().requestJsonData(bean1, new praiseListListener(), null);
        GlideTools.Glide(ActivityUserDynamicIshow.this, userData.headimg, img_head3, R.drawable.pinglun_photo);
        jiantou3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteIshow();
            }
        });
        // The image grid is always used here and the single large image stays hidden.
        gridview.setVisibility(View.VISIBLE);
        img_big.setVisibility(View.GONE);
        mGridViewAdapter = new IShowGridViewAdapter();
        gridview.setAdapter(mGridViewAdapter);
        mGridViewAdapter.addAll(bean.showimgs);
        zan_num3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either the stored flag or the checked state is enough to block a second praise.
                // Only the toast is shown and no request is sent.
                if (bean.ispraise == 1 || zan_num3.isChecked()) {
                    Toast.makeText(ActivityUserDynamicIshow.this, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                    return;
                }
                dianzan(bean.listid, 1, bean.ispraise == 1);
            }

        });

        // Attaches the header to the list, so it scrolls with the comments as the list's first
        // row.
        contenView.addHeaderView(mHeadView);
    }

    void deleteIshow() {
        // Mode 31 choice dialog: only choice 4 leads on to the delete confirmation, and any other
        // choice does nothing.
        new DialogUserDynamicChoice(this, 31, new DialogUserDynamicChoice.DialogUserDynamicListener() {
            @Override
            public void execute(int index, int which) {
                if (which == 4) {
                    new DialogSureDynamic(ActivityUserDynamicIshow.this, "确定删除该条信息吗？", new DialogSureDynamic.DialogSureOnSuccess() {
                        @Override
                        public void onSuccess() {
                            BeanSetInteractList beanSetInteractList = new BeanSetInteractList();
                            // The delete request carries the logged-in user as releaseuid and this
                            // post's id as sourceid. setListListener handles the reply.
                            beanSetInteractList.releaseuid = App.getInstance().getUser_2().userid;
                            beanSetInteractList.sourceid = bean.listid;
                            App.getInstance().requestJsonData(beanSetInteractList, new setListListener(), null);
                        }
                    }).show(getSupportFragmentManager(), "");
                }
            }
        }).show();
    }

    /**
     * Sends the praise for post s as the logged-in user. Only s is put into the request.
     */
    void dianzan(String s, int isttype, boolean ispraise) {
        SetSourceSharepraiseReq setSourceSharepraiseReq = new SetSourceSharepraiseReq();
        setSourceSharepraiseReq.showid = s;
        setSourceSharepraiseReq.userid = App.getInstance().getUser_2().userid;
        App.getInstance().requestJsonData(setSourceSharepraiseReq, new praiseListener(), null);

    }


    class praiseListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> baseBeanRsp) {
            if (baseBeanRsp.state == 1) {
                Toast.makeText(ActivityUserDynamicIshow.this, baseBeanRsp.msg, Toast.LENGTH_SHORT).show();
                // Works from the count on screen rather than bean.praisenum. For example, "5"
                // becomes "6". Setting bean.ispraise to 1 makes later clicks hit the guard in the
                // click handler.
                zan_num3.setText("" + (Integer.parseInt(zan_num3.getText().toString()) + 1));
                zan_num3.setChecked(true);
                bean.ispraise = 1;
            }
            // Runs for any state, so a failure message from the server is shown too.
            Toast.makeText(ActivityUserDynamicIshow.this, baseBeanRsp.msg, Toast.LENGTH_SHORT).show();
            // The praiser list is fetched again whatever the state, so the avatar strip can show
            // the new praiser.
            BeanGetSourcePraise bean1 = new BeanGetSourcePraise();
            bean1.clueid = bean.listid;
            App.getInstance().requestJsonData(bean1, new praiseListListener(), null);
        }
    }

    class praiseListListener implements Response.Listener<BaseBeanRsp<GetDynamicShareListBean>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDynamicShareListBean> baseBeanRsp) {
            // The strip is hidden first and shown again only for a successful, non-empty list. A
            // failed or empty reply leaves it hidden.
            mHeadImgLayout.setVisibility(View.GONE);
            if (baseBeanRsp.state > 0 && baseBeanRsp.data != null && baseBeanRsp.data.size() > 0) {
                mHeadImgLayout.setVisibility(View.VISIBLE);
                mGridAdapter.setList(baseBeanRsp.data);
            }
        }
    }


    class setListListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> baseBeanRsp) {
            // Both levels must succeed: the outer state with a non-empty data list, and then the
            // state of the first data item.
            if (baseBeanRsp.state == 1 && baseBeanRsp.data != null && baseBeanRsp.data.size() > 0) {
                Toast.makeText(ActivityUserDynamicIshow.this, baseBeanRsp.msg, Toast.LENGTH_SHORT).show();
                if (baseBeanRsp.data.get(0).state == 1) {
                    // Reports result code 1 to the starting activity before closing this screen.
                    setResult(1);
                    finish();
                }
            }
        }
    }

    class setIshowCommentDelListener implements Response.Listener<BaseBeanRsp<SetInteractCommentDeleteBean>> {
        @Override
        public void onResponse(BaseBeanRsp<SetInteractCommentDeleteBean> baseBeanRsp) {
            if (baseBeanRsp.state == 1 && baseBeanRsp.data != null && baseBeanRsp.data.size() > 0) {
                // Only a successful delete reloads from page 1. The server message is shown either
                // way once the outer response succeeded.
                if (baseBeanRsp.data.get(0).state == 1) {
                    pageIndex = 1;
                    getData();
                }
                Toast.makeText(ActivityUserDynamicIshow.this, baseBeanRsp.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }


    class dataHeadListener implements Response.Listener<BaseBeanRsp<GetActivestatesListBean>> {

        @Override
        public void onResponse(BaseBeanRsp<GetActivestatesListBean> baseBeanRsp) {
            if (baseBeanRsp.state == 1 && baseBeanRsp.data != null && baseBeanRsp.data.size() > 0) {
                // Picks the first entry whose listid and conntype both match the shown post, then
                // stops. If nothing matches, the header keeps its current counts.
                for (GetActivestatesListBean bean2 : baseBeanRsp.data) {
                    if (!TextUtils.equals(bean.listid, bean2.listid) || bean.conntype != bean2.conntype)
                        continue;
                    zan_num3.setText(bean2.praisenum + "");
                    zan_num3.setChecked(bean2.ispraise != 0);
                    comment_num3.setText(bean2.commentnum + "");
                    break;
                }
            }
        }
    }


    /**
     * Holds the comments gathered so far. Page 1 replaces it with the response's list, and later
     * pages are appended. For example, 10 comments plus a second page of 10 gives 20.
     */
    ArrayList<GetDiscussListRsp1> discussNewList = new ArrayList<GetDiscussListRsp1>();

    class dataListener implements Response.Listener<BaseBeanRsp<GetDiscussListRsp1>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDiscussListRsp1> baseBeanRsp) {
            if (baseBeanRsp.state == 1) {
                if (pageIndex == 1)
                    discussNewList = baseBeanRsp.data;
                else
                    discussNewList.addAll(baseBeanRsp.data);
                // The whole gathered list is handed to the adapter on each page, not just the new
                // items.
                mAdapter.addAll(discussNewList);
                // Every group is expanded so that replies are always visible. Group clicks are
                // consumed in expandGroupListener, so the groups do not collapse.
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    contenView.expandGroup(i);
                }
            }
            // The refresh or load-more indicator is finished according to pageIndex, even when the
            // state is not 1, so the indicator does not stay stuck after a failure.
            if (pageIndex == 1)
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
            else
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);

        }
    }

    class expandChildListener implements ExpandableListView.OnChildClickListener {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, int childPosition, long id) {
            // Compares the group author's id as a number with the logged-in user's id, or with 0
            // when logged out. Both ids must be numeric text for parseInt and valueOf to work.
            if (Integer.parseInt(mAdapter.getGroup(groupPosition).userid) == (App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getUser_2().userid) : 0)) {
                new DialogUserDynamicChoice(ActivityUserDynamicIshow.this, 2, new DialogUserDynamicChoice.DialogUserDynamicListener() {
                    @Override
                    public void execute(int index, int which) {
                        // For your own comment, any choice in the mode 2 dialog deletes the
                        // group's comment, even though a reply row was clicked.
                        BeanSetInteractCommentDelete bean1 = new BeanSetInteractCommentDelete();
                        bean1.commentid = mAdapter.getGroup(groupPosition).commentid;
                        bean1.userid = App.getInstance().getUser_2().userid;
                        App.getInstance().requestJsonData(bean1, new setIshowCommentDelListener(), null);
                    }
                }).show();
            } else {
                new DialogUserDynamicChoice(ActivityUserDynamicIshow.this, 32, new DialogUserDynamicChoice.DialogUserDynamicListener() {
                    @Override
                    public void execute(int index, int which) {
                        // For someone else's comment, the reply is aimed at the group's
                        // hdcommentid. The dialog gets COMMENTDATA, the action this screen's
                        // receiver listens for.
                        new DialogDiscussDynamicIshowComment(ActivityUserDynamicIshow.this, bean.listid, "" + mAdapter.getGroup(groupPosition).hdcommentid,COMMENTDATA).show();
                    }
                }).show();
            }
            return false;
        }
    }

    class expandGroupListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
            // Same ownership test as for child clicks, but done on the strings, with "0" standing
            // for a logged-out user.
            if (mAdapter.getGroup(groupPosition).userid.equals(App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : "0")) {
                new DialogUserDynamicChoice(ActivityUserDynamicIshow.this, 2, new DialogUserDynamicChoice.DialogUserDynamicListener() {
                    @Override
                    public void execute(int index, int which) {
                        BeanSetInteractCommentDelete bean1 = new BeanSetInteractCommentDelete();
                        bean1.commentid = mAdapter.getGroup(groupPosition).commentid;
                        bean1.userid = App.getInstance().getUser_2().userid;
                        App.getInstance().requestJsonData(bean1, new setIshowCommentDelListener(), null);
                    }
                }).show();
            } else {
                new DialogUserDynamicChoice(ActivityUserDynamicIshow.this, 32, new DialogUserDynamicChoice.DialogUserDynamicListener() {
                    @Override
                    public void execute(int index, int which) {
                        // Unlike the child click, the reply here is aimed at the group's own
                        // commentid.
                        new DialogDiscussDynamicIshowComment(ActivityUserDynamicIshow.this, bean.listid, "" + mAdapter.getGroup(groupPosition).commentid,COMMENTDATA).show();
                    }
                }).show();
            }
            // Returning true marks the click as handled, so ExpandableListView does not collapse
            // the group it expanded earlier.
            return true;
        }
    }


    class refreshListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A pull-down always starts again from the first page.
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Paging here counts pageSize items per page. For example, 2 * pageSize groups gives
            // page 3, and 0 groups gives page 1. Any count that is not a multiple of pageSize is
            // taken to mean the last page came back short, so nothing more is requested.
            if (mAdapter.getGroupCount() % pageSize == 0) {
                pageIndex = mAdapter.getGroupCount() / pageSize + 1;
                getData();
            } else {
                // No request is sent on this path, so the load-more indicator is finished here
                // directly. Without this it would keep spinning.
                Toast.makeText(ActivityUserDynamicIshow.this, "已经全部加载完", Toast.LENGTH_SHORT).show();
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    public void discuss(View view) {
        // Opens the comment dialog for the post itself, with null as the target comment. When it
        // passes COMMENTDATA, this screen's receiver can reload once a comment is sent.
        new DialogDiscussDynamicIshowSourceComment(ActivityUserDynamicIshow.this, bean.listid, null,COMMENTDATA).show();
    }
    /**
     * An instance field set when the activity is constructed, so it already holds its value when
     * onStart builds the intent filter.
     */
    String COMMENTDATA = "ISHOW1COMMENTDATA";//评论修改订阅
    class myIshowCommentCommitListener implements FragmentIShowCommentDynamicDialog.MyIshowCommentCommitListener{

        @Override
        public void commit() {
            // Reloads comments and header counts from page 1 after a comment is committed.
            pageIndex = 1;
            getData();
        }
    }
    class myIshowCommentCommitListener1 implements FragmentIShowCommentDialog.MyIshowCommentCommitListener{

        @Override
        public void commit() {
            // Same page-1 reload as the listener above, for the other comment dialog type.
            pageIndex = 1;
            getData();
        }
    }

    public void back(View v) {
        // Closes the screen without setting a result, unlike the delete path, which sets result 1.
        finish();

    }


}
