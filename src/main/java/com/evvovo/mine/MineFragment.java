/*
 * Builds the personal-center screen. It inflates the profile layout and shows either the signed-in
 * member's name, avatar, level and stars, or the sign-up and social sign-in options. Each tap is
 * routed to a screen, and most routes fall back to the login screen when no member is signed in.
 * Each resume sends a message check, and its reply sets the unread marker, the family id and the
 * contact phone that later taps use. Social sign-in runs in order: a tap records the platform, the
 * SDK authorizes and then fetches the profile, and the profile becomes a server login request
 * whose reply either stores the member or opens UpdateTelActivity. The fragment also measures and
 * clears Glide's image cache.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evvovo.App;
import com.evvovo.Contant;
import com.evvovo.R;
import com.evvovo.base.BaseFragment;
import com.evvovo.dialog.CallPhoneDialog;
import com.evvovo.requestbean.BeanGetMemberMessageCheck;
import com.evvovo.requestbean.BeanSetMemberOtherlogin;
import com.evvovo.requestbean.SetMobilePushuserReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberMessageCheckBean;
import com.evvovo.responbean.GetOtherRegisterMessage;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.responbean.SetMobilePushuserRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.CDUtil;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.SPUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Map;

/**
 * Registered in onCreateView as the click listener for every tappable view; onClick dispatches on
 * the view id.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout lianxi;
    private TextView phone;
    private TextView cacheSize;
    private TextView setting;
    private LinearLayout login;
    private TextView qiandao;
    private TextView collect;
    private CheckedTextView message;
    private TextView myQianbao;
    private TextView myOrder;
    private TextView family;
    private TextView coin;
    private TextView user;
    private TextView level;
    private ImageView head;
    private ImageView levelImg5;
    private ImageView levelImg4;
    private ImageView levelImg3;
    private ImageView levelImg2;
    private ImageView levelImg1;
    private TextView xiaofeiquan;
    private TextView myDynamic;

    /**
     * Star views in display order, with index 0 holding levelImg1 and index 4 holding levelImg5;
     * they are filled in onCreateView and lit left to right in onResume.
     */
    private ImageView[] levelStar;
    private TextView register;
    private TextView otherLoginWechat;
    private TextView otherLoginQQ;
    private TextView otherLoginSina;
    /**
     * Created on the first contact tap with the number known at that moment, then reused on later
     * taps.
     */
    CallPhoneDialog dialog;

    private LinearLayout otherLoginLayout;
    private LinearLayout levelLayout;
    /**
     * Obtained in onCreateView; onActivityResult and the sign-in steps use it, so they rely on the
     * view having been created first.
     */
    private UMShareAPI mShareAPI = null;

    /**
     * Latest message-check reply. It starts as an empty bean, so homeid and the other fields keep
     * their defaults until meesageListener stores a reply.
     */
    GetMemberMessageCheckBean mGetMemberMessageCheckBean = new GetMemberMessageCheckBean();
    /**
     * Contact number from the latest message-check reply; it stays null until a reply arrives, and
     * while null the contact tap does nothing.
     */
    String contactTel;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there and the cache-clearing worker thread can update views through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The disk cache was cleared before this message; the in-memory cache is cleared here.
            Glide.get(activity.getApplicationContext()).clearMemory();
            // The label is set directly rather than measured again after clearing.
            cacheSize.setText("0M");
            Toast.makeText(activity, "  清理完毕  ", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result of the platform's authorization activity to the social sign-in SDK,
        // which reads it from here.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        lianxi = (LinearLayout) view.findViewById(R.id.lianxi);
        phone = (TextView) view.findViewById(R.id.phone);
        cacheSize = (TextView) view.findViewById(R.id.cacheSize);
        setting = (TextView) view.findViewById(R.id.setting);
        myQianbao = (TextView) view.findViewById(R.id.myQianbao);
        myOrder = (TextView) view.findViewById(R.id.myOrder);
        family = (TextView) view.findViewById(R.id.family);
        message = (CheckedTextView) view.findViewById(R.id.message);
        collect = (TextView) view.findViewById(R.id.collect);
        coin = (TextView) view.findViewById(R.id.coin);
        levelImg5 = (ImageView) view.findViewById(R.id.levelImg5);
        levelImg4 = (ImageView) view.findViewById(R.id.levelImg4);
        levelImg3 = (ImageView) view.findViewById(R.id.levelImg3);
        levelImg2 = (ImageView) view.findViewById(R.id.levelImg2);
        levelImg1 = (ImageView) view.findViewById(R.id.levelImg1);
        // Array order starts at levelImg1, so star j in onResume is the (j+1)th star counting from
        // levelImg1.
        levelStar = new ImageView[5];
        levelStar[0] = levelImg1;
        levelStar[1] = levelImg2;
        levelStar[2] = levelImg3;
        levelStar[3] = levelImg4;
        levelStar[4] = levelImg5;
        user = (TextView) view.findViewById(R.id.user);
        register = (TextView) view.findViewById(R.id.register);
        otherLoginWechat = (TextView) view.findViewById(R.id.otherLoginWechat);
        otherLoginQQ = (TextView) view.findViewById(R.id.otherLoginQQ);
        otherLoginSina = (TextView) view.findViewById(R.id.otherLoginSina);
        level = (TextView) view.findViewById(R.id.level);
        head = (ImageView) view.findViewById(R.id.head);
        qiandao = (TextView) view.findViewById(R.id.qiandao);
        login = (LinearLayout) view.findViewById(R.id.login);
        otherLoginLayout = (LinearLayout) view.findViewById(R.id.otherLoginLayout);
        levelLayout = (LinearLayout) view.findViewById(R.id.levelLayout);
        xiaofeiquan = (TextView) view.findViewById(R.id.xiaofeiquan);
        myDynamic = (TextView) view.findViewById(R.id.myDynamic);
        login.setOnClickListener(this);
        qiandao.setOnClickListener(this);
        collect.setOnClickListener(this);
        view.findViewById(R.id.cacheLayout).setOnClickListener(this);
        setting.setOnClickListener(this);
        message.setOnClickListener(this);
        lianxi.setOnClickListener(this);
        xiaofeiquan.setOnClickListener(this);
        myDynamic.setOnClickListener(this);
        family.setOnClickListener(this);
        register.setOnClickListener(this);
        otherLoginWechat.setOnClickListener(this);
        otherLoginQQ.setOnClickListener(this);
        otherLoginSina.setOnClickListener(this);
        coin.setOnClickListener(this);
        myQianbao.setOnClickListener(this);
        myOrder.setOnClickListener(this);
        // Initial size label: the recursive byte total of Glide's photo cache directory, formatted
        // by FormetFileSize; for example, 2,500,000 bytes shows as 2.38MB.
        cacheSize.setText(FormetFileSize(getFileSize(Glide.getPhotoCacheDir(App.getInstance().getApplicationContext()))));
        mShareAPI = UMShareAPI.get(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The level badge is hidden entirely when no member is signed in.
        level.setVisibility(App.getInstance().isLogin() ? View.VISIBLE : View.GONE);

        if (App.getInstance().isLogin()) {
            register.setVisibility(View.GONE);
            otherLoginLayout.setVisibility(View.GONE);
            levelLayout.setVisibility(View.VISIBLE);
            level.setText("Lv" + App.getInstance().getUser_2().glevel);
            // Two-digit levels get the smaller 10sp text: glevel 12 shows Lv12 at 10sp, while
            // glevel 7 shows Lv7 at 12sp.
            level.setTextSize(TypedValue.COMPLEX_UNIT_SP, App.getInstance().getUser_2().glevel > 9 ? 10 : 12);
            user.setText(App.getInstance().getUser_2().locke);
            GlideTools.GlideRound(App.getInstance().getUser_2().headimg, head, R.drawable.wo_touxiang120);
            // Number of stars within the current level tier; above level 30 all five are shown
            int i = 0;
            // Worked examples: glevel 7 gives 7 % 5 = 2 stars; glevel 10 gives 0, which is raised
            // to 5 below; glevel 31 gives 5; glevel 0 stays at 0, so no star is lit.
            if (App.getInstance().getUser_2().glevel > 5 * 6)
                i = 5;
            else
                i = App.getInstance().getUser_2().glevel % 5;
            if (i == 0 && App.getInstance().getUser_2().glevel > 0)
                i = 5;
            // All five are set, so no star stays lit from an earlier user.
            for (int j = 0; j < levelStar.length; j++)
                levelStar[j].setImageResource(j < i ? level(App.getInstance().getUser_2().glevel) : 0);
            // Refreshes the unread state, family id and contact number on every resume.
            setMessageNew(App.getInstance().getUser_2());
        } else {
            register.setVisibility(View.VISIBLE);
            otherLoginLayout.setVisibility(View.VISIBLE);
            user.setText("立即登录");
            GlideTools.GlideRound("", head, R.drawable.gerenxinxi_touxiang);
            // INVISIBLE rather than GONE keeps the stars' space in the layout.
            levelLayout.setVisibility(View.INVISIBLE);
            // When signed out, the message check is still sent, carrying the request bean's
            // default fields.
            setMessageNew(null);
        }
        // Hidden whether or not a member is signed in, on every resume.
        xiaofeiquan.setVisibility(View.GONE);
    }

    /**
     * Builds the message-check request and sends it; meesageListener handles the reply.
     */
    private void setMessageNew(SetMemberLoginRsp mSetMemberLoginRsp) {
        BeanGetMemberMessageCheck mBeanGetMemberMessageCheck = new BeanGetMemberMessageCheck();
        if (mSetMemberLoginRsp != null) {
            mBeanGetMemberMessageCheck.userid = mSetMemberLoginRsp.userid;
            // The last notice time is kept per member under the preference key noticetime plus
            // userid, so userid 42 reads key noticetime42. When that key is absent, the nowtime
            // from the stored login response is used instead.
            if (SPUtil.contains(getActivity(), "noticetime" + mSetMemberLoginRsp.userid)) {
                mBeanGetMemberMessageCheck.notifylasttime = SPUtil.get(getActivity(), "noticetime" + mBeanGetMemberMessageCheck.userid, mSetMemberLoginRsp.nowtime);
            } else {
                mBeanGetMemberMessageCheck.notifylasttime = mSetMemberLoginRsp.nowtime;
            }
            if (SPUtil.contains(getActivity(), "noticetime" + mSetMemberLoginRsp.userid)) {
                mBeanGetMemberMessageCheck.notifylasttime = SPUtil.get(getActivity(), "noticetime" + mBeanGetMemberMessageCheck.userid, mSetMemberLoginRsp.nowtime);
            } else {
                mBeanGetMemberMessageCheck.notifylasttime = mSetMemberLoginRsp.nowtime;
            }
        }
        // The reply arrives later through meesageListener; until then, the values from the
        // previous reply stay in use.
        App.getInstance().requestJsonData(mBeanGetMemberMessageCheck, new meesageListener(), null);
    }

    @Override
    public void onClick(View v) {
        // Most entries follow one pattern: open the target screen when a member is signed in,
        // otherwise the login screen. Register, setting and cache clearing need no login, and the
        // contact entry needs a known number.
        switch (v.getId()) {
            case R.id.xiaofeiquan:
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(activity, BusinessCouponActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                }
                break;
            case R.id.myQianbao:
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(activity, MyWalletActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                }
                break;
            case R.id.myOrder:
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(activity, OnlineshopOrderActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                }
                break;
            case R.id.coin:
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(activity, CoinActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                }
                break;
            case R.id.family:
                if (App.getInstance().isLogin()) {
                    // Chooses between the family list and the add screen using the homeid from the
                    // last message check.
                    getHomerelationListData();
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                }
                break;
            // Social sign-in, step one: remember the platform so umGetUserInfoListener can label
            // the request, then start authorization, whose result reaches umAuthListener.
            case R.id.otherLoginSina:
                whereOauth = "sina";
                mShareAPI.doOauthVerify(activity, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.otherLoginQQ:
                whereOauth = "qq";
                mShareAPI.doOauthVerify(activity, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.otherLoginWechat:
                whereOauth = "wechat";
                mShareAPI.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.register:
                Intent intent1 = new Intent(activity, RegisterActivity.class);
                IntentUtils.getInstance().startActivity(activity, intent1);
                break;
            case R.id.myDynamic:
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(activity, ActivityUserDynamic.class);
                    // Both profile entries, this one and the login header, pass the signed-in
                    // member's id under the extra userid.
                    intent.putExtra("userid", App.getInstance().getUser_2().userid);
                    IntentUtils.getInstance().startActivity(activity, intent);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                }
                break;
            case R.id.login:
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(activity, UserDynamicActivity.class);
                    intent.putExtra("userid", App.getInstance().getUser_2().userid);
                    IntentUtils.getInstance().startActivity(activity, intent);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                }
                break;
            case R.id.qiandao:
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(activity, SigninActivity.class);
                    // Sends the homeid from the latest message check as SIGN; before any reply
                    // arrives, this is the empty bean's default.
                    intent.putExtra("SIGN", mGetMemberMessageCheckBean.homeid);
                    IntentUtils.getInstance().startActivity(activity, intent);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                }
                break;
            case R.id.cacheLayout:
                // Glide clears its disk cache only off the main thread; the label follows when done.
                new Thread() {
                    @Override
                    public void run() {
                        Glide.get(activity.getApplicationContext()).clearDiskCache();
                        // Posts to the handler so that the memory-cache clear, the label change
                        // and the toast run on the handler's thread.
                        handler.sendEmptyMessage(0);
                    }
                }.start();
                break;
            case R.id.collect:
                if (App.getInstance().isLogin()) {
                    Intent intent = new Intent(activity, CollectActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent);
                }
                break;
            case R.id.setting:
                Intent intent2 = new Intent(activity, SettingActivity.class);
                IntentUtils.getInstance().startActivity(activity, intent2);
                break;
            case R.id.message:
                if (App.getInstance().isLogin()) {
                    Intent intent3 = new Intent(activity, MessageNoticeActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent3);
                } else {
                    Intent intent3 = new Intent(activity, LoginActivity.class);
                    IntentUtils.getInstance().startActivity(activity, intent3);
                }
                break;
            case R.id.lianxi:
                // Taps are ignored until a reply has supplied a number of at least five
                // characters.
                if (contactTel != null && contactTel.length() >= 5) {
                    // The dialog is built only once, so a number that changes in a later reply is
                    // not passed to it.
                    if (dialog == null) {
                        dialog = new CallPhoneDialog(activity, contactTel);
                    }
                    dialog.show();
                }
                break;

        }
    }

    /**
     * Opens the family list, with homeid under Contant.tags, when the last message check gave a
     * positive homeid. Any other homeid, including zero or a negative value, opens the add-account
     * screen.
     */
    void getHomerelationListData() {
        if (mGetMemberMessageCheckBean != null) {
            if (mGetMemberMessageCheckBean.homeid > 0) {
                Intent intent = new Intent(getActivity(), ActivityHomerelationList.class);
                intent.putExtra(Contant.tags, mGetMemberMessageCheckBean.homeid);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), AcivityHomeAccountAdd.class);
                getActivity().startActivity(intent);

            }

        } else {
            Intent intent = new Intent(getActivity(), AcivityHomeAccountAdd.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Maps a level to the star drawable of its tier of five: 1 to 5 is tier one, 6 to 10 tier two,
     * 11 to 15 tier three, 16 to 20 tier four, 21 to 25 tier five, and 26 and above tier six.
     * Below 1 it returns 0. For example, level(13) gives the tier-three drawable.
     */
    public static int level(int a) {
        int level = 0;
        if (a < 1)
            level = 0;
        else if (a > 0 && a < 6)
            level = R.drawable.apk_level_one_one;
        else if (a > 5 && a < 11)
            level = R.drawable.apk_level_two_one;
        else if (a > 10 && a < 16)
            level = R.drawable.apk_level_three_one;
        else if (a > 15 && a < 21)
            level = R.drawable.apk_level_four_one;
        else if (a > 20 && a < 26)
            level = R.drawable.apk_level_five_one;
        else
            level = R.drawable.apk_level_six_one;
        return level;
    }

    /**
     * Handles the server reply to a social login; one is built per request and holds the profile
     * fields needed if the reply sends the user to UpdateTelActivity.
     */
    class loginListener implements Response.Listener<BaseBeanRsp<SetMemberLoginRsp>> {

        private GetOtherRegisterMessage message = new GetOtherRegisterMessage();

        public loginListener(BeanSetMemberOtherlogin bean) {
            message.app = bean.app;
            message.icon = bean.icon;
            message.openid = bean.openid;
            message.realname = bean.realname;
            // Also persists the whole request bean under the key otherlogin through CDUtil, before
            // any reply arrives.
            CDUtil.saveObject(bean, "otherlogin");
        }

        @Override
        public void onResponse(BaseBeanRsp<SetMemberLoginRsp> response) {
            // Three outcomes: state 1 with an empty account opens UpdateTelActivity with the login
            // data and stores no member; state 1 with an account stores the member; any other
            // state opens UpdateTelActivity with the copied profile under the extra other.
            if (response.state == 1) {
                // Reads the first list entry, so a state-1 reply is expected to carry at least
                // one.
                if (TextUtils.isEmpty(response.data.get(0).account)) {
                    Intent intent = new Intent(activity, UpdateTelActivity.class);
                    intent.putExtra("loginData", response.data.get(0));
                    startActivity(intent);
                    return;
                } else {
                    App.getInstance().setUser(response.data.get(0));
                }
            } else {
                Intent intent = new Intent(activity, UpdateTelActivity.class);
                intent.putExtra("other", message);
                startActivity(intent);
                return;
            }
            // Reached only after setUser. Calling onResume directly redraws the header for the new
            // member; then the device is registered for push and the login is flagged as social
            // under isOther.
            if (App.getInstance().isLogin()) {

                Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();
                onResume();
                setPush();
                CDUtil.saveObject(true, "isOther");
            }
        }
    }

    /**
     * Social sign-in, step four: sends the profile bean as the login request, with the reply
     * handled by a new loginListener.
     */
    void otherLogin(BeanSetMemberOtherlogin bean) {
        App.getInstance().requestJsonData(bean, new loginListener(bean), null);
    }

    /**
     * Registers this device model for push with type 1 and the member's userid, or uid 0 when no
     * member is stored.
     */
    private void setPush() {
        SetMobilePushuserReq setMobilePush = new SetMobilePushuserReq();
        setMobilePush.type = 1;
        setMobilePush.model = Build.MODEL;
        setMobilePush.uid = (App.getInstance().getUser_2() != null) ? App.getInstance().getUser_2().userid : 0;
        App.getInstance().requestJsonData(setMobilePush, new pushListener(), null);
    }

    /**
     * The reply to push registration is received and ignored.
     */
    private class pushListener implements com.android.volley.Response.Listener<BaseBeanRsp<SetMobilePushuserRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<SetMobilePushuserRsp> response) {

        }
    }

    /**
     * Platform chosen by the last social tap. onClick sets it before authorization starts, and it
     * must be non-null when the profile arrives, since a switch on a null String throws.
     */
    String whereOauth;
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Social sign-in, step two: after authorization, asks the SDK for the platform
            // profile, which is delivered to umGetUserInfoListener.
            mShareAPI.getPlatformInfo(activity, share_media, umGetUserInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(activity, "取消授权", Toast.LENGTH_SHORT).show();
        }
    };
    private UMAuthListener umGetUserInfoListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Social sign-in, step three: turns the platform profile into a login request.
            BeanSetMemberOtherlogin bean = new BeanSetMemberOtherlogin();
            // Translates the remembered platform into the server's app code: wechat becomes
            // weixin, and the other two pass through unchanged.
            switch (whereOauth) {
                case "qq":
                    bean.app = "qq";
                    break;
                case "wechat":
                    bean.app = "weixin";
                    break;
                case "sina":
                    bean.app = "sina";
                    break;
            }
            // Copies the avatar, display name and id from the profile map. Both openid and id fill
            // openid, so when both are present, the one iterated last wins. Every key, including
            // the rest, is written to the log.
            for (String key : map.keySet()) {
                App.getInstance().Log_2.e(key + " = " + map.get(key));
                switch (key) {
                    case "profile_image_url":
                        bean.icon = map.get(key);
                        break;
                    case "screen_name":
                        bean.realname = map.get(key);
                        break;
                    case "openid":
                        bean.openid = map.get(key);
                        break;
                    case "id":
                        bean.openid = map.get(key);
                        break;
                }
            }
            otherLogin(bean);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(activity, "取消授权", Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Formats a byte count with two decimals and a unit. Below 1024 it shows bytes, so 512 gives
     * 512B. From 1024 to 99,999 it shows 0M. From 100,000 to 1,048,575 it shows KB, so 500,000
     * gives 488.28KB. Larger counts use MB and GB with 1024-based divisors.
     */
    public String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS < 1024) {
            fileSizeString = fileS + "B";
        } else if (fileS < 1048576) {
            if (fileS < 100 * 1000) {
                fileSizeString = "0M";
            } else {
                fileSizeString = df.format((double) fileS / 1024) + "KB";
            }
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Sums file lengths recursively through subdirectories. f must be a listable directory, since
     * the listFiles result is indexed without a check; directory entries themselves add nothing to
     * the total.
     */
    public long getFileSize(File f) {
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSize(flist[i]);
            } else {
                size = size + flist[i].length();
            }
        }
        return size;
    }

    /**
     * Stores the message-check reply: it sets the message view's checked state from newmessage,
     * copies homeid into the stored member and keeps the contact number.
     */
    class meesageListener implements Response.Listener<BaseBeanRsp<GetMemberMessageCheckBean>> {

        @Override
        public void onResponse(BaseBeanRsp<GetMemberMessageCheckBean> response) {
            // A state other than 1, or empty data, leaves every earlier value in place.
            if (response.state == 1) {
                if (response.data != null && response.data.size() > 0) {
                    mGetMemberMessageCheckBean = response.data.get(0);
                    if (mGetMemberMessageCheckBean.newmessage > 0) {
                        message.setChecked(true);
                    } else {
                        message.setChecked(false);
                    }
                    // The homeid is written through updateUser only when a member is signed in.
                    if (App.getInstance().isLogin()) {
                        SetMemberLoginRsp mLoginRsp = App.getInstance().getUser_2();
                        mLoginRsp.homeid = mGetMemberMessageCheckBean.homeid;
                        App.getInstance().updateUser(mLoginRsp);
                    }
                    contactTel = mGetMemberMessageCheckBean.severtel;
                }
            }
        }
    }
}
