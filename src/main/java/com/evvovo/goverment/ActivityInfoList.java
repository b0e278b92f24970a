/*
 * Shows one institution's header (icon, name and notes) from the serialized "Bean" extra and
 * toggles the user's subscription to it. Bean and ismediaself are static, so they outlive this
 * activity and are overwritten on the next launch. The subscribe button requires a login: a
 * logged-out user is sent to LoginActivity, while a logged-in user sends SetMediaUserorderReq.
 * Only a response state of 1 flips Bean.isorder and the button text; any other state shows the
 * server's msg.
 */
package com.evvovo.goverment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.mine.LoginActivity;
import com.evvovo.requestbean.SetMediaUserorderReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

public class ActivityInfoList extends SlidingActivity {

    ImageView img;
    TextView iTitle, iMsg;
    TextView other;
    ViewPager pager;
    /**
     * Static, so it stays readable from elsewhere after this screen closes. The response listener
     * changes it in place.
     */
    public static GetInstitutionsListRsp Bean;
    public static int ismediaself;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bean = (GetInstitutionsListRsp) getIntent().getSerializableExtra("Bean");
        // Defaults to 1 when the extra is missing.
        ismediaself = getIntent().getIntExtra("ismediaself", 1);
        setContentView(R.layout.activity_info_list);

        img = (ImageView) findViewById(R.id.img);
        iTitle = (TextView) findViewById(R.id.iTitle);
        iMsg = (TextView) findViewById(R.id.iMsg);
        other = (TextView) findViewById(R.id.other);
        pager = (ViewPager) findViewById(R.id.pager);
        initData();
    }

    void initData() {
        // An isorder of 1 shows the unsubscribe label; any other value shows subscribe.
        other.setText(Bean.isorder == 1 ? "退订" : "订阅");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        // The icon is a square one sixth of the screen width minus 40dp. On a 1080px screen at
        // density 3, this gives (1080 − 120) / 6 = 160px.
        layoutParams.width = (ScreenUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 40.0F)) / 6;
        layoutParams.height = layoutParams.width;
        GlideTools.GlideGif(this, Bean.icon, img, R.drawable.zw_pic);
        iTitle.setText(Bean.ayname);
        iMsg.setText(Bean.notes);
    }

    public void topBack(View v) {
        finish();
    }

    public void other(View v) {
        if (App.getInstance().isLogin()) {
            getData2();
        } else {
            IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
        }
    }

    void getData2() {
        SetMediaUserorderReq req = new SetMediaUserorderReq();
        req.userid = App.getInstance().getUser_2().userid;
        req.mediaid = Bean.ayid;
        // The same type 1 is sent whether the user is subscribing or unsubscribing.
        req.type = 1;

        // No error listener is given, so a network failure leaves the button and isorder
        // unchanged.
        App.getInstance().requestJsonData(req, new req(), null);
    }

    class req implements Response.Listener<BaseBeanRsp<String>> {

        @Override
        public void onResponse(BaseBeanRsp<String> response) {
            if (response.state == 1) {
                // Turns 1 into 0 and any other value into 1, then redraws the label.
                Bean.isorder = Bean.isorder == 1 ? 0 : 1;
                other.setText(Bean.isorder == 1 ? "退订" : "订阅");
            } else {
                Toast.makeText(ActivityInfoList.this, response.msg, Toast.LENGTH_LONG).show();
            }
        }
    }
}
