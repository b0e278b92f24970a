/*
 * Builds a screen whose pull-to-refresh list of interaction posts carries a header with an ad
 * carousel, a column strip, a service grid, a headline flipper and a live-stream card.
 * onViewCreated first shows the data CDUtil holds under each request key, then fires one Volley
 * request per section. Each listener either fills its adapter or hides its view, and stores
 * non-empty results under that same key. The shared pageIndex pages the interaction list and tells
 * listeners whether to end a refresh or a load-more. A broadcast reloads page one, and a draggable
 * floating button can open the shake list.
 */
package com.evvovo.square;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.InteractAdapter;
import com.evvovo.adapter.SquareColumnAdapter;
import com.evvovo.adapter.SquareRollAdapter;
import com.evvovo.adapter.SquareServiceAdapter;
import com.evvovo.adapter.SquareToplistAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.GetLiveOnlineReq;
import com.evvovo.requestbean.GetPlugListReq;
import com.evvovo.requestbean.GetShowListReq;
import com.evvovo.requestbean.SquareCoulmnlistReq;
import com.evvovo.requestbean.SquareFindBannerListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetLiveOnlineRsp;
import com.evvovo.responbean.GetNewsPictureRsp;
import com.evvovo.responbean.GetPlugListRsp;
import com.evvovo.responbean.GetShowListRsp;
import com.evvovo.responbean.SquareCoulmnlistRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.CDUtil;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.NewsClickListener;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.view.FloatView;
import com.evvovo.view.NoScrollGridView;
import com.evvovo.view.VerticalRollPagerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SquareFindFragment extends BaseFragment {
    /**
     * Flipper that receives one page for each pair of headline items built by addView.
     */
    private ViewFlipper vf;
    private RollPagerView rollviewpager;
    private VerticalRollPagerView vrollViewPage;
    private XRecyclerView recyclerview;
    private RecyclerView rollcolumnRecyclerView;
    /**
     * Header container around the column strip; ColumnListener hides it together with the strip
     * when the column request returns nothing.
     */
    private View column_view;
    private SquareRollAdapter mSquareAdapter;
    private SquareColumnAdapter mColumnAdapter;
    private SquareToplistAdapter mToplistAdapter;

    private NoScrollGridView serviceGridView;

    /**
     * Current page of the interaction list, starting at 1. onRefresh and the broadcast reset it,
     * onLoadMore advances it, and a failed later page steps it back. getData also sends it as the
     * live page.
     */
    int pageIndex = 1;
    private SquareServiceAdapter serviceAdapter;
    private InteractAdapter mAdapter;
    /**
     * Container that createFloatView adds the floating button to, and whose layout it updates
     * while the button is dragged.
     */
    private LinearLayout findShakeLayout;

    //直播相关
    private View ll_live;
    private ImageView imgBg;
    private ImageView state;
    private TextView title;
    private TextView number;
    private FrameLayout fragmentLayout;

    /**
     * Handler bound to the looper of the thread that constructs the fragment, so the empty message
     * sent at the end of onViewCreated is handled after that method returns. The message content
     * is ignored: headlines are built only when a cached TopList exists and App reports no network
     * connection.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (TopList != null && !App.getInstance().isNetworkConnected(getActivity())) {
                SetToplistdate(TopList);
            }
        }

    };

    /**
     * Headline items read from the CDUtil cache in onViewCreated and consumed by the handler.
     */
    private ArrayList<GetNewsPictureRsp> TopList;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the list and the float-button container come from the fragment layout; every header
        // view is inflated separately in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_find_square, container, false);
        recyclerview = (XRecyclerView) view.findViewById(R.id.recyclerview);
        findShakeLayout = (LinearLayout) view.findViewById(R.id.findShakeLayout);

        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 1 = 垂直方向
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, 1, false));

        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        // Refresh and load-more gestures go to XRecyclerViewLoadingListener, which drives
        // pageIndex.
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());


        // The root view is passed as parent only so the header gets layout params (attach is
        // false). The header is attached later through SmartRecyclerAdapter.setHeaderView, so
        // every header lookup below goes through mHeader, not view.
        View mHeader = LayoutInflater.from(activity).inflate(R.layout.layout_square_recycler_header, (ViewGroup) view, false);
        vf = (ViewFlipper) mHeader.findViewById(R.id.vf);
        rollviewpager = (RollPagerView) mHeader.findViewById(R.id.roll_view_pager);
        vrollViewPage = (VerticalRollPagerView) mHeader.findViewById(R.id.vroll_view_pager);

        ll_live = mHeader.findViewById(R.id.include_live_header);
        column_view = mHeader.findViewById(R.id.roll_column_pager_view);

        rollcolumnRecyclerView = (RecyclerView) mHeader.findViewById(R.id.rollcolumnRecyclerView);
        // 0 = 水平方向
        rollcolumnRecyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));

        // 初始化直播所需view-mHeader
        imgBg = (ImageView) mHeader.findViewById(R.id.include_imgBg);
        state = (ImageView) mHeader.findViewById(R.id.include_state);
        title = (TextView) mHeader.findViewById(R.id.include_title);
        number = (TextView) mHeader.findViewById(R.id.include_number);
        fragmentLayout = (FrameLayout) mHeader.findViewById(R.id.include_fragmentLayout);


        // All four shortcut tiles and the live "more" link use ClickListener, which dispatches on
        // view id, so a new tile also needs its id handled there.
        AutoLinearLayout top_auto_two = (AutoLinearLayout) mHeader.findViewById(R.id.top_auto_two);
        top_auto_two.setOnClickListener(new ClickListener());
        AutoLinearLayout top_auto_one = (AutoLinearLayout) mHeader.findViewById(R.id.top_auto_one);
        top_auto_one.setOnClickListener(new ClickListener());
        AutoLinearLayout top_auto_three = (AutoLinearLayout) mHeader.findViewById(R.id.top_auto_three);
        top_auto_three.setOnClickListener(new ClickListener());

        AutoLinearLayout top_auto_four = (AutoLinearLayout) mHeader.findViewById(R.id.top_auto_four);
        top_auto_four.setOnClickListener(new ClickListener());

        TextView include_live_header_more = (TextView) mHeader.findViewById(R.id.include_live_header_more);
        include_live_header_more.setOnClickListener(new ClickListener());

        serviceGridView = (NoScrollGridView) mHeader.findViewById(R.id.serviceGridView);

        mSquareAdapter = new SquareRollAdapter();
        rollviewpager.setHintView(null);
        rollviewpager.setAdapter(mSquareAdapter);

        mColumnAdapter = new SquareColumnAdapter(getContext());
        rollcolumnRecyclerView.setAdapter(mColumnAdapter);

        serviceAdapter = new SquareServiceAdapter(false);
        serviceGridView.setAdapter(serviceAdapter);
        serviceGridView.setFocusable(false);
        serviceGridView.setFocusableInTouchMode(false);

        mAdapter = new InteractAdapter();
        // The interaction adapter is wrapped so the header scrolls as the list's first row; the
        // list holds the wrapper, not mAdapter.
        SmartRecyclerAdapter mHeaderWrapper = new SmartRecyclerAdapter(mAdapter);
        mHeaderWrapper.setHeaderView(mHeader);
        recyclerview.setAdapter(mHeaderWrapper);

        // Cached lists are shown before the network calls so the screen has content at once. Each
        // key is a GetData constant plus a suffix, the same strings the listeners save under. A
        // null read leaves that section in its layout state until the reply arrives.
        ArrayList<GetNewsPictureRsp> AdList = (ArrayList<GetNewsPictureRsp>) CDUtil.readObject(GetData.GetNewsPicture + "AdList");
        // TopList is read here so that the handler message sent at the end of this method can
        // build headlines while offline.
        TopList = (ArrayList<GetNewsPictureRsp>) CDUtil.readObject(GetData.GetNewsPicture + "TopList");
        if (AdList != null) {
            rollviewpager.setVisibility(View.VISIBLE);
            mSquareAdapter.notifyData(AdList);
        }
        GetAdList();
        GetColumnList();
        getData();

        ArrayList<GetPlugListRsp> SerList = (ArrayList<GetPlugListRsp>) CDUtil.readObject(GetData.GetPlugList + "SerList");
        if (SerList != null) {
            serviceAdapter.notifyData(SerList);
            serviceGridView.setVisibility(View.VISIBLE);
        }
        GetServiceList();

        ArrayList<GetShowListRsp> InteractList = (ArrayList<GetShowListRsp>) CDUtil.readObject(GetData.GetInteractList + "interact");
        if (InteractList != null) {
            // Cached interactions are handed over with pageIndex still 1, so they are treated as
            // the first page.
            mAdapter.notifyData(InteractList, pageIndex);
        }
        getInteract();

        // Sent last, so TopList is already set when the handler runs.
        handler.sendEmptyMessage(0);
    }

    private void getInteract() {

        GetShowListReq req = new GetShowListReq();
        // onLoadMore relies on this page size of 20: an item count divisible by 20 is taken to
        // mean more pages may follow.
        req.pagesize = 20;
        // Users who are not logged in send an empty user id.
        req.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : "";
        req.pageindex = pageIndex;
        req.picheight = 0;
        req.picwidth = 0;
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
            // Assumes each loaded page held exactly 20 items. With 40 items the next page is
            // requested; with 35 the list is told nothing more exists. An empty adapter (0 % 20 ==
            // 0) also requests the next page.
            if (mAdapter.getItemCount() % 20 == 0) {
                // Advances pageIndex by one, for example from 2 to 3, before requesting.
                pageIndex = ++pageIndex;
                getInteract();
            } else {
                recyclerview.noMoreLoading();
            }

        }
    }

    /**
     * 获取轮播广告
     */
    private void GetAdList() {

        SquareFindBannerListReq req = new SquareFindBannerListReq();
        req.catid = 0;
        // No error listener is given, so on failure the carousel keeps its cached content and
        // current visibility.
        App.getInstance().requestJsonData(req, new squareAdListener(), null);

    }

    class squareAdListener implements Response.Listener<BaseBeanRsp<ArrayList<GetNewsPictureRsp>>> {

        @Override
        public void onResponse(BaseBeanRsp<ArrayList<GetNewsPictureRsp>> obj) {
            // data is a list of lists, and only its first inner list is used as the carousel
            // items. An unsuccessful state, an empty outer list, or a null or empty first list
            // hides the carousel; cached ads stay in the adapter.
            if (obj.state == 1 && obj.data.size() > 0) {
                if (obj.data.get(0) != null && obj.data.get(0).size() > 0) {
                    // Only a non-empty ad list is cached, so an empty reply leaves the cached list
                    // in place for the next start.
                    CDUtil.saveObject(obj.data.get(0), GetData.GetNewsPicture + "AdList");
                    mSquareAdapter.notifyData(obj.data.get(0));
                    rollviewpager.setVisibility(View.VISIBLE);
                } else {
                    rollviewpager.setVisibility(View.GONE);
                }

            } else {
                rollviewpager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Groups headlines in order into pages of at most two and passes them to addView. Example with
     * five items: i=1 closes [0,1], i=3 closes [2,3], and item 4 is left in the unfinished
     * sublist. Because 5 is odd, a new one-item list holding the last element is added, giving
     * [0,1],[2,3],[4]. An empty list yields no pages.
     */
    void SetToplistdate(ArrayList<GetNewsPictureRsp> toplist) {

        List<ArrayList<GetNewsPictureRsp>> list = new ArrayList<ArrayList<GetNewsPictureRsp>>();
        ArrayList<GetNewsPictureRsp> sublist = new ArrayList<>();
        for (int i = 0; i < toplist.size(); i++) {
            sublist.add(toplist.get(i));
            if ((i + 1) % 2 == 0) {
                list.add(sublist);
                sublist = new ArrayList<>();
            }
        }
        if (toplist.size() % 2 !=0) {
            ArrayList<GetNewsPictureRsp> lastlist = new ArrayList<>();
            lastlist.add(toplist.get(toplist.size() - 1));
            list.add(lastlist);
        }
        addView(list);
    }

    /**
     * 我要上头条view
     */
    private void addView(List<ArrayList<GetNewsPictureRsp>> arrayList) {
        // Each inner list becomes one flipper page inflated from layout_square_toplist_item.
        // Element 0 fills the layout1 slot and element 1 fills layout2.
        for (int i = 0; i < arrayList.size(); i++) {
            View view = View.inflate(getContext(), R.layout.layout_square_toplist_item, null);
            //layout1
            View layout1 = view.findViewById(R.id.layout1);
            View layout2 = view.findViewById(R.id.layout2);
            //nameone
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView classtype = (TextView) view.findViewById(R.id.classtype);
            //nametwo
            TextView nametwo = (TextView) view.findViewById(R.id.nametwo);
            TextView classtypetwo = (TextView) view.findViewById(R.id.classtypetwo);

            if (arrayList.get(i).size() > 0) {
                // The second label starts INVISIBLE so a one-item page keeps the slot's space
                // without showing a label; the next branch reveals it only when a second item
                // exists.
                classtypetwo.setVisibility(View.INVISIBLE);
                name.setText(arrayList.get(i).get(0).title);
                classtype.setText(arrayList.get(i).get(0).articletype);
                // A type label with empty text is removed with GONE instead of being left blank.
                classtype.setVisibility(classtype.getText().toString().equals("") ? View.GONE : View.VISIBLE);
                // Tapping a slot opens the item through NewsClickListener, using its id,
                // connection id, link type, article type and URL.
                layout1.setOnClickListener(new NewsClickListener(arrayList.get(i).get(0).newsid, arrayList.get(i).get(0).connectid, arrayList.get(i).get(0).linktype, arrayList.get(i).get(0).articletype, arrayList.get(i).get(0).connecturl));
            }
            if (arrayList.get(i).size() > 1) {
                classtypetwo.setVisibility(View.VISIBLE);
                nametwo.setText(arrayList.get(i).get(1).title);
                classtypetwo.setText(arrayList.get(i).get(1).articletype);
                classtypetwo.setVisibility(classtypetwo.getText().toString().equals("") ? View.GONE : View.VISIBLE);
                layout2.setOnClickListener(new NewsClickListener(arrayList.get(i).get(1).newsid, arrayList.get(i).get(1).connectid, arrayList.get(i).get(1).linktype, arrayList.get(i).get(1).articletype, arrayList.get(i).get(1).connecturl));
            }
            // Each page is appended after any pages the flipper already holds.
            vf.addView(view);
        }
    }

    /**
     * 获取栏目列表
     */
    void GetColumnList() {
        SquareCoulmnlistReq req = new SquareCoulmnlistReq();
        // No error listener is given, so on failure the column strip keeps its current state.
        App.getInstance().requestJsonData(req, new ColumnListener(), null);
    }

    class ColumnListener implements Response.Listener<BaseBeanRsp<SquareCoulmnlistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<SquareCoulmnlistRsp> obj) {
            // On success the whole data list becomes the strip's items; otherwise both the strip
            // and its container are hidden.
            if (obj.state == 1 && obj.data.size() > 0) {
                mColumnAdapter.setList(obj.data);
                rollcolumnRecyclerView.setVisibility(View.VISIBLE);
            } else {
                rollcolumnRecyclerView.setVisibility(View.GONE);
                column_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取插件列表
     */
    void GetServiceList() {
        GetPlugListReq req = new GetPlugListReq();
        App.getInstance().requestJsonData(req, new ServiceListener(), null);
    }

    class ServiceListener implements Response.Listener<BaseBeanRsp<GetPlugListRsp>> {


        @Override
        public void onResponse(BaseBeanRsp<GetPlugListRsp> obj) {
            if (obj.state == 1 && obj.data.size() > 0) {
                // Non-empty plugin lists are cached under the key onViewCreated reads, replacing
                // the previous list.
                CDUtil.saveObject(obj.data, GetData.GetPlugList + "SerList");
                serviceAdapter.notifyData(obj.data);
                serviceGridView.setVisibility(View.VISIBLE);
            } else {
                // Hiding the grid leaves any cached entries in the adapter.
                serviceGridView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decides whether an on-screen navigation bar is shown. It starts from the framework bool
     * resource config_showNavigationBar, which stays false when the id lookup returns 0. The
     * system property qemu.hw.mainkeys can then override it: "1" forces false, "0" forces true,
     * and any other value keeps the resource result.
     */
    private boolean checkDeviceHasNavigationBar(Context activity) {

        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is read by reflection; the static get(String) is invoked with the
            // class as receiver, which a static call ignores. Any reflection failure is printed
            // and the resource value is returned.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasNavigationBar;

    }

    /**
     * Adds a draggable floating button to findShakeLayout that opens the shake list when tapped.
     * top is the smallest allowed top margin, and bottomBarHeight is subtracted from the largest
     * one. The button starts in the bottom-right corner of that area.
     */
    @SuppressLint({"ClickableViewAccessibility", "RtlHardcoded"})
    protected void createFloatView(int bottomBarHeight, int top) {
        final FloatView floatView = new FloatView(getActivity());
        floatView.setImgResource(R.drawable.gc_yaoyiyao);
        final LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        // The button is square, sized to the drawable's intrinsic width in both dimensions.
        final int size = getResources().getDrawable(R.drawable.gc_yaoyiyao).getIntrinsicWidth();
        params.width = size;
        params.height = size;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Start example: width 1080, height 1920, size 120 and bar 100 give leftMargin 960 and
        // topMargin 1700.
        params.leftMargin = screenWidth - size;
        params.topMargin = screenHeight - size - bottomBarHeight;

        floatView.setOnTouchListener(new View.OnTouchListener() {
            // 悬浮球 所需成员变量
            float lastX;
            float lastY;
            int oldOffsetX;
            int oldOffsetY;
            // tag 0 means the next event records the current margins as the gesture's start
            // offsets. A move sets it to 1, and it goes back to 0 only after a release that
            // counted as a drag.
            int tag = 0;

            @Override

            public boolean onTouch(View v, MotionEvent event) {

                final int action = event.getAction();

                // Event coordinates are relative to the button itself.
                final float x = event.getX();

                final float y = event.getY();

                if (tag == 0) {
                    oldOffsetX = params.leftMargin; // 偏移量

                    oldOffsetY = params.topMargin; // 偏移量
                }

                if (action == MotionEvent.ACTION_DOWN) {

                    lastX = x;

                    lastY = y;

                } else if (action == MotionEvent.ACTION_MOVE) {

                        // 减小偏移量

                        params.leftMargin += (int) (x - lastX) / 3;

                        // Each move adds a third of the finger's offset from the down point, in
                        // whole pixels: the float difference is cast first, then integer-divided,
                        // so 31.5 becomes 31 / 3 = 10. lastX and lastY are not updated during
                        // moves.
                        params.topMargin += (int) (y - lastY) / 3;

                        tag = 1;

                        //左走的极限

                        if (params.leftMargin <= 0) {
                            // Clamping keeps the button within [0, screenWidth - size]
                            // horizontally and [top, screenHeight - size - bottomBarHeight]
                            // vertically. The bottom bound is applied after the top one, so it
                            // wins if the range is empty.
                            params.leftMargin = 0;

                        }

                        //上走的极限

                        if (params.topMargin <= top) {
                            params.topMargin = top;
                        }

                        //右走的极限

                        if (params.leftMargin >= screenWidth - size) {
                            params.leftMargin = screenWidth - size;

                        }

                        //下走的极限

                        if (params.topMargin >= screenHeight - size - bottomBarHeight) {
                            params.topMargin = screenHeight - size - bottomBarHeight;

                        }

                        // Re-applies the changed params so the parent lays the button out at the
                        // new margins.
                        findShakeLayout.updateViewLayout(floatView, params);

                } else if (action == MotionEvent.ACTION_UP) {

                    final int newOffsetX = params.leftMargin;

                    final int newOffsetY = params.topMargin;

                    // A release within 20 px of the start offsets on both axes counts as a tap and
                    // opens the shake list; any other release resets tag.
                    if ((Math.abs(oldOffsetX - newOffsetX) <= 20)

                            && (Math.abs(oldOffsetY - newOffsetY) <= 20)) {

                        onFloatViewClick();
                    } else {
                        tag = 0;
                    }
                    //自动靠边

                    if (params.leftMargin <= ScreenUtil.getScreenWidth(activity) / 2 - size / 2) {
                        // Snaps to the nearer side. With screen width 1080 and size 120 the
                        // threshold is 480, so a margin of 480 goes to 0 and 481 goes to 960. The
                        // width here comes from ScreenUtil.getScreenWidth, not from the display
                        // metrics used for clamping.
                        params.leftMargin = 0;
                    }
                    if (params.leftMargin > ScreenUtil.getScreenWidth(activity) / 2 - size / 2) {
                        params.leftMargin = ScreenUtil.getScreenWidth(activity) - size;
                    }

                    findShakeLayout.updateViewLayout(floatView, params);
                }
                // Returning true consumes every event, so the button keeps receiving the moves and
                // the release that follow a down.
                return true;

            }

        });
        findShakeLayout.addView(floatView, params);
    }

    /**
     * Opens the same screen as the top_auto_three tile.
     */
    protected void onFloatViewClick() {
        Intent intent = new Intent(activity, ShakeListActivity.class);
        IntentUtils.getInstance().startActivity(activity, intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag stops repeated onStart calls from registering the receiver again. It is never
        // cleared in this class, so the receiver stays registered from the first onStart until
        // onDestroy unregisters it.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(SquareShowActivity.REFRESHDATE);
        getActivity().registerReceiver(receiver, mIntentFilter);
    }

    private boolean receiverRegistered;

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    private class interactData implements Response.Listener<BaseBeanRsp<GetShowListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetShowListRsp> response) {
            // Ends the refresh spinner for page 1 and the load-more spinner for later pages; this
            // runs even when the reply is empty or has a failed state.
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
            }
            if (response.state > 0 && response.data.size() > 0) {
                // Each non-empty page overwrites the cached list, which onViewCreated replays as
                // page 1.
                CDUtil.saveObject(response.data, GetData.GetInteractList + "interact");

                mAdapter.notifyData(response.data, pageIndex);
            }

        }
    }

    private class interactError implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            if (pageIndex == 1) {
                recyclerview.refreshComplete();
            }
            if (pageIndex != 1) {
                recyclerview.loadMoreComplete();
                // Stepping back after a failed later page makes the next load-more ask for the
                // same page again: a failure on page 3 resets pageIndex to 2, and onLoadMore then
                // requests 3.
                pageIndex--;
            }
        }
    }


    /**
     * Any non-null intent carrying the registered REFRESHDATE action restarts the interaction list
     * from page 1; the live card and the other sections are not reloaded.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                pageIndex = 1;
                getInteract();
            }
        }
    };

    /**
     * Dispatches on the clicked view's id; an id with no matching case starts nothing.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.top_auto_one:
                    intent = new Intent(activity, SquareActiveListActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                    break;
                case R.id.top_auto_two:
                    intent = new Intent(activity, SquareShowActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                    break;
                case R.id.top_auto_three:
                    intent = new Intent(activity, ShakeListActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                    break;
                case R.id.top_auto_four:
                    intent = new Intent(activity, ActivityMoveDiscloseList.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                    break;
                case R.id.include_live_header_more: {
                    intent = new Intent(activity, SquareLivelistActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                    break;
                }
            }


        }
    }

    /**
     * Requests live streams with the shared pageIndex and a page size of 20; only the first entry
     * of the reply is displayed.
     */
    private void getData() {
        //直播
        GetLiveOnlineReq req = new GetLiveOnlineReq();
        req.pageindex = pageIndex;
        req.pagesize = 20;
        App.getInstance().requestJsonData(req, new dataListener(), new errListener());

    }

    private class errListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Hides the live header; unlike the interaction error listener, it does not end the
            // list's refresh or load-more state.
            ll_live.setVisibility(View.GONE);
        }
    }

    private class dataListener implements Response.Listener<BaseBeanRsp<GetLiveOnlineRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetLiveOnlineRsp> response) {
            // Like interactData, this ends the refresh or load-more state that matches pageIndex.
            if (pageIndex == 1)
                recyclerview.refreshComplete();
            if (pageIndex != 1)
                recyclerview.loadMoreComplete();
            if (response.state > 0 && response.data.size() > 0) {
                ll_live.setVisibility(View.VISIBLE);
                final GetLiveOnlineRsp data = response.data.get(0);
                GlideTools.GlideGif(getActivity(), data.bannerimg, imgBg, R.drawable.banner_default);
                title.setText(data.title);
                number.setVisibility(View.VISIBLE);
                number.setText(String.valueOf(data.totalpeople) + "人在线");
                // livestate 0 shows the upcoming icon and hides the online count; 1 and 2 choose
                // other icons; any other value keeps the previous icon.
                if (data.livestate == 0) {
                    state.setImageResource(R.drawable.square_will_live);
                    number.setVisibility(View.GONE);
                } else if (data.livestate == 1) {
                    state.setImageResource(R.drawable.square_liveing);
                } else if (data.livestate == 2)
                    state.setImageResource(R.drawable.square_lived);

                fragmentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After 500 ms the count shows totalpeople + 1, using the value captured
                        // when this reply arrived, so repeated taps show the same number.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                number.setText(String.valueOf(data.totalpeople + 1) + "人在线");
                            }
                        }, 500);
                        Intent intent = new Intent(getActivity(), LiveDetailsActivity.class);
                        // The detail screen receives the live id under the "LiveID" extra.
                        intent.putExtra("LiveID", data.liveid);
                        getActivity().startActivity(intent);
                    }
                });

            } else {
                ll_live.setVisibility(View.GONE);
            }
        }
    }
}
