/*
 * Shows one picture atlas as a swipeable pager with each picture's caption, title, position, time
 * and the atlas comment count, plus collect, share and comment actions. onCreate takes the atlas
 * ids from extras or from a custom-scheme link, opens the ORMLite DAO, builds the views and
 * adapter, then runs pictureAsync. pictureAsync reads cached rows for newsid and either shows them
 * through setData or calls getData. getData's dataListener calls setData and writes the rows back,
 * with isFirst choosing between create and createOrUpdate. A REFRESHDATA broadcast changes the
 * shown comment count and can pop a gold dialog through goldHandler; the receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.evvovo.news;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.j256.ormlite.dao.Dao;
import com.evvovo.App;
import com.evvovo.BaseConstant;
import com.evvovo.MainActivity;
import com.evvovo.R;
import com.evvovo.adapter.PictureListDetailAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.db.DataBaseHelper;
import com.evvovo.dialog.DiscussDialog;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.mine.LoginActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetAtlasDetialReq;
import com.evvovo.requestbean.SetMemberCollectionReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetAtlasDetialRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.TimeType;
import com.evvovo.view.HackyViewPager;

import java.sql.SQLException;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsPictureDetailsActivity extends SlidingActivity implements View.OnClickListener {
    private MultiStateView mMultiStateView;
    /**
     * Starts empty; extras can replace it, and so can the scheme "id" parameter, which may set it
     * to null.
     */
    private String newsid="";
    /**
     * Album id; stays null unless the extras carry CONNECT_ID.
     */
    private String connectid;
    private TextView index;//图片/总数
    private TextView label;//图片内容
    private TextView title;//图片标题
    private TextView state;
    private TextView pinglun;
    private LinearLayout otherLayout;
    private HackyViewPager pager;
    private ScrollView scroll;
    private PictureListDetailAdapter adapter;
    private CheckedTextView collect;
    public int num;//评论数量
    GetAtlasDetialRsp data;
    private Dao<GetAtlasDetialRsp,Integer> dao;
    /**
     * Set by pictureAsync to true when no cached row matches newsid; it picks create or
     * createOrUpdate when saving and allows the gift dialog in setData.
     */
    boolean isFirst;
    /**
     * Used as the broadcast action, as the extra key read by receiver, and as the value handed to
     * DiscussDialog.
     */
    String REFRESHDATA="REFRESHDATA";
    /**
     * True only for scheme launches; it makes back also start MainActivity.
     */
    boolean isFromScheme;
    /**
     * Set from the "open" query parameter: true unless it equals "0".
     */
    boolean isOpenComment;//打开评论
    @SuppressLint("HandlerLeak")
    private Handler goldHandler=new Handler(){
        public void handleMessage(Message msg) {
            final GoldDialog dialog=new GoldDialog(NewsPictureDetailsActivity.this,msg.obj.toString());
            if(!isFinishing()){
                dialog.show();
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if(!isFinishing()) {
                        dialog.cancel();
                    }
                }
            }, 1500);
        };
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_picture_details);
        // Extras are read before the scheme link so that a link's id overrides them.
        if(getIntent().hasExtra(BaseConstant.NEWS_ID)){
            newsid=getIntent().getStringExtra(BaseConstant.NEWS_ID);
        }
        if(getIntent().hasExtra(BaseConstant.CONNECT_ID)){
            connectid=getIntent().getStringExtra(BaseConstant.CONNECT_ID);
        }

        String scheme=getIntent().getScheme();
        Uri uri=getIntent().getData();//得到的uri是由host，path，query组成的
        // For a query of id=12&open=1 this sets newsid "12" and isOpenComment true. If "open" is
        // absent, getQueryParameter returns null and equals throws, and the catch leaves
        // isOpenComment false while newsid is already set.
        if(scheme!=null&&scheme.equals("xyrbatlasdetail")){
            if(uri!=null){
                isFromScheme=true;
                try{
                    newsid=uri.getQueryParameter("id");
                    isOpenComment=!uri.getQueryParameter("open").equals("0");
                }catch(NullPointerException e){}
            }
        }
        // The DAO serves cached atlas rows, which pictureAsync finds by their newsid column.
        try {
            dao = DataBaseHelper.getInstance(NewsPictureDetailsActivity.this).getDao(GetAtlasDetialRsp.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        initView();
        // Retry repeats the network load only and skips the cache check.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // The adapter and page listener must be in place before pictureAsync runs, because setData
        // reads both.
        adapter=new PictureListDetailAdapter(new photoTapListener());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new pagerChangerListener());
        new pictureAsync().execute();

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.xiazai).setOnClickListener(this);
        collect= (CheckedTextView) findViewById(R.id.collect);
        collect.setOnClickListener(this);
        findViewById(R.id.shuo).setOnClickListener(this);
        findViewById(R.id.shareTop).setOnClickListener(this);
        IntentFilter filter=new IntentFilter();
        filter.addAction(REFRESHDATA);
        registerReceiver(receiver,filter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // Goes through onBackPressed so that scheme launches also get MainActivity.
                onBackPressed();
                break;
            case R.id.xiazai:
                Toast.makeText(NewsPictureDetailsActivity.this,"已保存到手机",Toast.LENGTH_SHORT).show();
                break;
            case R.id.collect:
                // A logged-out tap only opens LoginActivity and sends no request.
                if(!App.getInstance().isLogin()){
                    IntentUtils.getInstance().startActivity(NewsPictureDetailsActivity.this,new Intent(NewsPictureDetailsActivity.this, LoginActivity.class));
                }else{
                    // Passing true means a success reply checks the collect box.
                    SetCollect(2,true);
                }
                break;
            case R.id.pinglun:
                Intent intent=new Intent(NewsPictureDetailsActivity.this,DiscussActivity.class);
                // A null or empty newsid (a set opened by its id alone) or "0" means the atlas is
                // known only by connectid, so the discussion screen gets that instead.
                if(!TextUtils.isEmpty(newsid)&&!newsid.equals("0")){
                    intent.putExtra(BaseConstant.NEWS_ID,newsid);
                }else{
                    intent.putExtra(BaseConstant.CONNECT_ID,connectid);
                }
                IntentUtils.getInstance().startActivity(this,intent);
                break;
            case R.id.shareTop:
                initShare();
                break;
            case R.id.shuo:
                DiscussDialog dialog=new DiscussDialog(NewsPictureDetailsActivity.this,newsid,connectid,"-1",REFRESHDATA);
                dialog.show();
                break;
        }
    }
    void initShare(){
        // data stays null until setData runs, so sharing before a load only shows a failure toast.
        if(data==null){
            Toast.makeText(NewsPictureDetailsActivity.this,"分享失败",Toast.LENGTH_SHORT).show();
        }else{
            // Title, text and image come from the picture at the current pager position, and the
            // link comes from getUrl.
            ShareData shareData =ShareData.initShareData(this,data.imgslist.get(pager.getCurrentItem()).title,data.imgslist.get(pager.getCurrentItem()).explain,data.imgslist.get(pager.getCurrentItem()).imgurl,getUrl());
            ShareNewsDialog newsDialog=new ShareNewsDialog(NewsPictureDetailsActivity.this, shareData,newsid, ShareType.TYPE_NEWS);
            if(!newsDialog.isShowing()){
                newsDialog.show();
            }
        }
    }
    /**
     * Appends the sharer's id as suid, using "0" when logged out, and joins with "&" if shareurl
     * already has "?". For example, "…/a?x=1" with user 7 becomes "…/a?x=1&suid=7", and "…/a"
     * logged out becomes "…/a?suid=0". It requires data to be set.
     */
    public String getUrl(){
        String id="0";
        if(App.getInstance().isLogin()){
            id=App.getInstance().getLoginUser().userid;
        }
        return data.shareurl+(data.shareurl.contains("?")?"&suid=":"?suid=")+id;
    }

    /**
     * Sends userid (0 when logged out), and sends newsid and albumid only when they are non-null.
     * No error listener is given, so a failed request shows nothing.
     */
    void SetCollect(final int collectType, final boolean isCollect){
        if(data==null){
            Toast.makeText(NewsPictureDetailsActivity.this,"收藏失败",Toast.LENGTH_SHORT).show();
        }else{
            SetMemberCollectionReq bean=new SetMemberCollectionReq();
            bean.userid=App.getInstance().isLogin()? App.getInstance().getLoginUser().userid:0;
            if(newsid!=null){
                bean.newsid=newsid;
            }
            if(connectid!=null){
                bean.albumid=connectid;
            }
            App.getInstance().requestJsonData(bean,new collectListener(isCollect),null);
        }
    }

     /**
      * State 1 with isCollcect checks the box and toasts msg. State 1 without it shows a non-empty
      * gift through goldHandler and otherwise toasts msg. State 2 unchecks the box and toasts, but
      * only if it was checked. Any other state just toasts msg.
      */
     class collectListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>{
         boolean isCollcect;

         public collectListener(boolean isCollcect) {
            this.isCollcect=isCollcect;
        }

         public void onResponse(BaseBeanRsp<SmsSendcodeRsp> data) {
            if(data.state==1){
                if(isCollcect) {
                    collect.setChecked(true);
                    Toast.makeText(NewsPictureDetailsActivity.this, data.msg, Toast.LENGTH_SHORT).show();
                }else{
                    String gift=data.gift;
                    if(gift!=null&&!gift.equals("")) {
                        Message message = new Message();
                        message.obj = gift;
                        goldHandler.sendMessage(message);
                    }else{
                        Toast.makeText(NewsPictureDetailsActivity.this, data.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }else if(data.state==2){
                if(collect.isChecked()) {
                    collect.setChecked(false);
                    Toast.makeText(NewsPictureDetailsActivity.this, data.msg, Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(NewsPictureDetailsActivity.this, data.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
    void getData(){
        // The loading view covers the content until dataListener or errorListener picks the next
        // state.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetAtlasDetialReq bean=new GetAtlasDetialReq();
        bean.newsid=newsid;
        bean.id=connectid;
        if(App.getInstance().isLogin()){
            bean.userid=App.getInstance().getLoginUser().userid;
        }
        App.getInstance().requestJsonData(bean,new dataListener(),new errorListener());
    }
    class errorListener implements Response.ErrorListener{
        public void onErrorResponse(VolleyError volleyError) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }
    class dataListener implements Response.Listener<BaseBeanRsp<GetAtlasDetialRsp>>{
        public void onResponse(BaseBeanRsp<GetAtlasDetialRsp> listbaseBeanRsp) {
            // Only a positive state with at least one atlas counts as success; anything else shows
            // the empty view.
            if(listbaseBeanRsp.state> 0&&listbaseBeanRsp.data.size()>0) {
                setData(listbaseBeanRsp.data,listbaseBeanRsp.gift);
                for(GetAtlasDetialRsp item:listbaseBeanRsp.data) {
                    // Each row is stamped with this screen's newsid before saving, so
                    // pictureAsync's queryForEq("newsid") finds it next time.
                    item.newsid=newsid;
                    try {
                        if(isFirst){
                            dao.create(item);
                        }else{
                            dao.createOrUpdate(item);
                        }
                    }catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }
    }
    /**
     * Uses only the first atlas in the list. The caption fields follow the pager's current item,
     * which is 0 on first load, so with 5 pictures the index reads "1/5".
     */
    void setData(List<GetAtlasDetialRsp> data,String gift){
        adapter.addPictureData(data.get(0).imgslist);
        this.data=data.get(0);
        collect.setChecked(data!=null?data.get(0).iscollection==1:false);
        // The explain text is rendered as HTML.
        label.setText(Html.fromHtml(adapter.getitem(pager.getCurrentItem()).explain));
        title.setText(adapter.getitem(pager.getCurrentItem()).title);
        index.setText((pager.getCurrentItem()+1)+"/"+adapter.getCount());
        // num starts from the atlas comment count and is then adjusted by receiver.
        num=this.data.commentnum;
        pinglun.setText(String.valueOf(this.data.commentnum));
        state.setText(TimeType.getDate(adapter.getitem(pager.getCurrentItem()).addtime,"yyyy-MM-dd HH:mm"));
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // The gift dialog appears only on a first, non-cached load by a logged-in user. Cache
        // loads pass a null gift.
        if(isFirst) {
            if (App.getInstance().isLogin()) {
                if (gift != null && !gift.equals("")) {
                    Message message = new Message();
                    message.obj = gift;
                    goldHandler.sendMessage(message);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * "del" true lowers num by one and anything else raises it by one, so a count of 10 becomes 11
     * after one added comment. A REFRESHDATA string extra is also shown as a gold dialog.
     */
    BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){
                if(intent.getBooleanExtra("del",false)){
                    num-=1;
                }else{
                    num+=1;
                }
                pinglun.setText(num + "");
                if(intent.getStringExtra(REFRESHDATA)!=null){
                    Message message=new Message();
                    message.obj=intent.getStringExtra(REFRESHDATA);
                    goldHandler.sendMessage(message);
                }
            }
        }
    };
    /**
     * Must run before the retry listener and setData, which use these views.
     */
    void initView(){
        otherLayout = (LinearLayout) findViewById(R.id.otherLayout);
        scroll = (ScrollView) findViewById(R.id.scroll);
        label  = (TextView) findViewById(R.id.label);
        state = (TextView) findViewById(R.id.state);
        title = (TextView) findViewById(R.id.title);
        index = (TextView) findViewById(R.id.index);
        pinglun = (TextView) findViewById(R.id.pinglun);
        pinglun.setOnClickListener(this);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        pager = (HackyViewPager) findViewById(R.id.pager);
    }
    /**
     * Photo taps do nothing.
     */
    private class photoTapListener implements PhotoViewAttacher.OnPhotoTapListener{
        public void onPhotoTap(View view, float x, float y) {
        }
    }
    class pagerChangerListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            label.setText(Html.fromHtml(adapter.getitem(pager.getCurrentItem()).explain));
            title.setText(adapter.getitem(pager.getCurrentItem()).title);
            index.setText((pager.getCurrentItem()+1)+"/"+adapter.getCount());
            state.setText(TimeType.getDate(adapter.getitem(pager.getCurrentItem()).addtime,"yyyy-MM-dd HH:mm"));
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * The DAO query runs off the main thread; onPostExecute then picks the load path on the main
     * thread.
     */
    private class pictureAsync extends AsyncTask<String,Integer,String>{
        List<GetAtlasDetialRsp>  detialRsp=null;
        @Override
        protected String doInBackground(String... params) {
            try {
                detialRsp=dao.queryForEq("newsid",newsid);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // No cached rows means a network load that saves with create. Cached rows with a
            // connection mean a network refresh that saves with createOrUpdate. Cached rows with
            // no connection are shown as they are.
            if(detialRsp==null||detialRsp.size()<=0){
                isFirst=true;
                getData();
            }else{
                isFirst=false;
                if(App.getInstance().isNetworkConnected(NewsPictureDetailsActivity.this)){
                    getData();
                }else {
                    setData(detialRsp,null);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Scheme launches start MainActivity before the normal back handling finishes this screen.
        if(isFromScheme){
            startActivity(new Intent(NewsPictureDetailsActivity.this,MainActivity.class));
        }
        super.onBackPressed();
    }
}
