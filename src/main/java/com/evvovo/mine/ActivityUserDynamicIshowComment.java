/*
 * Shows one of the user's dynamic entries as a list header, with the paged comments on that entry
 * listed below it. The entry comes from the "bean" extra and its author from the "user" extra.
 * onCreate binds the views and calls initViews, which builds the requests and adapters and
 * inflates the header; getData then loads comment page pageIndex and re-reads the header's like
 * and comment counts. Pull-down, a comment delete and an ACTION broadcast all reset to page 1,
 * while pull-up moves to the next page. Likes, deletes and replies go through choice dialogs, and
 * Volley listeners then update the header or reload the list.
 */
package com.evvovo.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.UserDynamicGridAdapter;
import com.evvovo.adapter.UserDynamicIshowCommentAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.DialogDiscussDynamicIshowComment;
import com.evvovo.dialog.DialogDiscussDynamicIshowSourceComment;
import com.evvovo.dialog.DialogSureDynamic;
import com.evvovo.dialog.DialogUserDynamicChoice;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetActivestatesList;
import com.evvovo.requestbean.BeanGetInteractDynamicCommentSupportList;
import com.evvovo.requestbean.BeanSetInteractCommentDelete;
import com.evvovo.requestbean.BeanSetInteractCommentSupport;
import com.evvovo.requestbean.GetIshowDiscussListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetActivestatesListBean;
import com.evvovo.responbean.GetDiscussListRsp1;
import com.evvovo.responbean.GetDynamicShareListBean;
import com.evvovo.responbean.GetInteractDetialBean;
import com.evvovo.responbean.GetMemberInformation;
import com.evvovo.responbean.SetInteractCommentDeleteBean;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.TimeType;
import com.evvovo.view.CircularImage;

import java.io.Serializable;

/**
 * 用户中心 我的动态Tab ishow动态
 */
public class ActivityUserDynamicIshowComment extends SlidingActivity {

    /**
     * The receiver below filters on this action string, and it is also passed to both comment
     * dialogs; a broadcast carrying it reloads page 1 here.
     */
    public static String ACTION = "ActivityUserDynamicIshowComment";

    PullToRefreshLayout mPulltoRefresh;
    ListView mListView;
    TextView title, num, name1, comment1, time1, comment_num1, details1, jiantou1;
    LinearLayout newscomment;
    CheckedTextView zan_num1;
    View mHeadView;
    ImageView img1;
    GridView gridview;
    FrameLayout mHeadImgLayout;
    CircularImage img_head1;
    /**
     * Request for the comment list; initViews fixes showid and pagesize, and only pageindex
     * changes from call to call.
     */
    GetIshowDiscussListReq mRequest;
    /**
     * Request for the praise list shown in the header grid, keyed by the entry's connid; it is
     * sent again after each successful like.
     */
    BeanGetInteractDynamicCommentSupportList mRequestZanImg;
    BeanGetActivestatesList mHeadRequest;
    UserDynamicIshowCommentAdapter mAdapter;
    UserDynamicGridAdapter mGridAdapter;
    /**
     * The entry being shown; its ispraise is set to 1 locally after a like, so the like-click
     * guard sees the change.
     */
    GetActivestatesListBean bean;
    GetMemberInformation user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic_news);
        // initViews and initHeadView read bean and user without null checks, so the launching
        // intent is expected to carry both extras.
        if (getIntent().hasExtra("bean"))
            bean = (GetActivestatesListBean) getIntent().getSerializableExtra("bean");
        if (getIntent().hasExtra("user"))
            user = (GetMemberInformation) getIntent().getSerializableExtra("user");
        newscomment = (LinearLayout) findViewById(R.id.newscomment);
        title = (TextView) findViewById(R.id.title);
        num = (TextView) findViewById(R.id.num);
        mPulltoRefresh = (PullToRefreshLayout) findViewById(R.id.mPulltoRefresh);
        mListView = (ListView) findViewById(R.id.mListView);
        title.setText("详情");
        title.setTextColor(Color.GRAY);
        // initViews must run before getData, because it creates mRequest and the header views that
        // the response listeners write into.
        initViews();
        getData();
    }

    void initViews() {
        num.setVisibility(View.GONE);
        mPulltoRefresh.requestLayout();
        mPulltoRefresh.setOnRefreshListener(new refreshListener());
        //数据请求
        mRequest = new GetIshowDiscussListReq();
        mRequest.showid = bean.listid;
        mRequest.pagesize = pageSize;
        mRequestZanImg = new BeanGetInteractDynamicCommentSupportList();
        mRequestZanImg.commentid = bean.connid;
        mHeadRequest = new BeanGetActivestatesList();
        //适配器
        mAdapter = new UserDynamicIshowCommentAdapter(this, new UserDynamicIshowCommentAdapter.ItemListener() {
            @Override
            public void OnClick(final int position) {
                // The clicked comment counts as the user's own when its userid equals the
                // logged-in id, or "0" when nobody is logged in. Own comments open the delete
                // choice (type 2); any other comment opens choice type 32, which leads to a reply
                // dialog.
                if (mAdapter.getList().get(position).userid.equals((App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : "0"))) {
                    new DialogUserDynamicChoice(ActivityUserDynamicIshowComment.this, 2, new DialogUserDynamicChoice.DialogUserDynamicListener() {
                        @Override
                        public void execute(int mRequestType, int mChoiceType) {
                            // Deletes the clicked comment; the false flag makes the listener
                            // reload page 1 instead of closing the screen.
                            BeanSetInteractCommentDelete mDeleteBean = new BeanSetInteractCommentDelete();
                            mDeleteBean.commentid = mAdapter.getList().get(position).commentid;
                            mDeleteBean.userid = App.getInstance().getUser_2().userid;
                            App.getInstance().requestJsonData(mDeleteBean,
                                    new setIshowCommentDelListener(false), null);
                        }
                    }).show();
                } else {
                    new DialogUserDynamicChoice(ActivityUserDynamicIshowComment.this, 32, new DialogUserDynamicChoice.DialogUserDynamicListener() {
                        @Override
                        public void execute(int mRequestType, int mChoiceType) {
                            // The reply dialog gets the comment id, that comment's hdcommentid as
                            // text, and ACTION.
                            new DialogDiscussDynamicIshowComment(ActivityUserDynamicIshowComment.this, mAdapter.getList().get(position).commentid, mAdapter.getList().get(position).hdcommentid + "", ACTION).show();
                        }
                    }).show();

                }
            }
        });
        mGridAdapter = new UserDynamicGridAdapter(this);
        mListView.setAdapter(mAdapter);
        initHeadView();
    }

    /**
     * Sent to the server as the page size, and also used by onLoadMore to judge whether another
     * page may exist.
     */
    int pageSize = 10;
    int pageIndex = 1;

    /**
     * Each load also re-fetches the header counts, so a refresh or a broadcast keeps the like and
     * comment numbers in step with the list.
     */
    void getData() {
        mRequest.pageindex = pageIndex;
        App.getInstance().requestJsonData(mRequest, new dataListener(), null);
        upHeadData();
    }

    /**
     * Asks for the current user's dynamic list; dataHeadListener picks this screen's entry out of
     * it.
     */
    void upHeadData() {
        mHeadRequest.userid = App.getInstance().getUser_2().userid;
        App.getInstance().requestJsonData(mHeadRequest, new dataHeadListener(), null);
    }

    class dataHeadListener implements Response.Listener<BaseBeanRsp<GetActivestatesListBean>> {
        @Override
        public void onResponse(BaseBeanRsp<GetActivestatesListBean> bean) {
            // Only the element matching this screen's item is used for the header counts.
            if (bean.state == 1 && bean.data != null) {
                for (int i = 0; i < bean.data.size(); i++) {
                    GetActivestatesListBean data = bean.data.get(i);
                    // connid is compared through String.valueOf, and conntype must match as well,
                    // before any counts are copied into the header.
                    if (String.valueOf(data.connid).equals(String.valueOf(ActivityUserDynamicIshowComment.this.bean.connid))
                            && data.conntype == ActivityUserDynamicIshowComment.this.bean.conntype) {
                        zan_num1.setText(data.praisenum + "");
                        zan_num1.setChecked(data.ispraise != 0);
                        comment_num1.setText(data.commentnum + "");
                        break;
                    }
                }
            }
        }
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetDiscussListRsp1>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDiscussListRsp1> bean) {
            if (bean.state == 1) {
                // Page 1 replaces the adapter's list and later pages are appended; for example,
                // after a pull-down pageIndex is 1 and the old comments are dropped.
                if (pageIndex == 1) {
                    mAdapter.setList(bean.data);
                } else {
                    mAdapter.addAll(bean.data);
                }

                // Ends whichever gesture started the request, chosen by pageIndex; this is reached
                // only when state is 1.
                if (pageIndex == 1)
                    mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                else
                    mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    public void discuss(View view) {
        // Opens the comment dialog for the entry itself, passing listid, connid as text, and
        // ACTION.
        new DialogDiscussDynamicIshowSourceComment(this, bean.listid, bean.connid + "", ACTION).show();
    }

    public void initHeadView() {
        // Inflated without a parent; it is attached as the list header at the end of this method.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.headview_user_dynamic_ishow_comment, null);

        name1 = (TextView) mHeadView.findViewById(R.id.name1);
        comment1 = (TextView) mHeadView.findViewById(R.id.comment1);
        time1 = (TextView) mHeadView.findViewById(R.id.time1);
        zan_num1 = (CheckedTextView) mHeadView.findViewById(R.id.zan_num1);
        comment_num1 = (TextView) mHeadView.findViewById(R.id.comment_num1);
        details1 = (TextView) mHeadView.findViewById(R.id.details1);
        jiantou1 = (TextView) mHeadView.findViewById(R.id.jiantou1);
        img1 = (ImageView) mHeadView.findViewById(R.id.img1);
        img_head1 = (CircularImage) mHeadView.findViewById(R.id.img_head1);
        gridview = (GridView) mHeadView.findViewById(R.id.gridview);
        mHeadImgLayout = (FrameLayout) mHeadView.findViewById(R.id.mHeadImgLayout);
        mHeadView.findViewById(R.id.head_jiantou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ActivityUserDynamicIshowComment.this, ActivityUserDynamicHead.class);
                // Hands the current praise list to ActivityUserDynamicHead; because of the cast,
                // the adapter's list object must be Serializable for putExtra to accept it.
                mIntent.putExtra("mImgResult", (Serializable) mGridAdapter.getList());
                IntentUtils.getInstance().startActivity(ActivityUserDynamicIshowComment.this, mIntent);
            }
        });

        // The first header values come from the extras; dataHeadListener later overwrites the like
        // and comment counts.
        name1.setText(user.locke);
        comment1.setText(bean.bodys);
        time1.setText(TimeType.time(bean.dotime));
        zan_num1.setText(bean.praisenum + "");
        zan_num1.setChecked(bean.ispraise != 0);
        comment_num1.setText(bean.commentnum + "");
        details1.setText(bean.title);
        App.getInstance().requestJsonData(mRequestZanImg, new praiseListListener(), null);
        //图片占屏幕 1/5
        img1.getLayoutParams().width = ScreenUtil.getScreenWidth(this) / 5;
        img1.getLayoutParams().height = ScreenUtil.getScreenWidth(this) / 5;
        gridview.setAdapter(mGridAdapter);
        GlideTools.Glide(this, bean.listimg, img1, R.drawable.pic_dongtai);
        GlideTools.Glide(this, user.headimg, img_head1, R.drawable.dongtai_touxian);
        jiantou1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteIshow();
            }
        });
        zan_num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second like when the entry was already liked on arrival, or when the
                // header shows it as liked after a successful like or a count refresh.
                if(bean.ispraise==1||zan_num1.isChecked()){
                    Toast.makeText(ActivityUserDynamicIshowComment.this, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                    return;
                }
                dianzan();
            }
        });
        // Puts the header in as the first row of mListView, above the comments.
        mListView.addHeaderView(mHeadView);
    }

    void deleteIshow() {
        new DialogUserDynamicChoice(this, 31, new DialogUserDynamicChoice.DialogUserDynamicListener() {
            @Override
            public void execute(int mRequestType, int mChoiceType) {
                // Only choice 4 from this dialog leads on to the confirmation; any other choice
                // does nothing.
                if (mChoiceType == 4) {
                    new DialogSureDynamic(ActivityUserDynamicIshowComment.this, "确定删除该条信息吗？", new DialogSureDynamic.DialogSureOnSuccess() {
                        @Override
                        public void onSuccess() {
                            BeanSetInteractCommentDelete bean = new BeanSetInteractCommentDelete();
                            // Deleting the entry itself sends the entry's connid as commentid; the
                            // true flag makes the listener close this screen on success.
                            bean.commentid = ActivityUserDynamicIshowComment.this.bean.connid;
                            bean.userid = App.getInstance().getUser_2().userid;
                            App.getInstance().requestJsonData(bean, new setIshowCommentDelListener(true), null);
                        }
                    }).show(getSupportFragmentManager(), "");
                }
            }
        }).show();
    }

    void dianzan() {
        BeanSetInteractCommentSupport support = new BeanSetInteractCommentSupport();
        // The like request targets the entry's connid with the current user's id.
        support.commentid = bean.connid;
        support.userid = App.getInstance().getUser_2().userid;
        App.getInstance().requestJsonData(support, new setIshowCommentZanListener(), null);
    }

    class setIshowCommentZanListener implements Response.Listener<BaseBeanRsp<GetInteractDetialBean>> {
        @Override
        public void onResponse(BaseBeanRsp<GetInteractDetialBean> bean) {
            if (bean.state == 1) {
                // The first data element's message is shown whatever its state; only a state of 1
                // there counts as a successful like.
                Toast.makeText(ActivityUserDynamicIshowComment.this, bean.data.get(0).msg, Toast.LENGTH_SHORT).show();
                if (bean.data.get(0).state == 1) {
                    // Raises the shown count by parsing its own text, so "7" becomes "8", instead
                    // of fetching it again; the praise avatars are then reloaded.
                    zan_num1.setText("" + (Integer.parseInt(zan_num1.getText().toString()) + 1));
                    zan_num1.setChecked(true);
                    ActivityUserDynamicIshowComment.this.bean.ispraise = 1;
                    App.getInstance().requestJsonData(mRequestZanImg, new praiseListListener(), null);
                }
            }
        }
    }

    class setIshowCommentDelListener implements Response.Listener<BaseBeanRsp<SetInteractCommentDeleteBean>> {
        /**
         * True when the whole entry was deleted, false when a single comment was.
         */
        boolean flag;

        public setIshowCommentDelListener(boolean flag) {
            this.flag = flag;
        }

        @Override
        public void onResponse(BaseBeanRsp<SetInteractCommentDeleteBean> bean) {
            if (bean.state == 1) {
                Toast.makeText(ActivityUserDynamicIshowComment.this, bean.msg, Toast.LENGTH_SHORT).show();
                // Success needs both the top-level state and the first element's state to be 1.
                if (bean.data != null && bean.data.size() > 0 && bean.data.get(0).state == 1) {
                    if (flag)
                        finish();
                    else {
                        // Reloading from page 1 replaces the list, so the deleted comment
                        // disappears and the counts are refreshed.
                        pageIndex = 1;
                        getData();
                    }

                }
            }
        }
    }

    class praiseListListener implements Response.Listener<BaseBeanRsp<GetDynamicShareListBean>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDynamicShareListBean> bean) {
            // Hidden first, so an empty or failed result keeps the grid area out of view.
            mHeadImgLayout.setVisibility(View.GONE);
            if (bean.state == 1 && bean.data != null && bean.data.size() > 0) {
                mHeadImgLayout.setVisibility(View.VISIBLE);
                mGridAdapter.setList(bean.data);
            }
        }
    }

    /**
     * Pull-down restarts at page 1; pull-up moves to the next page only when more may exist.
     */
    class refreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // Treats a full final page as a sign that more may follow. With 20 comments loaded, 20
            // % 10 == 0, so page 3 is requested; with 15 loaded, the toast shows and the gesture
            // ends.
            if (mAdapter.getCount() % pageSize == 0) {
                ++pageIndex;
                getData();
            } else {
                Toast.makeText(ActivityUserDynamicIshowComment.this, "已经全部加载完", Toast.LENGTH_SHORT).show();
                mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    /**
     * 广播动作
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //刷新数据
            pageIndex = 1;
            // Resets to page 1 so that the reload replaces the list, the same as a pull-down.
            getData();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground; this flag keeps the
        // receiver registered only once over the activity's lifetime.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        //注册广播动作
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        registerReceiver(receiver, filter);
    }

    private boolean receiverRegistered;

    @Override
    protected void onDestroy() {
        // Paired with the single registration made in onStart.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void back(View view){
        // Returns result code 1 to the caller before closing.
        setResult(1);
        finish();
    }
}
