/*
 * Shows one 我秀 post with its praise avatars and a paged comment list, and handles the share,
 * comment, praise and navigation taps. The post arrives either as a GetShowListRsp model in the
 * intent or as a bare id. For a bare id, getData fetches the details and converts them into the
 * same model. In both cases setData binds the model into a header view that SmartRecyclerAdapter
 * places above the ShowDiscussAdapter comments. listRsps and pageIndex are the shared state: the
 * tap handlers read listRsps, while pull-to-refresh, load-more and the REFRESH broadcast receiver
 * set pageIndex and call getData, whose comment callbacks step pageIndex back when a later page
 * fails or comes back empty.
 */
package com.evvovo.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.UMShareAPI;
import com.zhy.autolayout.AutoLinearLayout;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.adapter.ShowDiscussAdapter;
import com.evvovo.adapter.ShowMoreHeaderAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.dialog.DialogShowDiscuss;
import com.evvovo.dialog.DialogShowItemChoice;
import com.evvovo.dialog.DialogShowItemChoiceSelf;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.mine.ActivityUserDynamic;
import com.evvovo.requestbean.GetIshowDiscussListReq;
import com.evvovo.requestbean.GetShowDetailsReq;
import com.evvovo.requestbean.GetSourcePraiselistReq;
import com.evvovo.requestbean.SetSourceSharepraiseReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDiscussListRsp1;
import com.evvovo.responbean.GetShowDetailsRsp;
import com.evvovo.responbean.GetShowListRsp;
import com.evvovo.responbean.GetSourcePraiselistRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 我秀 详情
 */
public class ShowDetailActivity extends BaseAutoLayoutActivity {

    /**
     * Avatar grid adapter in the header; praiselistDate passes it at most six praise entries.
     */
    private ShowMoreHeaderAdapter gridadapter;
    private XRecyclerView recyclerview;
    /**
     * Post id taken from NEWS_ID. It is set only when no model was passed, so every read prefers
     * listRsps.showid when listRsps exists.
     */
    private String showid;
    private TextView shuo;
    private ShowDiscussAdapter adapter;
    private TextView pinglun, zan, time, setTop, other;
    private AutoLinearLayout headslayout;
    private ImageView moreheader, headPhoto;
    /**
     * The nine header image views in index order, img through img8, so image i of the post always
     * lands in getImg[i].
     */
    private ImageView[] getImg;
    private TextView content, name;
    private TextView nocommentlayout;
    /**
     * Broadcast action this screen's receiver listens on; the same string is also handed to
     * DialogShowDiscuss.
     */
    public static String REFRESH = "refresh";
    /**
     * Extra key that carries the post id to ShowDetailMoreHeaderActivity.
     */
    public static String SOURCEID = "sourceid";
    /**
     * Post model read by every tap handler except back. It stays null until the intent supplies it
     * or the details callback in getData builds it.
     */
    private GetShowListRsp listRsps;
    /**
     * Static, so one value is shared by every instance; it holds the settop value of the post that
     * setData bound most recently.
     */
    public static int settop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        // Two entry paths. A model from the list screen can be shown at once, while an id alone
        // leaves the header empty until the details request returns.
        if (getIntent().hasExtra("GetInteractListRsp")) {
            //item传递来的model

            listRsps = (GetShowListRsp) getIntent().getSerializableExtra("GetInteractListRsp");
        } else { //拿id来取新的详情页数据

            showid = getIntent().getStringExtra(BaseConstant.NEWS_ID);
        }
        other = (TextView) findViewById(R.id.other);
        other.setVisibility(View.VISIBLE);
        other.setBackgroundResource(R.drawable.fenxiang);
        // The title bar's spare button is turned into the share button.
        other.setOnClickListener(new shareClickListener());
        TextView title = (TextView) findViewById(R.id.topTitle);
        TextView backs = (TextView) findViewById(R.id.back);
        backs.setOnClickListener(new clickListener());
        title.setText("详情");

        shuo = (TextView) findViewById(R.id.shuo);
        shuo.setOnClickListener(new clickListener());

        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-to-refresh and load-more both go through XRecyclerViewLoadingListener, which sets
        // pageIndex before it calls getData.
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());

        // The post header is inflated without a parent and later handed to SmartRecyclerAdapter as
        // its header view, so it scrolls along with the comments.
        View headview = LayoutInflater.from(this).inflate(R.layout.layout_show_detail_header, null);
        GridView headsgrid = (GridView) headview.findViewById(R.id.headGridView);
        headslayout = (AutoLinearLayout) headview.findViewById(R.id.heads_layout);
        gridadapter = new ShowMoreHeaderAdapter();
        headsgrid.setAdapter(gridadapter);

        nocommentlayout = (TextView) headview.findViewById(R.id.no_comment_layout);
        //header
        pinglun = (TextView) headview.findViewById(R.id.pinglun);
        setTop = (TextView) headview.findViewById(R.id.setTop);//置顶标志
        zan = (TextView) headview.findViewById(R.id.zan);
        moreheader = (ImageView) headview.findViewById(R.id.moreheader);
        time = (TextView) headview.findViewById(R.id.time);
        LinearLayout imgsLayout = (LinearLayout) headview.findViewById(R.id.nine);
        ImageView img8 = (ImageView) headview.findViewById(R.id.img8);
        ImageView img7 = (ImageView) headview.findViewById(R.id.img7);
        ImageView img6 = (ImageView) headview.findViewById(R.id.img6);
        ImageView img5 = (ImageView) headview.findViewById(R.id.img5);
        ImageView img4 = (ImageView) headview.findViewById(R.id.img4);
        ImageView img3 = (ImageView) headview.findViewById(R.id.img3);
        ImageView img2 = (ImageView) headview.findViewById(R.id.img2);
        ImageView img1 = (ImageView) headview.findViewById(R.id.img1);
        ImageView img = (ImageView) headview.findViewById(R.id.img);
        content = (TextView) headview.findViewById(R.id.content);
        ImageView xiala = (ImageView) headview.findViewById(R.id.xiala);
        name = (TextView) headview.findViewById(R.id.name);
        headPhoto = (ImageView) headview.findViewById(R.id.headPhoto);

        getImg = new ImageView[9];
        getImg[0] = img;
        getImg[1] = img1;
        getImg[2] = img2;
        getImg[3] = img3;
        getImg[4] = img4;
        getImg[5] = img5;
        getImg[6] = img6;
        getImg[7] = img7;
        getImg[8] = img8;

        xiala.setOnClickListener(new clickListener());
        imgsLayout.setOnClickListener(new clickListener());
        zan.setOnClickListener(new clickListener());
        moreheader.setOnClickListener(new clickListener());
        headPhoto.setOnClickListener(new clickListener());

        // Only the model path can bind here; the id path binds later, in the details callback of
        // getData.
        if (listRsps != null) {

            setData(listRsps);
        }

        // The comment adapter gets the post id from whichever source exists at this point.
        adapter = new ShowDiscussAdapter(listRsps != null ? listRsps.showid : showid);
        SmartRecyclerAdapter mHeaderAdapter = new SmartRecyclerAdapter(adapter);
        mHeaderAdapter.setHeaderView(headview);
        recyclerview.setAdapter(mHeaderAdapter);

        // Both calls issue Volley requests right away. The avatar and comment requests do not wait
        // for the details request.
        getheaders();
        getData();
    }

    /**
     * Binds a post model into the header views: avatar, name, text, time, comment and praise
     * counts, praise state, top marker and images. It is called once for the model path and again
     * whenever the details reply builds a new model.
     */
    private void setData(GetShowListRsp listRsp) {
        GlideTools.GlideRound(listRsp.headimg, headPhoto, R.drawable.pinglun_photo);
        name.setText(listRsp.locke);


        // Topic links are built only when topicid is positive; otherwise notes are shown as plain
        // text with no spans.
        if (listRsp.topicid > 0) {

            String content1 = listRsp.notes;
            SpannableString spannableString = new SpannableString(content1);
            for (int i = 0; i < listRsp.topics.size(); i++) {
                String title = listRsp.topics.get(i).title;
                if (!TextUtils.isEmpty(title)) {
                    // Only the first occurrence of each title gets a span. For example, with notes
                    // "#run# day #run#" and title "#run#", only the first one is clickable, and a
                    // title not found in notes is skipped.
                    int start = spannableString.toString().indexOf(title);
                    if (start >= 0) {
                        // The topic id is stored as a string; TopicSpan parses it back to an int
                        // when tapped.
                        spannableString.setSpan(new TopicSpan(String.valueOf(listRsp.topics.get(i).id)),
                                start,
                                start + title.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            content.setText(spannableString);
        } else {
            content.setText(listRsp.notes);
        }
        // LinkMovementMethod lets taps reach the TopicSpan onClick handlers; it is set in both
        // branches.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        time.setText(listRsp.addtime);
        pinglun.setText(String.valueOf(listRsp.commentnum));
        // An isparised value of 1 selects the dongtai_zan_after icon with red text; any other
        // value selects dongtai_zan with grey text.
        Drawable drawable = listRsp.isparised == 1 ? android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.dongtai_zan_after)
                : android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.dongtai_zan);
        zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        zan.setTextColor(listRsp.isparised == 1 ?
                Color.parseColor("#ee0c00")
                : Color.parseColor("#999999"));
        zan.setText(String.valueOf(listRsp.praisenum));
        if (listRsp.settop == 1) {
            setTop.setVisibility(View.VISIBLE);
        } else {
            setTop.setVisibility(View.GONE);
        }
        // The value is stored in the static field as well as shown through the marker.
        settop = listRsp.settop;
        // Slots past the size of the list are not touched, so a shorter list leaves the later
        // slots as an earlier bind left them.
        for (int i = 0; i < listRsp.imgs.size(); i++) {
            getImg[i].setVisibility(View.VISIBLE);
            GlideTools.GlideNofit(listRsp.imgs.get(i), getImg[i], R.drawable.moren_icon);
        }
    }

    /**
     * Asks for up to six praise entries for the post, and praiselistDate fills the avatar strip
     * with them. The id comes from the model when it exists, and from the intent otherwise.
     */
    void getheaders() {//取六个头像

        GetSourcePraiselistReq req = new GetSourcePraiselistReq();
        req.showid = listRsps != null ? listRsps.showid : showid;
        req.topnum = 6;//只取六条
        App.getInstance().requestJsonData(req, new praiselistDate(), null);

    }

    /**
     * Sends the details request only while no model exists, then always requests comment page
     * pageIndex at 20 per page. commentlistv1Date or errorListener handles the reply.
     */
    void getData() {

        // Opened by id: the details, topics included, are fetched and copied into a GetShowListRsp,
        // which the clicks then read.
        // isparised and settop are fixed at 1 here. rsp.topicid must be a numeric string, or
        // parseInt throws.
        if (listRsps == null) {

            GetShowDetailsReq req = new GetShowDetailsReq();
            req.showid = showid;
            req.userid = App.getInstance().getUser_2().userid;
            App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetShowDetailsRsp>>() {
                @Override
                public void onResponse(BaseBeanRsp<GetShowDetailsRsp> response) {

                    // The reply needs a positive state and at least one entry; otherwise the
                    // header stays empty and listRsps stays null.
                    if (response != null && response.state > 0) {

                        if (response.data != null && response.data.size() > 0) {

                            GetShowDetailsRsp rsp = response.data.get(0);
                            GetShowListRsp listRsp = new GetShowListRsp();
                            listRsp.imgs = rsp.imgs;
                            listRsp.showid = rsp.showid;
                            listRsp.addtime = rsp.addtime;
                            listRsp.commentnum = rsp.commentnum;
                            listRsp.isparised = 1;
                            listRsp.locke = rsp.locke;
                            listRsp.notes = rsp.notes;
                            listRsp.headimg = rsp.headimg;
                            listRsp.praisenum = rsp.praisenum;
                            listRsp.settop = 1;
                            listRsp.title = rsp.notes;
                            listRsp.topicid = Integer.parseInt(rsp.topicid);
                            listRsp.userid = rsp.userid;
                            listRsp.topics = new ArrayList<>();
                            // When the response has null topics, the model gets an empty list, so
                            // the topic loop in setData runs zero times.
                            for (int i = 0; rsp.topics != null && i < rsp.topics.size(); i++) {
                                GetShowListRsp.TopicsBean topic = new GetShowListRsp.TopicsBean();
                                topic.id = rsp.topics.get(i).id;
                                topic.title = rsp.topics.get(i).title;
                                listRsp.topics.add(topic);
                            }

                            // listRsps is assigned before setData, so the header and later taps
                            // see the same model. Later refreshes skip the details request because
                            // listRsps is no longer null.
                            listRsps = listRsp;
                            setData(listRsp);
                        }
                    }
                }
            }, null);
        }


        GetIshowDiscussListReq req = new GetIshowDiscussListReq();
        // listRsps is read at call time. If the details reply has not arrived yet, it is still
        // null and the intent's showid is used.
        req.showid = listRsps != null ? listRsps.showid : showid;
        req.pageindex = pageIndex;
        // This is the same 20 that onLoadMore tests the item count against.
        req.pagesize = 20;
        App.getInstance().requestJsonData(req, new commentlistv1Date(), new errorListener());

    }

    /**
     * 1-based comment page. onLoadMore increments it, refresh and the broadcast reset it to 1, and
     * a failed or empty later page decrements it.
     */
    int pageIndex = 1;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any REFRESH broadcast reloads the comments from page 1.
            if (intent != null) {
                pageIndex = 1;
                getData();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The flag stops a later onStart, after the screen comes back to the foreground, from
        // registering the same receiver a second time.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        // The receiver is registered on the first onStart and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH);
        registerReceiver(receiver, filter);
    }

    private boolean receiverRegistered;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Which list call runs depends on whether the first page or a later page failed; a
            // failed later page is asked for again next time. In both cases the empty-comment hint
            // is shown.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                pageIndex--;
            }
            nocommentlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On a non-empty page with a positive state, hides the empty hint, gives the data and the page
     * number to the adapter, and ends whichever spinner matches the page.
     */
    private class commentlistv1Date implements Response.Listener<BaseBeanRsp<GetDiscussListRsp1>> {
        @Override
        public void onResponse(BaseBeanRsp<GetDiscussListRsp1> commentListRsp) {
            if (commentListRsp.state > 0 && commentListRsp.data.size() > 0) {
                nocommentlayout.setVisibility(View.GONE);
                adapter.notifyData(commentListRsp.data, pageIndex);
                // The server's total replaces the commentnum that setData showed.
                pinglun.setText("" + commentListRsp.total);

                if (pageIndex == 1) {
                    recyclerview.refreshComplete();
                }
                if (pageIndex != 1) {
                    recyclerview.loadMoreComplete();
                }
            } else if (pageIndex == 1) {
                // On a failed state or an empty first page, the hint is shown and the list emptied;
                // a later page keeps the comments shown and is asked for again next time.
                nocommentlayout.setVisibility(View.VISIBLE);
                adapter.notifyData(commentListRsp.data, pageIndex);
                recyclerview.refreshComplete();
            } else {
                recyclerview.loadMoreComplete();
                pageIndex--;
            }
        }
    }

    /**
     * Turns XRecyclerView's pull and load-more gestures into page changes followed by getData.
     */
    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {

            pageIndex = 1;
            getData();
        }

        @Override
        public void onLoadMore() {
            // A remainder of zero means the last page was full. With 40 items, 40 % 20 is 0 and
            // page 3 is requested; with 35 items the remainder is 5 and loading stops. An empty
            // list also gives 0 and asks for page 2.
            if (adapter.getItemCount() % 20 == 0) {
                pageIndex++;
                getData();
            } else {
                recyclerview.noMoreLoading();
            }
        }
    }

    /**
     * Turns a millisecond timestamp into a relative label of whole minutes, hours, days, 30-day
     * months or 12-month years, testing the coarsest unit first. For example, 90 minutes gives
     * "1小时前", 25 hours gives "1天前", 400 days gives 13 months and so "1年前", and 365 days gives 12
     * months, which is not above 12, so "12月前". Less than a minute gives "刚刚".
     */
    public static String time(long dateline) {
        long start = System.currentTimeMillis();
        long minutes = (start - dateline) / 60000;
        long min = (start - dateline) / 3600000;
        long mond = (start - dateline) / 86400000;
        long mond1 = mond / 30;
        long mond2 = mond1 / 12;
        // The comparisons are strict: exactly 60 minutes stays "60分钟前", and exactly 24 hours stays
        // "24小时前".
        return mond1 > 12 ? (mond2 + "年前") : (
                mond > 30 ? (mond1 + "月前") : (
                        min > 24 ? (mond + "天前") : (
                                minutes > 60 ? (min + "小时前") : (minutes == 0 ? "刚刚" : minutes + "分钟前"))));

    }

    /**
     * One listener class for back, comment, more avatars, menu, praise, author avatar and image
     * grid; every branch except back reads listRsps.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.shuo:
                    // Opens the comment dialog and passes REFRESH, the same action string this
                    // screen's receiver reloads the comments on.
                    new DialogShowDiscuss(ShowDetailActivity.this, listRsps.showid, 0, REFRESH).show();
                    break;
                case R.id.moreheader:
                    intent = new Intent(ShowDetailActivity.this, ShowDetailMoreHeaderActivity.class);
                    intent.putExtra(SOURCEID, listRsps.showid);
                    IntentUtils.getInstance().startActivity(ShowDetailActivity.this, intent);
                    break;
                case R.id.xiala:
                    // The post owner sees DialogShowItemChoiceSelf, which gets the setTop view and
                    // the SquareShowActivity refresh action. When logged out, userid is compared
                    // against "-10000".
                    if (listRsps.userid.equals(App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : "-10000")) {

                        new DialogShowItemChoiceSelf(ShowDetailActivity.this, listRsps.showid, SquareShowActivity.REFRESHDATE, setTop, 0).show();
                    } else {

                        new DialogShowItemChoice(ShowDetailActivity.this).show();
                    }
                    break;
                case R.id.zan:
                    // A tap on a post whose isparised is 1 does nothing. Otherwise a logged-in
                    // user sends the praise request and a guest sees a login toast.
                    if (listRsps.isparised != 1) {
                        if (App.getInstance().isLogin()) {
                            SetSourceSharepraiseReq req = new SetSourceSharepraiseReq();
                            req.showid = listRsps.showid;
                            req.userid = App.getInstance().getUser_2().userid;
                            App.getInstance().requestJsonData(req
                                    , new praiseDate()
                                    , null);
                        } else {
                            Toast.makeText(ShowDetailActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case R.id.headPhoto:
                    //进入用户动态
                    intent = new Intent(ShowDetailActivity.this, ActivityUserDynamic.class);
                    intent.putExtra("userid", listRsps.userid);
                    IntentUtils.getInstance().startActivity(ShowDetailActivity.this, intent);
                    break;
                case R.id.nine:
                    //点击全部显示大图
                    intent = new Intent(ShowDetailActivity.this, ShowPicDetailActivity.class);
                    // The cast needs listRsps.imgs to be an ArrayList at runtime, because
                    // putStringArrayListExtra accepts only that type.
                    intent.putStringArrayListExtra("showpics", (ArrayList<String>) listRsps.imgs);
                    startActivity(intent);
                    break;
            }
        }
    }

    //点赞回调
    private class praiseDate implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> rsp) {
            // On success the icon switches to the praised drawable and the text shows praisenum +
            // 1, so 7 becomes 8, computed from the model, which is not changed.
            // SquareShowActivity.REFRESHDATE is then broadcast and the avatar strip is requested
            // again.
            if (rsp.state > 0) {
                zan.setCompoundDrawablesWithIntrinsicBounds(
                        android.support.v4.content.ContextCompat.getDrawable(ShowDetailActivity.this, R.drawable.dongtai_zan_after), null, null, null);
                zan.setText("" + (listRsps.praisenum + 1));
                Intent intent = new Intent(SquareShowActivity.REFRESHDATE);
                sendBroadcast(intent);
                getheaders();
            } else {
                Toast.makeText(ShowDetailActivity.this, rsp.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows at most six avatars. A state of exactly 1 with entries fills the grid and cuts longer
     * lists to their first six; an empty list or any other state hides the strip.
     */
    private class praiselistDate implements Response.Listener<BaseBeanRsp<GetSourcePraiselistRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetSourcePraiselistRsp> rsp) {
            if (rsp.state == 1) {
                if (rsp.data.size() > 0) {
                    if (rsp.data.size() > 6) {

                        List<GetSourcePraiselistRsp> rsps = new ArrayList<>();
                        for (int i = 0; i < 6; i++) {
                            rsps.add(rsp.data.get(i));
                        }
                        gridadapter.notifyData(rsps);
                    } else {
                        gridadapter.notifyData(rsp.data);
                    }
                    headslayout.setVisibility(View.VISIBLE);
                } else {
                    headslayout.setVisibility(View.GONE);
                }
            } else {
                headslayout.setVisibility(View.GONE);
            }
        }
    }


/**
 * 分享
 */

    class shareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            //初始化分享
            initShare();
        }
    }

    /**
     * Needs the post model and shows a failure toast without it. The share carries the author name
     * in its title, notes as its text, the first image or null when there are none, and a page
     * address built from the post id. The dialog is shown only if it is not already showing.
     */
    void initShare() {
        if (listRsps == null) {
            Toast.makeText(ShowDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = "http://wap.news.example/interact/share.aspx?id=" + listRsps.showid;
        String img = listRsps.imgs != null && listRsps.imgs.size() > 0 ? listRsps.imgs.get(0) : null;
        ShareNewsDialog d = new ShareNewsDialog(ShowDetailActivity.this, ShareData.initShareData(this, "分享 “ " + listRsps.locke + " ” 的我秀", listRsps.notes, img, url), showid, ShareType.TYPE_SHOW);
        if (!d.isShowing()) {
            d.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI, which handles the results of share
        // requests.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clickable topic text inside content, drawn in color_blue without an underline. A tap opens
     * ShowTopPicDetailActivity with the topic id as an int under SHOW_ID.
     */
    private class TopicSpan extends ClickableSpan implements View.OnClickListener {
        String topicid;

        @Override
        public void onClick(View widget) {
            if (widget instanceof TextView) {
                ((TextView) widget).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            Intent intent = new Intent(ShowDetailActivity.this, ShowTopPicDetailActivity.class);
            // topicid holds the String.valueOf form of the topic id set in setData, and is turned
            // back into an int here.
            intent.putExtra(BaseConstant.SHOW_ID, Integer.parseInt(topicid));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(android.support.v4.content.ContextCompat.getColor(ShowDetailActivity.this, R.color.color_blue));
            ds.setUnderlineText(false);
        }

        public TopicSpan(String topicid) {
            this.topicid = topicid;
        }
    }
}
