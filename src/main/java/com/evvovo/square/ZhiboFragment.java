/*
 * Shows one live session's speak list in a pull-to-refresh RecyclerView with an optional pinned
 * speak header, and handles pinning, deleting, replying, image and video viewing and voice
 * playback for those speaks. setLiveId must run before the view is created, since initView reads
 * iscanspeak and the first getData reads liveid. Every fetch goes through getData. Its listener
 * either fills the pinned header (ishot 1) or replaces or extends the shared list, chosen by the
 * pageindex field, and hands it to ZhiboAdapter. A broadcast receiver registered in onResume
 * triggers one-item fetches or a new-message banner when state is 2. Header voice playback uses
 * the static current_player and zhibo_voice, and it is stopped on pause, on becoming invisible and
 * on destroy.
 */
package com.evvovo.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.SmartRecyclerAdapter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.ZhiboAdapter;
import com.evvovo.dialog.DialogLiveTalk;
import com.evvovo.dialog.ZhiboChoiceDialog;
import com.evvovo.requestbean.GetLiveSpeakReq;
import com.evvovo.requestbean.SetLiveDelspeakReq;
import com.evvovo.requestbean.SetLiveSpeaktopReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetLiveSpeakRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.TimeType;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhiboFragment extends Fragment {
    /**
     * Inflated once and kept, so returning to this fragment reuses the same hierarchy and its
     * loaded data instead of refetching.
     */
    View          view;
    String        liveid;
    int           state;
    int           iscanspeak;
    private View headView;
    /**
     * Players keyed by voice URL, filled by voiceListener. Entries may hold players that were
     * already released, which is why lookups guard isPlaying with a catch.
     */
    HashMap<String, MediaPlayer> players;
    FrameLayout layouts, videoPlaylayout;
    View footerView;
    LinearLayout  parent_zhibo_layout, zhiboVoice_Layout, layout2, layout3;
    ImageView     parent_zhiboTag, imgVideoPlayBg, headImg,videoPlay;
    TextView      parentName, parent_content, zhibo_name, zhibo_time, zhibo_content, zhibo_voice_timer;
    /**
     * Static so the static setZhidingVoiceStop can uncheck it; it is shared by every instance of
     * this fragment.
     */
    static CheckedTextView zhibo_voice;
    FrameLayout    zhibo_item1, zhibo_item2, zhibo_item3, zhibo_item4, zhibo_item5, zhibo_item6;
    View           view1;
    GetLiveSpeakRsp speakList;
    /**
     * The player most recently started by voiceListener; static so setZhidingVoiceStop and
     * onDestroy reach it. Those places release it without clearing it, so later calls on it can
     * throw IllegalStateException.
     */
    static MediaPlayer current_player;

    /**
     * Page size for list fetches. The footer logic in the listener compares against a literal 10,
     * so changing this alone shifts when the footer appears.
     */
    int                          pageSize     = 10;
    /**
     * The list page last requested, starting at 1. The response listener reads this field, not the
     * request, to choose between replacing and appending.
     */
    int                          pageindex    = 1;
    /**
     * Set to 0 after a one-item new-message fetch so that the next load-more reloads page 1
     * instead of continuing; -1 otherwise.
     */
    int                          pageSizeAll  = -1;
    private LinearLayoutManager  layoutManager;
    private SmartRecyclerAdapter                    smartRecyclerAdapter;
    private XRecyclerView        recyclerview;
    private ZhiboAdapter         adapter;
    /**
     * True while no end footer is attached. It flips to false when a short page adds the footer
     * and back to true when a full page removes it.
     */
    boolean                      isAddFooterView=true;
    ArrayList<GetLiveSpeakRsp> list         = new ArrayList<GetLiveSpeakRsp>();
    private LinearLayout         newMsgLayout;
    private FrameLayout zhibo_frameLayout;
    public static final String ZHIBO_RECEIVER_ACTION ="zhibo_receiveraction";
    /**
     * True when the list rests scrolled so that position 0 is not the first visible row; the
     * receiver then shows the banner instead of fetching.
     */
    boolean isFirstVisibleItem =false;
    /**
     * Speaktime of the first adapter item, refreshed after each list load.
     */
    String firstspeaktime;

    private ImageView zhuchi;
    /**
     * Must be called before onCreateView. Only state 2 makes the receiver react, and iscanspeak 1
     * shows the host button and suppresses the pinned header's choice dialog.
     */
    public void setLiveId(String liveid, int state,int iscanspeak) {
        this.liveid = liveid;
        this.state = state;
        this.iscanspeak = iscanspeak;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached view is detached from its old parent first, because a view
        // can have only one parent and adding it again would throw.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_zhibo, container, false);
            initView();
        } else {
            ViewGroup p1 = (ViewGroup) view.getParent();
            if (p1 != null) {
                p1.removeView(view);
            }
        }
        return view;

    }

    /**
     * Wires the list, the wrapping adapter that carries the footer, the scroll tracker and the
     * host button, then starts the first page fetch. The adapter gets callback index 1, so its
     * choices address rows of list by position.
     */
    private void initView() {
        zhuchi=(ImageView)view.findViewById(R.id.zhuchi);
        zhibo_frameLayout=(FrameLayout)view.findViewById(R.id.zhibo_frameLayout);
        newMsgLayout = (LinearLayout) view.findViewById(R.id.newMsgLayout);
        newMsgLayout.setOnClickListener(new onClick());
        recyclerview = (XRecyclerView) view.findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(21);
        recyclerview.setLoadingMoreProgressStyle(25);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerViewLoadingListener());

        adapter = new ZhiboAdapter(iscanspeak,new zhiboChoiceOnrClick(1));
        smartRecyclerAdapter = new SmartRecyclerAdapter(adapter);
        recyclerview.setAdapter(smartRecyclerAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Sampled only when scrolling stops, so the flag reflects the resting position
                // rather than mid-fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isFirstVisibleItem=layoutManager.findFirstVisibleItemPosition() !=0;
                }
            }
        });
        // The host button is shown only when iscanspeak is 1, though its click listener is set in
        // every case.
        if(iscanspeak == 1){
            zhuchi.setVisibility(View.VISIBLE);
        }
        zhuchi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),ZhuchiActivity.class);
                intent.putExtra("liveid",liveid);
                startActivity(intent);
            }
        });

        // ishot 0, page 1, 10 rows: the plain list path of the listener.
        getData(0, 1, pageSize);
    }
    /**
     * Builds the pinned header and creates the players map that voiceListener and setZhidingData
     * use. Image cells are sized from the screen width: at 1080 px wide the single large image is
     * 490 px high (1080/2.2 truncated), the two-image row 360 px and the three-image row 337 px.
     * The video cover is half the width, 540 px.
     */
    View initHeadView(){
        players=new HashMap<>();
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_zhibo, null);
        layouts=(FrameLayout)headView.findViewById(R.id.layouts);
        layout2=(LinearLayout)headView.findViewById(R.id.layout2);
        layout3=(LinearLayout)headView.findViewById(R.id.layout3);
        zhibo_item1=(FrameLayout)headView.findViewById(R.id.zhibo_item1);
        zhibo_item2=(FrameLayout)headView.findViewById(R.id.zhibo_item2);
        zhibo_item3=(FrameLayout)headView.findViewById(R.id.zhibo_item3);
        zhibo_item4=(FrameLayout)headView.findViewById(R.id.zhibo_item4);
        zhibo_item5=(FrameLayout)headView.findViewById(R.id.zhibo_item5);
        zhibo_item6=(FrameLayout)headView.findViewById(R.id.zhibo_item6);

        zhibo_voice=(CheckedTextView) headView.findViewById(R.id.zhibo_voice);
        zhiboVoice_Layout=(LinearLayout)headView.findViewById(R.id.zhiboVoice_Layout);
        zhibo_voice_timer=(TextView)headView.findViewById(R.id.zhibo_voice_timer);

        // Cell 0 serves one image, cells 1-2 two images and cells 3-5 three or more;
        // setZhidingData relies on this order.
        FrameLayout[] fs={zhibo_item1,zhibo_item2,zhibo_item3,zhibo_item4,zhibo_item5,zhibo_item6};
        itemTag=new TextView[fs.length];
        itemImg=new ImageView[fs.length];
        for (int i=0;i<fs.length;i++) {
            itemTag[i]=(TextView) fs[i].findViewById(R.id.itemTag);
            itemImg[i]=(ImageView) fs[i].findViewById(R.id.itemImg);
            FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams) itemImg[i].getLayoutParams();
            lp.width=LinearLayout.LayoutParams.MATCH_PARENT;
            if( i == 0){
                lp.height=(int)(ScreenUtil.getScreenWidth(getContext())/2.2);
            }else if(i > 0 && i < 3){
                lp.height=ScreenUtil.getScreenWidth(getContext())/3;
            }else {
                lp.height=(int)(ScreenUtil.getScreenWidth(getContext())/3.2);
            }
        }
        parent_zhibo_layout=(LinearLayout)headView.findViewById(R.id.parent_zhibo_layout);
        parent_zhiboTag=(ImageView)headView.findViewById(R.id.parent_zhiboTag);

        parentName=(TextView) headView.findViewById(R.id.parentName);
        parent_content=(TextView)headView.findViewById(R.id.parent_content);

        zhibo_name=(TextView) headView.findViewById(R.id.zhibo_name);
        zhibo_time=(TextView)headView.findViewById(R.id.zhibo_time);
        zhibo_content=(TextView)headView.findViewById(R.id.zhibo_content);

        headImg=(ImageView)headView.findViewById(R.id.headImg);

        // The avatar is made square at the placeholder drawable's intrinsic width, so the loaded
        // image occupies the placeholder's size.
        LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) headImg.getLayoutParams();
        lp.width=getResources().getDrawable(R.drawable.pinglun_photo).getIntrinsicWidth();
        lp.height=lp.width;

        view1=headView.findViewById(R.id.view1);
        view1.setVisibility(View.VISIBLE);

        videoPlay=(ImageView)headView.findViewById(R.id.videoPlay);
        videoPlaylayout=(FrameLayout) headView.findViewById(R.id.videoPlaylayout);
        imgVideoPlayBg=(ImageView)headView.findViewById(R.id.imgVideoPlayBg);
        FrameLayout.LayoutParams llp=(FrameLayout.LayoutParams)imgVideoPlayBg.getLayoutParams();
        llp.width=LinearLayout.LayoutParams.MATCH_PARENT;
        llp.height=ScreenUtil.getScreenWidth(getContext())/2;

        return headView;
    }
    /**
     * Footer marking the end of the list; a new view is inflated each time it is attached.
     */
    View initFooterView(){
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zhibo_footerview, null);
        return footerView;
    }
    ImageView[] itemImg;
    TextView[] itemTag;

    /**
     * Sends one speak-list request: ishot 1 asks for the pinned speak, 0 for the normal list, and
     * a pagesize of 0 also sets orderby 1. The pageindex parameter shadows the field, so the error
     * path tests the requested page but decrements the field.
     */
    void getData(int ishot ,int pageindex,int pagesize ){
        GetLiveSpeakReq bean=new GetLiveSpeakReq();
        bean.liveid=this.liveid;
        bean.ishot=ishot;
        bean.pageindex=pageindex;
        bean.pagesize=pagesize;
        if(pagesize == 0){
            bean.orderby=1;
        }
        // Success goes to getLiveSpeakListener with ishot as its type. On failure both spinners
        // stop so the list does not stay in a loading state.
        App.getInstance().requestJsonData(bean, new getLiveSpeakListener(ishot ,pagesize), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
                // only a load-more asks for a page above 1; it is asked for again next time
                if (pageindex > 1) {
                    ZhiboFragment.this.pageindex--;
                }
            }
        });
    }
    /**
     *请求讲座话题的返回数据
     */
    private class getLiveSpeakListener implements Response.Listener<BaseBeanRsp<GetLiveSpeakRsp>> {
        /**
         * The inner pageSize shadows the outer field and holds the requested size, for example 1
         * for new-message fetches.
         */
        int type;//1置顶
        int pageSize;//请求数据的条数
        public getLiveSpeakListener(int type ,int pageSize) {
            this.type=type;
            this.pageSize=pageSize;
        }
        @Override
        public void onResponse(BaseBeanRsp<GetLiveSpeakRsp> response) {
            // A state of 0 or less counts as failure and only stops the spinners.
            // notifyDataSetChanged runs afterwards on both paths.
            if( response.state > 0){
                // Only type 1, the pinned speaks asked for after a pin, fills the pinned header.
                // Any other ishot value goes through the list branch below.
                if(type == 1){
                    // Only the first returned speak is shown and kept in speakList, which the
                    // header's delete, reply and pin choices use.
                    if(response.data != null  &&  response.data.size() > 0){
                        headView.setVisibility(View.VISIBLE);
                        layouts.setVisibility(View.VISIBLE);
                        setZhidingData(response.data.get(0));
                        speakList=response.data.get(0);
                    }else {
                        layouts.setVisibility(View.GONE);
                        headView.setVisibility(View.GONE);
                    }
                }else {
                    // Page 1 replaces list with the response's own list object, so later addAll
                    // and remove calls change that object; later pages append.
                    if (pageindex == 1) {
                        list = response.data;
                        recyclerview.setLoadingMoreEnabled(true);
                    } else {
                        list.addAll(response.data);
                    }
                    // Footer handling is skipped when the requested size was 0. A page of 1 to 9
                    // rows attaches the end footer once and disables load-more, and a page of
                    // exactly 10 removes it again. Example: pages of 10 then 7 rows add the footer
                    // on the second page; an empty page changes neither. A one-row fetch also
                    // counts as short here.
                    if(pageSize != 0){
                        if(response.data.size() > 0 && response.data.size() < 10   && isAddFooterView){
                            smartRecyclerAdapter.setFooterView(initFooterView());
                            recyclerview.setLoadingMoreEnabled(false);
                            isAddFooterView=false;
                            recyclerview.loadMoreComplete();
                        }
                        if(response.data.size() == 10 && !isAddFooterView){
                            smartRecyclerAdapter.removeFooterView();
                            isAddFooterView=true;
                            recyclerview.loadMoreComplete();
                        }
                    }

                    // Stops whichever spinner matches the pageindex field.
                    if (pageindex == 1) {
                        recyclerview.refreshComplete();
                    } else {
                        recyclerview.loadMoreComplete();
                    }
                    // The adapter gets the whole accumulated list plus the requested and received
                    // sizes.
                    adapter.addData(list, pageSize,response.data.size());
                    if(adapter.getItemCount() !=0){
                        firstspeaktime=adapter.getitem(0).speaktime;
                    }
                }
            }else {
                recyclerview.refreshComplete();
                recyclerview.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 根据返回的speaklivelist 设置数据的填充
     * @param rsp
     */
    void setZhidingData(GetLiveSpeakRsp rsp){
        // Role types 1 and 2 get a bracketed host or guest prefix and 3 and 4 show the bare name.
        // Any other value leaves the previous text in place.
        switch (rsp.mroletype){
            case 1:
                zhibo_name.setText("【主持人】"+rsp.locke);
                break;
            case 2:
                zhibo_name.setText("【嘉宾】"+rsp.locke);
                break;
            case 3:
                zhibo_name.setText(rsp.locke);
                break;
            case 4:
                zhibo_name.setText(rsp.locke);
                break;
        }

        zhibo_time.setText(TimeType.time(rsp.speaktime));
        zhibo_content.setText(rsp.getLivespeak());
        // Checks the rendered text, so a null or empty speak body hides the view.
        if(TextUtils.isEmpty(zhibo_content.getText())){
            zhibo_content.setVisibility(View.GONE);
        }else {
            zhibo_content.setVisibility(View.VISIBLE);
        }

        GlideTools.GlideRound(rsp.headimg,headImg,R.drawable.pinglun_photo);

        // All three image groups are hidden first, so a new render never leaves the previous
        // speak's group visible. The image count then picks one group.
        zhibo_item1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        if(rsp.imgs.size() == 0){
            zhibo_item1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
        }else if(rsp.imgs.size() == 1){
            zhibo_item1.setVisibility(View.VISIBLE);
            GlideTools.GlideGif(getActivity(),rsp.imgs.get(0), itemImg[0], R.drawable.banner_default);
            itemImg[0].setOnClickListener(new imgOnClickListener(getActivity(),0,rsp));
        }else if(rsp.imgs.size() == 2){
            layout2.setVisibility(View.VISIBLE);
            GlideTools.GlideGif(getActivity(),rsp.imgs.get(0), itemImg[1], R.drawable.gallery_list_default);
            GlideTools.GlideGif(getActivity(),rsp.imgs.get(1), itemImg[2], R.drawable.gallery_list_default);
            itemImg[1].setOnClickListener(new imgOnClickListener(getActivity(),0,rsp));
            itemImg[2].setOnClickListener(new imgOnClickListener(getActivity(),1,rsp));
        }else if (rsp.imgs.size() == 3){
            layout3.setVisibility(View.VISIBLE);
            GlideTools.GlideGif(getActivity(),rsp.imgs.get(0), itemImg[3], R.drawable.moren_icon);
            GlideTools.GlideGif(getActivity(),rsp.imgs.get(1), itemImg[4], R.drawable.moren_icon);
            GlideTools.GlideGif(getActivity(),rsp.imgs.get(2), itemImg[5], R.drawable.moren_icon);
            itemImg[3].setOnClickListener(new imgOnClickListener(getActivity(),0,rsp));
            itemImg[4].setOnClickListener(new imgOnClickListener(getActivity(),1,rsp));
            itemImg[5].setOnClickListener(new imgOnClickListener(getActivity(),2,rsp));
        }else {
            // More than three images reuse the three-cell row and show the tag on the last cell.
            // Only the first three are loaded, while clicks pass the full list to the viewer.
            layout3.setVisibility(View.VISIBLE);
            itemTag[5].setVisibility(View.VISIBLE);
            GlideTools.GlideGif(getActivity(),rsp.imgs.get(0), itemImg[3], R.drawable.moren_icon);
            GlideTools.GlideGif(getActivity(),rsp.imgs.get(1), itemImg[4], R.drawable.moren_icon);
            GlideTools.GlideGif(getActivity(),rsp.imgs.get(2), itemImg[5], R.drawable.moren_icon);
            itemImg[3].setOnClickListener(new imgOnClickListener(getActivity(),0,rsp));
            itemImg[4].setOnClickListener(new imgOnClickListener(getActivity(),1,rsp));
            itemImg[5].setOnClickListener(new imgOnClickListener(getActivity(),2,rsp));
        }
        // Only the first following reply is shown under the pinned speak.
        if(rsp.nextreply != null &&rsp.nextreply.size() >0){
            parent_zhibo_layout.setVisibility(View.VISIBLE);
            parentName.setText(rsp.nextreply.get(0).username);
            parent_content.setText(rsp.nextreply.get(0).livespeak);
        }else {
            parent_zhibo_layout.setVisibility(View.GONE);
        }

        parent_zhiboTag.setBackgroundResource(R.drawable.zhiding);
        parent_zhiboTag.setVisibility(View.VISIBLE);
        // Header taps open the choice dialog with callback index 0, which targets speakList rather
        // than a list row.
        layouts.setOnClickListener(new zhidingOnClickListener(getActivity(),new zhiboChoiceOnrClick(0)));

        if(rsp.getVideo() == null || rsp.getVideo().size() ==0){
            videoPlaylayout.setVisibility(View.GONE);
        }else {
            videoPlaylayout.setVisibility(View.VISIBLE);
            // Only the first string of the first video entry is passed on as the path.
            videoPlaylayout.setOnClickListener(new onImgVideoPlayClick(getActivity(),rsp.getVideo().get(0)[0]));
        }

        if(rsp.getVoice() == null || rsp.getVoice().size() ==0){
            zhiboVoice_Layout.setVisibility(View.GONE);
        }else {
            zhiboVoice_Layout.setVisibility(View.VISIBLE);
        }
        //置顶布局的音频播放
        if(rsp.getVoice() != null && rsp.getVoice().size() > 0){
            // Restores the play button state from the player kept for this URL. A player whose
            // isPlaying throws IllegalStateException is treated as stopped.
            MediaPlayer player=players.get(rsp.getVoice().get(0)[0]);
            System.out.println("4="+player);
                boolean isPlaying=false;
            if(player != null){
                try {
                    isPlaying =player.isPlaying();
                }catch (IllegalStateException e){
                    player=new MediaPlayer();
                    isPlaying=false;
                }
                System.out.println("5="+isPlaying);
                if(isPlaying){
                    zhibo_voice.setChecked(true);
                }else {
                    zhibo_voice.setChecked(false);
                }
            }else {
                zhibo_voice.setChecked(false);
            }

            // Both the row and the button toggle playback of the same URL.
            zhiboVoice_Layout.setOnClickListener(new voiceListener(zhibo_voice,rsp.getVoice().get(0)[0]));
            zhibo_voice.setOnClickListener(new voiceListener(zhibo_voice,rsp.getVoice().get(0)[0]));
        }
    }

    /**
     * Static so it can be called without an instance. release leaves current_player set, so later
     * checks on it go through the IllegalStateException catches.
     */
    public static void setZhidingVoiceStop(){
        if(current_player != null){
            current_player.release();
        }
        if(zhibo_voice != null){
            zhibo_voice.setChecked(false);
        }
    }

    /**
     * Pads a number to two digits: 5 gives "05" and 12 gives "12"; values of 100 or more stay
     * longer.
     */
    private static String getTwoLength(int data) {
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }

    /**
     * Asks the server to pin a speak; position is not sent and there is no error listener. The
     * success listener refreshes both header and list.
     */
    void zhidingSpeakTop(final int position, Object speakid,Object liveid){
        SetLiveSpeaktopReq bean=new SetLiveSpeaktopReq();
        bean.speakid=speakid;
        bean.liveid=liveid;
        App.getInstance().requestJsonData(bean,new setLiveTopListener(),null);
    }

    /**
     * @param index 从哪个获得的position 0置顶， 1 item项
     * @param position
     * @param speakid
     * @param usertype
     */
    void deleteSpeak(int index,int position,Object speakid,Object usertype){
        // Sends a delete for the speak, with userid 0 when nobody is logged in. index and position
        // travel to the listener, which decides whether to drop a row or hide the header.
        SetLiveDelspeakReq bean=new SetLiveDelspeakReq();
        bean.liveid=this.liveid;
        bean.speakid=speakid;
        bean.userid=App.getInstance().isLogin() ? App.getInstance().getUser_2().userid:0;
        bean.usertype=usertype;
        App.getInstance().requestJsonData(bean,new setLiveDelspeakListener(index,position),null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag keeps the receiver from being registered again each time the fragment resumes.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter filter =new IntentFilter();
        filter.addAction(ZHIBO_RECEIVER_ACTION);
        getActivity().registerReceiver(zhiboReceiver,filter);
    }

    private boolean receiverRegistered;

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops both the adapter's voices and the header voice so audio does not continue
        // off screen.
        if(adapter != null){
            adapter.setStopVoice();
        }
        setZhidingVoiceStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read after super so the hint reflects the new value; on hide the same stop as onPause
        // runs. The adapter can still be null if the view has not been created.
        if(!getUserVisibleHint()){
            if(adapter != null){
                adapter.setStopVoice();
            }
            setZhidingVoiceStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onResume registered, and releases the shared header
        // player.
        if(zhiboReceiver != null){
            getActivity().unregisterReceiver(zhiboReceiver);
        }
        if(current_player != null){
            current_player.release();
        }
    }

    /**
     * Handles the pin result by toasting the server message. A data state of 1 refetches the
     * pinned header (ishot 1) and the list with page index 0.
     */
    class setLiveTopListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>>{
        public setLiveTopListener(){
        }
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
            if( response.state == 1 ){
                if(response.data != null && response.data.size() > 0){
                    Toast.makeText(getContext(),response.data.get(0).msg,Toast.LENGTH_SHORT).show();
                    if(response.data.get(0).state == 1){//成功。置顶完成，另外一个列表删除该项
                        getData(1, 1, pageSize);
                        getData(0, 0, pageSize);
                    }
                }
            }
        }
    }

    class setLiveDelspeakListener implements Response.Listener <BaseBeanRsp<StateSuccessRsp>> {
        /**
         * index 1 drops the row and gives the adapter the shortened list; index 0 hides the
         * header.
         */
        int index;//从哪个响应点击来的
        int  position;
        public setLiveDelspeakListener(int index,int position) {
            this.index=index;
            this.position=position;
        }
        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
            if( response.state == 1 ){
                if(response.data != null && response.data.size() > 0){
                    Toast.makeText(getContext(),response.data.get(0).msg,Toast.LENGTH_SHORT).show();
                    if(response.data.get(0).state == 1){//就在这里删除
                        if(index == 1){
                            // position must still index list; it comes from the row the user
                            // chose.
                            list.remove(position);
                            adapter.addData(list, pageSize, 0);
                        }else {//如果是删除置顶； 直接把置顶隐藏就好了
                            layouts.setVisibility(View.GONE);
                            headView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }


    /**
     *  直播的回复，举报，删除，置顶
     */
    class zhiboChoiceOnrClick implements ZhiboChoiceDialog.ZhiboChoiceOnClick {
        /**
         * 0 means the choice came from the pinned header and acts on speakList; any other value
         * acts on the list row at the given position.
         */
        int index ;
        public zhiboChoiceOnrClick( int index){
            this.index=index;
        }
        @Override
        public void delete(int position) {
            if(index == 0){
                deleteSpeak(index,position, speakList.speakid,speakList.mroletype);
            }else {
                deleteSpeak(index,position, list.get(position).speakid,list.get(position).mroletype);
            }
        }

        @Override
        public void jubao(int position) {

        }

        @Override
        public void huifu(int position) {
            if(index == 0){
                new DialogLiveTalk(getActivity(), liveid, speakList.speakid,"HudongAction",speakList.locke,false).show();
            }else {
                // A reply for a list row reads the adapter's item, while delete and pin read list
                // at the same position.
                new DialogLiveTalk(getActivity(),liveid,adapter.getitem(position).speakid,"HudongAction",adapter.getitem(position).locke,false).show();
            }
        }

        @Override
        public void zhiding(int position) {
            if(index == 0){
                zhidingSpeakTop(position, speakList.speakid,liveid);
            }else {
                zhidingSpeakTop(position, list.get(position).speakid,liveid);
            }
        }
    }
    /**
     * Opens the reply, delete and pin dialog for the pinned header, but only for viewers whose
     * iscanspeak is not 1.
     */
    class zhidingOnClickListener implements View.OnClickListener{
        Context context;
        ZhiboChoiceDialog.ZhiboChoiceOnClick  choiceOnClick;
        public zhidingOnClickListener(Context context, ZhiboChoiceDialog.ZhiboChoiceOnClick choiceOnClick ){
            this.context=context;
            this.choiceOnClick=choiceOnClick;
        }
        @Override
        public void onClick(View v) {
            if(iscanspeak !=1){
                new ZhiboChoiceDialog(context,"回复",null ,choiceOnClick,0).show();
            }
        }
    }
    /**
     * Opens DanVideoActivity with the path under the "videoPath" extra.
     */
    class onImgVideoPlayClick implements View.OnClickListener{
        Context context;
        String path;
        public onImgVideoPlayClick(Context context,String path) {
            this.path=path;
            this.context=context;
        }

        @Override
        public void onClick(View v) {
            Intent intent =new Intent(context,DanVideoActivity.class);
            intent.putExtra("videoPath",path);
            context.startActivity(intent);
        }
    }

    /**
     * Opens ShowPicDetailActivity at the tapped image. clickPosition is the index within imgs, not
     * the grid cell.
     */
    class imgOnClickListener implements View.OnClickListener {
        int clickPosition;
        Context context;
        GetLiveSpeakRsp speakList;
        public imgOnClickListener(Context context,int clickPosition,GetLiveSpeakRsp speakList ){
            this.context=context;
            this.clickPosition=clickPosition;
            this.speakList=speakList;
        }
        @Override
        public void onClick(View v) {
            // The URLs are copied into an ArrayList because putStringArrayListExtra takes that
            // type.
            ArrayList<String> list =new ArrayList<String >();
            for (int i=0;i<speakList.imgs.size();i++){
                list.add(speakList.imgs.get(i));
            }
            Intent intent =new Intent(v.getContext(),ShowPicDetailActivity.class);
            intent.putStringArrayListExtra("showpics",list);
            intent.putExtra("clickPosition",clickPosition);
            startActivity(intent);
        }
    }
    /**
     * 讲座的音频播放
     */
    class voiceListener implements View.OnClickListener {
        String voiceUrl;
        CheckedTextView textView;
        public voiceListener(CheckedTextView textView,String voiceUrl ) {
            this.voiceUrl=voiceUrl;
            this.textView=textView;
        }

        @Override
        public void onClick(View v) {
            // Any adapter voice is stopped first so only one clip plays at a time.
            if(adapter  != null){
                adapter.setStopVoice();
            }
            // A playing shared player is stopped, released and cleared. A player whose isPlaying
            // throws is replaced by a new idle one.
            if(current_player != null){
                if(current_player != null){
                    boolean cp=false;
                    try {
                        cp=current_player.isPlaying();
                    }catch (IllegalStateException e){
                        current_player=null;
                        current_player=new MediaPlayer();
                        cp=false;
                    }
                    System.out.println("6="+cp);
                    if(cp){
                        current_player.stop();
                        current_player.release();
                        current_player=null;
                    }
                }
            }

            // The toggle comes after the stop above, so checked means start and unchecked means
            // stop. Example: a first tap with nothing playing checks the box and creates a player.
            // A second tap during playback stops it above, unchecks here and returns.
            textView.toggle();
            MediaPlayer player =players.get(voiceUrl);

            System.out.println("2="+player);
            System.out.println("3="+current_player);

            // Both checks below end with player null, so every start builds a fresh player with
            // MediaPlayer.create. When that returns null because the URL cannot be prepared, the
            // box is unchecked.
            if(textView.isChecked()){
                if((current_player != player) && (current_player != null)){
                    current_player=null;
                    player=null;
                }
                if(player != null){
                    player=null;
                }
                if(player == null){
                    player=MediaPlayer.create(App.getInstance(), Uri.parse(voiceUrl));
                    if(player == null){
                        textView.setChecked(false);
                        return;
                    }
                    // The new player replaces the map entry for this URL and becomes
                    // current_player, the one that later taps and setZhidingVoiceStop act on.
                    players.put(voiceUrl,player);
                    current_player=player;
                }
                player.seekTo(0);
                player.start();
            }else {
                return;
            }
            if(player != null){
                // Completion resets the button and frees the player once the clip ends.
                player.setOnCompletionListener(new mpOnCompletionListener(textView));
            }
        }
    }
    /**
     * On completion the button is unchecked and the player stopped and released; the map and
     * current_player keep the released object.
     */
    class mpOnCompletionListener implements MediaPlayer.OnCompletionListener{
        CheckedTextView textView;
        public mpOnCompletionListener(CheckedTextView textView){
            this.textView=textView;
        }
        @Override
        public void onCompletion(MediaPlayer mp) {
            textView.setChecked(false);
            if(mp != null){
                mp.stop();
                mp.release();
            }
        }
    }

    /**
     * Refresh reloads page 1. Load-more asks for the next page, unless the last fetch was a
     * one-item new-message fetch; then it reloads page 1 and clears that marker.
     */
    private class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            pageindex = 1;
            getData(0, 1, pageSize);
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request and undone by getData's error path. Example: from
            // page 2 it asks for 3, and on failure the field goes back to 2.
            pageindex++;
            if(pageSizeAll == 0){
                pageindex = 1;
                pageSizeAll = -1;
                getData(0, 1, pageSize);
            }else {
                getData(0, pageindex, pageSize);
            }
        }
    }


    /**
     * Tapping the new-message banner hides it, jumps to the top and fetches the newest single
     * speak. It marks pageSizeAll so the next load-more starts over.
     */
    class onClick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            newMsgLayout.setVisibility(View.GONE);
            recyclerview.scrollToPosition(0);
            pageSizeAll=0;
            getData(0, 1, 1);
        }
    }

    /**
     * Receives ZHIBO_RECEIVER_ACTION broadcasts and reads the sender name from an extra under the
     * same key; only state 2 reacts.
     */
    BroadcastReceiver zhiboReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent != null){
                String action = intent.getStringExtra(ZHIBO_RECEIVER_ACTION);
                // From the host screen, the newest single speak is fetched without touching
                // pageSizeAll.
                if(action.equals("ActivityZhuchi") && state == 2){
                    getData(0, 1, 1);
                }
            }
            if(intent != null){
                String action = intent.getStringExtra(ZHIBO_RECEIVER_ACTION);
                if(action.equals("SocketClient") && state == 2){//得到消息要根据isFirstVisibleItem来判断第一个item 是否可见，决定着，有没有新的消息
                    // When the list is at the top, the newest speak is fetched at once and
                    // pageSizeAll is set to 0 for the next load-more.
                    if (isFirstVisibleItem) {
                        newMsgLayout.setVisibility(View.VISIBLE);
                    } else {
                        pageSizeAll=0;
                        getData(0, 1, 1);
                    }
                }
            }
        }
    };


}
