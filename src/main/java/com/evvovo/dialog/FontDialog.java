/*
 * Lets the reader pick one of four article font sizes and toggle whether the article is collected,
 * in a screen-wide dialog at the top of the window. The labels, the seek bar and the stored size
 * share one mapping: position 0 to 3 means bar progress 0, 20, 40 or 60 and font size 16, 18, 20
 * or 22. Label taps and bar releases both go through setWebViewFontSize, which saves the size in
 * App and applies it to the WebView. The collect button sends a request and reports the outcome
 * through UpdateData.
 */
package com.evvovo.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.mine.LoginActivity;
import com.evvovo.requestbean.SetMemberCollectionReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetNewsDetialRsp;
import com.evvovo.responbean.SmsSendcodeRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ScreenUtil;

@SuppressLint("ResourceAsColor")
public class FontDialog extends Dialog implements View.OnClickListener{

    Activity activity;
    WebView webView;
    TextView textView1, textView2, textView3, textView4;
    /**
     * Last font size applied, loaded from App in onCreate; setWebViewFontSize compares against it
     * to skip repeating an unchanged size.
     */
    int fontProgress;
    AppCompatSeekBar seekBar;
    TextView collect;
    GetNewsDetialRsp data;
    UpdateData updateData;
    /**
     * Called with 1 after the server reports the item collected and 0 after it reports it removed,
     * so the opener can refresh its own state.
     */
    public interface UpdateData{
        void update(int isCollect);
    }


    public FontDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Main constructor; needs a non-null activity for the screen width and colors, the WebView
     * whose font is changed, and the news detail whose newsid and iscollection drive the collect
     * button.
     */
    public FontDialog(Activity activity, WebView webView, GetNewsDetialRsp data, UpdateData updateData) {
        this(activity, R.style.shareDialog);
        this.activity = activity;
        this.webView = webView;
        this.data = data;
        this.updateData = updateData;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_font_dialog);
        fontProgress = App.getInstance().getSize();
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.TOP;
        lp.width = ScreenUtil.getScreenWidth(activity);
        mWindow.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setOnClickListener(this);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView2.setOnClickListener(this);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setOnClickListener(this);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView4.setOnClickListener(this);
        seekBar = (AppCompatSeekBar) findViewById(R.id.seekBar);
        // Restores the saved size on the bar and labels without touching the WebView; a stored
        // size other than 16, 18, 20 or 22 matches no case, so both stay as the layout set them.
        switch (App.getInstance().getSize()){
            case 16:
                seekBar.setProgress(0);
                setTextSizeBig(0);
                break;
            case 18:
                seekBar.setProgress(20);
                setTextSizeBig(1);
                break;
            case 20:
                seekBar.setProgress(40);
                setTextSizeBig(2);
                break;
            case 22:
                seekBar.setProgress(60);
                setTextSizeBig(3);
                break;
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Left empty, so the setProgress calls made while snapping or restoring start no
            // second size change.
            @Override
            public void onProgressChanged(SeekBar seekBar1, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Snaps a released drag to the nearest stop and applies its size; for example progress
            // 33 falls in 30 to 49, moves to 40 and sets font size 20.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (progress >= 0 && progress < 10){
                    seekBar.setProgress(0);
                    setWebViewFontSize(0);
                }else if (progress >= 10 && progress < 30){
                    seekBar.setProgress(20);
                    setWebViewFontSize(1);
                }else if (progress >= 30 && progress < 50){
                    seekBar.setProgress(40);
                    setWebViewFontSize(2);
                }else if (progress >= 50 && progress <= 60){
                    seekBar.setProgress(60);
                    setWebViewFontSize(3);
                }
            }
        });
        collect = (TextView) findViewById(R.id.collect);
        // Without detail data the button keeps its layout text; iscollection 1 shows the label for
        // removing the item, any other value the label for adding it.
        if (data != null)
            collect.setText(data.iscollection == 1 ? "取消收藏" : "收藏");
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.getInstance().isLogin()){
                    SetCollect();
                }else {
                    IntentUtils.getInstance().startActivity(activity, new Intent(activity, LoginActivity.class));
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Sends the member id and news id with no target state, so the server decides which way to
     * toggle and collectListener reads the outcome from the reply; reads data.newsid, so data must
     * be set.
     */
    void SetCollect(){
        SetMemberCollectionReq setMemberCollectionReq = new SetMemberCollectionReq();
        setMemberCollectionReq.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : Integer.valueOf(0);
        setMemberCollectionReq.newsid = data.newsid;
        App.getInstance().requestJsonData(setMemberCollectionReq, new collectListener(), null);
    }

    /**
     * State 1 means now collected and 2 means removed; either flips the label and notifies the
     * opener, and any other state only shows the server message.
     */
    class collectListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> rsp) {
            if (rsp.state == 1){
                updateData.update(1);
                collect.setText("取消收藏");
                Toast.makeText(activity, rsp.msg, Toast.LENGTH_SHORT).show();
            }
            else if (rsp.state == 2){
                updateData.update(0);
                collect.setText("收藏");
                Toast.makeText(activity, rsp.msg, Toast.LENGTH_SHORT).show();
            }
            else Toast.makeText(activity, rsp.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Each label applies its size and then moves the bar to its stop so both controls agree;
        // this listener is attached only to the four labels.
        int progress = 0;
        switch (view.getId()){
            case R.id.textView1:
                progress = 0;
                setWebViewFontSize(0);
                break;
            case R.id.textView2:
                progress = 20;
                setWebViewFontSize(1);
                break;
            case R.id.textView3:
                progress = 40;
                setWebViewFontSize(2);
                break;
            case R.id.textView4:
                progress = 60;
                setWebViewFontSize(3);
                break;
        }
        seekBar.setProgress(progress);
    }

    /**
     * Restyles the labels first, even when the size is unchanged, then saves the mapped size in
     * App and sets it as the WebView default font size. For example type 2 with fontProgress 18
     * stores 20; a second call with type 2 returns right after restyling.
     */
    private void setWebViewFontSize(int type){
        setTextSizeBig(type);
        switch (type){
            case 0:
                if (fontProgress == 16)
                    return;
                App.getInstance().setSize(16);
                fontProgress = 16;
                webView.getSettings().setDefaultFontSize(16);
                break;
            case 1:
                if (fontProgress == 18)
                    return;
                App.getInstance().setSize(18);
                fontProgress = 18;
                webView.getSettings().setDefaultFontSize(18);
                break;
            case 2:
                if (fontProgress == 20)
                    return;
                App.getInstance().setSize(20);
                fontProgress = 20;
                webView.getSettings().setDefaultFontSize(20);
                break;
            case 3:
                if (fontProgress == 22)
                    return;
                App.getInstance().setSize(22);
                fontProgress = 22;
                webView.getSettings().setDefaultFontSize(22);
                break;
        }
    }

    /**
     * Resets all four labels to 12 and gray, then marks the chosen one at 16 and red; a type
     * outside 0 to 3 leaves every label unmarked.
     */
    void setTextSizeBig(int type){
        textView1.setTextSize(12);
        textView2.setTextSize(12);
        textView3.setTextSize(12);
        textView4.setTextSize(12);
        textView1.setTextColor(activity.getResources().getColor(R.color.gray));
        textView2.setTextColor(activity.getResources().getColor(R.color.gray));
        textView3.setTextColor(activity.getResources().getColor(R.color.gray));
        textView4.setTextColor(activity.getResources().getColor(R.color.gray));
        if (type == 0){
            textView1.setTextColor(activity.getResources().getColor(R.color.red));
            textView1.setTextSize(16);
        }
        else if (type == 1){
            textView2.setTextSize(16);
            textView2.setTextColor(activity.getResources().getColor(R.color.red));
        }
        else if (type == 2){
            textView3.setTextSize(16);
            textView3.setTextColor(activity.getResources().getColor(R.color.red));
        }
        else if (type == 3){
            textView4.setTextSize(16);
            textView4.setTextColor(activity.getResources().getColor(R.color.red));
        }
    }
}
