/*
 * Shows one live event: it fetches the event's details by id, then builds either a static banner
 * page or a video page with a player controller, a danmu overlay and tabbed fragments. Playback
 * runs through a bound PlayerService. The file is opened only once both the service connection and
 * the video surface exist. The service's listener callbacks become message codes handled on
 * vPlayerHandler, which drives the loading, buffering and closing states. A five-minute countdown
 * gives logged-in users flowers they can send, and broadcast receivers pause or resume playback
 * and feed interaction messages into the danmu view.
 */
package com.evvovo.square;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.danmuku.view.DanmuView;
import com.nmbb.oplayer.util.DeviceUtils;
import com.nmbb.oplayer.util.IntentHelper;
import com.nmbb.oplayer.util.StringUtils;
import com.nmbb.oplayer.util.ToastUtils;
import com.nmbb.oplayer.ui.player.MediaController;
import com.nmbb.oplayer.ui.player.PlayerService;
import com.nmbb.oplayer.ui.player.VideoView;
import com.umeng.socialize.UMShareAPI;
import com.evvovo.App;
import com.evvovo.MainActivity;
import com.evvovo.R;
import com.evvovo.adapter.FragmentStatePagerAdapter;
import com.evvovo.dialog.DialogLiveTalk;
import com.evvovo.dialog.FlowerDialog;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.requestbean.GetLiveDetialReq;
import com.evvovo.requestbean.GetLiveFlowersReq;
import com.evvovo.requestbean.SetLiveFlowersReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetLiveActivityListRsp;
import com.evvovo.responbean.GetLiveDetialRsp;
import com.evvovo.responbean.GetLiveSpeakRsp;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.share.ShareData;
import com.evvovo.share.ShareType;
import com.evvovo.socket.DeviceInfo;
import com.evvovo.socket.SocketClient;
import com.evvovo.tools.AdreadAddUtils;
import com.evvovo.tools.DensityUtils;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.TimeType;
import com.evvovo.view.GoodView;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.OutlineTextView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The activity acts as the MediaController's player and as the VideoView's surface callback, so
 * both call back into the methods below for playback and surface events.
 */
public class LiveDetailsActivity extends FragmentActivity implements View.OnClickListener,MediaController.MediaPlayerControl,VideoView.SurfaceCallback{
	/**
	 * Action of the broadcasts that carry interaction messages; onResume registers newMsgReceiver
	 * for the same literal.
	 */
	public static final String DANMU_RECEIVER_ACTION = "danmu_receiver_action";
	public static final String LIVECOMMENTACTION = "LIVECommentAction";
	/**
	 * Intent extra key holding the live id; a deep link's id query parameter overrides it in
	 * onCreate.
	 */
	public static final String LIVEID = "LiveID";
	/**
	 * Set at the end of onCreate's setup; the lifecycle methods and isInitialized() skip all
	 * player work until it is true.
	 */
	private boolean mCreated= false;
	/**
	 * ARGB color with alpha 0x7c, the translucent fill drawn behind type 1 danmu items.
	 */
	private static final int BLACK_COLOR = 0x7c000000;
	View progressLayout,liveLayout;
	LinearLayout liveDetails_Layout;
	LinearLayout controllerLayout;
	FrameLayout layout_flower;
	FrameLayout layout_video;
	LinearLayout layoutVideoHide;
	FrameLayout layoutPicture;
	LinearLayout channelLayout;
	LinearLayout contentLayout;
	DialogLiveTalk dialogLiveTalk;
	GoodView mGoodView;
	ViewPager zhiboPager;
	ImageView liveimage;
	TextView title, layoutPicture_state, layoutPicture_time, txt_flowerNumber,
			start_bottom,txt_flower;
	FragmentStatePagerAdapter adapter;
	/**
	 * Tab labels in display order. setZhiboColumn drops the last one when there is no guest list,
	 * so the guest label must stay last.
	 */
	String[] zhiboColumn = { "直播", "互动", "嘉宾" };
	boolean isPlaying = false;
	/**
	 * Flowers the user holds. It starts from the server's userflower, drops by one per flower sent
	 * and rises by one per finished countdown.
	 */
	int flowerNumber = 0;
	String LiveID;
	GetLiveDetialRsp getLiveDetialBean;
	private MediaController mMediaController;
	myCount count;
	boolean isFromScheme;
	int Liveclass = 0;
	DanmuView danmakuView;
	CheckBox cb_danmu;
	/**
	 * Danmu sizes start in dp; setSize converts them to pixels once, on the first message
	 * broadcast.
	 */
	private int BITMAP_WIDTH = 18,BITMAP_HEIGHT = 18, DANMU_TEXT_SIZE = 14, EMOJI_SIZE = 14,
			DANMU_RADIUS = 11, DANMU_PADDING_TOP = 2, DANMU_PADDING_LEFT = 3,DANMU_PADDING_BOTTOM = 3;
	/**
	 * Applies subtitle messages posted by vPlayerListener: what 0 carries text and what 1 carries
	 * raw pixels. It keeps the last bitmap, its size and the last kind between messages.
	 */
	private Handler mSubHandler =  new Handler(){
 		int width = 0;
 		int height = 0;
        Bitmap bm=null;
        byte[] pixels;
        int oldType = 0;
        Bundle data;
        String text;
         
         @Override  
         public void handleMessage(Message msg){
        	 data = msg.getData();
         	switch (msg.what) {
			case 0:
				// Visibility is switched only when the subtitle kind changes, not on every
				// message.
				if(oldType != 0){
					mSubtitleImage.setVisibility(View.GONE);
					mSubtitleText.setVisibility(View.VISIBLE);
					oldType = 0;
				}		       
		        text = data.getString("sub_text");		        
		        mSubtitleText.setText(text == null ? "" : text.trim());
				break;
			case 1:
				if(oldType != 1){
					mSubtitleText.setVisibility(View.GONE);
					mSubtitleImage.setVisibility(View.VISIBLE);
					oldType = 1;
				}
		        pixels = data.getByteArray("sub_pixels");
		        // A new ARGB_8888 bitmap is made only when none exists or the size differs. For
		        // example, two 640x80 frames share one bitmap, and a 640x120 frame replaces it.
		        if(bm == null || width != data.getInt("sub_width") || height != data.getInt("sub_height")){
		        	width = data.getInt("sub_width");
		        	height = data.getInt("sub_height");		        	
		        	bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);		        
			  	}        		        	        	
	 	        // copyPixelsFromBuffer needs at least width*height*4 bytes for ARGB_8888, so the
	 	        // pixel array must match the reported width and height.
	 	        if(pixels != null) bm.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
		        mSubtitleImage.setImageBitmap(bm);
				break;
			default:
				break;
			}	
           } 
    };
	private Uri mUri;
	private boolean mFromStart;

	private String mDisplayName;
	private boolean mSaveUri;
	/**
	 * Start fraction read from the intent; getStartPosition uses it only when it lies strictly
	 * between 0 and 1.
	 */
	private float mStartPos;
	private int mLoopCount;
	private String mSubPath;
	private boolean mSubShown;

	private VideoView mVideoView;
	private View mSubtitleContainer;
	private TextView mVideoLoadingText;
	private View mVideoLoadingLayout;
	private OutlineTextView mSubtitleText;
	private ImageView mSubtitleImage;

	private View mViewRoot;

	private static final int VIDEO_MAXIMUM_WIDTH = 2048;
	private static final int VIDEO_MAXIMUM_HEIGHT = 2048;

	// IntentFilter for receive the ACTION_USER_PRESENT action
	private static final IntentFilter USER_PRESENT_FILTER = new IntentFilter(
			"android.intent.action.USER_PRESENT");
	// IntentFilter for receive the ACTION_SCREEN_OFF / ACTION_SCREEN_ON actions
	private static final IntentFilter SCREEN_FILTER = new IntentFilter(
			"android.intent.action.SCREEN_ON");
	// IntentFilterfor receive the ACTION_HEADSET_PLUG action
	private static final IntentFilter HEADSET_FILTER = new IntentFilter(
			"android.intent.action.HEADSET_PLUG");
	private ScreenReceiver mScreenReceiver;
	private UserPresentReceiver mUserPresentReceiver;
	private HeadsetPlugReceiver mHeadsetPlugReceiver;

	/**
	 * True between the two manageReceivers calls, which toggle the three playback receivers on and
	 * then off.
	 */
	private boolean mReceiverRegistered = false;
	/**
	 * Records whether playback was running when the headset was unplugged, so plugging it back in
	 * resumes only in that case.
	 */
	private boolean mHeadsetPlaying = false;

	/**
	 * Set when the service reports that closing has finished; setVideoData and onResume check it
	 * before calling reOpen().
	 */
	private boolean mCloseComplete = false;
	private boolean mIsHWCodec = false;
        
    private PlayerService vPlayer;
    private ServiceConnection vPlayerServiceConnection;
    private static final int SUBTITLE_TEXT = 0;
	private static final int SUBTITLE_BITMAP = 1;
	/**
	 * Handles the player event codes on the thread that created the activity. Every message,
	 * whatever its code, ends with a controller refresh.
	 */
	private Handler vPlayerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case OPEN_FILE:
				// The lock and the mOpened flag make the open run once, even though both
				// onServiceConnected and onSurfaceCreated may send OPEN_FILE.
				synchronized (mOpenLock) {
					if(!mOpened.get() && vPlayer != null){
						mOpened.set(true);
						vPlayer.setVPlayerListener(vPlayerListener);
						// If the service is already initialized, its own URI replaces the one
						// parsed from the live detail.
						if (vPlayer.isInitialized()) {
							mUri = vPlayer.getUri();
						}											
						if(mVideoView != null) vPlayer.setDisplay(mVideoView.getHolder());
						// Initializing needs a URI and a non-empty live videourl; otherwise only
						// the buffering label is shown and the service is left uninitialized.
						if(null != mUri && getLiveDetialBean!=null && !TextUtils.isEmpty(getLiveDetialBean.videourl)){		
							vPlayer.initialize(mUri, mDisplayName, mSaveUri,
									getStartPosition(), vPlayerListener,mParentId,mIsHWCodec);
						}else{  
							mVideoLoadingText.setText("正在缓冲...");
							setVideoLoadingLayoutVisibility(View.VISIBLE);
						} 
					}  
				}
				break;
			case OPEN_START:
				mVideoLoadingText.setText("正在缓冲...");
				setVideoLoadingLayoutVisibility(View.VISIBLE);
				break;
			// After a successful open, the player prefs are applied, the layout is fitted,
			// playback starts and the controller is sized to the portrait height.
			case OPEN_SUCCESS:
				loadVPlayerPrefs();
				setVideoLoadingLayoutVisibility(View.GONE);
				setVideoLayout(mVideoMode);
				vPlayer.start();
				mMediaController.setHeight(screenHeight, false);
				break;
			case OPEN_FAILED:
				resultFinish(RESULT_FAILED);
				break;
			// Hiding and reshowing the view, then re-initializing it with hardware decoding off,
			// rebuilds its surface for software rendering.
			case HW_FAILED:
				if(mVideoView != null){
					mVideoView.setVisibility(View.GONE);
					mVideoView.setVisibility(View.VISIBLE);
					mVideoView.initialize(LiveDetailsActivity.this, LiveDetailsActivity.this, false);
				}		
				break;
			case LOAD_PREFS:
				loadVPlayerPrefs();
				break;
			// Starts a once-per-second BUFFER_PROGRESS loop. The loop ends when progress reaches
			// 100 or when BUFFER_COMPLETE removes the pending messages.
			case BUFFER_START:
				setVideoLoadingLayoutVisibility(View.VISIBLE);
				vPlayerHandler.sendEmptyMessageDelayed(BUFFER_PROGRESS, 1000);
				break;
			case BUFFER_PROGRESS:
				if (vPlayer.getBufferProgress() >= 100f) {
					setVideoLoadingLayoutVisibility(View.GONE);
					break;
				}			
				// Shows the progress through a formatted string resource and schedules the next
				// check one second later.
				mVideoLoadingText.setText(getString(R.string.video_layout_buffering_progress, vPlayer.getBufferProgress()));
				vPlayerHandler.sendEmptyMessageDelayed(BUFFER_PROGRESS, 1000);
				stopPlayer();
				break;
			case BUFFER_COMPLETE:
				setVideoLoadingLayoutVisibility(View.GONE);
				vPlayerHandler.removeMessages(BUFFER_PROGRESS);
				break;
			case CLOSE_START:
				mVideoLoadingText.setText("正在退出…");
				setVideoLoadingLayoutVisibility(View.VISIBLE);
				break;
			// Only records that closing finished; the resume paths read this flag later.
			case CLOSE_COMPLETE:
				mCloseComplete = true;
				break;
			}			
			mMediaController.refresh();
		}
	};
	/**
	 * Message codes for vPlayerHandler; the listener below maps each service callback to one of
	 * them.
	 */
	private static final int OPEN_FILE = 0;
	private static final int OPEN_START = 1;
	private static final int OPEN_SUCCESS = 2;
	private static final int OPEN_FAILED = 3;
	private static final int HW_FAILED = 4;
	private static final int LOAD_PREFS = 5;
	private static final int BUFFER_START = 11;
	private static final int BUFFER_PROGRESS = 12;
	private static final int BUFFER_COMPLETE = 13;
	private static final int CLOSE_START = 21;
	private static final int CLOSE_COMPLETE = 22;
	/**
	 * Result code passed to applyResult when the stream cannot be opened; it also selects the
	 * failure toast.
	 */
	public static final int RESULT_FAILED = -7;
	private boolean mSurfaceCreated = false;
	private boolean mServiceConnected = false;
	/**
	 * Becomes true once OPEN_FILE has done its open, so any later OPEN_FILE message is ignored.
	 */
	private AtomicBoolean mOpened = new AtomicBoolean(false);
	private Object mOpenLock = new Object();
	/**
	 * Read from the intent's parentId extra, default 0, and passed through to the service's
	 * initialize.
	 */
	private int mParentId;
	/**
	 * Receives PlayerService callbacks. Most of them only post a message code, so the UI work
	 * happens in vPlayerHandler.
	 */
	private PlayerService.VPlayerListener vPlayerListener = new PlayerService.VPlayerListener() {
		
		@Override
		public void onHWRenderFailed() {
			// Only pre-Honeycomb devices that use hardware decoding react. HW_FAILED is sent now
			// and again after 200 ms.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && mIsHWCodec) {
				vPlayerHandler.sendEmptyMessage(HW_FAILED);
				vPlayerHandler.sendEmptyMessageDelayed(HW_FAILED, 200);
			}
		}

		@Override
		public void onOpenStart() {
			vPlayerHandler.sendEmptyMessage(OPEN_START);
		}

		@Override
		public void onOpenSuccess() {
			vPlayerHandler.sendEmptyMessage(OPEN_SUCCESS);
		}

		@Override
		public void onOpenFailed() {
			vPlayerHandler.sendEmptyMessage(OPEN_FAILED);
		}

		@Override
		public void onBufferStart() {
			// Playback is paused while the buffer refills; onBufferComplete decides whether to
			// restart it.
			vPlayerHandler.sendEmptyMessage(BUFFER_START);
			
			stopPlayer();
			
		}

		@Override
		public void onBufferComplete() {
			Log.i("VideoActivity#onBufferComplete " + vPlayer.needResume());
			
			vPlayerHandler.sendEmptyMessage(BUFFER_COMPLETE);
			
			// Restarts playback only when the service does not flag a pending resume.
			if (vPlayer != null && !vPlayer.needResume())
				startPlayer();
			
		}

		@Override
		public void onPlaybackComplete() {
			// Marks the end for savePosition, swaps the video for the placeholder with a
			// re-enabled start label, stops the flower countdown and greys out the flower button.
			mEnd = true;
			layout_video.setVisibility(View.GONE);
			cb_danmu.setVisibility(View.GONE);
			layoutVideoHide.setVisibility(View.VISIBLE);	
			start_bottom.setText("直播已结束");
			start_bottom.setEnabled(true);
			Drawable start=getResources().getDrawable(R.drawable.zhibo_start);                             
			start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());  
			start_bottom.setCompoundDrawables(start, null, null, null); 
			if(count!=null){
				count.cancel();
			}					
			setFlowerColor();	
		}

		@Override
		public void onDownloadRateChanged(int kbPerSec) {

		}

		@Override
		public void onCloseStart() {
			vPlayerHandler.sendEmptyMessage(CLOSE_START);
		}

		@Override
		public void onCloseComplete() {
			vPlayerHandler.sendEmptyMessage(CLOSE_COMPLETE);
		}

		@Override
		public void onSubChanged(String text) {
			// Bundles the text under sub_text with code SUBTITLE_TEXT for mSubHandler.
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putString("sub_text", text);
			msg.setData(b);
			msg.what = SUBTITLE_TEXT;
			mSubHandler.sendMessage(msg);
		}

		@Override
		public void onSubChanged(byte[] pixels, int width, int height) {
			// Bitmap subtitles travel as raw bytes plus width and height, which mSubHandler uses
			// to size or reuse its bitmap.
			Message message = new Message();
			Bundle data = new Bundle();
			data.putByteArray("sub_pixels", pixels);
			data.putInt("sub_width", width);
			data.putInt("sub_height", height);
			message.setData(data);
			message.what = SUBTITLE_BITMAP;
			mSubHandler.sendMessage(message);
		}

		@Override
		public void onVideoSizeChanged(int width, int height) {
			// Landscape always uses layout mode 2; portrait uses the mode last chosen through
			// toggleVideoMode.
			if(mVideoView != null){
				if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) setVideoLayout(2);
				else setVideoLayout(mVideoMode);
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Views and receivers are set up before the Vitamio check. Only when the libraries are
		// present does it build the service connection, read the live id, request the details and
		// start the socket client.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_detail);
		// An ad-read report is sent only when the intent flags it and a user is logged in.
		if(getIntent().getBooleanExtra("isAdReadAdd", false)&&App.getInstance().isLogin()){
			AdreadAddUtils adreadAddUtils=new AdreadAddUtils(this);
			adreadAddUtils.setAddreadAdd(getIntent().getStringExtra("AD_ID_KEY"));
		}
		initView();
		// SCREEN_FILTER starts with SCREEN_ON only; adding SCREEN_OFF lets ScreenReceiver pause
		// playback when the screen turns off.
		SCREEN_FILTER.addAction("android.intent.action.SCREEN_OFF");
		manageReceivers();
		mCreated = true;
		if (LibsChecker.checkVitamioLibs(this)) {
			// The file open waits for both the binding and the surface; whichever arrives second
			// sends OPEN_FILE.
			vPlayerServiceConnection = new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName className, IBinder service) {
					vPlayer = ((PlayerService.LocalBinder) service).getService();
					mServiceConnected = true;
					if (mSurfaceCreated)
						vPlayerHandler.sendEmptyMessage(OPEN_FILE);
				}

				@Override
				public void onServiceDisconnected(ComponentName arg0) {
					vPlayer = null;
					mServiceConnected = false;
				}
			};	
			// The portrait video height is the screen height divided by 3.2; for example, 1920 px
			// gives 600 px.
			screenHeight =(int) (DeviceUtils.getScreenHeight(this)/3.2);
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			LiveID = getIntent().getStringExtra(LiveDetailsActivity.LIVEID);
			String scheme = getIntent().getScheme();
			Uri uri = getIntent().getData();
			// A link with the xyrblivedetail scheme takes the id from its id query parameter and
			// marks the launch, so back navigation opens MainActivity.
			if (scheme != null && scheme.equals("xyrblivedetail") && uri != null) {
				isFromScheme = true;
				try {
					LiveID = uri.getQueryParameter("id");
				} catch (NullPointerException e) {
				}
			}
			getLiveDetial();
			// The socket client gets 3 for a logged-in user and 4 otherwise, along with the user
			// id or "0".
			int myself = App.getInstance().isLogin() ? 3 : 4;
			DeviceInfo.init(this);
			SocketClient.init(this,LiveID,myself, App.getInstance().isLogin()?App.getInstance().getLoginUser().userid:"0");
		}
	}
	void initView() {
		// Shows the loading layout with a rotating spinner; setView hides that layout once the
		// details arrive.
		progressLayout = findViewById(R.id.progressLayout);
		liveLayout = findViewById(R.id.liveLayout);
		Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnim.setInterpolator(lin);
		View img=(View) findViewById(R.id.rotate);
		img.startAnimation(rotateAnim); 
		progressLayout();
		 mViewRoot = findViewById(R.id.video_root);
	     mVideoView = (VideoView) findViewById(R.id.video);
	     // The video view uses this activity as both its control and its surface callback, and
	     // takes the current hardware-codec flag.
	     mVideoView.initialize(this, this, mIsHWCodec);
	     mSubtitleContainer = findViewById(R.id.subtitle_container);
	     mSubtitleText = (OutlineTextView) findViewById(R.id.subtitle_text);
	     mSubtitleImage = (ImageView) findViewById(R.id.subtitle_image);
	     mVideoLoadingText = (TextView)findViewById(R.id.video_loading_text);
	     mVideoLoadingLayout = findViewById(R.id.video_loading);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		cb_danmu = (CheckBox) findViewById(R.id.cb_danmu);
		controllerLayout = (LinearLayout) findViewById(R.id.controllerLayout);
		layout_video = (FrameLayout) findViewById(R.id.layout_video);
		layoutVideoHide = (LinearLayout) findViewById(R.id.layoutVideoHide);
		liveimage = (ImageView) findViewById(R.id.liveimage);
		start_bottom = (TextView) findViewById(R.id.start_bottom);
		txt_flower = (TextView) findViewById(R.id.txt_flower);
		txt_flowerNumber = (TextView) findViewById(R.id.txt_flowerNumber);
		title = (TextView) findViewById(R.id.title);
		layoutPicture_state = (TextView) findViewById(R.id.layoutPicture_state);
		layoutPicture_time = (TextView) findViewById(R.id.layoutPicture_time);
		layout_flower = (FrameLayout) findViewById(R.id.layout_flower);
		layoutPicture = (FrameLayout) findViewById(R.id.layoutPicture);
		channelLayout = (LinearLayout) findViewById(R.id.channelLayout);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		zhiboPager = (ViewPager) findViewById(R.id.zhiboPager);
		mGoodView=new GoodView(this);
		layout_flower.setOnClickListener(this);
		TextView talk = (TextView) findViewById(R.id.talk);
		talk.setOnClickListener(this);
		danmakuView = (DanmuView) findViewById(R.id.danmakuView);
		// The checkbox shows or hides the danmu overlay. setView hides the checkbox itself for
		// banner-only and not-started lives.
		cb_danmu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if(arg1){
					danmakuView.setVisibility(View.VISIBLE);
					danmakuView.show();
				}				
				else{
					danmakuView.setVisibility(View.GONE);
					danmakuView.hide();
				}					
			}
		});
		liveDetails_Layout = (LinearLayout) findViewById(R.id.liveDetails_Layout);
	}
	void progressLayout() {
		progressLayout.setVisibility(View.VISIBLE);
		liveLayout.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			onBackPressed();
			break;	
		case R.id.shares:
			shareClick();
			break;
		case R.id.start_bottom:
			layout_video.setVisibility(View.VISIBLE);	
			layoutVideoHide.setVisibility(View.GONE);	
			// isPlaying here is the flag hide() sets when it paused playback, so reopening the
			// video resumes it once and clears the flag.
			if(isPlaying){
				isPlaying = false;
	        	startPlayer();
			}
			// The ended label set by onPlaybackComplete means a replay: the label is changed and
			// playback restarts from position 0.
			if(start_bottom.getText().toString().equals("直播已结束")){
				start_bottom.setText("点击查看视频");
				vPlayer.start();
				vPlayer.seekTo(0f);
			}
			break;
		case R.id.layout_flower:
			// With no flowers left, a dialog is shown and dismissed after 4000 ms; otherwise one
			// flower is sent.
			if(flowerNumber==0){
			final FlowerDialog dialog=new FlowerDialog(this);
			dialog.show();
			new Handler().postDelayed(new Runnable(){   
			    public void run() {
			    	if(dialog!=null){
			    		dialog.dismiss();
			    	}			    	
			    }   
			 }, 4000);
			}else{
				setFlowersData();
			}
			
			break;
		case R.id.talk:
				dialogLiveTalk =new DialogLiveTalk(this, LiveID, "0", "HudongAction",null,false);
				dialogLiveTalk.show();
			break;
		}
	}
	
	void setFlowersData() {
		// Sends one flower for this live, with user id 0 when nobody is logged in.
		// getLiveDetialBean must already be loaded.
		SetLiveFlowersReq req = new SetLiveFlowersReq();
		req.liveid = getLiveDetialBean.liveid;
		req.userid = App.getInstance().isLogin() ? App.getInstance().getLoginUser().userid : 0;
		req.count = 1;
		App.getInstance().requestJsonData(req, new setLiveFlowersListener(), null);
	}

	class setLiveFlowersListener implements Response.Listener <BaseBeanRsp<StateSuccessRsp>>{

		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> rsp) {
			// Only state 1 counts as sent: the animation plays and the local count drops by one.
			// The server's message is shown in every case.
			if(rsp.state==1){
				mGoodView.setImage(getResources().getDrawable( R.drawable.zhibo_flower_on));
				mGoodView.show(layout_flower);
				mGoodView.reset();
				flowerNumber--;
				txt_flowerNumber.setText(String.valueOf(flowerNumber));
			}
			ToastUtils.showLongToast(LiveDetailsActivity.this, rsp.msg);
		}
		
	}
	
	private void setView(GetLiveDetialRsp item) {
		// Fills the page from the detail: the tabs, title, flower count and state label, then
		// banner mode for livetype 0 or video mode otherwise. Any livestate other than 0, 1 or 2
		// hides the state and time labels.
		if(item != null){
			progressLayout.setVisibility(View.GONE);
			liveLayout.setVisibility(View.VISIBLE);	
			setZhiboColumn(zhiboColumn, item.guestlist==null?0:1);		
			title.setText(item.title);
			txt_flowerNumber.setText(String.valueOf(item.userflower));
			flowerNumber = item.userflower;
			// The label shows 99+ above 99, while flowerNumber keeps the exact value.
			if(item.userflower>99){
				txt_flowerNumber.setText("99+");
			}
			if (item.livestate == 0) {
				layoutPicture_state.setText("未开始");
				layoutPicture_time.setText(item.dayinfo + " "
						+ TimeType.getDate(item.begintime, "HH:mm"));
			} else if (item.livestate == 1) {
				layoutPicture_state.setText("直播中");
				// Participants are actual plus virtual people; for example, 120 and 30 show as
				// 150.
				layoutPicture_time.setText((item.actualpeople + item.virtualpeople)+"人参与");
			} else if (item.livestate == 2) {
				layoutPicture_state.setText("已结束");
				layoutPicture_time.setText((item.actualpeople + item.virtualpeople)+"人参与");
			} else {
				layoutPicture_state.setVisibility(View.GONE);
				layoutPicture_time.setVisibility(View.GONE);
			}
		if (item.livetype == 0) {
			ImageView back = (ImageView) layoutPicture.findViewById(R.id.back);
			ImageView share=(ImageView) layoutPicture.findViewById(R.id.shares);
			TextView titile = (TextView) layoutPicture.findViewById(R.id.title);
			titile.setText(item.title);
			back.setOnClickListener(this);
			share.setOnClickListener(this);
			titile.setText(item.title);
			GlideTools.Glide(this, item.bannerimg, liveimage,R.drawable.banner_default);		
			layoutPicture.setVisibility(View.VISIBLE);
			cb_danmu.setVisibility(View.GONE);
			// In banner mode, only an ended live starts the flower countdown, and only for
			// logged-in users; every other case disables the flower button.
			if (item.livestate == 2) {
				if(App.getInstance().isLogin()){
					try {
						// 5 * 60 * 1000 = 300000 ms, ticking every 1000 ms.
						count = new myCount(5 * 60 * 1000, 1000);
						count.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					setFlowerColor();
				}
			}else{
				setFlowerColor();
			}
		}else {
			layoutPicture.setVisibility(View.GONE);
			ImageView back = (ImageView) layoutVideoHide.findViewById(R.id.back);
			ImageView share=(ImageView) layoutVideoHide.findViewById(R.id.shares);
			TextView titile = (TextView) layoutVideoHide.findViewById(R.id.title);
			titile.setText(item.title);
			back.setOnClickListener(this);
			share.setOnClickListener(this);
			if (item.livestate == 1) {
				// A running live plays videourl without a seek bar. If videourl is empty, it falls
				// back to replayurl with the seek bar shown.
				if(!TextUtils.isEmpty(item.videourl)){
					setVideoData(false,item.videourl);
				}else{
					setVideoData(true,item.replayurl);
		        }	
			    }else if (item.livestate == 0) {
					cb_danmu.setVisibility(View.GONE);
					layoutVideoHide.setVisibility(View.VISIBLE);	
					start_bottom.setText("直播未开始");
					start_bottom.setCompoundDrawables(null,null,null,null);
					setFlowerColor();
			}else {
				// An ended live with no replay URL disables the start label; one with a replay URL
				// plays it with a seek bar. Either way, flowers are disabled.
				if(TextUtils.isEmpty(item.replayurl)){
					cb_danmu.setVisibility(View.GONE);
					layoutVideoHide.setVisibility(View.VISIBLE);			
					start_bottom.setText("直播已结束");
					start_bottom.setEnabled(false);					
					start_bottom.setCompoundDrawables(null,null,null,null);
				}else{
					setVideoData(true,item.replayurl);
				}			
				setFlowerColor();
			}			
		}
		}	
	}
     private int screenHeight;
    public void setVideoData(boolean iSseekbar,String mediaUrl){	    	
		// Parses the URL, sizes the video area, creates and attaches a new MediaController and
		// starts the flower countdown when logged in. If the player is already ready, playback
		// starts unless the keyguard restricts input.
		cb_danmu.setVisibility(View.VISIBLE);	
		layout_video.setVisibility(View.VISIBLE);	
		  //获取视频传递的参数
        parseIntent(getIntent(),mediaUrl);
        //设置视频播放窗口
        setViewRootHeight(screenHeight);
		
        // The controller gets the portrait height and this activity as its player, so its buttons
        // call the MediaPlayerControl methods below.
        mMediaController=new MediaController(mVideoView.getContext(),screenHeight);
        mMediaController.setMediaPlayer(this);
        mMediaController.setFileName(getLiveDetialBean.title);
        mMediaController.setNumber((getLiveDetialBean.actualpeople+1)+"人参与");
        mMediaController.setSeekIsVisible(iSseekbar);
        controllerLayout.addView(mMediaController);	       
        mViewRoot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the video area starts the controller's timer only when its bar is
				// currently hidden.
				if(mMediaController.getmMediaController().getVisibility()== View.GONE){
					mMediaController.setTimer();
				}
				
			}
		});     
        if(App.getInstance().isLogin()){
			try {
				count = new myCount(5 * 60 * 1000, 1000);
				count.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			setFlowerColor();
		}		
		start_bottom.setOnClickListener(this);       
		// When the service is not ready yet, playback starts later from OPEN_SUCCESS instead;
		// reOpen is reached only after a completed close.
		if (mCreated) {		
		    if (isInitialized()) {
		        if(!((KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode())
		        startPlayer();
		        }else{
		        	if (mCloseComplete){
		        		reOpen();
		        	}
		        }
		}	                     
    }
    void setFlowerColor(){
    	// Switches the flower button to its off drawables and grey text and disables it, so no
    	// flower can be sent until the page is rebuilt.
    	Drawable back=getResources().getDrawable(R.drawable.zhibo_flower_off);                             
		txt_flower.setCompoundDrawablesWithIntrinsicBounds(back, null, null, null);
		txt_flower.setTextColor(getResources().getColor(R.color.squaregry));
		txt_flower.setBackground(getResources().getDrawable(R.drawable.flower_off_bg));
		txt_flowerNumber.setBackground(getResources().getDrawable(R.drawable.flower_number_off_bg));
		layout_flower.setEnabled(false);
    }
	void setZhiboColumn(String[] columnList,int isGuest) {
		// Builds one fragment and one tab view per label, in array order, and hands the fragments
		// to the pager. An isGuest of 0 or less keeps only the first length-1 labels, for example
		// 2 of the 3.
		channelLayout.removeAllViews();
		ArrayList<Fragment> listFragment = new ArrayList<Fragment>();
		int number = columnList.length;
		if(isGuest<=0){
			number=columnList.length-1;
		}
		for (int i = 0; i < number; i++) {
			// Fragments are chosen by label text. A label without a matching case still gets a tab
			// view but no fragment, which puts the pager pages out of step with the tabs.
			switch (columnList[i]) {
			case "直播":
				ZhiboFragment zhiboFragment = new ZhiboFragment();
				zhiboFragment.setLiveId(getLiveDetialBean.liveid, getLiveDetialBean.livestate,0);
				listFragment.add(zhiboFragment);
				break;
			case "互动":
				HudongFragment hudongFragment = new HudongFragment();
				hudongFragment.setLiveId(getLiveDetialBean.liveid,1);
				listFragment.add(hudongFragment);
				break;
			case "嘉宾":
				JiabinFragment jiabinFragment = new JiabinFragment();
				// The guest fragment takes the id as an Integer, so liveid must parse as a number;
				// it gets the guest list in its arguments under "data".
				jiabinFragment.setLiveId(Integer.valueOf( getLiveDetialBean.liveid));
				Bundle bundle=new Bundle();
				bundle.putParcelableArrayList("data", getLiveDetialBean.guestlist);
				jiabinFragment.setArguments(bundle);
				listFragment.add(jiabinFragment);
				break;				
			}
			String columnName = columnList[i];
			int index = i;
			LayoutInflater inflater = LayoutInflater.from(this);
			View itemView = inflater.inflate(R.layout.flower_colum, null);
			TextView tv_item = (TextView) itemView.findViewById(R.id.name);
			ImageView line = (ImageView) itemView.findViewById(R.id.line);
			tv_item.setText(columnName);
			tv_item.setOnClickListener(new columnChoice());
			// The first tab starts red with its underline visible; moveTitleLabel restyles all
			// tabs on each page change.
			tv_item.setTextColor(index == 0 ? getResources().getColor(R.color.red)
					: getResources().getColor(R.color.squareblack));
			line.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
			channelLayout.addView(itemView);
		}
		adapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), listFragment);
		zhiboPager.setOffscreenPageLimit(1);
		zhiboPager.setAdapter(adapter);
		zhiboPager.setOnPageChangeListener(new pagerChangerListener());
	}

	/**
	 * 移动栏目标签
	 * 
	 * @param position
	 */
	@SuppressLint("NewApi")
	private void moveTitleLabel(int position) {
		// Re-measures the tab row and gives it its measured width, so the parent scroll view can
		// scroll across all the tabs.
		channelLayout.measure(channelLayout.getMeasuredWidth(), LayoutParams.MATCH_PARENT);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(channelLayout.getMeasuredWidth(), LayoutParams.MATCH_PARENT);
		channelLayout.setLayoutParams(layoutParams);
		int lineWidth = 0;
		int hasWidth = 0;
		int nextWidth = 0;
		int preWitth = 0;
		// Each tab is a RelativeLayout holding the text and then the underline. hasWidth sums text
		// width plus 20 for the tabs before position, and lineWidth does the same for all tabs.
		for (int i = 0; i < channelLayout.getChildCount(); i++) {
			RelativeLayout tablayout = (RelativeLayout) channelLayout.getChildAt(i);
			TextView tv_item = (TextView) tablayout.getChildAt(0);
			ImageView line = (ImageView) tablayout.getChildAt(1);
			int measuredWidth = tv_item.getMeasuredWidth();
			if (i < position)
				hasWidth += measuredWidth + 20;
			lineWidth += measuredWidth + 20;
			tv_item.setTextColor(position == i ? getResources().getColor(R.color.red) : getResources().getColor(
					R.color.squareblack));
			line.setVisibility(position == i ? View.VISIBLE : View.INVISIBLE);
		}
		nextWidth = channelLayout.getChildAt(position).getMeasuredWidth();
		preWitth = 0;
		if (position > 0) {
			preWitth = position == channelLayout.getChildCount() - 1 ? 0 : channelLayout.getChildAt(position - 1).getMeasuredWidth();
		}
		// Offset that centers the selected tab. For example, with 200 px texts, position 2, a 220
		// px tab and a 1080 px screen: 440 - (1080 - 220) / 2 = 10.
		int offsert = hasWidth - (ScreenUtil.getScreenWidth(this) - nextWidth) / 2;
		// The row scrolls only when the measured content around the target reaches half the screen
		// width; otherwise it stays where it is.
		if (0 < position) {
			if (preWitth + (nextWidth + hasWidth) >= ScreenUtil.getScreenWidth(this) / 2) {
				((HorizontalScrollView) channelLayout.getParent()).scrollTo(offsert, 0);
			}
		} else {
			if (lineWidth - hasWidth >= ScreenUtil.getScreenWidth(this) / 2) {
				((HorizontalScrollView) channelLayout.getParent()).scrollTo(offsert, 0);
			}
		}
	}

	class columnChoice implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			// Finds the index of the tapped label among the tab views and selects that page, whose
			// change listener then calls moveTitleLabel.
			for (int i = 0; i < channelLayout.getChildCount(); i++) {
				RelativeLayout tablayout = (RelativeLayout) channelLayout.getChildAt(i);
				TextView tv_item = (TextView) tablayout.getChildAt(0);
				if (tv_item == arg0) {
					zhiboPager.setCurrentItem(i);
					break;
				}
			}
		}
	}

	class pagerChangerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			moveTitleLabel(arg0);
		}
	}
	private void setViewRootHeight(int height) {
		// Gives the video root and the danmu overlay the same height, so comments cover the whole
		// video area in both orientations.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		param.height = height;
        mViewRoot.setLayoutParams(param);
        FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        param1.height = height;
        danmakuView.setLayoutParams(param1);
    }

	private void parseIntent(Intent intent,String mediaUrl) {
		// The URI comes from the media URL wrapped in a fresh intent, while the other playback
		// options come from the activity's own intent with defaults, such as saveUri true and
		// loopCount 1. A URL that IntentHelper cannot resolve leads to the failure result.
		Intent intent1=new Intent();
		intent1.setData(Uri.parse(mediaUrl));
		intent1.setData(Uri.parse(mediaUrl));
		Uri uri = IntentHelper.getIntentUri(intent1);
		if (uri == null) {
			resultFinish(RESULT_FAILED);
			return;
		}
		
		String uriStr = uri.toString();
		if (!uriStr.equals(uri.toString())) {
			uri = Uri.parse(uriStr);
		}
		mUri = uri;
		mDisplayName = intent.getStringExtra("displayName");
		mFromStart = intent.getBooleanExtra("fromStart", false);
		mSaveUri = intent.getBooleanExtra("saveUri", true);
		mStartPos = intent.getFloatExtra("startPosition", -1);
		mLoopCount = intent.getIntExtra("loopCount", 1);
		mParentId = intent.getIntExtra("parentId",0);
		mSubPath = intent.getStringExtra("subPath");
		mSubShown = intent.getBooleanExtra("subShown", true);
		mIsHWCodec = intent.getBooleanExtra("hwCodec", false);
	}
	private void manageReceivers() {
		// Toggles registration: the call from onCreate registers all three receivers, and the call
		// from onDestroy unregisters them. IllegalArgumentException from a receiver that was not
		// registered is ignored.
		if (!mReceiverRegistered) {
			mScreenReceiver = new ScreenReceiver();
			registerReceiver(mScreenReceiver, SCREEN_FILTER);
			mUserPresentReceiver = new UserPresentReceiver();
			registerReceiver(mUserPresentReceiver, USER_PRESENT_FILTER);
			mHeadsetPlugReceiver = new HeadsetPlugReceiver();
			registerReceiver(mHeadsetPlugReceiver, HEADSET_FILTER);
			mReceiverRegistered = true;
		} else {
			try {
				if (mScreenReceiver != null)
					unregisterReceiver(mScreenReceiver);
				if (mUserPresentReceiver != null)
					unregisterReceiver(mUserPresentReceiver);
				if (mHeadsetPlugReceiver != null)
					unregisterReceiver(mHeadsetPlugReceiver);
			} catch (IllegalArgumentException e) {
				
			}
			mReceiverRegistered = false;
		}
	}

	private class ScreenReceiver extends BroadcastReceiver {
		/**
		 * Tracks screen state so that startPlayer refuses to play while the screen is off;
		 * screen-off also pauses playback.
		 */
		private boolean screenOn = true;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				screenOn = false;				
				stopPlayer();
				
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				screenOn = true;
			}
		}
	}

	private class UserPresentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {			
			// On unlock, resumes playback only when isRootActivity() returns true.
			if (isRootActivity())
				startPlayer();					
		}
	}

	public class HeadsetPlugReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.hasExtra("state")) {
				int state = intent.getIntExtra("state", -1);
				// Per the headset broadcast, state 0 means unplugged and 1 means plugged in; other
				// values and intents without a state are ignored.
				if (state == 0) {
					mHeadsetPlaying = isPlaying();
					stopPlayer();					
				} else if (state == 1) {
					if (mHeadsetPlaying)
						startPlayer();					
				}
			}
		}
	}
	 /**
	  * Layout mode for portrait, changed by toggleVideoMode; landscape always uses mode 2.
	  */
	 private int mVideoMode = 1;
	    @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        // Uses mMediaController, which exists only after setVideoData. Landscape sizes the
	        // controller to the full screen height; portrait uses the 3.2 height.
	        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){       	 
	            if (isInitialized()) {
	            }
	            setVideoLayout(2);
	            mMediaController.setHeight(DeviceUtils.getScreenHeight(this),true);
	       }else{

	    	   mMediaController.setHeight(screenHeight,false);
	    	   setVideoLayout(mVideoMode);
	    	   if (isInitialized()) {
	    	   }
	    	   
	       }	    	        	    	        
	        super.onConfigurationChanged(newConfig);
	    }
	@Override
	public void onBackPressed() {
		// A deep-link launch also starts MainActivity before this activity finishes.
		super.onBackPressed();
		if(isFromScheme){
			Intent main=new Intent(this,MainActivity.class);
			startActivity(main);
		}
		finish();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Puts a fixed key and value into the bundle before the superclass saves, so the saved
		// state always holds at least one entry.
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
				"WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	private void applyResult(int code) {
		// Stops the buffer polling and returns the file path. When the player is ready, it also
		// returns the position as a fraction of the duration (30000 of 120000 ms gives 0.25) and
		// saves that position.
		vPlayerHandler.removeMessages(BUFFER_PROGRESS);
		Intent data = new Intent();
		data.putExtra("filePath", mUri != null ? mUri.toString() : null);
		if (isInitialized()) {
			data.putExtra("position", (((double) vPlayer
					.getCurrentPosition()) / vPlayer.getDuration()));
			data.putExtra("duration", vPlayer.getDuration());		
			savePosition();
		}

		switch (code) {
		case RESULT_FAILED:
			ToastUtils.showLongToast(this, "对不起,这个视频不能播放。");
			break;
		default:
			break;
		}
		setResult(code, data);		
	}
	private void resultFinish(int code) {
		applyResult(code);
	}
	private void release() {
		if (vPlayer != null) {
			vPlayer.stop();
			vPlayer.release();
		}
	}
	private void reOpen(Uri uri, String title, boolean fromStart) { 
	}
	
	public void reOpen(){
		reOpen(mUri, mDisplayName, false);
	}
	protected void startPlayer() {
		// Plays only when the service is ready, the screen is on and the player is not buffering,
		// and calls start only if it is not already playing.
		if(isInitialized() && mScreenReceiver.screenOn && !vPlayer.isBuffering()){
			Log.i("VideoActivity#startPlayer");
			if(!vPlayer.isPlaying()) vPlayer.start();
			
		}
	}
	
	protected void stopPlayer() {
		if(isInitialized()){ vPlayer.pause();}				
	}
	
	private boolean isRootActivity() {
		return com.nmbb.oplayer.util.ApplicationUtils.isRootActivity(getApplicationContext(),
				getClass().getName());
	}

	private void loadVPlayerPrefs() {
		// Applies fixed player settings and subtitle styling, a 10 px bottom margin, subShown and
		// any subtitle path, then refits the layout. It does nothing before initialization.
		if (isInitialized()) {

			vPlayer.setBuffer(524288);
			vPlayer.setVideoQuality(0);
			vPlayer.setDeinterlace(false);
			vPlayer.setVolume(1f, 1f);
			vPlayer.setSubEncoding("auto");
				
			FrameLayout.MarginLayoutParams vlp = (FrameLayout.MarginLayoutParams) mSubtitleContainer
					.getLayoutParams();
			vlp.bottomMargin = 10;
			mSubtitleContainer.setLayoutParams(vlp);
			vPlayer.setSubShown(mSubShown);
			setTextViewStyle(mSubtitleText);
			if (! TextUtils.isEmpty(mSubPath))
				vPlayer.setSubPath(mSubPath);
			if(mVideoView != null && isInitialized()) setVideoLayout(mVideoMode);
		}
	}
	
	private void setTextViewStyle(OutlineTextView subtitle_text){
		subtitle_text.setTextColor(Color.WHITE);
		subtitle_text.setTypeface(com.nmbb.oplayer.ui.player.FontUtils.getTypeface(0), Typeface.BOLD);		
	    subtitle_text.setShadowLayer(2.0f, 0.0f, 0.0f, Color.BLACK);	
	}

	private boolean isInitialized() {
		// Ready means onCreate has finished, a service is bound and that service reports itself
		// initialized.
		return mCreated && vPlayer != null
				&& vPlayer.isInitialized();
	}
	private void setVideoLoadingLayoutVisibility(int visibility){
		if(mVideoLoadingLayout != null) mVideoLoadingLayout.setVisibility(visibility);	
	}
	private void setVideoLayout(int layoutMode){
		// Reads the aspect ratio and size from vPlayer, so it needs a bound service.
		mVideoView.setVideoLayout(layoutMode, 0, vPlayer.getVideoAspectRatio(), vPlayer.getVideoWidth(), vPlayer.getVideoHeight());
	}
	private void savePosition() {
		// Stores a readable "time / duration" string under the URI and the position fraction under
		// URI + ".last", which getStartPosition reads back. A finished stream stores 1.
		if (vPlayer != null && mUri != null) {
			com.nmbb.oplayer.preference.PreferenceUtils.put(mUri.toString(), StringUtils
					.generateTime((int) (0.5 + vPlayer.getCurrentPosition()))
					+ " / " + StringUtils.generateTime(vPlayer.getDuration()));
			if (mEnd)
				com.nmbb.oplayer.preference.PreferenceUtils.put(mUri + ".last", 1f);
			else
				com.nmbb.oplayer.preference.PreferenceUtils.put(mUri + ".last",
						(float) (((double) vPlayer.getCurrentPosition()) / vPlayer.getDuration()));
		}
	}

	private float getStartPosition() {
		// Returns 1.1 when fromStart is set, and the intent's fraction when it lies strictly
		// between 0 and 1. Otherwise it returns the saved .last value, defaulting to 7.7. With the
		// default startPosition of -1, the saved value is used.
		return (mFromStart ? 1.1f : ((mStartPos <= 0 || mStartPos >= 1) ? com.nmbb.oplayer.preference.PreferenceUtils
				.getFloat(mUri + ".last", 7.7f) : mStartPos));
	}
	
	@Override
	public int getBufferPercentage() {
		// Scales the service's buffer progress by 100 and truncates it; returns 0 before
		// initialization.
		return isInitialized() ? (int) (vPlayer.getBufferProgress() * 100) : 0;
	}

	@Override
	public long getCurrentPosition() {
		// Before initialization, but with a service bound, estimates the position as the start
		// fraction times the duration.
		return isInitialized() ? vPlayer.getCurrentPosition() : (vPlayer != null ? (long)(getStartPosition() * vPlayer.getDuration()) : 0);
	}

	@Override
	public long getDuration() {
		return isInitialized() ? vPlayer.getDuration() : 0;
	}

	@Override
	public boolean isPlaying() {
		return isInitialized() ? vPlayer.isPlaying() : false;
	}

	@Override
	public void pause() {
		if(isInitialized()) vPlayer.pause();
		
	}

	@Override
	public void seekTo(long pos) {
		// Converts milliseconds to the fraction the service expects; for example, 30000 of 120000
		// becomes 0.25.
		if(isInitialized()) vPlayer.seekTo((float) ((double) pos / vPlayer.getDuration()));
		
	}

	@Override
	public void start() {
		if(isInitialized()) vPlayer.start();
		
	}

	@Override
	public void previous() {
		
	}

	@Override
	public void next() {
		
	}
	
	@Override
	public float scale(float value) {
		return value;
	}

	@Override
	public void toggleVideoMode(int mode) {
		// Remembers the chosen mode for later portrait layouts and applies it at once.
		mVideoMode = mode;
		setVideoLayout(mode);	
		
	}

	@Override
	public void stop() {
		// The controller's stop behaves like the back button.
		onBackPressed();
	}


	@Override
	public long goForward() {
		return 0;
	}

	@Override
	public void removeLoadingView() {
		mVideoLoadingLayout.setVisibility(View.GONE);
	}

	private boolean mEnd = false;

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		Log.i("onSurfaceCreated");
		// Marks the surface ready and sends OPEN_FILE if the service is already bound; a bound
		// service also gets the holder at once.
		mSurfaceCreated = true;
		if(mServiceConnected) vPlayerHandler.sendEmptyMessage(OPEN_FILE);
		if(vPlayer != null) vPlayer.setDisplay(holder);
	}
	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if(vPlayer != null) {
			if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) setVideoLayout(2);
			else setVideoLayout(mVideoMode);
		}
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		Log.i("onSurfaceDestroyed");
		// A playing stream is paused and marked STATE_NEED_RESUME before the surface is released,
		// then started again when the service reports that it needs resuming.
		if (vPlayer != null && vPlayer.isInitialized()) {
			if (vPlayer.isPlaying()) {
				vPlayer.pause();
				vPlayer.setState(PlayerService.STATE_NEED_RESUME);
			}
			vPlayer.releaseSurface();
			if (vPlayer.needResume()) {
				vPlayer.start();
			}
		}
	}
	@Override
	public void share() {
		shareClick();
	}
	void shareClick(){
    	// Shares the loaded detail's title, notes, banner image and share URL; before the details
    	// arrive, it only shows a failure toast.
    	if(getLiveDetialBean==null){
    		Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
    	}else{
    		ShareNewsDialog dialog;
	  	    String title=getLiveDetialBean.title;
	  	    String describe=getLiveDetialBean.notes;
	  	    String image=getLiveDetialBean.bannerimg;
	  	    String url=getLiveDetialBean.shareurl;
	  	    dialog = new ShareNewsDialog(this, ShareData.initShareData(this,title, describe, image, url), LiveID , ShareType.TYPE_LIVE);
	  	    if(!dialog.isShowing()){
	  	    	dialog.show();
	  	    }
    	}
	}

	@Override
	public void goBack() {
		this.finish();
	}

	@Override
	public void hide() {
		// Collapses the video back to the placeholder and saves the position. If playback was
		// running, it pauses and sets isPlaying, so a tap on the start label resumes.
		layout_video.setVisibility(View.GONE);	
		layoutVideoHide.setVisibility(View.VISIBLE);				
		if (mCreated) {		
		    if (isInitialized()) {
		    	savePosition();
		    	if(vPlayer != null && vPlayer.isPlaying()){
		    		isPlaying = true;
		    		stopPlayer();		     
		    	}	
            }
		}
	}

	@Override
	public void quanping() {
		// Toggles between portrait, with the normal window and the 3.2 height, and full-screen
		// landscape at the whole screen height; onConfigurationChanged then adjusts the layout
		// mode and the controller.
		if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setViewRootHeight(screenHeight); 
		}else{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);   			
			 	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			    setViewRootHeight(DeviceUtils.getScreenHeight(this));
		}
	}	

	private com.danmuku.view.BackgroundStuffer mBackgroundStuffer = new com.danmuku.view.BackgroundStuffer() {
		@Override
		public void drawBackground(com.danmuku.view.DanmuItem drawItem, Canvas canvas, float left, float top) {
			// Only type 1 items get a rounded translucent box, padded by the pixel sizes that
			// setSize computed.
			if (drawItem.type == 1) {
				Paint backgroundPaint = new Paint();
				backgroundPaint.setAntiAlias(true);
				backgroundPaint.setColor(BLACK_COLOR);
				RectF rectF = new RectF(left - DANMU_PADDING_LEFT, top - DANMU_PADDING_TOP, drawItem.getRight()
						+ DANMU_PADDING_LEFT, drawItem.getBottom() + DANMU_PADDING_BOTTOM);
				canvas.drawRoundRect(rectF, DANMU_RADIUS, DANMU_RADIUS, backgroundPaint);
			}
		}
	};
	BroadcastReceiver newMsgReceiver=new BroadcastReceiver(){
		@SuppressWarnings("unchecked")
		@Override
		public void onReceive(Context context, Intent intent) {
			ArrayList<GetLiveActivityListRsp> data;
			data=(ArrayList<GetLiveActivityListRsp>) intent.getSerializableExtra("HudongAction");
			// Sizes are converted and the background drawer is attached even when the broadcast
			// carries no list; each message then becomes a white danmu item.
			setSize(LiveDetailsActivity.this);
			danmakuView.setBackgroundStuffer(mBackgroundStuffer);
			if(data==null){
				return;
			}
			for(int i=0;i<data.size();i++){
				com.danmuku.view.DanmuItem item  = new com.danmuku.view.DanmuItem();
	        	// Every fourth item moves at 1.2 and other even items at 1, while odd items keep
	        	// the item's default. For example, indexes 0 and 4 get 1.2, index 2 gets 1, and 1
	        	// and 3 keep the default.
	        	if(i%4 == 0){
	        		item.speedFactor = 1.2f;
	        	}else if(i%2 == 0){
	        		item.speedFactor = 1f;
	        	}
				item.text = data.get(i).speakcontent;
				item.textColor = Color.WHITE;
				item.textSize = DensityUtils.dip2px(LiveDetailsActivity.this, 18);
				danmakuView.add(item);
			}
		}
	};	

	private List<com.danmuku.view.DanmuItem> setDataList(ArrayList<GetLiveSpeakRsp> data) {
		// Builds the same items from speak records with the same speed pattern, then shuffles them
		// so the pattern is spread at random.
		List<com.danmuku.view.DanmuItem> danmuList = new ArrayList<com.danmuku.view.DanmuItem>();
		for (int i = 0; i < data.size() ; i++) {
			com.danmuku.view.DanmuItem item  = new com.danmuku.view.DanmuItem();
        	if(i%4 == 0){
        		item.speedFactor = 1.2f;
        	}else if(i%2 == 0){
        		item.speedFactor = 1f;
        	}
			item.text = data.get(i).getLivespeak();
			item.textColor = Color.WHITE;
			item.textSize = DensityUtils.dip2px(this, 18);
			danmuList.add(item);
		}
		Collections.shuffle(danmuList);// 将list随机排序	
		return danmuList;
	}
	private boolean mSizeSet = false;
	private void setSize(Context context) {
		// Runs once per activity; later calls return at once, so the dp values are never converted
		// twice.
		if (mSizeSet) {
			return;
		}
		mSizeSet = true;
		BITMAP_WIDTH = DensityUtils.dip2px(context, BITMAP_HEIGHT);
		BITMAP_HEIGHT = DensityUtils.dip2px(context, BITMAP_HEIGHT);
		EMOJI_SIZE = DensityUtils.dip2px(context, EMOJI_SIZE);
		DANMU_RADIUS = DensityUtils.dip2px(context, DANMU_RADIUS);
		DANMU_TEXT_SIZE = DensityUtils.dip2px(context, DANMU_TEXT_SIZE);
		DANMU_PADDING_TOP = DensityUtils.dip2px(context, DANMU_PADDING_TOP);
		DANMU_PADDING_LEFT = DensityUtils.dip2px(context, DANMU_PADDING_LEFT);
		DANMU_PADDING_BOTTOM = DensityUtils.dip2px(context, DANMU_PADDING_BOTTOM);
	}

	/**
	 * 判断view高度位置
	 */
	class onLayoutChange implements View.OnLayoutChangeListener {

		@Override
		public void onLayoutChange(View arg0, int left, int top, int right, int bottom, 
				int oldLeft, int oldTop, int oldRight, int oldBottom) {
			// A bottom edge that grows by more than a third of the screen height (640 px on a 1920
			// px screen) is taken as the soft keyboard closing, and it cancels the talk dialog.
			int height = (ScreenUtil.getScreenHeight(LiveDetailsActivity.this)/3);
			if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > height) {// 虚拟键盘收回显示
				if (dialogLiveTalk != null && dialogLiveTalk.isShowing()) {
					dialogLiveTalk.cancel();
				}
			}
		}
	}
	
	class liveDetialListener implements Response.Listener<BaseBeanRsp<GetLiveDetialRsp>>{

		@Override
		public void onResponse(BaseBeanRsp<GetLiveDetialRsp> rsp) {
			// Only a state 1 response with at least one item is used. The first item becomes
			// getLiveDetialBean before setView, and the tab, flower and share code read it from
			// there.
			if(rsp.state==1&&rsp.data!=null&&rsp.data.size()>0){
				getLiveDetialBean=rsp.data.get(0);
				setView(rsp.data.get(0));				
			}
		}

	}
	/**
	 * Counts down from the given time. Each tick writes mm:ss into the flower label, and the
	 * finish asks the server for a flower.
	 */
	class myCount extends CountDownTimer {

		public myCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getLiveFlowers();
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// For example, 125000 ms left gives 2 minutes and 5 seconds, shown as 02:05.
			long min = millisUntilFinished % (60 * 60 * 1000) / (60 * 1000);
			long s = millisUntilFinished % (60 * 1000) / 1000;

			txt_flower.setText(getFormatTime(min) + ":" + getFormatTime(s));
		}
	}
	private String getFormatTime(long time) {
		// Pads to two digits: 5 becomes 05, and 12 stays 12.
		return time < 10 ? "0" + String.valueOf(time) : String.valueOf(time);
	}

	class getLiveFlowersListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>>{
		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> rsp) {
			// A positive state grants a flower: the count rises, shows 99+ above 99, and the same
			// countdown restarts for the next flower.
			if(rsp.state>0){
				flowerNumber++;
				txt_flowerNumber.setText(String.valueOf(flowerNumber));
				if(flowerNumber>99){
					txt_flowerNumber.setText("99+");
				}
				txt_flower.setText("05:OO");
				count.start();
			}
			if (rsp.data != null && !rsp.data.isEmpty()) {
				Toast.makeText(LiveDetailsActivity.this, rsp.data.get(0).msg, Toast.LENGTH_SHORT).show();
			}
			
		}
		
	}
	void getLiveFlowers() {
		// Asks the server to grant a flower once the countdown ends; getLiveDetialBean must
		// already be loaded.
		GetLiveFlowersReq req = new GetLiveFlowersReq();
		req.liveid = getLiveDetialBean.liveid;
		req.userid = App.getInstance().isLogin() ? App.getInstance().getLoginUser().userid : 0;
		App.getInstance().requestJsonData(req, new getLiveFlowersListener(), null);
	}
	void getLiveDetial() {
		// Requests the detail for LiveID; a success goes to liveDetialListener.
		GetLiveDetialReq req = new GetLiveDetialReq();
		req.liveid = LiveID;
		req.userid = App.getInstance().isLogin() ? App.getInstance().getLoginUser().userid : 0;
		App.getInstance().requestJsonData(req, new liveDetialListener(), new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// a failed detail stops the spinner, and a tap on it asks again
				final View img = findViewById(R.id.rotate);
				img.clearAnimation();
				progressLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removing the listener first means repeated taps cannot start a second
						// request while one is pending.
						progressLayout.setOnClickListener(null);
						Animation rotateAnim = AnimationUtils.loadAnimation(LiveDetailsActivity.this, R.anim.rotate);
						rotateAnim.setInterpolator(new LinearInterpolator());
						img.startAnimation(rotateAnim);
						getLiveDetial();
					}
				});
			}
		});
	}
	@Override
	public void onStart() {
		// Binds the player service on every start and passes the hardware-codec flag; onStop
		// unbinds it.
		super.onStart();
		if(mCreated){
			Intent intent2start = new Intent(this, PlayerService.class);
			intent2start.putExtra("isHWCodec", mIsHWCodec);
			bindService(intent2start, vPlayerServiceConnection, Context.BIND_AUTO_CREATE);
		}
	}
	Boolean isPause = false;
	@Override
	public void onPause() {
		// Saves the position and pauses; isPause tells onResume to call startPlayer.
		super.onPause();
		if (mCreated) {
			if (isInitialized()) {
				savePosition();
	            if(vPlayer != null){
	            	stopPlayer();
	            	isPause = true;
	            }else{
	            	isPause = false;
	            }						
			}else{
				isPause = true;
			}
		}							
	}
	@Override
	public void onStop() {
		// Releases the surface when the player is ready and unbinds the service once, guarded by
		// mServiceConnected.
		super.onStop();
		if (mCreated) {
			if (isInitialized())
		    	vPlayer.releaseSurface();
		    if (mServiceConnected){
		    	unbindService(vPlayerServiceConnection);
		        mServiceConnected = false;
		    }
        }
	}
	private boolean receiverRegistered;
	@Override
	protected void onResume() {
		// newMsgReceiver is registered only once per activity, tracked by receiverRegistered, and
		// unregistered in onDestroy.
		super.onResume();
		liveDetails_Layout.addOnLayoutChangeListener(new onLayoutChange());
		if (!receiverRegistered) {
			registerReceiver(newMsgReceiver, new IntentFilter("danmu_receiver_action"));
			receiverRegistered = true;
		}
		if (mCreated) {		
	         if(isPause) startPlayer();
		} else{
			if (mCloseComplete) reOpen();
		}		
	}

	@Override
	protected void onDestroy() {
		// The second manageReceivers call unregisters the three playback receivers. The service is
		// released only when it is not playing; the countdown is cancelled and the socket client
		// is destroyed.
		super.onDestroy();
		if(mCreated) {
			manageReceivers();
			if (isInitialized() && !vPlayer.isPlaying()){
				release();			
			}	
		}
		if(count != null){
			count.cancel();
		}
		SocketClient.destroy(true);
		try {
			unregisterReceiver(newMsgReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards results to the UMeng share API, so share flows started from the dialog can
		// complete.
		super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
