/*
 * Composes and submits one of three kinds of post, chosen from the launch intent: a live-host
 * message when islive is 1, a disclosure when isDisclose is set, or otherwise a show with text,
 * inline topic tags and pictures. Pictures are picked through dialogs and returned in
 * onActivityResult, then uploaded one at a time with OkHttp; their server paths collect in the
 * static path list. A recorded voice clip arrives by broadcast, is uploaded, and its link is kept
 * in the static audio_Url. Each submit goes through an App request helper, and its listener closes
 * the screen on success. Where RECEIVERACTION was given, the listener also broadcasts it, first
 * showing a GoldDialog when the reply carries a gift.
 */
package com.evvovo.square;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.OpenAcitivityAdapter;
import com.evvovo.adapter.SourceAdapter;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.dialog.ChoicePictureDialog;
import com.evvovo.dialog.GoldDialog;
import com.evvovo.dialog.MoveAddBaseDialog;
import com.evvovo.dialog.MoveChoicePictureDialog;
import com.evvovo.dialog.OpenRecoderSureDialog;
import com.evvovo.dialog.SourceVoiceDialog;
import com.evvovo.mine.LoginActivity;
import com.evvovo.network.GetData;
import com.evvovo.permission.PermissionsActivity;
import com.evvovo.permission.PermissionsChecker;
import com.evvovo.requestbean.BeanSetSourceAdd;
import com.evvovo.requestbean.BeanUploadAudio;
import com.evvovo.requestbean.SetInteractAddReq;
import com.evvovo.requestbean.SetLiveMasterspeakReq;
import com.evvovo.requestbean.SetPictureAddBean;
import com.evvovo.requestbean.SetPictureAddReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetClueClassidRsp;
import com.evvovo.responbean.GetInteractTopicDetailRsp;
import com.evvovo.responbean.GetInteractTopiclistRsp;
import com.evvovo.responbean.GetSystemArgementRsp;
import com.evvovo.responbean.MsgBean;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.responbean.SourceBean;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.responbean.UploadAudioBean;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.OpenActivityBean;
import com.evvovo.tools.Uri2Path;
import com.evvovo.view.ClearEditText;
import com.evvovo.view.NoScrollGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as click listener for the submit, hotline, agreement and category views, and as item
 * listener for the picture grid, whose last cell acts as the add button.
 */
public class MoveAddBaseActivity extends BaseAppcompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


	/**
	 * Checked before the picture dialog opens, and handed to PermissionsActivity when it is
	 * missing.
	 */
	static final String[] CAMERA_PERMISSION = new String[]{Manifest.permission.CAMERA};
	TextView agreement;
	ClearEditText mPhoneNum;
	ClearEditText mUserName;
	TextView other;
	TextView tel;
	ClearEditText mContent;
	ImageView img;
	View headView;
	View footView;
	ClearEditText mContentTitle;
	NoScrollGridView mylistView;
	SourceAdapter adapter;
	Context context;
	/**
	 * Server-side picture paths, in upload order, taken from each successful upload reply.
	 * afterViews resets the list, and it is joined comma-separated into the images field of every
	 * request. picClick and onItemClick keep it at 9 entries at most.
	 */
	public static List<String> path;
	TextView mPic;
	TextView mVote_voice;
	String filePath;
	/**
	 * Set by UploadAudiaListener to the uploaded clip's link. It is cleared when that upload fails
	 * or the user discards the clip, and only the live-host request sends it.
	 */
	public static String audio_Url;
	/**
	 * Identifies the PermissionsActivity result. In onActivityResult a result code of 1 shows the
	 * enable-camera toast and 0 opens ChoicePictureDialog.
	 */
	private static final int REQUEST_CODE = 8;
	private PermissionsChecker mPermissionsChecker; // 权限检测器
	TextView title;
	TextView illustrate;
	CheckBox checkbox;
	String mTitleString;
	int mType;
	/**
	 * Action broadcast with extra list=1 after a successful show or gift-bearing disclosure, so
	 * the opening screen can reload. When null or empty, nothing is broadcast.
	 */
	String RECEIVERACTION;
	boolean isDisclose;//是否是爆料
	ArrayList<GetSystemArgementRsp> interactNoteBean;
	OpenAcitivityAdapter mAdapter;
	ListView voice_listView;
	ProgressDialog dialog;
	/**
	 * Null until the user picks a category in MoveAddBaseDialog. A disclosure cannot be submitted
	 * while it is null.
	 */
	GetClueClassidRsp clueClassidRsp;
	LinearLayout agreementLayout;
	TextView mclueClass;
	/**
	 * The handler switches on the literal values 1 and 0, which match these two constants.
	 */
	final int MSG_SUCESS = 1;
	final int MSG_FAIL = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_disclose);
		Intent intent = getIntent();
		// Every extra is read before afterViews runs, because afterViews decides which fields to
		// show from them. This includes islive, LiveID and interactTopicDetail, whose fields are
		// declared further down.
		mType = intent.getIntExtra("type", 0);
		mTitleString = intent.getStringExtra("title");
		isDisclose = intent.getBooleanExtra("isDisclose", false);
		// May be null. When it holds exactly three notes, entry 0 gives the hotline title and
		// number, entry 1 the illustration text, and entry 2 the agreement.
		interactNoteBean = intent.getParcelableArrayListExtra("interactNoteBean");
		islive = intent.getIntExtra("islive", 0);
		LiveID = intent.getIntExtra("LiveID", 0);
		interactTopicDetail = (GetInteractTopicDetailRsp) intent.getSerializableExtra("GetInteractTopicDetail");
		RECEIVERACTION = intent.getStringExtra("RECEIVERACTION");
		agreementLayout = (LinearLayout) findViewById(R.id.agreementLayout);
		mPhoneNum = (ClearEditText) findViewById(R.id.mPhoneNum);
		mUserName = (ClearEditText) findViewById(R.id.mUserName);
		mContentTitle = (ClearEditText) findViewById(R.id.mContentTitle);
		mContentTitle = (ClearEditText) findViewById(R.id.mContentTitle);
		mContent = (ClearEditText) findViewById(R.id.mContent);
		mPic = (TextView) findViewById(R.id.mPic);
		title = (TextView) findViewById(R.id.topTitle);
		other = (TextView) findViewById(R.id.other);
		illustrate = (TextView) findViewById(R.id.illustrate);
		mVote_voice = (TextView) findViewById(R.id.mVote_voice);
		tel = (TextView) findViewById(R.id.tel);
		img = (ImageView) findViewById(R.id.img);
		checkbox = (CheckBox) findViewById(R.id.checkbox);

		mylistView = (NoScrollGridView) findViewById(R.id.mylistView);
		findViewById(R.id.other).setOnClickListener(this);
		findViewById(R.id.tel).setOnClickListener(this);
		findViewById(R.id.agreement).setOnClickListener(this);
		mclueClass = (TextView) findViewById(R.id.mclueClass);
		findViewById(R.id.mclueClass).setOnClickListener(this);
		// Must come after every findViewById above, since afterViews configures these views.
		afterViews();
	}

	public static final String ACTION_RECORD_VOICE_FILEPATH_NAME = "Voice.FilePath.Name";
	BeanUploadAudio voiceBean;

	void afterViews() {
		// One progress dialog serves both picture and audio uploads. It is shown before each
		// upload and dismissed by the handler or the audio listener.
		dialog = new ProgressDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("正在上传...");
		path = new ArrayList<String>();
		context = this;
		title.setText(mTitleString);
		adapter = new SourceAdapter();
		mylistView.setAdapter(adapter);
		mylistView.setOnItemClickListener(this);
		voice_listView = (ListView) findViewById(R.id.voice_listView);
		// Bound to varrlist, which the recorder listener keeps to a single clip.
		mAdapter = new OpenAcitivityAdapter(this, varrlist, voice_listView);
		voice_listView.setAdapter(mAdapter);
		mPic.setOnClickListener(new picClick());
		other.setVisibility(View.VISIBLE);


		other.setText("提交");
		// A disclosure shows name, phone and category. The hotline, illustration and agreement
		// appear only when the notes were passed in.
		if (isDisclose) {
			mPhoneNum.setVisibility(View.VISIBLE);
			mUserName.setVisibility(View.VISIBLE);
			illustrate.setVisibility(interactNoteBean != null ? View.VISIBLE : View.GONE);
			agreementLayout.setVisibility(interactNoteBean != null ? View.VISIBLE : View.GONE);
			tel.setVisibility(interactNoteBean != null ? View.VISIBLE : View.GONE);
			// With a note count other than three, these views stay visible but keep their layout
			// text.
			if (interactNoteBean != null && interactNoteBean.size() == 3) {
				tel.setText(interactNoteBean.get(0).title + ":" + interactNoteBean.get(0).bodys);
				illustrate.setText(interactNoteBean.get(1).bodys);
			}
			mclueClass.setVisibility(View.VISIBLE);

		} else if (mTitleString.equals("我秀")) {
			mContentTitle.setVisibility(View.GONE);
			illustrate.setVisibility(View.VISIBLE);
			mPhoneNum.setVisibility(View.GONE);
			mUserName.setVisibility(View.GONE);
		} else {
			mPhoneNum.setVisibility(View.GONE);
			mUserName.setVisibility(View.GONE);
			illustrate.setVisibility(View.GONE);
			agreementLayout.setVisibility(View.GONE);
			tel.setVisibility(View.GONE);
		}
		// Checked separately from the branch above. The live column hides the title and offers
		// voice recording.
		if (mTitleString.equals("实况直播")) {
			mContentTitle.setVisibility(View.GONE);
			mVote_voice.setVisibility(View.VISIBLE);
			mVote_voice.setOnClickListener(new voiceClick());
		} else {
			mVote_voice.setVisibility(View.GONE);
		}
		// Caps the body at 2000 characters. MyInputFilter returns every input unchanged, so only
		// the length cap takes effect.
		mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000), new MyInputFilter()});//限制输入的文本长度
		// When opened from a topic, the topic is recorded in topicList and its title is inserted
		// at the cursor as a blue image span, so pushShow can later find it in the text.
		if (interactTopicDetail != null) {
			GetInteractTopiclistRsp topicBean = new GetInteractTopiclistRsp();
			topicBean.topicid = interactTopicDetail.topicid;
			topicBean.title = interactTopicDetail.title;
			topicBean.images = interactTopicDetail.images;
			topicList.add(topicBean);
			int selectStart = mContent.getSelectionStart();
			mContent.getText().insert(selectStart, setAtImageSpan(topicBean.title));
			mContent.setTextKeepState(mContent.getText());
		}
		if (mPermissionsChecker == null) mPermissionsChecker = new PermissionsChecker(this);
	}

	/**
	 * Picks the request by precedence: islive 1 wins over isDisclose, and anything else is sent as
	 * a show.
	 */
	void other() {
		if (islive == 1) {
			SetLiveMasterspeakReq req = new SetLiveMasterspeakReq();
			req.liveid = LiveID;
			// The user id is null when no one is logged in.
			req.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : null;
			req.content = mContent.getText().toString();
			StringBuilder images = new StringBuilder();
			for (int i = 0; i < path.size(); i++) {
				images.append("," + path.get(i));
			}
			// Each path is prefixed with a comma, then the first comma is removed. For example,
			// ["a.jpg","b.jpg"] becomes ",a.jpg,b.jpg" and then "a.jpg,b.jpg". An empty list gives
			// "".
			req.images = images.toString().replaceFirst(",", "");
			req.audio = audio_Url;
			Log.d("CD", com.alibaba.fastjson.JSON.toJSONString(req));
			App.getInstance().requestJsonData(req, new liveListener(), null);
		} else if (!isDisclose) {
			pushShow();
		} else {
			// The checks run in this order and stop at the first failure with a toast: consent,
			// name, phone, category, title, then content-or-picture, then login.
			if (!checkbox.isChecked()) {
				Toast.makeText(context, "请同意并阅读《报料协议》", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(mUserName.getText().toString().trim())) {
				Toast.makeText(context, "请输入报料人姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(mPhoneNum.getText().toString().trim())) {
				Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if (clueClassidRsp == null) {
				Toast.makeText(context, "请选择报料分类", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(mContentTitle.getText().toString().trim())) {
				Toast.makeText(context, "请输入标题", Toast.LENGTH_SHORT).show();
				return;
			}
			// An empty body is accepted as long as at least one picture has been uploaded.
			if (TextUtils.isEmpty(mContent.getText().toString().trim()) && path.size() == 0) {
				Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
				return;
			}
			// Login is checked last, so the user is sent to LoginActivity only once the form is
			// complete. Nothing is submitted on that path.
			if (!App.getInstance().isLogin()) {
				IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
				return;
			}

			BeanSetSourceAdd mSourceBean = new BeanSetSourceAdd();
			StringBuilder images = new StringBuilder();
			for (int i = 0; i < path.size(); i++) {
				images.append("," + path.get(i));
			}
			final String listimg = images.toString().replaceFirst(",", "");
			// The map carries every field, including images and classid, while the bean holds only
			// a subset. Both go to requestPostJsonData.
			HashMap<String, String> params = new HashMap<String, String>() {{
				put("userid", App.getInstance().getUser_2().userid);
				put("title", mContentTitle.getText().toString());
				put("bodys", mContent.getText().toString());
				put("realname", mUserName.getText().toString());
				put("mobile", mPhoneNum.getText().toString());
				put("images", listimg);
				put("classid", clueClassidRsp != null ? clueClassidRsp.cid : "0");
			}};
			mSourceBean.userid = App.getInstance().getUser_2().userid;
			mSourceBean.title = mContentTitle.getText().toString();
			mSourceBean.bodys = mContent.getText().toString();
			mSourceBean.realname = mUserName.getText().toString();
			mSourceBean.mobile = mPhoneNum.getText().toString();

			App.getInstance().requestPostJsonData(params, mSourceBean, new sourceListener(), null);
		}
	}

	/**
	 * A post of a column other than 爆料 (我秀) goes out as a show, as ShowPublishActivity sends one:
	 * the text, the topics still named in it and the uploaded pictures.
	 */
	void pushShow() {
		// Applies the same rule as a disclosure: text or at least one picture is required.
		if (TextUtils.isEmpty(mContent.getText().toString().trim()) && path.size() == 0) {
			Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
			return;
		}
		SetInteractAddReq showreq = new SetInteractAddReq();
		showreq.details = mContent.getText().toString();
		StringBuilder topics = new StringBuilder();
		// Only topics whose title is still present in the body are sent, so a tag deleted while
		// editing is dropped. For example, with topics A (id 3) and B (id 7) and only B's title
		// left in the text, topicid becomes "7".
		for (int i = 0; i < topicList.size(); i++) {
			if (mContent.getText().toString().contains(setAtImageSpan(topicList.get(i).title))) {
				topics.append(",").append(topicList.get(i).topicid);
			}
		}
		showreq.topicid = topics.toString().replaceFirst(",", "");
		StringBuilder images = new StringBuilder();
		for (int i = 0; i < path.size(); i++) {
			images.append("," + path.get(i));
		}
		showreq.images = images.toString().replaceFirst(",", "");
		showreq.userid = App.getInstance().getUser_2().userid;
		App.getInstance().requestJsonData(showreq, new showListener(), null);
	}

	/** A sent show closes the composer and has the column that opened it reload its list. */
	class showListener implements com.android.volley.Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> t) {
			// Cleared on any reply, success or not.
			topicList.clear();
			// When a gift comes back, goldHandler takes over the finish and the broadcast after
			// its dialog, so the return skips the toast here.
			if (t.state > 0 && !TextUtils.isEmpty(t.gift)) {
				Message msg = new Message();
				msg.obj = t.gift;
				goldHandler.sendMessage(msg);
				return;
			}
			Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show();
			// Without a gift, the server message is toasted. Any positive state then closes the
			// screen and broadcasts list=1.
			if (t.state > 0) {
				finish();
				if (!TextUtils.isEmpty(RECEIVERACTION)) {
					Intent intent = new Intent(RECEIVERACTION);
					intent.putExtra("list", 1);
					sendBroadcast(intent);
				}
			}
		}
	}

	/**
	 * islive 1 selects the live-host request, which sends LiveID as liveid. Live_Master is the
	 * action broadcast when that request succeeds.
	 */
	int islive = 0;
	int LiveID = 0;
	String Live_Master = "Live_Master";

	class voiceClick implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// The receiver is registered before the recording dialog opens, so an
			// ACTION_RECORD_VOICE_FILEPATH_NAME broadcast can be caught. This registration happens
			// on every click.
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION_RECORD_VOICE_FILEPATH_NAME);
			registerReceiver(getRecordVoiceFilePathBroadCast, filter);
			new SourceVoiceDialog(MoveAddBaseActivity.this).show();
		}
	}

	public void topBack(View view) {
		finish();
	}

	class sourceListener implements com.android.volley.Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
		@Override
		public void onResponse(BaseBeanRsp<SmsSendcodeRsp> t) {
			// Success here requires state exactly 1, whereas showListener accepts any positive
			// state. Without a gift, the screen finishes after the toast and sends no broadcast.
			topicList.clear();
			if (t.state == 1) {
				String gold = t.gift;
				if (gold != null && !gold.equals("")) {
					Message msg = new Message();
					msg.obj = gold;
					goldHandler.sendMessage(msg);
				} else {
					Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show();
                    finish();
				}
			} else {
				Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler goldHandler = new Handler() {
		public void handleMessage(Message msg) {
			Object obj = msg.obj;
			final GoldDialog dialog = new GoldDialog(MoveAddBaseActivity.this, obj.toString());
			if (!isFinishing()) {
				dialog.show();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!isFinishing()) {
							dialog.cancel();
						}
						finish();
						if (!TextUtils.isEmpty(RECEIVERACTION)) {
							Intent intent = new Intent(RECEIVERACTION);
							intent.putExtra("list", 1);
							sendBroadcast(intent);
						}
					}
				}, 1500);
			}
		}
	};

	class liveListener implements com.android.volley.Response.Listener<BaseBeanRsp<StateSuccessRsp>> {
		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> t) {
			// On state 1, broadcasts the Live_Master action and finishes the screen. Any other
			// state only toasts the server message.
			if (t.state == 1) {
				Intent intent = new Intent(Live_Master);
				sendBroadcast(intent);
				finish();
			} else {
				Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void startPermissionsActivity() {
		PermissionsActivity.startActivityForResult(this, REQUEST_CODE, CAMERA_PERMISSION);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Permission results are handled first and return early. The switch below then sorts
		// picker results: 1 is a camera shot, 2 is a gallery pick and 10 is a topic choice.
		if (requestCode == REQUEST_CODE && resultCode == 1) {
			Toast.makeText(context, "请开启相机权限", Toast.LENGTH_SHORT).show();
			return;
		} else if (requestCode == REQUEST_CODE && resultCode == 0) {
			new ChoicePictureDialog(MoveAddBaseActivity.this).show();
			return;
		}
		String picPath = null;
		switch (requestCode) {
			case 1:
				// Requires RESULT_OK (-1). The photo is read from the file the camera dialog
				// stored in MoveChoicePictureDialog.mCurrentFile.
				if (resultCode == -1) picPath = Uri2Path.getPath(MoveAddBaseActivity.this, Uri.fromFile(MoveChoicePictureDialog.mCurrentFile));
				break;

			case 2:
				if (resultCode == -1 && data != null) picPath = Uri2Path.getPath(MoveAddBaseActivity.this, data.getData());
				break;
			case 10:
				if (data != null) {
					GetInteractTopiclistRsp topicBean = (GetInteractTopiclistRsp) data.getSerializableExtra("topicList");
					if (topicBean != null) {
						topicList.add(topicBean);
						int selectStart = mContent.getSelectionStart();
						mContent.getText().insert(selectStart, setAtImageSpan(topicBean.title));
						// Removes the one character just before the inserted title. The title
						// itself starts at selectStart, so it is left intact.
						if (selectStart >= 1) {
							//去掉插入位置前的一个字符
							mContent.getText().replace(selectStart - 1, selectStart, "");
						}
						mContent.setTextKeepState(mContent.getText());
					}
				}
				break;
		}
		// Only the camera and gallery cases set picPath. A topic result leaves it null, so no
		// upload starts.
		if (!TextUtils.isEmpty(picPath)) {
			SetPictureAddReq addPic = new SetPictureAddReq();
			// Keeps the text after the last '/'. For example, "/sdcard/DCIM/a.jpg" gives "a.jpg",
			// and a path with no '/' is kept whole because lastIndexOf returns -1.
			addPic.picturename = picPath.substring(picPath.lastIndexOf("/") + 1, picPath.length());
			addPic.img = picPath;
			// Stays on screen until the handler receives 1 or 0 from the upload callback.
			dialog.show();
			App.getInstance().doPostAsync(GetData.requestPicUrl(GetData.SetPictureAdd, addPic), new File(picPath), new OkHttpcallback());
		}

	}

	class picClick implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Refuses a tenth picture, and asks for camera permission before showing the picker.
			if (path.size() < 9) {
				if (mPermissionsChecker.lacksPermissions(CAMERA_PERMISSION)) {
					startPermissionsActivity();
				} else {
					new MoveChoicePictureDialog(MoveAddBaseActivity.this).show();
				}
			} else {
				Toast.makeText(context, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
			}

		}
	}

	class OkHttpcallback implements okhttp3.Callback {
		@Override
		public void onFailure(Call call, IOException e) {
			// Message 0 makes the handler dismiss the dialog and toast the failure.
			handler.sendEmptyMessage(0);
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			// Parses the body as a BaseBeanRsp. On a positive state, gift is added to path and msg
			// to the grid adapter. Message 1 is sent even when the state is not positive, so the
			// dialog then closes with no picture added and no toast.
			BaseBeanRsp<SetPictureAddBean> addBean = com.alibaba.fastjson.JSON.parseObject(response.body().string(), new TypeReference<BaseBeanRsp<SetPictureAddBean>>() {
			});
			if (addBean.state > 0) {
				path.add(addBean.gift);
				adapter.addData(addBean.msg);
			}
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Only the last grid cell opens the picker, and unlike picClick it does not check the
		// camera permission first.
		if (i == adapter.getCount() - 1) {
			if (path.size() < 9) {

				new MoveChoicePictureDialog(this).show();
			} else {
				Toast.makeText(context, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Brings upload results onto the handler's thread to refresh the grid and close the
			// progress dialog.
			switch (msg.what) {
				case 1: {
					adapter.notifyDataSetChanged();
					dialog.dismiss();
				}
				break;
				case 0: {
					Toast.makeText(MoveAddBaseActivity.this, "上传图片失败!", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	GetInteractTopicDetailRsp interactTopicDetail;

	private class MyInputFilter implements InputFilter {

		public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
			if (charSequence.toString().equalsIgnoreCase("#")) {
			}
			return charSequence;
		}
	}

	/**
	 * Topics inserted into the body, in insertion order, which pushShow matches against the text.
	 * Both submit listeners clear it.
	 */
	List<GetInteractTopiclistRsp> topicList = new ArrayList<>();

	/**
	 * 设置高亮话题
	 */
	private SpannableString setAtImageSpan(String text) {
		// Splits the title on spaces and covers each non-blank word with a bitmap of itself,
		// placed at the word's first occurrence. For example, "Spring Trip" gets spans 0–6 and
		// 7–11, and the space stays as text. In "a a" both spans land on 0–1. A null title becomes
		// the text "null" with no spans.
		final String keywords = String.valueOf(text);
		SpannableString spanableInfo = new SpannableString(keywords);
		if (text != null) {
			String[] nameAttr = text.split(" ");
			if (nameAttr != null) {
				if (nameAttr.length > 0) {
					for (final String name : nameAttr) {
						if (name != null && name.trim().length() > 0) {
							final Bitmap bmp = getNameBitmap(name);
							if (keywords.indexOf(name) >= 0) {
								if (keywords.indexOf(name) + name.length() <= keywords.length()) {
									DynamicDrawableSpan span = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
										@Override
										public Drawable getDrawable() {
											BitmapDrawable bd = new BitmapDrawable(getResources(), bmp);
											bd.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
											return bd;
										}
									};
									spanableInfo.setSpan(span, keywords.indexOf(name), keywords.indexOf(name) + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								}
							}
						}

					}
				}
			}
		}
		return spanableInfo;
	}

	/**
	 * Width comes from measureText and height from the text bounds. Drawing the baseline at textH
	 * - rect.bottom keeps descenders inside. For example, bounds with top -30 and bottom 8 give
	 * height 38 and baseline 30.
	 */
	private Bitmap getNameBitmap(String name) {
		String str = "" + name;
		Paint textPaint = new Paint();
		textPaint.setColor(getResources().getColor(R.color.color_blue));// 设置颜色
		textPaint.setAntiAlias(true);// 抗锯齿
		textPaint.setTextSize(DisplayUtil.sp2px(context, 14));

		Rect rect = new Rect();
		textPaint.getTextBounds(str, 0, str.length(), rect);

		float textW = textPaint.measureText(str);
		int textH = rect.height();
		Bitmap bitmap = Bitmap.createBitmap((int) textW, (int) textH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		canvas.drawText(str, rect.left, textH - rect.bottom, textPaint);
		return bitmap;
	}

	OpenRecoderSureDialog sureDialog;
	/**
	 * Holds the recorded clip shown in voice_listView. The recorder listener allows at most one.
	 */
	ArrayList<OpenActivityBean> varrlist = new ArrayList<>();
	String recorder_fileName;
	ArrayList<SourceBean> arrlist = new ArrayList<>();
	SourceBean mSourceBean = new SourceBean();

	void agreement() {
		// Passes note entry 2, so it needs at least three notes. The link is shown only when the
		// notes are non-null.
		Intent intent = new Intent(this, AgreementActivity.class);
		intent.putExtra("interactNoteBean", interactNoteBean.get(2));
		startActivity(intent);
	}

	void tel() {
		// After confirmation, dials note entry 0's number directly. The call is placed only if
		// CALL_PHONE is already granted; otherwise the tap does nothing.
		new AlertDialog.Builder(MoveAddBaseActivity.this)
				.setTitle("温馨提示")
				.setMessage("确定拨打热线？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + interactNoteBean.get(0).bodys));
						if (ActivityCompat.checkSelfPermission(MoveAddBaseActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
							startActivity(intent);
						}
					}
				})

				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				})
				.create().show();
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.other:
				other();
				break;
			case R.id.tel:
				tel();
				break;
			case R.id.agreement:
				agreement();
				break;
			case R.id.mclueClass: {
				// The chosen category comes back through choiceOnClick.
				new MoveAddBaseDialog(this, new choiceOnClick()).show();
			}
			break;
		}
	}

	BroadcastReceiver getRecordVoiceFilePathBroadCast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context mContext, Intent mIntent) {
			// Reads the local recording path from the "record_voice_filepath" extra. The same path
			// serves as the upload's audioname and as the file the listener may later delete.
			filePath = mIntent.getExtras().getString("record_voice_filepath");
			Log.d("CD", "音频完全路劲：" + filePath);
			voiceBean = new BeanUploadAudio();
			voiceBean.audioname = filePath;
			dialog.show();
			// The reply keeps the audio's link for the post, apart from the pictures.
			App.getInstance().setIsVoice(dialog, MoveAddBaseActivity.this, GetData.requestPicUrl(GetData.Upload_Audio, voiceBean), filePath, new UploadAudiaListener(dialog));
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so the progress dialog does not outlive the window.
		dialog.dismiss();
	}

	private OpenRecoderSureDialog.OpenRecoderSuerDialogListener listener = new OpenRecoderSureDialog.OpenRecoderSuerDialogListener() {
		@Override
		public void getType(int type) {
			// Type 0 discards the clip: it deletes the local file and clears the link. Any other
			// type lists the clip, refusing a second one.
			if (type == 0) {
				new File(filePath).delete();
				audio_Url = "";
			} else {
				voice_listView.setVisibility(View.VISIBLE);
				if (varrlist.size() < 1) {
					varrlist.add(new OpenActivityBean(filePath, 1));
					mAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(context, "一次只能上传一个音频！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};


	class UploadAudiaListener implements com.android.volley.Response.Listener<String> {

		ProgressDialog dialog;

		public UploadAudiaListener(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onResponse(String response) {
			// Closes the progress dialog whatever the reply holds.
			dialog.cancel();
			Log.d("CD", com.alibaba.fastjson.JSON.toJSONString(response));
			MsgBean msgBean = com.alibaba.fastjson.JSON.parseObject(response, MsgBean.class);
			// The reply's data field is parsed as a list of which only the first element is read.
			// When verification is false, nothing else happens.
			List<UploadAudioBean> uploadAudioBeanList = com.alibaba.fastjson.JSON.parseArray(msgBean.data, UploadAudioBean.class);
			if (msgBean.verification) {
				// On state 1, keeps spath as the clip link and asks the user through
				// OpenRecoderSureDialog whether to keep the clip. Otherwise, clears the link and
				// toasts the server message.
				if (uploadAudioBeanList.get(0).state == 1) {
					sureDialog = new OpenRecoderSureDialog(MoveAddBaseActivity.this, R.style.moreDialogNoAnimationDim, filePath, listener);
					sureDialog.show();
					audio_Url = uploadAudioBeanList.get(0).spath;
				} else {
					audio_Url = "";
					Toast.makeText(context, uploadAudioBeanList.get(0).msg, Toast.LENGTH_SHORT).show();
				}

			}
		}
	}


	class choiceOnClick implements MoveAddBaseDialog.MoveChoiceOnClick {

		@Override
		public void clueClass(GetClueClassidRsp rsp) {
			// A null choice is ignored and keeps any earlier pick. A valid choice shows its name
			// in black so it reads as filled in.
			if (rsp != null) {
				clueClassidRsp = rsp;
				mclueClass.setText(rsp.name);
				mclueClass.setTextColor(getResources().getColor(R.color.black));
			}
		}
	}
}
