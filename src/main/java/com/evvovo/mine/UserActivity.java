/*
 * Profile screen that shows the logged-in user's avatar, name, sex, phone, level stars and
 * verification badge, all read from the user record held by App, and sends each tap to the screen
 * that edits that field. Changing the avatar is a chain of steps: camera permission check, photo
 * picker, an OkHttp upload of the chosen file, then a Volley member update. The headPath field
 * carries the uploaded path between the two callbacks, and pDialog stays shown across both. A
 * broadcast on ACTION, registered in onStart and removed in onDestroy, and onResume both re-read
 * name, sex and phone, so edits made on other screens show up here.
 */
package com.evvovo.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.umeng.socialize.UMShareAPI;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.dialog.ShareNewsDialog;
import com.evvovo.network.GetData;
import com.evvovo.permission.PermissionsActivity;
import com.evvovo.permission.PermissionsChecker;
import com.evvovo.requestbean.BeanGetOnlineshopMyIDCardCheck;
import com.evvovo.requestbean.SetPictureAddReq;
import com.evvovo.requestbean.UpdateMemberInformationReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyIDCardCheckRsp;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.responbean.SetPictureAddRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.share.ShareData;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.GlideTools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import okhttp3.Call;

/**
 * 个人中心
 */

public class UserActivity extends SlidingActivity implements View.OnClickListener {

    /**
     * Action that other screens broadcast to make this screen re-read name, sex and phone; onStart
     * reads it when it builds the filter.
     */
    public static String ACTION = "ActivityUser";
    private ShareNewsDialog shareDialog;
    /**
     * Star icons ordered from levelImg1 to levelImg5, so a star count of N fills the first N
     * entries.
     */
    private ImageView[] levelStar;

    private ImageView head;
    private TextView username,sex,phoneNum;
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    private LinearLayout layoutidcard;
    private TextView idcarimg;//实名认证
    /**
     * Path returned by the upload response; written in the OkHttp callback before updateUser is
     * called, and read by updataUserListener once the member update succeeds.
     */
    private String headPath;
    /**
     * Request code used both for the permission screen and for the photo picker; onActivityResult
     * handles the picker's result under it.
     */
    private int REQUEST_CODE = 110;
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so this flag keeps the receiver from being
        // registered twice.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);

        registerReceiver(receiver, intentFilter);
    }

    private boolean receiverRegistered;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the check against the flag set in onStart.
        if (receiverRegistered) {
            unregisterReceiver(receiver);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        TextView logout = (TextView) findViewById(R.id.logout);
        logout.setOnClickListener(this);

        LinearLayout layoutTuijian = (LinearLayout)findViewById(R.id.layoutTuijian);
        TextView shareTv = (TextView)findViewById(R.id.share);
        shareTv.setOnClickListener(this);
        TextView tuijianma= (TextView) findViewById(R.id.tuijianma);
        // Concatenating with an empty string turns the referral code into text whatever its field
        // type.
        tuijianma.setText(App.getInstance().getUser_2().referralcode + "");

        LinearLayout layoutPwd = (LinearLayout) findViewById(R.id.layoutPwd);
        layoutPwd.setOnClickListener(this);

        LinearLayout layoutPhone = (LinearLayout) findViewById(R.id.layoutPhone);
        layoutPhone.setOnClickListener(this);
        phoneNum = (TextView) findViewById(R.id.phoneNum);

        LinearLayout layoutLevel = (LinearLayout) findViewById(R.id.layoutLevel);
        layoutLevel.setOnClickListener(this);

        ImageView levelImg5 = (ImageView) findViewById(R.id.levelImg5);
        ImageView levelImg4 = (ImageView) findViewById(R.id.levelImg4);
        ImageView levelImg3 = (ImageView) findViewById(R.id.levelImg3);
        ImageView levelImg2 = (ImageView) findViewById(R.id.levelImg2);
        ImageView levelImg1 = (ImageView) findViewById(R.id.levelImg1);

        levelStar = new ImageView[5];
        levelStar[0] = levelImg1;
        levelStar[1] = levelImg2;
        levelStar[2] = levelImg3;
        levelStar[3] = levelImg4;
        levelStar[4] = levelImg5;
        TextView level = (TextView) findViewById(R.id.level);

        LinearLayout layoutSex = (LinearLayout) findViewById(R.id.layoutSex);
        layoutSex.setOnClickListener(this);
        sex = (TextView) findViewById(R.id.sex);

        LinearLayout layoutUsername = (LinearLayout) findViewById(R.id.layoutUsername);
        layoutUsername.setOnClickListener(this);
        username = (TextView) findViewById(R.id.username);

        LinearLayout layoutHead = (LinearLayout) findViewById(R.id.layoutHead);
        layoutHead.setOnClickListener(this);
        head = (ImageView) findViewById(R.id.head);

        TextView back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);

        layoutidcard= (LinearLayout) findViewById(R.id.layoutidcard);
        layoutidcard.setOnClickListener(this);
        idcarimg= (TextView) findViewById(R.id.idcarimg);

        GlideTools.GlideRound(App.getInstance().getUser_2().headimg, head, R.drawable.gerenxinxi_touxiang);
        level.setText("Lv" + App.getInstance().getUser_2().glevel);
        // Two-digit levels get the smaller size: glevel 9 shows "Lv9" at 12sp, glevel 12 shows
        // "Lv12" at 10sp.
        level.setTextSize(TypedValue.COMPLEX_UNIT_SP, App.getInstance().getUser_2().glevel > 9 ? 10 : 12);
        username.setText(App.getInstance().getUser_2().locke);
        // Levels above 30 get all five stars, others the remainder modulo 5, with a remainder of 0
        // counted as five: glevel 7 gives 2, glevel 10 gives 0 and then 5, glevel 31 gives 5, and
        // glevel 0 leaves every star unset.
        int stars = App.getInstance().getUser_2().glevel > 30 ? 5 :App.getInstance().getUser_2().glevel % 5;
        if (stars == 0 && App.getInstance().getUser_2().glevel > 0) {
            stars = 5;
        }
        for (int i = 0; i < stars; i++) {
            // Every filled star gets the same icon, which MineFragment.level picks from the level.
            levelStar[i].setImageResource(MineFragment.level(App.getInstance().getUser_2().glevel));
        }

        BeanGetOnlineshopMyIDCardCheck getOnlineshopMyIDCardCheck=new BeanGetOnlineshopMyIDCardCheck();
        // When not logged in, the check is still sent, with an empty user id.
        getOnlineshopMyIDCardCheck.userid=App.getInstance().isLogin()==true?App.getInstance().getUser_2().userid:"";
        // No error listener is passed, so on failure mIdCardRsp stays null and tapping the
        // verification row does nothing.
        App.getInstance().requestOnlineShopJsonData(getOnlineshopMyIDCardCheck, new GetIdCardListener(), null);
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(this);
        }

    }

    /**
     * Latest verification record from the server; null until a response with state 1 arrives, and
     * passed whole to the verification screen.
     */
    GetOnlineshopMyIDCardCheckRsp mIdCardRsp=null;
    class GetIdCardListener implements Response.Listener<BaseBeanRsp<GetOnlineshopMyIDCardCheckRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopMyIDCardCheckRsp> response) {
            // The first element of data is taken as the user's record; its own state of 1 selects
            // the yellow badge, any other value the gray one.
            if(response.state==1){
                mIdCardRsp=response.data.get(0);
                if(response.data.get(0).state==1){
                    idcarimg.setBackgroundResource(R.drawable.renzheng_yellow);
                    return;
                }
                idcarimg.setBackgroundResource(R.drawable.renzheng_gray);
            }

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        username.setText(App.getInstance().getUser_2().locke);
        // Any sex value other than 1, including 0, is shown as 女.
        sex.setText(App.getInstance().getUser_2().sex == 1 ? "男" : "女");
        phoneNum.setText(App.getInstance().getUser_2().account);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent delivered for ACTION triggers the refresh; its extras are not read, since
            // the values come from App's user record.
            if(intent!=null) {

                username.setText(App.getInstance().getUser_2().locke);
                sex.setText(App.getInstance().getUser_2().sex == 1 ? "男" : "女");
                phoneNum.setText(App.getInstance().getUser_2().account);
            }
        }
    };
    /**
     * Progress dialog created on the first upload and reused for later ones; dismissed by either
     * member-update listener.
     */
    private SweetAlertDialog pDialog = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout:
                // Sends an empty alias to the push service and ignores the callback's result
                // before logging out.
                JPushInterface.setAlias(this, "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int resultCode, String alias, Set<String> tags) {

                    }
                });
                App.getInstance().logout();
                // Closes every activity tracked by ActivityManger, then this one.
                ActivityManger.finishAllActivity();
                finish();
                break;
            case R.id.layoutHead:
                // 缺少权限时, 进入权限配置页面
                if (mPermissionsChecker.lacksPermissions(CAMERA_PERMISSION)) {
                    startPermissionsActivity();

                } else {
                    // The picker allows one photo and offers the camera; its result returns to
                    // onActivityResult under REQUEST_CODE.
                    PhotoPickerIntent intent = new PhotoPickerIntent(UserActivity.this);
                    intent.setPhotoCount(1); // 设置最多选择照片数
                    intent.setShowCamera(true);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;

            case R.id.layoutPwd:
                startActivity(new Intent(UserActivity.this, UpdatePwdActivity.class));
                break;

            case R.id.layoutPhone:
                startActivity(new Intent(UserActivity.this, ConfigPhoneActivity.class));
                break;

            case R.id.layoutLevel:
                startActivity(new Intent(UserActivity.this, UserLevelActivity.class));
                break;

            case R.id.layoutSex:
                startActivity(new Intent(UserActivity.this, UpdateUsersexActivity.class));
                break;

            case R.id.layoutUsername:
                startActivity(new Intent(UserActivity.this, UpdateLockeActivity.class));
                break;

            case R.id.back:
                finish();
                break;
            case R.id.share:
                // The share link carries the user's name and referral code as query parameters.
                String updateurl= "http://wap.news-portal.example/down/share?username="+ App.getInstance().getUser_2().locke +"&yqcode="+App.getInstance().getUser_2().referralcode;
                // Built once with the name and link current at the first tap; later taps reuse
                // that dialog and only show it when it is not already showing.
                if (shareDialog==null) {
                    shareDialog = new ShareNewsDialog(UserActivity.this, ShareData.initShareData(UserActivity.this,
                            "示例日报《示例新闻》客户端喊你来收礼",
                            App.getInstance().getUser_2().locke + "喊你一起领金币，快来下载吧",
                            App.defaultShareImg,
                            updateurl));
                }

                if(!shareDialog.isShowing()) {
                    shareDialog.show();
                }
                break;
            case R.id.layoutidcard:
                // The verification screen opens only after the check in onCreate has returned a
                // record.
                if(mIdCardRsp!=null) {
                    Intent intent = new Intent(UserActivity.this, IDAuthenticationActivity.class);
                    intent.putExtra("bean", mIdCardRsp);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
    /** 单个权限校验 */
    static final String[] CAMERA_PERMISSION = {"android.permission.CAMERA"};
    /** 没有权限时, 去权限设置页面 */
    private void startPermissionsActivity() {
        // The permission screen reports back through onActivityResult with the same REQUEST_CODE.
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, CAMERA_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the share SDK first, for every request code, so results from the share
        // dialog's screens reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if(data != null){
                    // The picker returns chosen paths under SELECTED_PHOTOS; with a photo count of
                    // 1, only the first entry is used.
                    ArrayList<String> lm=data.getStringArrayListExtra("SELECTED_PHOTOS");

                    SetPictureAddReq setPictureAddReq=new SetPictureAddReq();
                    // File name is the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives
                    // "a.jpg".
                    setPictureAddReq.picturename=lm.get(0).substring(lm.get(0).lastIndexOf("/") + 1, lm.get(0).length());
                    setPictureAddReq.img=lm.get(0);

                    File coverFile = new File(lm.get(0));

                    if(pDialog==null){
                        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.setTitleText("正在上传...");
                        pDialog.setCancelable(true);
                        // Back dismisses the dialog, and returning false lets the dialog's normal
                        // key handling go on.
                        pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    pDialog.dismiss();
                                }
                                return false;
                            }
                        });
                    }
                    pDialog.show();
                    // The upload callback runs off the main thread; failure goes through handler
                    // to reach the UI thread, while success only starts a Volley request, whose
                    // listeners Volley calls on the main thread.
                    App.getInstance().doPostAsync(GetData.requestUrl(GetData.SetPictureAdd, setPictureAddReq), coverFile, new OkHttpcallback());

                }

            }
        }

    }
    class OkHttpcallback implements okhttp3.Callback {
        @Override
        public void onFailure(Call call, IOException e) {
            handler.sendEmptyMessage(MSG_FAIL);
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) throws IOException {


            BaseBeanRsp<SetPictureAddRsp> beanList = com.alibaba.fastjson.JSON.parseObject(response.body().string(),
                    new TypeReference<BaseBeanRsp<SetPictureAddRsp>>() {
                    });

            // A positive state means the upload succeeded: msg is kept as the new avatar path and
            // gift is sent as headimage in the member update.
            if (beanList.state > 0) {
                headPath = beanList.msg;
                updateUser(beanList.gift);
            }

        }
    }

    /**
     * Message codes for handler; MSG_SUCESS is handled with no action.
     */
    final int MSG_SUCESS = 1;
    final int MSG_FAIL = 0;
    /**
     * Created without a looper argument while the activity is built, so it runs messages on the
     * main thread, where the toast must be shown.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCESS:
                    break;

                case MSG_FAIL:
                    // 上传失败
                    Toast.makeText(UserActivity.this, "上传图片失败!", Toast.LENGTH_SHORT).show();

                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Second step of the avatar change: records the uploaded image on the member profile; the
     * reply goes to updataUserListener or errorListener.
     */
    private void updateUser(String headimage) {

        UpdateMemberInformationReq updateMemberInformationReq = new UpdateMemberInformationReq();
        updateMemberInformationReq.userid = App.getInstance().getUser_2().userid;
        updateMemberInformationReq.headimage = headimage;

        App.getInstance().requestJsonData(updateMemberInformationReq, new updataUserListener(), new errorListener());

    }

    class updataUserListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> beanRsp) {
            // On success, the stored user record gets headPath, is written back through App, and
            // the avatar view reloads from the same path.
            if (beanRsp.state > 0) {
                SetMemberLoginRsp bean = App.getInstance().getUser_2();
                bean.headimg = headPath;
                App.getInstance().updateUser(bean);
                GlideTools.GlideRound(headPath, head, R.drawable.gerenxinxi_touxiang);
                pDialog.dismiss();
                Toast.makeText(UserActivity.this, beanRsp.msg, Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Network failure of the member update: reports the error and closes the upload progress
     * dialog.
     */
    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Toast.makeText(UserActivity.this, "修改个人信息失败!", Toast.LENGTH_SHORT).show();
            pDialog.dismiss();

        }
    }
}
