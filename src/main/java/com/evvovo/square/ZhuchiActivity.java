/*
 * Lets the host of a live room compose one post made of text plus either uploaded pictures, one
 * recorded video, or one recorded audio clip, and sends it as a SetLiveMasterspeakReq for the room
 * id passed in the launching intent. Pictures and audio are uploaded as soon as they are picked,
 * and the server paths they return are kept in fields until Send is pressed. A video is uploaded
 * only on Send, and then its thumbnail; only after both succeed is the post request sent. OkHttp
 * callbacks run off the main thread, so they only store results in fields and post message codes
 * to mHandler, which does all UI work and the next step of the chain. The choose and Voice flags
 * record which flow is in progress and route both onActivityResult and the handler's message
 * cases.
 */
package com.evvovo.square;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.duanqu.qupai.android.app.QupaiDraftManager;
import com.duanqu.qupai.android.app.QupaiServiceImpl;
import com.duanqu.qupai.editor.EditorResult;
import com.duanqu.qupai.engine.session.MovieExportOptions;
import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;
import com.duanqu.qupai.recorder.EditorCreateInfo;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.ExpressionsAdapter;
import com.evvovo.adapter.HomePictureAdapter;
import com.evvovo.adapter.OpenAcitivityAdapter;
import com.evvovo.adapter.ZhuchiAdapter;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.dialog.DialogShowChoicePic;
import com.evvovo.dialog.OpenRecoderSureDialog;
import com.evvovo.dialog.SourceVoiceDialog;
import com.evvovo.live.view.Contant;
import com.evvovo.live.view.Expressions;
import com.evvovo.live.view.FileUtils;
import com.evvovo.network.GetData;
import com.evvovo.permission.PermissionsActivity;
import com.evvovo.permission.PermissionsChecker;
import com.evvovo.requestbean.BeanUploadAudio;
import com.evvovo.requestbean.SetLiveMasterspeakReq;
import com.evvovo.requestbean.SetPictureAddReq;
import com.evvovo.requestbean.SetVideoAddReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetPictureAddRsp;
import com.evvovo.responbean.SetVideoAddRsq;
import com.evvovo.responbean.StateSuccessRsp;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.OpenActivityBean;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.tools.Uri2Path;
import com.evvovo.view.NoScrollGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZhuchiActivity extends BaseAppcompatActivity implements View.OnClickListener {

    /**
     * Broadcast action registered in the img4 branch; the receiver expects the local recording
     * path in the "record_voice_filepath" extra.
     */
    public static final String ACTION_RECORD_VOICE_FILEPATH_NAME = "Voice.FilePath.Name";
    /**
     * Checked before opening the picture chooser, and passed to PermissionsActivity when it is
     * missing.
     */
    static final String[] CAMERA_PERMISSION = new String[]{Manifest.permission.CAMERA};
    /**
     * Written on an OkHttp thread by videoOkHttpcallback and read by mHandler for MSG_VIDEOSUCESS;
     * the same field holds the reply for both audio and video uploads.
     */
    BaseBeanRsp<SetVideoAddRsq> SetVideoAddRsp;
    /**
     * Server paths of uploaded pictures, joined with commas into images on Send; being static, it
     * is replaced with a new list in onCreate so an earlier screen's pictures do not carry over.
     */
    public static List<String> path = new ArrayList<>();
    private NoScrollGridView mylistView;
    private EditText content;
    /**
     * The add-picture checks treat a count above one as pictures already present, and onClick
     * treats the last cell as the entry that opens the chooser.
     */
    ZhuchiAdapter zhuchiAdapter;
    /**
     * Local path of the recorded audio from the broadcast, shown in the confirm dialog and deleted
     * if the user discards it.
     */
    String filePath;
    /**
     * Built on Send; in the video flow mHandler fills in video and videoimg later and sends it.
     */
    SetLiveMasterspeakReq setLiveMasterSpeak;
    private FrameLayout videoLayout;
    private ImageView videoImg;
    private TextView videoDelete;
    /**
     * Recorder result intent, kept so its draft can be deleted once the video upload succeeds.
     */
    Intent data;
    //直播间id
    int liveid;


    private PermissionsChecker mPermissionsChecker;
    /**
     * Progress dialog shared by the audio upload and the whole video-then-thumbnail chain;
     * whichever callback or handler step ends the chain cancels it.
     */
    ProgressDialog videodialog;


    /**
     * spath of the last uploaded picture, given to the grid adapter for display; set on the OkHttp
     * thread just before MSG_SUCESS is sent.
     */
    String result = "";
    /**
     * Server path of the last uploaded picture or video thumbnail; added to path for pictures, or
     * sent as videoimg for a video.
     */
    String resultpath = "";
    /**
     * Message codes sent by the upload callbacks to mHandler.
     */
    final int MSG_SUCESS = 1;
    final int MSG_FAIL = 0;
    final int MSG_VIDEOSUCESS = 2;
    /**
     * Pager pages; setExpressions appends one grid per call and hands the whole list to the new
     * pager adapter.
     */
    ArrayList<View> views = new ArrayList<View>();//GridView作为一个View对象添加到ViewPager集合中
    private RadioGroup dot;
    private ViewPager columPager;
    ExpressionsAdapter expressionsAdapter1;

    HomePictureAdapter pictureAdapter;
    /**
     * True until the emoji pages are built, so the five pages are created only on the first
     * opening of the panel.
     */
    boolean isAddtExpressions = true;
    private LinearLayout columFrameLayout;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    /**
     * True after img1 (picture flow) and false after img2 (video flow); onActivityResult and
     * MSG_SUCESS branch on it.
     */
    boolean choose = false;
    /**
     * Server location of the uploaded video, taken from the gift field of the upload reply.
     */
    String videoGetPath = null;
    private ListView voice_listView;
    /**
     * Server URL of the uploaded audio, or empty when there is none; static, so onCreate resets
     * it.
     */
    public static String audio_Url;
    OpenAcitivityAdapter mAdapter;
    /**
     * Holds at most one recorded audio entry for voice_listView.
     */
    ArrayList<OpenActivityBean> varrlist = new ArrayList<>();
    OpenRecoderSureDialog sureDialog;
    /**
     * Request code used for PermissionsActivity, and checked first in the picture branch of
     * onActivityResult.
     */
    private final static int REQUEST_CODE = 8;
    /**
     * Set just before an audio upload so videoOkHttpcallback and MSG_VIDEOSUCESS take the audio
     * branch; mHandler clears it after every message.
     */
    boolean Voice = false;
    BeanUploadAudio voiceBean;
    private int beautySkinProgress;
    /**
     * Local output file of the recorder; set before the recorder opens and nulled when the video
     * is removed or recording is cancelled, so Send uploads a video only when it is non-empty.
     */
    private String videoPath;
    private final EditorCreateInfo _CreateInfo = new EditorCreateInfo();
    /**
     * Same value as the camera request code in the picture branch; the choose flag is what tells
     * the two results apart.
     */
    private static int QUPAI_RECORD_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuchi);
        // Cleared because the static value survives from an earlier instance of this screen.
        audio_Url = "";
        // Room id from the launching intent; 0 when the extra is absent.
        liveid = getIntent().getIntExtra("liveid", 0);
        columFrameLayout = (LinearLayout) findViewById(R.id.columFrameLayout);
        FrameLayout expression_layout = (FrameLayout) findViewById(R.id.expression_layout);
        dot = (RadioGroup) findViewById(R.id.dot);
        columPager = (ViewPager) findViewById(R.id.columPager);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img2 = (ImageView) findViewById(R.id.img2);
        img1 = (ImageView) findViewById(R.id.img1);
        videoLayout = ((FrameLayout) findViewById(R.id.videoLayout));
        videoDelete = (TextView) findViewById(R.id.videoDelete);
        videoImg = ((ImageView) findViewById(R.id.videoImg));
        mylistView = ((NoScrollGridView) findViewById(R.id.mylistView));
        content = ((EditText) findViewById(R.id.content));
        voice_listView = ((ListView) findViewById(R.id.voice_listView));


        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        videoDelete.setOnClickListener(this);

        TextView back = ((TextView) findViewById(R.id.back));
        TextView topTitle = ((TextView) findViewById(R.id.topTitle));
        TextView other = ((TextView) findViewById(R.id.other));
        topTitle.setText("发布");
        other.setVisibility(View.VISIBLE);
        other.setText("发送");
        other.setOnClickListener(this);
        back.setOnClickListener(this);

        expressionsAdapter1 = new ExpressionsAdapter(new onClickExpressionsListener());

        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
        }


        path = new ArrayList<>();
        zhuchiAdapter = new ZhuchiAdapter();
        mylistView.setAdapter(zhuchiAdapter);
        mylistView.setOnItemClickListener(new onClick());

        mAdapter = new OpenAcitivityAdapter(this, varrlist, voice_listView);
        voice_listView.setAdapter(mAdapter);

        // Sizes the emoji panel to the full screen width and width / 2.3 tall, e.g. 1080 px wide
        // gives (int) 469.56 = 469 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) columFrameLayout.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(this);
        layoutParams.height = (int) (ScreenUtil.getScreenWidth(this) / 2.3);


        // Tapping the text box hides the emoji panel; returning false lets the EditText still
        // handle the touch itself.
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                columFrameLayout.setVisibility(View.GONE);
                return false;
            }
        });

        img3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    columFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    columFrameLayout.setVisibility(View.GONE);
                }
            }
        });

        // Keeps the dot indicator in step with the emoji page shown.
        columPager.addOnPageChangeListener(new pageChangeListener());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Removing the video nulls videoPath, so Send will not upload it.
            case R.id.videoDelete:
                videoLayout.setVisibility(View.GONE);
                videoImg.setBackgroundResource(R.drawable.woxiu_add_pic);
                videoPath = null;
                break;
            case R.id.other:
                columFrameLayout.setVisibility(View.GONE);
                // Refuses to send only when text (trimmed), pictures, video and audio are all
                // empty; the text sent below is not trimmed.
                if (TextUtils.isEmpty(content.getText().toString().trim()) && path.size() == 0 && TextUtils.isEmpty(videoPath) && TextUtils.isEmpty(audio_Url)) {
                    Toast.makeText(this, "请输入要发布的内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                setLiveMasterSpeak = new SetLiveMasterspeakReq();
                setLiveMasterSpeak.liveid = liveid;
                // userid stays null for a user who is not logged in.
                setLiveMasterSpeak.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : null;
                setLiveMasterSpeak.content = content.getText().toString();
                // Each path gets a leading comma and the first comma is then dropped, e.g.
                // ["a","b"] gives ",a,b" then "a,b"; with no pictures images is "".
                StringBuilder sbImage = new StringBuilder();
                for (int i = 0; i < path.size(); i++) {
                    sbImage.append("," + path.get(i));
                }
                setLiveMasterSpeak.images = sbImage.toString().replaceFirst(",", "");
                if (audio_Url.length() > 0) {
                    setLiveMasterSpeak.audio = audio_Url;
                    // Duration in milliseconds is read by loading the uploaded audio URL into a
                    // MediaPlayer; create returns null when the source cannot be prepared, leaving
                    // audiolength unset.
                    MediaPlayer mediaPlayer = MediaPlayer.create(this, Uri.parse(audio_Url));
                    if (mediaPlayer != null) {
                        setLiveMasterSpeak.audiolength = mediaPlayer.getDuration();
                        mediaPlayer.release();
                    }
                }

                // Video flow: upload the file, then on MSG_VIDEOSUCESS upload the thumbnail, then
                // on MSG_SUCESS (choose is false) fill the video fields and send the post.
                if (!TextUtils.isEmpty(videoPath)) {
                    videodialog = new ProgressDialog(this);
                    videodialog.setCanceledOnTouchOutside(true);
                    videodialog.setTitle("正在上传...");
                    videodialog.show();
                    SetVideoAddReq addReq = new SetVideoAddReq();
                    addReq.videoname = videoPath;
                    File file = new File(videoPath);
                    App.getInstance().doPostAsyncfile(GetData.requestPicUrl(GetData.SetVideoAdd, addReq), file, new videoOkHttpcallback(videodialog));

                } else {
                    // Without a video everything is already uploaded, so the post is sent at once.
                    App.getInstance().requestJsonData(setLiveMasterSpeak, new liveListener(), null);
                }


                break;
            case R.id.img1:
                columFrameLayout.setVisibility(View.GONE);
                // A visible video preview means a video is attached, and pictures may not be added
                // beside it.
                if (videoLayout.getVisibility() == View.VISIBLE) {
                    Toast.makeText(this, "图片和视频不能同时上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Set before the permission or chooser step so the result comes back through the
                // picture branch of onActivityResult.
                choose = true;


                if (mPermissionsChecker.lacksPermissions(CAMERA_PERMISSION)) {
                    startPermissionsActivity();
                } else {
                    DialogShowChoicePic dialogShowChoicePic = new DialogShowChoicePic(this, true);
                    dialogShowChoicePic.show();
                }


                break;
            case R.id.img2:

                columFrameLayout.setVisibility(View.GONE);
                // A count above one means pictures are already attached, which blocks recording a
                // video.
                if (zhuchiAdapter.getCount() > 1) {
                    Toast.makeText(this, "图片和视频不能同时上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (videoLayout.getVisibility() == View.VISIBLE) {
                    Toast.makeText(this, "每次只能上传一个视频", Toast.LENGTH_SHORT).show();
                    return;
                }
                choose = false;
                startRecordActivity();


                break;
            case R.id.img3:

                // Toggles the emoji panel; the first opening builds five pages and five dots with
                // page 0 selected.
                if (columFrameLayout.getVisibility() == View.VISIBLE) {
                    columFrameLayout.setVisibility(View.GONE);

                } else {
                    columFrameLayout.setVisibility(View.VISIBLE);
                    //初始化表情
                    if (isAddtExpressions) {
                        setExpressions(Expressions.expressionImgs1, Expressions.expressionImgNames1);
                        setExpressions(Expressions.expressionImgs2, Expressions.expressionImgNames2);
                        setExpressions(Expressions.expressionImgs3, Expressions.expressionImgNames3);
                        setExpressions(Expressions.expressionImgs4, Expressions.expressionImgNames4);
                        setExpressions(Expressions.expressionImgs5, Expressions.expressionImgNames5);
                        dots(dot, 5, 0);
                        isAddtExpressions = false;
                    }
                }
                break;
            case R.id.img4:
                columFrameLayout.setVisibility(View.GONE);
                if (zhuchiAdapter.getCount() > 1) {
                    Toast.makeText(this, "图片和音频不能同时上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (videoLayout.getVisibility() == View.VISIBLE) {
                    Toast.makeText(this, "视频和音频不能同时上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A non-empty audio_Url means one audio clip is already attached.
                if (!TextUtils.isEmpty(audio_Url)) {
                    Toast.makeText(this, "一次只能上传一个音频！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The receiver must be registered before the voice dialog opens, since that
                // dialog's result arrives only as this broadcast.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_RECORD_VOICE_FILEPATH_NAME);
                this.registerReceiver(getRecordVoiceFilePathBroadCast, intentFilter);
                new SourceVoiceDialog(this).show();


                break;
        }
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, CAMERA_PERMISSION);
    }


    /**
     * Rebuilds the group with one non-clickable radio button per page, using ids 0 to dotCount-1
     * so that check(position) from the pager selects the matching dot. Each dot is a square as
     * wide as the page_focused drawable's intrinsic width, with 5 dp margins on both sides.
     */
    void dots(RadioGroup radioGroup, int dotCount, int currentPage) {
        radioGroup.clearCheck();
        radioGroup.removeAllViews();

        int res = R.drawable.dots;
        Drawable drawable = radioGroup.getContext().getResources().getDrawable(R.drawable.page_focused);
        int drawableW = drawable.getIntrinsicWidth();
        int drawableH = drawableW;
        int drawablePadd = DisplayUtil.dp2px(radioGroup.getContext(), 5);
        for (int i = 0; i < dotCount; i++) {
            RadioButton rb = new RadioButton(radioGroup.getContext());
            rb.setClickable(false);
            rb.setId(i);

            rb.setButtonDrawable(res);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(drawableW, drawableH);
            layoutParams.rightMargin = drawablePadd;
            layoutParams.leftMargin = drawablePadd;
            rb.setLayoutParams(layoutParams);
            radioGroup.addView(rb);

        }
        radioGroup.check(currentPage);
    }


    /**
     * 开始录制
     */
    public void startRecordActivity() {

        // Beauty level passed to the recorder session below.
        beautySkinProgress = 80;
        MovieExportOptions movieExportOptions = new MovieExportOptions.Builder()
                .setVideoProfile("high")
                .setVideoBitrate(Contant.DEFAULT_BITRATE)
                .setVideoPreset(Contant.DEFAULT_VIDEO_Preset)
                .setVideoRateCRF(Contant.DEFAULT_VIDEO_RATE_CRF)
                .setOutputVideoLevel(Contant.DEFAULT_VIDEO_LEVEL)
                .setOutputVideoTune(Contant.DEFAULT_VIDEO_TUNE)
                .configureMuxer(Contant.DEFAULT_VIDEO_MOV_FLAGS_KEY, Contant.DEFAULT_VIDEO_MOV_FLAGS_VALUE)
                .build();


        // Recording session settings: duration limits, export options, back camera, beauty filter
        // on, 480x360 video.
        VideoSessionCreateInfo videoSessionCreateInfo = new VideoSessionCreateInfo.Builder()
                .setOutputDurationLimit(Contant.DEFAULT_DURATION_MAX_LIMIT)
                .setOutputDurationMin(Contant.DEFAULT_DURATION_LIMIT_MIN)
                .setMovieExportOptions(movieExportOptions)
                .setBeautyProgress(beautySkinProgress)
                .setBeautySkinOn(true)
                .setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setVideoSize(480, 360)
                .setCaptureHeight(getResources().getDimension(R.dimen.qupai_recorder_capture_height_size))
                .setBeautySkinViewOn(true)
                .setFlashLightOn(true)
                .setTimelineTimeIndicator(true)
                .build();


        _CreateInfo.setSessionCreateInfo(videoSessionCreateInfo);
        _CreateInfo.setNextIntent(null);
        _CreateInfo.setOutputThumbnailSize(480, 360);
        // A fresh output path is chosen for every recording; the thumbnail is written next to it
        // with ".png" appended, which onActivityResult relies on.
        videoPath = FileUtils.newOutgoingFilePath(this);
        _CreateInfo.setOutputVideoPath(videoPath);
        _CreateInfo.setOutputThumbnailPath(videoPath + ".png");

        //开始录制
        new QupaiServiceImpl.Builder()
                .setEditorCreateInfo(_CreateInfo)
                .build()
                .showRecordPage(this, QUPAI_RECORD_REQUEST);

    }

    /**
     * Each call creates a new pager adapter and appends one six-column grid of emojis to views, so
     * after the five calls in onClick the pager holds five pages. expressionsAdapter1 ends up
     * pointing at the last grid's adapter.
     */
    void setExpressions(int[] expressionImgs, String[] expressionImgNames) {

        pictureAdapter = new HomePictureAdapter();
        columPager.setAdapter(pictureAdapter);
        NoScrollGridView gridView = new NoScrollGridView(this);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridView.setNumColumns(6);

        expressionsAdapter1 = new ExpressionsAdapter(new onClickExpressionsListener());
        gridView.setAdapter(expressionsAdapter1);
        views.add(gridView);
        pictureAdapter.notifyDataSetChanged(views);
        expressionsAdapter1.addData(expressionImgs, expressionImgNames);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // choose tells which flow launched the result: recorder when false, permissions or picture
        // chooser when true.
        if (!choose) {
            // Any OK result in the video flow is taken as the recorder's output.
            if (Activity.RESULT_OK == resultCode) {
                this.data = data;

                EditorResult result = new EditorResult(data);
                String path = result.getPath();
                String thumbnail = result.getThumbnail();
                long duration = result.getDuration();


                // The thumbnail is read from videoPath + ".png", the path given to the recorder,
                // and kept in voideImgPath for the upload after the video.
                Uri uri = Uri.fromFile(new File(videoPath + ".png"));
                voideImgPath = videoPath + ".png";

                videoLayout.setVisibility(View.VISIBLE);
                GlideTools.GlideGif(this, uri.toString(), videoImg, R.drawable.moren_icon);

            } else if (requestCode == QUPAI_RECORD_REQUEST) {
                videoPath = null;
            }
        } else {

            // From PermissionsActivity, result code 1 means the camera permission was refused and
            // 0 means it is now granted, so the chooser opens.
            if (requestCode == REQUEST_CODE && resultCode == 1) {
                Toast.makeText(this, "请开启相机权限", Toast.LENGTH_SHORT).show();

            } else if (requestCode == REQUEST_CODE && resultCode == 0) {
                DialogShowChoicePic dialogShowChoicePic = new DialogShowChoicePic(this, true);
                dialogShowChoicePic.show();
            } else {
                String picturePath = null;

                switch (requestCode) {
                    // Code 1 is a camera shot stored in DialogShowChoicePic.mCurrentFile; code 2
                    // is a gallery pick whose Uri comes in data.
                    case 1:
                        if (resultCode == Activity.RESULT_OK) {
                            picturePath = Uri2Path.getPath(this, Uri.fromFile(DialogShowChoicePic.mCurrentFile));
                        }
                        break;
                    case 2:
                        if (resultCode == Activity.RESULT_OK) {

                            if (data != null) {
                                picturePath = Uri2Path.getPath(this, data.getData());
                            }
                        }

                        break;
                }
                if (!TextUtils.isEmpty(picturePath)) {
                    SetPictureAddReq addReq = new SetPictureAddReq();
                    // The file name is the text after the last slash, e.g. "/sdcard/DCIM/a.jpg"
                    // gives "a.jpg".
                    addReq.picturename = picturePath.substring(picturePath.lastIndexOf("/") + 1, picturePath.length());
                    addReq.img = picturePath;
                    ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setTitle("正在上传...");
                    dialog.show();
                    File file = new File(picturePath);
                    App.getInstance().doPostAsync(GetData.requestPicUrl(GetData.SetPictureAdd, addReq), file, new OkHttpcallback(dialog));
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued from upload callbacks so none run against views of a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created during field setup, which runs on the main thread, so its messages are handled there
     * and may touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_SUCESS:
                    Toast.makeText(ZhuchiActivity.this, "上传成功!", Toast.LENGTH_SHORT).show();
                    // In the picture flow the upload is shown in the grid; in the video flow this
                    // was the thumbnail upload, the last step before sending the post.
                    if (choose) {
                        path.add(resultpath);
                        zhuchiAdapter.addData(result);
                        mylistView.setVisibility(View.VISIBLE);
                    } else {

                        setLiveMasterSpeak.video = videoGetPath;
                        setLiveMasterSpeak.videoimg = resultpath;
                        App.getInstance().requestJsonData(setLiveMasterSpeak, new liveListener(), null);
                    }
                    break;
                case MSG_FAIL:
                    Toast.makeText(ZhuchiActivity.this, "上传失败!", Toast.LENGTH_SHORT).show();
                    break;

                case MSG_VIDEOSUCESS:
                    // Audio reply: success is judged by the first data entry's state, and its gift
                    // becomes audio_Url before the user confirms in the dialog.
                    if (Voice) {
                        if (SetVideoAddRsp.data != null && !SetVideoAddRsp.data.isEmpty() && SetVideoAddRsp.data.get(0).state == 1) {
                            sureDialog = new OpenRecoderSureDialog(ZhuchiActivity.this, R.style.moreDialogNoAnimationDim,
                                    filePath, listener);
                            sureDialog.setCanceledOnTouchOutside(false);
                            sureDialog.show();
                            audio_Url = SetVideoAddRsp.gift;
                        } else {
                            audio_Url = "";
                            Toast.makeText(ZhuchiActivity.this, SetVideoAddRsp.msg, Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        // Video reply: success is judged by the top-level state; the recorder
                        // draft is then deleted and the thumbnail upload starts, reusing
                        // videodialog so it stays open until that upload ends.
                        if (SetVideoAddRsp.state == 1) {

                            videoGetPath = SetVideoAddRsp.gift;
                            new QupaiDraftManager().deleteDraft(data);
                            SetPictureAddReq addReq = new SetPictureAddReq();
                            addReq.picturename = voideImgPath.substring(voideImgPath.lastIndexOf("/") + 1, voideImgPath.length());
                            addReq.img = voideImgPath;
                            File file = new File(voideImgPath);
                            App.getInstance().doPostAsync(GetData.requestPicUrl(GetData.SetPictureAdd, addReq), file, new OkHttpcallback(videodialog));


                        } else {
                            videodialog.cancel();
                            Toast.makeText(ZhuchiActivity.this, SetVideoAddRsp.msg, Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
            }

            // Cleared after every message, including failures, so the next upload defaults to the
            // video branch unless the receiver sets it again.
            Voice = false;
            super.handleMessage(msg);
        }


    };
    /**
     * Local thumbnail file of the recorded video, set in onActivityResult and uploaded after the
     * video succeeds.
     */
    String voideImgPath;

    /**
     * Selects the dot whose id equals the new page index, matching the ids given in dots.
     */
    class pageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            dot.check(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }


    /**
     * 表情
     */

    public interface OnClickExpressions {
        /**
         * Called by the emoji grid with the chosen emoji as a span.
         */
        void setOnClicks(SpannableString spannableString);//点击回复内容
    }

    public class onClickExpressionsListener implements OnClickExpressions {
        @Override
        public void setOnClicks(SpannableString spannableString) {
            // The emoji span is appended at the end of the text, not at the cursor.
            content.append(spannableString);
        }
    }

    /**
     * Callback for picture and thumbnail uploads; it runs on an OkHttp thread, so it only stores
     * the first returned entry's spath and path in fields and posts MSG_SUCESS or MSG_FAIL. A
     * reply that fails to parse or has no data entries is reported as MSG_FAIL.
     */
    class OkHttpcallback implements okhttp3.Callback {

        ProgressDialog dialog;

        public OkHttpcallback(ProgressDialog dialog) {

            this.dialog = dialog;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            dialog.cancel();
            mHandler.sendEmptyMessage(MSG_FAIL);
            System.out.println("FAIL");
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            dialog.cancel();
            String body = response.body().string();
            BaseBeanRsp<SetPictureAddRsp> baseResp = JSONObject.parseObject(body,
                    new TypeReference<BaseBeanRsp<SetPictureAddRsp>>() {
                    });
            if (baseResp == null || baseResp.data == null || baseResp.data.isEmpty()) {
                mHandler.sendEmptyMessage(MSG_FAIL);
                return;
            }
            result = baseResp.data.get(0).spath;
            resultpath = baseResp.data.get(0).path;

            mHandler.sendEmptyMessage(MSG_SUCESS);
        }

    }

    /**
     * Callback for both audio and video file uploads; it stores the whole reply in SetVideoAddRsp
     * and always posts MSG_VIDEOSUCESS, leaving the handler to judge success. Only the audio
     * upload's dialog is cancelled here; the video's dialog stays open for the thumbnail step.
     */
    class videoOkHttpcallback implements okhttp3.Callback {

        ProgressDialog dialog;

        public videoOkHttpcallback(ProgressDialog dialog) {

            this.dialog = dialog;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            dialog.cancel();
            mHandler.sendEmptyMessage(MSG_FAIL);
            System.out.println("FAIL");
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String body = response.body().string();
            SetVideoAddRsp = JSONObject.parseObject(body,
                    new TypeReference<BaseBeanRsp<SetVideoAddRsq>>() {
                    });
            System.out.println("==body===" + body);
            mHandler.sendEmptyMessage(MSG_VIDEOSUCESS);
            if (Voice) {
                dialog.cancel();
            }


        }

    }


    /**
     * Handles the reply to the post request: when the top-level state is 1 and data is non-empty
     * it shows the first entry's message, and it closes the screen only if that entry's state is
     * also 1.
     */
    private class liveListener implements com.android.volley.Response.Listener<BaseBeanRsp<StateSuccessRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {

            if (response.state == 1) {
                if (response.data != null && response.data.size() > 0) {
                    Toast.makeText(ZhuchiActivity.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    if (response.data.get(0).state == 1) {
                        finish();
                    }
                }


            }

        }
    }

    /**
     * Only a tap on the last grid cell opens the picture chooser; other cells just hide the emoji
     * panel.
     */
    class onClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            columFrameLayout.setVisibility(View.GONE);

            if (position == zhuchiAdapter.getCount() - 1){
                DialogShowChoicePic dialogShowChoicePic = new DialogShowChoicePic(ZhuchiActivity.this, true);
                dialogShowChoicePic.show();
            }
        }
    }


    /**
     * Receives the local audio path from the voice dialog, shows progress, and uploads the file
     * with Voice set first so the reply is handled as audio.
     */
    BroadcastReceiver getRecordVoiceFilePathBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            filePath = bundle.getString("record_voice_filepath");
            videodialog = new ProgressDialog(ZhuchiActivity.this);
            videodialog.setCanceledOnTouchOutside(true);
            videodialog.setTitle("正在上传...");
            videodialog.show();
            voiceBean = new BeanUploadAudio();
            voiceBean.audioname = filePath;
            File file1 = new File(filePath);
            Voice = true;
            App.getInstance().doPostAsyncfile(GetData.requestPicUrl(GetData.Upload_Audio, voiceBean), file1, new videoOkHttpcallback(videodialog));
        }
    };

    /**
     * Called from the confirm dialog: type 0 discards the clip by deleting the local file and
     * clearing audio_Url; any other type adds it to the audio list, which holds at most one entry.
     */
    private OpenRecoderSureDialog.OpenRecoderSuerDialogListener listener = new OpenRecoderSureDialog.OpenRecoderSuerDialogListener() {

        @Override
        public void getType(int type) {
            if (type == 0) {
                File file = new File(filePath);
                file.delete();
                audio_Url = "";
            } else {
                voice_listView.setVisibility(View.VISIBLE);
                if (varrlist.size() < 1) {
                    varrlist.add(new OpenActivityBean(filePath, 1));
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(ZhuchiActivity.this, "一次只能上传一个音频！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
