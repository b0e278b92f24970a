/*
 * Shows the user's level page: avatar, name, animated level stars and the progress from the
 * current level to the next, all read from the user held by App. afterViews draws these parts
 * first and then requests the level info, and goodsListListener fills the upgrade and difference
 * texts and loads the returned HTML into the WebView configured by setWebView. Request errors are
 * ignored, so on failure the page keeps only the parts drawn locally.
 */
package com.evvovo.activityUser;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovo.App;
import com.evvovo.fragment.FragmentMe;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetMemberLevelinfo;
import com.evvovo.tools.DIOUtil;
import com.evvovo.view.CircularImage;
import com.evvovo.view.InstructionsView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_level)
public class ActivityUserLevel extends Activity {

    @ViewById
    TextView title, nowLevel, nextLevel,memberupgrade,different;

    @ViewById
    TextView back;

    @ViewById
    CircularImage head;
    @ViewById
    TextView name, LV_tv;
    @ViewById
    LinearLayout lvLayout;
    @ViewById
    ProgressBar progressBar;

    @ViewById
    InstructionsView instructionsView;
    @ViewById
    WebView integrallevel;

    @AfterViews
    void afterViews() {
        title.setText("我的等级");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) head.getLayoutParams();
        params.width = App.getScreenWidth() / 9 * 2;
        params.height = params.width;
        ImageLoader.getInstance().displayImage(App.getInstance().getUser_2().portrait, head, DIOUtil.options(R.drawable.photo));
        name.setText(App.getInstance().getUser_2().Locke);

        LV_tv.setText("LV" + App.getInstance().getUser_2().userlevel);

        // Star count, same rule as the profile screen: above 30 gives five, otherwise the level
        // modulo 5, with a nonzero multiple of 5 raised to five; e.g. level 12 gives 2.
        int Level = App.getInstance().getUser_2().userlevel > 30 ? 5 : App.getInstance().getUser_2().userlevel % 5;
        Level = Level == 0 && App.getInstance().getUser_2().userlevel > 0 ? 5 : Level;

        // Stars are created in code, one wrap-content TextView per star added to lvLayout, each
        // playing the animation FragmentMe.level returns for the level.
        for (int i = 0; i < Level; i++) {
            TextView v = new TextView(this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setBackgroundResource(FragmentMe.level(App.getInstance().getUser_2().userlevel));
            AnimationDrawable animationDrawable = (AnimationDrawable) v.getBackground();
            animationDrawable.start();
            lvLayout.addView(v, param);
        }
        nowLevel.setText("LV" + App.getInstance().getUser_2().userlevel);
        nextLevel.setText("LV" + (App.getInstance().getUser_2().userlevel + 1));
        // Percent of the way through the current band: (itegral - minintegral) / (maxintegral -
        // minintegral) * 100, truncated. E.g. 150 points in a 100 to 300 band gives 50/200*100 =
        // 25; multiplying by 1.0 first keeps the division in doubles, since integer division would
        // give 0 below the maximum.
        int process = new Double(((App.getInstance().getUser_2().itegral - App.getInstance().getUser_2().minintegral) * 1.0) / (App.getInstance().getUser_2().maxintegral - App.getInstance().getUser_2().minintegral) * 100).intValue();
        // Points still needed to level up, e.g. 300 - 150 = 150.
        String str = "还差" + (App.getInstance().getUser_2().maxintegral - App.getInstance().getUser_2().itegral) + "分升级";
        progressBar.setProgress(process);
        instructionsView.setProgress(process, str);
        setWebView(integrallevel);
        // No request parameters are passed; the reply goes to goodsListListener and failures to
        // errorListener.
        App.getInstance().requestData(this, this, GetData.GetMemberLevelinfo, null, new goodsListListener(), new errorListener());
    }

    @Click
    void back() {
        finish();
    }

    /**
     * Turns on zoom without on-screen controls, UTF-8 as default text encoding, JavaScript with
     * permission to open windows, multiple windows and the normal cache mode.
     */
    private void setWebView(WebView webView) {
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Wraps an HTML fragment in a full page whose style caps images at the view width and keeps
     * their aspect ratio.
     */
    public String getSing_Column(String sing_column) {
        StringBuilder sb = new StringBuilder();

        sb.append("<html>")
                .append("<head>")
                .append(
                        "<style type=\"text/css\">img{max-width:100%;height:auto;} </style>")
                .append("</head>").append("<body>").append(sing_column)
                .append("</body></html>");
        return sb.toString();

    }

    /**
     * Reads only the first data entry, and only when verification is true; the HTML is loaded with
     * a null base URL, so relative links in it have no base to resolve against.
     */
    class goodsListListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            App.getInstance().Log.d(response);
            BaseBean<GetMemberLevelinfo> bean = JSON.parseObject(response, new TypeReference<BaseBean<GetMemberLevelinfo>>() {
            });
            if (bean.verification) {
                memberupgrade.setText(bean.data.get(0).memberupgrade);
                different.setText(bean.data.get(0).different);
                integrallevel.loadDataWithBaseURL(null, getSing_Column(bean.data.get(0).integrallevel), "text/html", "UTF-8", null);
            }

        }
    }

    /**
     * Errors are ignored, and nothing on screen changes.
     */
    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
        }
    }

}
