/*
 * Shows the details of one question and a paged list of comments on it. The question fields and a
 * nested answer list sit in a header view that is added as the first row of the outer comment
 * list. onCreate reads the question id, requests the first comment page and then the question
 * detail. detailListener fills the header, and errorListener switches the multi-state view to its
 * error state, whose retry button reloads the detail. A broadcast under action "3" raises the
 * shown comment count and reloads both the detail and the first comment page. A string extra on
 * that broadcast is shown in a GoldDialog for 1500 ms. The comment screen is opened with request
 * code 1, and result code 3 reloads the detail.
 */
package com.evvovo.goverment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMShareAPI;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.CommentAdapter;
import com.evvovo.adapter.RequestDetailRecyclerAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.DialogInstitu;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetInstitutionsComment1Req;
import com.evvovo.requestbean.GetInstitutionsQuestiondetailReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDiscussList1Rsp;
import com.evvovo.responbean.GetInstitutionsQuestiondetailRsp;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.TimeType;
import com.evvovo.view.RecycleViewDivider;

public class ActivityRequestDetails extends SlidingActivity {


    TextView iTitle;
    TextView time;
    TextView state;
    TextView filename;
    TextView des;
    TextView comment;
    TextView comments;
    TextView topTitle;
    TextView other;
    MultiStateView mMultiStateView;
    XRecyclerView recyclerview;
    XRecyclerView list;
    LinearLayout layout_comment;
    View line_comment;

    /**
     * Latest detail record received; null until the first successful detail response, which
     * initShare checks before building a share.
     */
    GetInstitutionsQuestiondetailRsp bean;

    RequestDetailRecyclerAdapter adapter;

    CommentAdapter adapterNew;

    int questionid;
    GetInstitutionsComment1Req instituCommentList;

    /**
     * Comment page sent with each comment request; this class only ever sets it to 1, and
     * instituListener passes it to the adapter and skips loadMoreComplete when it is 1.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_details);
        // Falls back to question id 1 when the launching intent has no "questionid" extra.
        questionid = getIntent().getIntExtra("questionid", 1);
        // The header is inflated without a parent and later added to the outer list, so header
        // widgets are looked up through view while page widgets come from the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_request_details_header, null);
        iTitle = (TextView) view.findViewById(R.id.iTitle);
        time = (TextView) view.findViewById(R.id.time);
        state = (TextView) view.findViewById(R.id.state);
        filename = (TextView) view.findViewById(R.id.filename);
        des = (TextView) view.findViewById(R.id.des);
        comment = (TextView) findViewById(R.id.comment);
        comments = (TextView) findViewById(R.id.comments);
        topTitle = (TextView) findViewById(R.id.topTitle);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        list = (XRecyclerView) findViewById(R.id.list);
        layout_comment = (LinearLayout) view.findViewById(R.id.layout_comment);
        recyclerview = (XRecyclerView) view.findViewById(R.id.recyclerview);
        line_comment = view.findViewById(R.id.line_comment);
        // Stretches the header divider to the full screen width in pixels.
        line_comment.getLayoutParams().width = ScreenUtil.getScreenWidth(this);

        list = (XRecyclerView) findViewById(R.id.list);
        list.addHeaderView(view);
        other = (TextView) findViewById(R.id.other);
        other.setVisibility(View.VISIBLE);

        other.setBackgroundResource(R.drawable.fenxiang);

        other.setOnClickListener(new shareListener());

        initData();
        // 动态注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        // The action "3" is also the string handed to DialogInstitu in c(); onDestroy unregisters
        // this receiver.
        intentFilter.addAction("3");
        registerReceiver(receiver, intentFilter);
    }


    void initData() {
        adapter = new RequestDetailRecyclerAdapter(this);
        adapterNew = new CommentAdapter(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapterNew);
        // Pull refresh and load more are both off, so the outer list only changes through
        // getCommentList responses.
        list.setLoadingMoreEnabled(false);
        list.setPullRefreshEnabled(false);
        list.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL,1,getResources().getColor(R.color.line)));

        list.setLoadingListener(loadingListener);

        // Both requests are asynchronous, so comments and detail can arrive in either order.
        getCommentList();
        // View 1 is the state errorListener switches to; its retry button repeats only the detail
        // request, not the comment request.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        getData();


    }

    void getData() {
        // State 3 is shown while waiting; detailListener moves to 0 and errorListener to 1.
        mMultiStateView.setViewState(3);
        GetInstitutionsQuestiondetailReq req = new GetInstitutionsQuestiondetailReq();
        req.qid = questionid;
        App.getInstance().requestJsonData(req, new detailListener(), new errorListener());

    }


    int color(String s) {
        if (s.equals("已提交")) {
            return 0xff8bc322;
        } else if (s.equals("未受理")) {
            return 0xffac2b2f;
        } else {
            return 0xff00a0e6;
        }
    }

    class detailListener implements Response.Listener<BaseBeanRsp<GetInstitutionsQuestiondetailRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsQuestiondetailRsp> rsp) {
            // Only a non-zero state with at least one record updates the screen, and only the
            // first record is used; otherwise nothing changes and the view stays in state 3.
            if (rsp != null && rsp.state != 0 && rsp.data != null && rsp.data.size() != 0) {
                bean = rsp.data.get(0);

                iTitle.setText(bean.title);
                String n = null;
                if (bean.realname != null && bean.realname.length() > 0) {
                    // Masks the author as the first character plus two stars, e.g. a five-letter
                    // name becomes its first letter followed by "**"; with no name only the
                    // formatted time is shown.
                    n = bean.realname.substring(0, 1) + "**";
                }
                time.setText((n != null ? n + "\n" : "") + TimeType.getDate(bean.createtime, "yyyy-MM-dd HH:mm"));
                state.setText(bean.stateinfo);
                // Badge background follows the numeric state: 1 blue, 2 red, 3 green; any other
                // value keeps the background the view already has.
                switch (bean.state) {
                    case 1:
                        state.setBackground(getResources().getDrawable(R.drawable.shape_round_blue_bg));
                        break;
                    case 2:
                        state.setBackground(getResources().getDrawable(R.drawable.shape_round_red_bg));
                        break;
                    case 3:
                        state.setBackground(getResources().getDrawable(R.drawable.shape_round_green_bg));
                        break;
                }
                mMultiStateView.setViewState(0);
                filename.setText(bean.fieldname + "·" +bean.classname);

                des.setText(bean.description);
                comments.setText(bean.commentnum + "");
                adapter.setList(bean.answerdata);
                // The nested answer list is hidden when there are no answers; answerdata must be
                // non-null here.
                recyclerview.setVisibility(bean.answerdata.size() == 0 ? View.GONE : View.VISIBLE);



            }
        }
    }

    /**
     * Shared by the detail and comment requests, so a failed comment load also switches the page
     * to the error state.
     */
    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(1);
        }
    }

    class instituListener implements Response.Listener<BaseBeanRsp<GetDiscussList1Rsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetDiscussList1Rsp> rsp) {

            // Only state 1 is handled; the comment heading and its divider are shown only when the
            // page has entries.
            if (rsp.state == 1) {
                if(rsp.data!=null&&rsp.data.size()>0){
                    layout_comment.setVisibility(View.VISIBLE);
                    line_comment.setVisibility(View.VISIBLE);
                }else {
                    layout_comment.setVisibility(View.GONE);
                    line_comment.setVisibility(View.GONE);
                }

                adapterNew.notifyData(rsp.data, pageIndex, 1);

                // Page 1 is not a load-more request, so completion is only signalled for later
                // pages.
                if (pageIndex != 1) {
                    list.loadMoreComplete();
                }
            }


        }
    }

    public void c(View v) {
        // The "3" argument matches the broadcast action registered in onCreate.
        DialogInstitu dialogInstitu = new DialogInstitu(this, questionid, 2, null, "3", 0);
        dialogInstitu.show();

    }



    /**
     * Opens the comment screen for this question with infotype 2 and request code 1, which
     * onActivityResult checks; the "states" extra carries the time text and "timers" carries the
     * state badge text.
     */
    public void talk(View view) {
        Intent intent = new Intent(this, ActivityInstituComment.class);
        intent.putExtra("titles",iTitle.getText().toString());
        intent.putExtra("states",time.getText().toString());
        intent.putExtra("timers",state.getText().toString());
        intent.putExtra("infoid", questionid);
        intent.putExtra("infotype", 2);
        IntentUtils.getInstance().startActivityResult(this, intent, 1);

    }

    /**
     * Builds the same intent as talk(), so both entry points lead to one comment screen and one
     * result path.
     */
    public void comments(View view) {
        Intent intent = new Intent(this, ActivityInstituComment.class);
        intent.putExtra("titles",iTitle.getText().toString());
        intent.putExtra("states",time.getText().toString());
        intent.putExtra("timers",state.getText().toString());
        intent.putExtra("infoid", questionid);
        intent.putExtra("infotype", 2);
        IntentUtils.getInstance().startActivityResult(this, intent, 1);

    }

    /**
     * Requests ten comments for the current pageIndex; results go to instituListener and failures
     * to the shared errorListener.
     */
    private void getCommentList() {
        GetInstitutionsComment1Req req = new GetInstitutionsComment1Req();
        req.qid = questionid;
        req.pageindex = pageIndex;
        req.pagesize = 10;

        App.getInstance().requestJsonData(req, new instituListener(), new errorListener());
    }

    private XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            // Load more is disabled on list in initData; if it does fire, this resets to page 1
            // and requests the first page again.
            pageIndex = 1;
            getCommentList();

        }


    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the share SDK first so its share callbacks run whatever the
        // request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 3 with a data intent reloads the detail without switching to the loading
        // state, unlike getData().
        if (requestCode == 1 && resultCode == 3) {
            if (data != null) {

                GetInstitutionsQuestiondetailReq req = new GetInstitutionsQuestiondetailReq();
                req.qid = questionid;
                App.getInstance().requestJsonData(req, new detailListener(), new errorListener());
            }
        }
    }
    //接收领取积分弹出广播
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){

                // Increments the shown comment count by parsing its text, e.g. "5" becomes "6";
                // the text must be an integer or Integer.valueOf throws NumberFormatException.
                comments.setText(Integer.valueOf(comments.getText().toString())+1+"");
                GetInstitutionsQuestiondetailReq req = new GetInstitutionsQuestiondetailReq();
                req.qid = questionid;
                App.getInstance().requestJsonData(req, new detailListener(), new errorListener());
                // Reloads the first comment page alongside the detail.
                pageIndex = 1;
                getCommentList();
                // A string extra under key "3" becomes the dialog text; it is posted to
                // goldHandler rather than shown here.
                if (intent.getStringExtra("3") != null) {
                    Message msg = new Message();
                    msg.obj = intent.getStringExtra("3");
                    goldHandler.sendMessage(msg);
                }


            }
        }
    };
    /**
     * Created during activity construction on the main thread, so its messages run on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler goldHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Object result = msg.obj;
            // The message object must be non-null; its toString() becomes the dialog text.
            final GoldDialog dialog = new GoldDialog(ActivityRequestDetails.this, result.toString());

            // Shows the dialog only while the activity is alive and cancels it after 1500 ms,
            // checking isFinishing() again because the activity may close during the delay.
            if (!isFinishing()){
                dialog.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()){
                            dialog.cancel();
                        }

                    }
                }, 1500);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onDestroy() {

        // Pairs with registerReceiver in onCreate and runs before super.onDestroy().
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void topBack(View v) {
        finish();
    }
    void initShare() {

        // Until a detail response succeeds, sharing only shows a short toast.
        if (bean == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();

        } else {
            // The share payload uses the question title and description, no image, and a web link
            // built from bean.qid.
            ShareData data = ShareData.initShareData(this,bean.title, bean.description, null, "http://wap.news.example/Affairs/govreply.aspx?qid=" + bean.qid);
            ShareNewsDialog dialog = new ShareNewsDialog(this, data, String.valueOf(questionid), ShareType.TYPE_SOURCE);

            if (!dialog.isShowing()){
                dialog.show();

            }

        }

    }
    /**
     * Attached to the top-bar button other in onCreate; it delegates to initShare().
     */
    class shareListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {


            initShare();

        }


    }
}
