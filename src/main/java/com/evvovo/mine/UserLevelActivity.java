/*
 * Displays the signed-in user's level page: avatar, nickname, a row of level marks, current and
 * next level, progress toward the next level, and three text blocks fetched from the server.
 * onCreate binds the views and calls afterViews, which fills everything from the cached user
 * returned by App.getInstance().getUser_2() and then sends the level-info request.
 * goodsListListener writes that response into two TextViews and into the WebView set up by
 * setWebView. onWindowFocusChanged sets the level badge's text and background and makes it square
 * once the layout has a measured width.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.requestbean.GetMemberLevelinfoBean;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetRoleMsg;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.view.CircularImage;
import com.evvovo.view.InstructionsView;

/**
 * @前言 用户等级页
 */

public class UserLevelActivity extends BaseAppcompatActivity {

    /**
     * Container that afterViews fills with one ImageView per level mark.
     */
    LinearLayout lvLayout;

    TextView title;
    TextView name;
    TextView nowLevel;
    TextView nextLevel;
    TextView memberupgrade;
    TextView different;
    TextView LV_tv;
    WebView integrallevel;
    ProgressBar progressBar;
    InstructionsView instructionsView;
    CircularImage head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_level);
        title = (TextView) findViewById(R.id.title);
        name = (TextView) findViewById(R.id.name);
        nowLevel = (TextView) findViewById(R.id.nowLevel);
        nextLevel = (TextView) findViewById(R.id.nextLevel);
        memberupgrade = (TextView) findViewById(R.id.memberupgrade);
        different = (TextView) findViewById(R.id.different);
        LV_tv = (TextView) findViewById(R.id.LV_tv);
        integrallevel = (WebView) findViewById(R.id.integrallevel);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        instructionsView = (InstructionsView) findViewById(R.id.instructionsView);
        head = (CircularImage) findViewById(R.id.head);
        lvLayout = (LinearLayout) findViewById(R.id.lvLayout);
        afterViews();
    }

    /**
     * 设置LV1、2的高宽一样
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, not only the first, so the badge is set again each time. The
        // width is read here because a view has no measured size until the window has been laid
        // out.
        LV_tv.setText("Lv" + App.getInstance().getUser_2().glevel);
        // Badge background by level: above 10 gets style three, 6 to 10 gets style two, and 5 or
        // below gets style one. For example, glevel 8 picks level_style_two.
        int level = App.getInstance().getUser_2().glevel > 5 ?
                (App.getInstance().getUser_2().glevel > 10 ?
                        R.drawable.level_style_three :
                        R.drawable.level_style_two) :
                R.drawable.level_style_one;
        LV_tv.setBackgroundResource(level);
        int Lv_tv_width = LV_tv.getWidth();
        Log.e("width", Lv_tv_width + "");
        // Copies the measured width into the height so the badge comes out square.
        LV_tv.getLayoutParams().height = Lv_tv_width;//高宽一致
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    void afterViews() {
        //设置标题
        title.setText("我的等级");
        title.setTextColor(getResources().getColor(R.color.textGray));
        //设置头像大小
        FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams) head.getLayoutParams();
        // Two ninths of the screen width, divided before multiplying: a 1080-pixel screen gives
        // 120 * 2 = 240, and the height is set to the same value.
        headParams.width = (ScreenUtil.getScreenWidth(this) / 9) * 2;
        headParams.height = headParams.width;
        GlideTools.Glide(this, App.getInstance().getUser_2().headimg, head, R.drawable.gerenxinxi_touxiang);
        //设置昵称
        name.setText(App.getInstance().getUser_2().locke);
        //设置等级标识
        int i = 0;
        // Number of marks: capped at 5 above level 30, otherwise glevel % 5, with a remainder of 0
        // turned into 5 for any positive level. Examples: 7 gives 2 marks, 10 gives 5, 33 gives 5,
        // and 0 gives none.
        if (App.getInstance().getUser_2().glevel > 30) {
            i = 5;
        } else {
            i = App.getInstance().getUser_2().glevel % 5;
        }
        if (i == 0 && App.getInstance().getUser_2().glevel > 0) {
            i = 5;
        }
        for (; i > 0; i--) {//循环添加等级标识
            ImageView imageView = new ImageView(UserLevelActivity.this);
            // Every mark uses the same drawable, which MineFragment.level picks from the current
            // level.
            imageView.setImageResource(MineFragment.level(App.getInstance().getUser_2().glevel));
            lvLayout.addView(imageView);
        }
        //设置等级
        nowLevel.setText("LV" + App.getInstance().getUser_2().glevel);
        // The next level shown is simply the current level plus one.
        nextLevel.setText("LV" + (App.getInstance().getUser_2().glevel + 1));
        //设置进度
        int pro = new Double(((App.getInstance().getUser_2().interal - App.getInstance().getUser_2().minintegral) * 1.0 / (App.getInstance().getUser_2().maxintegral - App.getInstance().getUser_2().minintegral) * 100)).intValue();
        // Points still needed are maxintegral minus interal, 150 in the same example; this text
        // goes to instructionsView together with the percentage.
        String differentContent = "还差" + (App.getInstance().getUser_2().maxintegral - App.getInstance().getUser_2().interal) + "分升级";
        progressBar.setProgress(pro);
        instructionsView.setProgress(pro, differentContent);
        //设置WebView
        setWebView(integrallevel);
        //获取数据
        App.getInstance().requestJsonData(new GetMemberLevelinfoBean(), new goodsListListener(), null);
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    class goodsListListener implements Response.Listener<BaseBeanRsp<GetRoleMsg>> {
        @Override
        public void onResponse(BaseBeanRsp<GetRoleMsg> response) {
            // A state other than 1, or missing or empty data, leaves the text views and the
            // WebView unchanged.
            if (response.state != 1 || response.data == null || response.data.size() <= 0) {
                return;
            }
            // Entries are used by position: index 0 fills memberupgrade, index 1 fills different,
            // and index 2 is wrapped by getSing_Column and loaded as UTF-8 HTML with no base URL.
            memberupgrade.setText(response.data.get(0).bodys);
            different.setText(response.data.get(1).bodys);
            integrallevel.loadDataWithBaseURL(null, getSing_Column(response.data.get(2).bodys), "text/html", "UTF-8", null);
        }
    }

    /*
        * WebView 设置
        * */
    private void setWebView(WebView webView) {
        // Zoom is allowed, but the built-in zoom buttons are hidden.
        webView.getSettings().setSupportZoom(true);          //支持缩放
        webView.getSettings().setBuiltInZoomControls(false);

        webView.getSettings().setDefaultTextEncodingName("utf-8"); //设置编码格式
        webView.getSettings().setSupportMultipleWindows(true);		//新建Window
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);	//自动打开Window

        // Scripts in the loaded HTML can run and, with the settings above, may open new windows on
        // their own.
        webView.getSettings().setJavaScriptEnabled(true);	//支持JS交互
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
    }


    //***WebView填充  图片宽度自适应
    public String getSing_Column(String Content) {
        // Wraps the given body in a minimal page whose style limits every img to the WebView's
        // width and keeps its aspect ratio with height:auto; Content is inserted as it is.
        String str = "<html>" +
                "<head>" +
                "<style type=\"text/css\">img{max-width:100%;height:auto;} </style>" +
                "</head>" +
                "<body>" +
                Content +
                "</body>" +
                "</html>";
        return str;
    }

    /**
     * Closes this activity; the View parameter lets it be used as a click handler.
     */
    public void back(View v) {
        finish();
    }
}
