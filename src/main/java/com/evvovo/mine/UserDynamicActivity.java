/*
 * My-dynamics screen: a header with the logged-in user's avatar, name and level above three tabbed
 * pages for activities, comments and likes, each a fragment made by its own newInstance. onCreate
 * registers the screen with ActivityManger, binds the views, then fills the header and builds the
 * pager; the edit button opens the profile screen UserActivity.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.SquareViewPagerAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.responbean.FragmentArrayBean;
import com.evvovo.responbean.SetMemberLoginRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.tools.ActivityManger;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

//我的动态
public class UserDynamicActivity extends BaseAutoLayoutActivity implements View.OnClickListener {
    private ImageView header;//个人头像
    private TextView name;//名字
    private TextView level;//等级
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic2);
        // Added to the list that UserActivity's logout closes through finishAllActivity.
        ActivityManger.addActivity(this);
        initView();
        initDatas();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.editMessage).setOnClickListener(this);
        header = (ImageView)findViewById(R.id.head);
        name = (TextView)findViewById(R.id.userName);
        level = (TextView)findViewById(R.id.levelTextView);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        tabLayout = (SlidingTabLayout)findViewById(R.id.tabLayout);
    }

    private void initDatas() {
        // The header is filled only when logged in; otherwise the views keep their layout
        // defaults.
        if(App.getInstance().isLogin()){
            SetMemberLoginRsp bean = App.getInstance().getUser_2();
            GlideTools.GlideRound(bean.headimg, header, R.drawable.photo);
            // A null name falls back to the app name followed by "报友".
            name.setText(bean.locke != null ? bean.locke : getString(R.string.app_name) + "报友");
            level.setText("Lv"+bean.glevel);

        }

        // Tab order follows list order: activities, comments, likes.
        List<FragmentArrayBean> fragmentArray = new ArrayList<>();
        FragmentArrayBean bean = new FragmentArrayBean();
        bean.fragment = UserDynamicActiviteFragment.newInstance();
        bean.str = "活动";
        fragmentArray.add(bean);

        FragmentArrayBean bean2 = new FragmentArrayBean();
        bean2.fragment = UserDynamicCommentFragment.newInstance();
        bean2.str = "评论";
        fragmentArray.add(bean2);

        FragmentArrayBean bean3 = new FragmentArrayBean();
        bean3.fragment = UserDynamicSupportFragment.newInstance();
        bean3.str = "点赞";
        fragmentArray.add(bean3);

        SquareViewPagerAdapter adapter = new SquareViewPagerAdapter(getSupportFragmentManager(), fragmentArray);
        viewPager.setAdapter(adapter);
        // The tab strip is attached only when the layout provides it; the pager works either way.
        if(tabLayout != null)
            tabLayout.setViewPager(viewPager);
    }

    @Override public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.editMessage:
                // Opens the profile screen, whose edits this header does not re-read after
                // returning.
                IntentUtils.getInstance().startActivity(this, new Intent(this, UserActivity.class));
                break;
        }
    }


}
