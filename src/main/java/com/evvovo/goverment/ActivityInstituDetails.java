/*
 * Shows one institution's header (icon, name, subscription count and a subscribe/unsubscribe
 * label) above a two-page ViewPager with tab headers, and lets a logged-in user toggle the
 * subscription. onCreate stores the institution bean from the intent in the static Bean field,
 * then initView binds the views and fills the header from it, and initData builds the pager and
 * sizes the tab underlines, so both need Bean set first. Tab taps and page swipes both go through
 * setBg, which keeps the highlighted tab and the visible page in step. The subscribe toggle sends
 * a request, and on success it flips Bean.isorder and relabels the button.
 */
package com.evvovo.goverment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.mine.LoginActivity;
import com.evvovo.requestbean.SetInstitutionsMemberorderReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityInstituDetails extends SlidingActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
/**
 * Static, so every instance of this activity shares it, and each onCreate overwrites it with the
 * intent's "Bean" extra; an isorder of 1 selects the unsubscribe label throughout.
 */
public static com.evvovo.responbean.GetInstitutionsListRsp Bean;
    ImageView img;
    TextView iTitle;
    TextView iMsg;
    TextView other;
    ViewPager viewpager;

    TextView text1,line_1;
    TextView text2,line_2;
    LinearLayout layout1,layout2;

    int ismediaself;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bean = (GetInstitutionsListRsp) getIntent().getSerializableExtra("Bean");
        // Defaults to 1 when the intent carries no such extra.
        ismediaself = getIntent().getIntExtra("ismediaself",1);
        setContentView(R.layout.activity_institu_details);
        initView();
        initData();
    }

    /**
     * Page order is the order of the add calls, and getItem and getCount read the same list, so
     * pages must be added before the adapter is set on the pager.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Null fragments are skipped, so getCount counts only real pages.
         */
        public void add(Fragment mFragment){
            if(mFragment != null){
                mFragments.add(mFragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    MyPagerAdapter mAdapter;

    void initView() {
        img = (ImageView) findViewById(R.id.img);
        iTitle = (TextView) findViewById(R.id.iTitle);
        iMsg = (TextView) findViewById(R.id.iMsg);
        other = (TextView) findViewById(R.id.other);
        viewpager = (ViewPager) findViewById(R.id.pager);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        line_1 = (TextView) findViewById(R.id.line_1);
        line_2 = (TextView) findViewById(R.id.line_2);
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);

        text1.setOnClickListener(this);
        text2.setOnClickListener(this);

        // Shows the unsubscribe text when isorder is 1 and the subscribe text for any other value.
        other.setText(Bean.isorder == 1 ? "-退订" : "+订阅");

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
        // Makes the icon square at one sixth of the screen width less 40dp; a 1080px screen at
        // density 3 gives (1080 - 120) / 6 = 160px per side.
        layoutParams.height = layoutParams.width = (ScreenUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 40)) / 6;

        GlideTools.Glide(this, Bean.icon, img,R.drawable.zw_pic);
        iTitle.setText(Bean.ayname);
        iMsg.setText("订阅量： " + Bean.ordernum);
    }

    void initData() {

        FragmentInfo info = new FragmentInfo();
        FragmentRequest request = new FragmentRequest();

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The info fragment becomes page 0 and the request fragment page 1, matching text1/layout1
        // and text2/layout2 in setBg and onClick.
        mAdapter.add(info);
        mAdapter.add(request);
        viewpager.setAdapter(mAdapter);
        viewpager.setOnPageChangeListener(this);

        // UNSPECIFIED with size 0 lets text1 report its natural text width, because it has not
        // been laid out yet during onCreate.
        int w= View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h= View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        text1.measure(w, h);

        ViewGroup.LayoutParams layoutParams = line_1.getLayoutParams();
        layoutParams.width=text1.getMeasuredWidth();
        line_1.setLayoutParams(layoutParams);
        // Both underlines get the same params object, so both take text1's width; text2 is never
        // measured.
        line_2.setLayoutParams(layoutParams);

        // Starts on page 0 with the first tab highlighted.
        setBg(0);
    }

    /**
     * The signature fits an android:onClick handler. A logged-out user is sent to the login screen
     * with no request made, so they must tap again after logging in.
     */
    public void other(View view) {
        if (App.getInstance().isLogin()) {
            getData2();
        } else {
            IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
        }

    }

    /**
     * Only the user id and Bean.ayid are set here; the reply handler req then flips the local flag
     * to match.
     */
    void getData2() {
        SetInstitutionsMemberorderReq SetInstitutionsMemberorderReq = new SetInstitutionsMemberorderReq();
        SetInstitutionsMemberorderReq.userid = App.getInstance().getUser_2().userid;
        SetInstitutionsMemberorderReq.agid = Bean.ayid;
        App.getInstance().requestJsonData(SetInstitutionsMemberorderReq, new req(), null);
    }

   /**
    * State 1 counts as success: isorder flips from 1 to 0, any other value becomes 1, and the
    * label is redrawn. The server's msg is toasted whatever the state.
    */
   class req implements Response.Listener<BaseBeanRsp<String>> {

        @Override
        public void onResponse(BaseBeanRsp<String> response) {

            if (response.state == 1) {
                Bean.isorder = Bean.isorder == 1 ? 0 : 1;
                other.setText(Bean.isorder == 1 ? "-退订" : "+订阅");
            }
            Toast.makeText(ActivityInstituDetails.this, response.msg, Toast.LENGTH_SHORT).show();

        }
    }

    class institutionsListner implements Response.Listener<BaseBeanRsp<GetInstitutionsListRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsListRsp> response) {
            int resultId = 1;

            for (GetInstitutionsListRsp item : response.data) {

                if (Bean.ayid == item.ayid) {
                    resultId = 2;
                    Bean = item;
                    other.setText(item.isorder == 1 ? "-退订" : "+订阅");
                    Bean.isorder = item.isorder;
                }

            }

            if (resultId == 1) {
                other.setText(Bean.isorder == 1 ? "-退订" : "+订阅");
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
            layoutParams.height = layoutParams.width = (ScreenUtil.getScreenWidth(ActivityInstituDetails.this) - DisplayUtil.dp2px(ActivityInstituDetails.this, 40)) / 6;

            GlideTools.Glide(ActivityInstituDetails.this, Bean.icon, img,R.drawable.zw_pic);
            iTitle.setText(Bean.ayname);
            iMsg.setText("订阅量： " + Bean.ordernum);
        }
    }

    /**
     * Resets both tabs to black text and a white underline, then highlights only the chosen tab in
     * redtext and moves the pager there. Positions other than 0 or 1 leave both tabs plain and the
     * page unchanged.
     */
    void setBg(int position){

        text1.setTextColor(Color.BLACK);
        text2.setTextColor(Color.BLACK);

        line_1.setBackgroundColor(getResources().getColor(R.color.white));
        line_2.setBackgroundColor(getResources().getColor(R.color.white));

        if(position == 0){
            viewpager.setCurrentItem(0);

            text1.setTextColor(getResources().getColor(R.color.redtext));
            line_1.setBackgroundColor(getResources().getColor(R.color.redtext));
        }else if(position == 1){
            viewpager.setCurrentItem(1);

            text2.setTextColor(getResources().getColor(R.color.redtext));
            line_2.setBackgroundColor(getResources().getColor(R.color.redtext));
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab highlight in step when the user swipes. The setCurrentItem call inside setBg
     * then targets the page already shown.
     */
    @Override
    public void onPageSelected(int position) {
        setBg(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each tab has both its container and its label wired, so a tap on either selects the same
     * page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.layout1:
                setBg(0);
                break;
            case R.id.layout2:
                setBg(1);
                break;
                case R.id.text1:
                setBg(0);
                break;
            case R.id.text2:
                setBg(1);
                break;
        }
    }

    /**
     * The icon and the title both open the introduction screen, passing the current static Bean
     * under the "Bean" key that ActivityInstituIntroduce reads.
     */
    public void img(View view) {
        Intent intent = new Intent(this, ActivityInstituIntroduce.class);
        intent.putExtra("Bean", Bean);
        IntentUtils.getInstance().startActivity(this, intent);
    }

    public void iTitle(View view) {
        Intent intent = new Intent(this, ActivityInstituIntroduce.class);
        intent.putExtra("Bean", Bean);
        IntentUtils.getInstance().startActivity(this, intent);
    }

    public void topBack(View view) {
        finish();
    }
}
