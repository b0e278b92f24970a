/*
 * Builds the 便民 tab screen: a pull-to-refresh list whose header holds an ad banner pager, three
 * shortcut buttons and a grid of plug-in entries. onCreateView inflates the layout once and reuses
 * it afterwards. initView wires the views and sends two requests through App.requestData, one for
 * ads and one for plug-ins. The ad response fills the auto-scrolling banner and reveals the
 * content layout, while the plug response fills the grid and ends a pull refresh. Both lists are
 * cached through CDUtil, and clicks on banners, grid cells and buttons open other activities
 * through generated intent builders.
 */
package com.evvovo.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.activityFind.ActivityGoodsDetails_;
import com.evvovo.activityFind.ActivityMerchantDetails_;
import com.evvovo.activityLife.ActivityActiveList_;
import com.evvovo.activityLife.ActivityQrCode_;
import com.evvovo.activityLife.ActivityShakeList_;
import com.evvovo.activityLife.ActivityVoteList_;
import com.evvovo.activityLife.ActivityWeb_;
import com.evvovo.adapter.FramgetLifeAdapter;
import com.evvovo.adapter.LifeAdapter;
import com.evvovo.adapter.LifeHomePictureAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetAdList;
import com.evvovo.requestbean.BeanGetPlugList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetAdListRsp;
import com.evvovo.responbean.GetPlugListBean;
import com.evvovo.tools.CDUtil;
import com.evvovo.view.AutoScrollViewPager;
import com.evvovo.view.NoScrollGridView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 便民
 */
public class FragmentLife extends Fragment implements OnClickListener {

    /**
     * Holds the inflated tree across onCreateView calls so the screen and its loaded data survive
     * the fragment being shown again.
     */
    View view;
    private View contentLayout;
    private View progressLayout;
    private PullToRefreshLayout mPulltoRefresh;
    private FrameLayout top;
    private TextView back;
    private TextView title;
    private TextView other;
    private ImageView rotate;
    private NoScrollGridView gridView;
    private AutoScrollViewPager pager;
    private DisplayImageOptions options;
    private FrameLayout layout;
    private TextView shake;
    private TextView active;
    private TextView survey;
    private LifeAdapter adapter;
    private LifeHomePictureAdapter pictureAdapter;
    private ListView listView;
    private ArrayList<GetAdListRsp> pictureList;
    /**
     * Set from the last verified plug response; itemClickListener reads the clicked entry from it,
     * and it stays null until that first response.
     */
    private ArrayList<GetPlugListBean> arrayList;
    FramgetLifeAdapter framgetLifeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and runs initView; later calls reuse the existing tree.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_life, container, false);

            initView();
        } else {

            // A view can have only one parent, so it is detached from the old container before
            // being returned for the new one.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }

        return view;
    }

    /**
     * A pull-down requests both lists again. Only plugListener (success) or errorListener (plug
     * failure) ends the refresh, not the ad request. Load-more finishes at once with SUCCEED
     * because nothing is paged.
     */
    class refreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

            getAdListData();
            getPlugData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and up the title bar gets App's StatusHeight plus 30 as top padding and 30
            // as bottom padding; older levels keep the layout's padding.
            top.setPadding(0, App.getInstance().StatusHeight + 30, 0, 30);
            top.invalidate();
        }
    }

    void initView() {

        mPulltoRefresh=(PullToRefreshLayout)view.findViewById(R.id.mPulltoRefresh);
        listView=(ListView)view.findViewById(R.id.listView);

        mPulltoRefresh.requestLayout();
        mPulltoRefresh.setOnRefreshListener(new refreshListener());
        top = (FrameLayout) view.findViewById(R.id.top_frame);
        back = (TextView) view.findViewById(R.id.back);
        title = (TextView) view.findViewById(R.id.title);
        other = (TextView) view.findViewById(R.id.other);
        other.setVisibility(View.VISIBLE);
        other.setBackgroundResource(R.drawable.btn_saoyisao);
        other.setOnClickListener(this);


        title.setText("便民");
        back.setVisibility(View.GONE);

        progressLayout = view.findViewById(R.id.progressLayout);

        rotate = (ImageView) progressLayout.findViewById(R.id.rotate);
        framgetLifeAdapter = new FramgetLifeAdapter();
        // initHeadView also finds contentLayout, so it must run before progressLayout() below. The
        // header is added before setAdapter, as older ListView versions require.
        listView.addHeaderView(initHeadView());
        listView.setAdapter(framgetLifeAdapter);
        // Hides both the spinner and the content until the ad request answers.
        progressLayout();
        getAdListData();
        getPlugData();
    }

    View initHeadView() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_life, null);
        // The banner drawable stands in while loading, for an empty URL and on failure. RGB_565
        // stores 2 bytes per pixel instead of 4.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_banner)
                .showImageForEmptyUri(R.drawable.bg_banner).showImageOnFail(R.drawable.bg_banner).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        shake = (TextView) view.findViewById(R.id.shake);
        active = (TextView) view.findViewById(R.id.active);
        survey = (TextView) view.findViewById(R.id.survey);

        shake.setOnClickListener(this);
        active.setOnClickListener(this);
        survey.setOnClickListener(this);
        layout = (FrameLayout) view.findViewById(R.id.ad_picture);
        pager = (AutoScrollViewPager) view.findViewById(R.id.picture_pager);
        // The cast needs the banner frame's parent to be a LinearLayout. The height is the screen
        // width divided by 5.3, cast down: a 1080 px screen gives 1080 / 5.3 = 203.77, so 203 px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.width = App.getScreenWidth();
        params.height = (int) (params.width / 5.3);
        pictureAdapter = new LifeHomePictureAdapter();

        pager.setAdapter(pictureAdapter);

        gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
        adapter = new LifeAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new itemClickListener());

        contentLayout = view.findViewById(R.id.contentLayout);

        gridView.setFocusable(false);
        gridView.setFocusableInTouchMode(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume");
        // Restarts the rotate animation on the spinner icon on every resume; the linear
        // interpolator keeps its speed constant.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();

        anim.setInterpolator(lin);
        rotate.startAnimation(anim);

    }

    /**
     * Hides both the progress and the content layout, leaving only the header's other parts
     * visible.
     */
    void progressLayout() {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Called when the ad request ends, on success or error.
     */
    void contentLayout() {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    void getAdListData() {
        // Only ads of type appshake are requested.
        BeanGetAdList adList = new BeanGetAdList();
        // A failed ad request never reaches adListListener; its error listener still shows the
        // content layout.
        adList.adtype = "appshake";
        App.getInstance().requestData(this, getActivity(), GetData.GetAdList, adList, new adListListener(),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        contentLayout();
                    }
                });
    }

    /**
     * The request bean is sent with no fields set. Success goes to plugListener; failure goes to
     * errorListener, which ends the refresh with FAIL.
     */
    void getPlugData() {
        BeanGetPlugList getPlugList = new BeanGetPlugList();
        App.getInstance().requestData(this, getActivity(), GetData.GetPlugList, getPlugList, new plugListener(),
                new errorListener());
    }

    /**
     * 请求出错，结束刷新
     */
    class errorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);

        }
    }

    /**
     * 给轮播图设置图片
     *
     * @param pictureList
     */
    void setPicture(ArrayList<GetAdListRsp> pictureList) {
        // Makes one ImageView per ad, each holding its own ad for clicks. The growing list goes to
        // the adapter on every pass, so after the last pass it holds all views. An empty list adds
        // no pages but still starts scrolling.
        ArrayList<View> views = new ArrayList<View>();
        for (int i = 0; i < pictureList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new pictureOnClick(pictureList.get(i)));
            // The image loads asynchronously, and the options' placeholder shows until it arrives.
            App.getInstance().loader.displayImage(pictureList.get(i).imgurl, imageView, options);
            views.add(imageView);
            pictureAdapter.notifyDataSetChanged(views);
        }
        // Both calls pass 2000 to the pager once all pages are in place.
        pager.setInterval(2000);
        pager.startAutoScroll(2000);

    }

    class pictureOnClick implements OnClickListener {
        GetAdListRsp getAdListBean;

        public pictureOnClick(GetAdListRsp getAdListBeans) {
            getAdListBean = getAdListBeans;

        }

        @Override
        public void onClick(View arg0) {
            pictureUrl(getAdListBean.url, getActivity());
        }
    }

    /**
     * 点击轮播图处理
     *
     * @param pUrl
     * @param context
     */
    void pictureUrl(String pUrl, Context context) {
        // Null or empty does nothing. A string containing "type" is parsed as JSON with type and
        // id: {"type":"shopdetail","id":"12"} opens merchant details with merchantid 12. Other
        // strings starting with http open the web page with isAdread set.
        if (pUrl == null || pUrl.equals("")) {

        } else {
            // This is a plain substring test, so an http address containing "type" takes the JSON
            // path; its JSONException is printed and nothing opens.
            if (pUrl.contains("type")) {
                try {
                    JSONObject json = new JSONObject(pUrl);
                    switch (json.getString("type")) {
                        case "shopdetail":
                        ActivityMerchantDetails_.IntentBuilder_ intentBuilder = new ActivityMerchantDetails_.IntentBuilder_(context);
                            // Integer.valueOf throws NumberFormatException for a non-numeric id,
                            // which the JSONException catch does not cover.
                            intentBuilder.get().putExtra("merchantid", Integer.valueOf(json.getString("id")));
                            intentBuilder.start();
                            break;
                        case "goodsdetail":
                            ActivityGoodsDetails_.IntentBuilder_ goodsDetails_IntentBuilder = new ActivityGoodsDetails_.IntentBuilder_(context);
                            goodsDetails_IntentBuilder.get().putExtra("goodid", Integer.valueOf(json.getString("id")));
                            goodsDetails_IntentBuilder.get().putExtra("coulmntype", Integer.valueOf(json.getString("id")));
                            goodsDetails_IntentBuilder.start();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (pUrl.startsWith("http")) {
                ActivityWeb_.IntentBuilder_ web_intentBuilder = new ActivityWeb_.IntentBuilder_(getActivity());
                web_intentBuilder.get().putExtra("url", pUrl);
                web_intentBuilder.get().putExtra("isAdread", true);
                web_intentBuilder.start();
            }
        }
    }

    class adListListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {

            // The TypeReference keeps the generic element type, so data is parsed as a list of
            // GetAdListRsp.
            BaseBean<GetAdListRsp> baseBean = JSON.parseObject(response,
                    new TypeReference<BaseBean<GetAdListRsp>>() {
                    });
            if (baseBean.verification) {
                pictureList = baseBean.data;
                // The list is cached under the request's own key, GetData.GetAdList.
                CDUtil.saveObject(pictureList, GetData.GetAdList);
                if (baseBean.data.size() == 0) {
                    layout.setVisibility(View.GONE);

                } else {
                    layout.setVisibility(View.VISIBLE);
                    // The response can arrive after the fragment is detached, and new ImageViews
                    // need the activity as context.
                    if (getActivity() != null) {
                        setPicture(pictureList);
                    }
                }
            }
            // Runs whether or not verification passed, so the content is revealed after any ad
            // response.
            contentLayout();
        }
    }

    @Override
    public void onClick(View arg0) {
        // The scan button and the three header shortcuts each open their own list or scanner
        // activity.
        switch (arg0.getId()) {
            case R.id.other:// 扫一扫
                ActivityQrCode_.IntentBuilder_ activityQrCode_IntentBuilder = new ActivityQrCode_.IntentBuilder_(getActivity());
                activityQrCode_IntentBuilder.start();
                break;
            case R.id.shake:
                ActivityShakeList_.IntentBuilder_ activityShakeList_IntentBuilder = new ActivityShakeList_.IntentBuilder_(getActivity());
                activityShakeList_IntentBuilder.start();
                break;
            case R.id.active:
                ActivityActiveList_.IntentBuilder_ activityActiveList_IntentBuilder = new ActivityActiveList_.IntentBuilder_(getActivity());
                activityActiveList_IntentBuilder.start();
                break;
            case R.id.survey:
                ActivityVoteList_.IntentBuilder_ activityVoteList_IntentBuilder = new ActivityVoteList_.IntentBuilder_(getActivity());
                activityVoteList_IntentBuilder.start();
                break;

        }
    }

    class plugListener implements Response.Listener<String> {


        public plugListener() {
        }

        @Override
        public void onResponse(String response) {
            App.getInstance().Log.d(response);
            BaseBean<GetPlugListBean> list = JSON.parseObject(response,
                    new TypeReference<BaseBean<GetPlugListBean>>() {
                    });
            // When verification is false, nothing here ends a pending refresh or touches the grid.
            if (list.verification) {
                CDUtil.saveObject(list.data, GetData.GetPlugList);
                arrayList = list.data;
                adapter.addData(list.data);
                mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    class itemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ActivityWeb_.IntentBuilder_ web_intentBuilder = new ActivityWeb_.IntentBuilder_(getActivity());
            // The grid has no header, so its position indexes arrayList directly.
            web_intentBuilder.get().putExtra("url", arrayList.get(position).Plugaddress);

            web_intentBuilder.start();
        }
    }
}
