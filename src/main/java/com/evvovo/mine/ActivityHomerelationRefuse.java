package com.evvovo.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.responbean.GetHomerelationCheckRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.view.CircularImage;

/**被拒绝加入绑定家庭*/
public class ActivityHomerelationRefuse extends BaseAppcompatActivity {
    GetHomerelationCheckRsp beanHomerelationCheck;
    TextView back;
    TextView title;
    FrameLayout messageLayout;
    Button btnFinish;
    TextView refuseAddHome,homeBg,masterPortraitHome;
    CircularImage masterPortrait,currentPortrait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homerelation_refuse);


        beanHomerelationCheck =(GetHomerelationCheckRsp)getIntent().getSerializableExtra("GetBeanHomerelationCheck");

        title = (TextView)findViewById(R.id.title);
        back= (TextView)findViewById(R.id.back);
        messageLayout = (FrameLayout)findViewById(R.id.messageLayout);
        messageLayout.setVisibility(View.GONE);
        title.setText("家庭账户");
        back.setOnClickListener(new backListener());
        btnFinish = (Button)findViewById(R.id.btnFinish);
        btnFinish.setOnClickListener(new btnFinishListener());

        masterPortrait = (CircularImage)findViewById(R.id.masterPortrait);
        currentPortrait = (CircularImage)findViewById(R.id.currentPortrait);
        refuseAddHome = (TextView)findViewById(R.id.refuseAddHome);
        homeBg = (TextView)findViewById(R.id.homeBg);
        masterPortraitHome = (TextView)findViewById(R.id.masterPortraitHome);


        FrameLayout.LayoutParams masterPortraitFL = (FrameLayout.LayoutParams)masterPortrait.getLayoutParams();
        // Integer division first: a width of 1080 gives 1080 / 12 * 2 = 180. Height equals width
        // for a square portrait.
        masterPortraitFL.width =  ScreenUtil.getScreenWidth(this)/12*2;
        masterPortraitFL.height = masterPortraitFL.width;

        LinearLayout.LayoutParams currentPortraitFL = (LinearLayout.LayoutParams)currentPortrait.getLayoutParams();
        currentPortraitFL.width = ScreenUtil.getScreenWidth(this)/12*2;
        currentPortraitFL.height = currentPortraitFL.width;

        homeBg.setBottom(masterPortraitFL.width/2);


        FrameLayout.LayoutParams masterPortraitHomeFL = (FrameLayout.LayoutParams)masterPortraitHome.getLayoutParams();
        // The badge is about a nineteenth of the screen width, e.g. 1080 / 19 = 56.
        masterPortraitHomeFL.width = ScreenUtil.getScreenWidth(this) / 19;
        masterPortraitHomeFL.height = masterPortraitHomeFL.width;


        GlideTools.GlideNofit(App.getInstance().getUser_2().headimg ,currentPortrait ,R.drawable.photo);



        // Without the serialized extra, only the current user's portrait is loaded.
        if(beanHomerelationCheck!=null){

            GlideTools.GlideNofit(beanHomerelationCheck.masterheadimg ,masterPortrait ,R.drawable.photo);

            // The number is masked only when it has exactly 11 characters. It keeps the first
            // three and last four, e.g. 123****7890. Any other length leaves the text unset and
            // avoids substring errors.
            if(beanHomerelationCheck.masterphone.length()==11){
                refuseAddHome.setText("加入"+beanHomerelationCheck.relativerole+"("+beanHomerelationCheck.masterphone.substring(0,3)+"****"+
                        beanHomerelationCheck.masterphone.substring(7)+")的家庭账户");
            }
        }

    }

    class backListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class btnFinishListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
