/*
 * Shows the signed-in user's profile screen and lets the user change the avatar. afterView fills
 * the head image, the labeled rows and the level stars from the user object held by App, and the
 * rows open other activities. When a broadcast with the ACTION string arrives, the receiver
 * refills the row labels from App. A picture chosen through ChoicePictureDialog comes back in
 * onActivityResult and is uploaded through App.setUserPhoto; on success updateMsg sends the
 * returned path as the new head image, and headImageListener then stores the returned spath as the
 * portrait and redraws the head.
 */
package com.evvovo.activityUser;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovo.App;
import com.evvovo.mine.ConfigPhoneActivity;
import com.evvovo.mine.UpdateLockeActivity;
import com.evvovo.fragment.FragmentMe;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanSetPictureAdd;
import com.evvovo.requestbean.BeanUpdateMemberInformation;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetMemberLoginBean;
import com.evvovo.responbean.SetPictureAddBean;
import com.evvovo.responbean.SmsSendcodeBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.Uri2Path;
import com.evvovo.view.CircularImage;
import com.evvovo.dialog.ChoicePictureDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user)
public class ActivityUser extends SwipeBackBaseActivity {

    @ViewById
    TextView title, textView1, textView2
        , textView3, textView4, textView5;

    @ViewById
    CircularImage head;

    @ViewById
    TextView LV_tv;
    @ViewById
    LinearLayout levelLayout;


    @ViewById
    LinearLayout item1, item2, item3, item4, item5, item6;

    /**
     * Filled in afterView from the child views of each item row; index i matches item(i+1) and
     * Str[i].
     */
    TextView[] itemName;
    TextView[] itemLabel;
    TextView[] arrow;

    /**
     * Row titles in the same order as item1 to item6; afterView indexes this array by row, so it
     * needs at least six entries.
     */
    String[] Str = {"用户名", "性别", "手机", "帐号绑定", "修改密码", "我的推荐码"};


    /**
     * Action the receiver listens for; from Android 13 on the receiver is registered as not
     * exported, so it only takes broadcasts sent from within the app.
     */
    String ACTION = "ActivityUser";

    /**
     * Reloads the first four row labels from the user held by App; itemLabel must already have
     * been built in afterView when a broadcast arrives.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                itemLabel[0].setText(App.getInstance().getUser_2().Locke);
                itemLabel[1].setText(App.getInstance().getUser_2().usersex ? "男" : "女");
                itemLabel[2].setText(App.getInstance().getUser_2().usermobile);
                itemLabel[3].setText(App.getInstance().getUser_2().email);

            }
        }
    };

    @AfterViews
    void afterView() {
        // The fourth row is hidden but still built below, so the arrays keep six entries and stay
        // aligned with Str.
        item4.setVisibility(View.GONE);
        title.setText("个人信息");
        // Head is made square at two ninths of the screen width, with the integer division done
        // first, e.g. 1080 px gives 1080/9 = 120, times 2 = 240 px.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) head.getLayoutParams();
        param.width = App.getScreenWidth() / 9 * 2;
        param.height = param.width;
        ImageLoader.getInstance().displayImage(App.getInstance().getUser_2().portrait, head, DIOUtil.options(R.drawable.photo));
        LinearLayout[] item = {item1, item2, item3, item4, item5, item6};
        itemName = new TextView[item.length];
        itemLabel = new TextView[item.length];
        arrow = new TextView[item.length];

        // Every item row holds the same child ids, so findViewById is called on that row to reach
        // its own name, label and arrow.
        for (int i = 0; i < item.length; i++) {
            itemName[i] = (TextView) item[i].findViewById(R.id.itemName);
            itemName[i].setText(Str[i]);
            itemLabel[i] = (TextView) item[i].findViewById(R.id.itemLabel);
            arrow[i] = (TextView) item[i].findViewById(R.id.arrow);
        }
        itemLabel[0].setText(App.getInstance().getUser_2().Locke);
        itemLabel[1].setText(App.getInstance().getUser_2().usersex ? "男" : "女");
        itemLabel[2].setText(App.getInstance().getUser_2().usermobile);

        // The last row shows the referral code with its arrow hidden; no click handler for item6
        // is defined here.
        itemLabel[5].setText(App.getInstance().getUser_2().referralcode+"    ");

        item[5].findViewById(R.id.arrow).setVisibility(View.GONE);

        itemLabel[5].setText(App.getInstance().getUser_2().referralcode+"");
        arrow[5].setVisibility(View.INVISIBLE);

        LV_tv.setText("LV" + String.valueOf(App.getInstance().getUser_2().userlevel));
        TextView[] textView = {textView1, textView2, textView3, textView4, textView5};
        // Number of stars to animate: above level 30 all five, otherwise the level modulo 5, with
        // a nonzero multiple of 5 raised to five. E.g. level 7 gives 2, level 10 gives 0 and then
        // 5, level 33 gives 5, level 0 gives none.
        int Level = App.getInstance().getUser_2().userlevel > 30 ? 5 : App.getInstance().getUser_2().userlevel % 5;
        Level = Level == 0 && App.getInstance().getUser_2().userlevel > 0 ? 5 : Level;
        for (int i = 0; i < Level; i++) {
            // FragmentMe.level picks one drawable for the whole level; the cast below needs it to
            // be an AnimationDrawable, and start makes it play.
            textView[i].setBackgroundResource(FragmentMe.level(App.getInstance().getUser_2().userlevel));
            AnimationDrawable animationDrawable = (AnimationDrawable) textView[i].getBackground();
            animationDrawable.start();
        }
    }


    @Click
    void back() {
        finish();
    }

    @Click
    void logout() {
        // Clears the session through App and then closes this screen.
        App.getInstance().logout();
        finish();
    }

    @Click
    void headlayout() {
        // The picture dialog's outcome reaches this activity through onActivityResult.
        new ChoicePictureDialog(this).show();
    }

    @Click
    void levelLayout() {
        ActivityUserLevel_.intent(this).start();
    }

    @Click
    void item1() {
        startActivity(new Intent(this, UpdateLockeActivity.class));
    }

    @Click
    void item2() {
        ActivityUpdateUsersex_.intent(this).start();
    }

    @Click
    void item3() {
        startActivity(new Intent(this, ConfigPhoneActivity.class));
    }

    @Click
    void item5() {
        ActivityUpdatePwd_.intent(this).start();
    }

    /**
     * Turns a camera or gallery result into a local file path and starts the upload. Code 1 reads
     * the file held in ChoicePictureDialog.mCurrentFile, code 2 reads the returned Uri; a result
     * other than RESULT_OK or any other code leaves the path null, so nothing is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri photoUri = null;
        String v_strFilePath = null;
        switch (requestCode) {
            case 1:// 相机返回
                if (resultCode == RESULT_OK) {
                    photoUri = Uri
                            .fromFile(ChoicePictureDialog.mCurrentFile);
                    // 从相机返回的数据
                    v_strFilePath = Uri2Path.getPath(ActivityUser.this, photoUri);
                }
                break;
            case 2:// 图库返回
                if (resultCode == RESULT_OK) {
                    // A gallery result without data has no Uri to read, so the method returns
                    // early.
                    if (data == null)
                        return;
                    v_strFilePath = Uri2Path.getPath(ActivityUser.this, data.getData());
                }
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(v_strFilePath)) {
            BeanSetPictureAdd picture = new BeanSetPictureAdd();
            // File name is the text after the last slash, e.g. /sdcard/DCIM/a.jpg gives a.jpg; a
            // path with no slash gives lastIndexOf -1, so the whole path is used.
            picture.picturename = v_strFilePath.substring(
                    v_strFilePath.lastIndexOf("/") + 1, v_strFilePath.length());
            picture.img = v_strFilePath;
            // The same dialog goes to setUserPhoto and to the listener, which cancels it when the
            // reply arrives; touching outside also dismisses it.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle("正在上传...");
            dialog.show();
            App.getInstance().setUserPhoto(dialog, ActivityUser.this, GetData.requestUrl(GetData.SetPictureAdd, picture), v_strFilePath, new pictureAddListener(dialog));
        }

    }

    /**
     * Registers the refresh receiver; Android 13 and later require an export flag, and the
     * receiver is removed in onDestroy.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Handles the upload reply: it closes the progress dialog first, then parses the JSON and
     * accepts it only when verification is true, total is 1 and data has an entry, passing that
     * first entry's path and spath to updateMsg.
     */
    class pictureAddListener implements Response.Listener<String> {
        ProgressDialog dialog;

        public pictureAddListener(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onResponse(String response) {
            App.getInstance().Log.d(response);
            dialog.cancel();
            BaseBean<SetPictureAddBean> bean = JSON.parseObject(response, new TypeReference<BaseBean<SetPictureAddBean>>() {
            });
            if (bean.verification && bean.total == 1) {
                if (bean.data != null && bean.data.size() > 0) {
                    App.getInstance().showToast("上传成功");
                    updateMsg(bean.data.get(0).path, bean.data.get(0).spath);
                } else {
                    App.getInstance().showToast("上传失败");
                }
            } else {
                App.getInstance().showToast("上传失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity through App before the receiver is
        // unregistered.
        App.getInstance().requestCancle(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Second step after a successful upload: sends the uploaded path as the member's head image;
     * spath is kept in the listener because that is what gets saved locally as the portrait.
     */
    void updateMsg(String path,String spath) {
        BeanUpdateMemberInformation bean = new BeanUpdateMemberInformation();
        bean.userid = App.getInstance().getUser_2().userid;
        bean.headimage = path;
        App.getInstance().requestJsonData(this, bean, new headImageListener(spath));
    }

    /**
     * Completes the avatar change when the first data entry has state 1: it shows the server
     * message, writes spath into the stored user through setUser and reloads the head from it. Any
     * other state shows a failure toast and leaves the stored user as it was.
     */
    class headImageListener implements Response.Listener<BaseBean<SmsSendcodeBean>> {
        String spath;
        public headImageListener(String spath){
            this.spath = spath;
        }

        @Override
        public void onResponse(BaseBean<SmsSendcodeBean> response) {
            if (response.data.get(0).state == 1) {
                App.getInstance().showToast(response.data.get(0).msg);
                SetMemberLoginBean bean = App.getInstance().getUser_2();
                bean.portrait = spath;
                App.getInstance().setUser(bean);
                App.getInstance().loader.displayImage(App.getInstance().getUser_2().portrait, head, DIOUtil.options(R.drawable.photo));
            } else {
                App.getInstance().showToast("修改个人信息失败");
            }
        }
    }

}
