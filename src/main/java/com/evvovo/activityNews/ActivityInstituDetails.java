/*
 * Shows one institution's header (icon, name, subtitle), a two-tab pager of FragmentInfo and
 * FragmentRequest, and a subscribe toggle. The institution comes from the static Bean extra, which
 * both afterViews and the toggle read. Tapping the toggle asks logged-out users to log in.
 * Logged-in users send a request with the opposite of Bean.isorder. On success req writes that
 * value back into Bean and relabels the button.
 */
package com.evvovo.activityNews;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.fragmentNews.FragmentInfo;
import com.evvovo.fragmentNews.FragmentRequest;
import com.evvovo.requestbean.BeanSetInstitutionsMemberorder;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsListBean;
import com.evvovo.responbean.SetInstitutionsMemberorderBean;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.PDUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.smarttab.SmartTabLayout;
import com.evvovo.view.smarttab.v4.FragmentPagerItem;
import com.evvovo.view.smarttab.v4.FragmentPagerItemAdapter;
import com.evvovo.view.smarttab.v4.FragmentPagerItems;
import com.evvovo.widget.dialog.DialogGoLogin;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_institu_details)
public class ActivityInstituDetails extends FragmentActivity {
    @ViewById
    ImageView img;
    /**
     * Static, so every instance of this activity shares one Bean, and the isorder change made in
     * req outlives this screen.
     */
    @Extra
    public static GetInstitutionsListBean Bean;
    @ViewById
    TextView iTitle, iMsg;
    @ViewById
    TextView other;
    @ViewById
    ViewGroup tab;
    @ViewById
    ViewPager pager;
    @Extra
    int ismediaself;

    @AfterViews
    void afterViews() {
        // isorder 1 shows the subscribed label, and any other value shows the subscribe label.
        other.setText(Bean.isorder == 1 ? "已订" : "订阅");
        LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) img.getLayoutParams();
        // Square icon sized to a sixth of the screen minus 40dp. For example, a 1080px screen at
        // density 3 gives (1080 - 120) / 6 = 160px per side.
        Params.width = Params.height = (App.getScreenWidth() - DisplayUtil.dp2px(this, 40.f)) / 6;
        App.getInstance().loader.displayImage(Bean.icon, img, DIOUtil.options(R.drawable.zw_pic));
        iTitle.setText(Bean.name);
        iMsg.setText(Bean.subtitle);
        // Inflated with attachToRoot false and then added, so the tab strip takes tab as its
        // parent exactly once.
        tab.addView(LayoutInflater.from(this).inflate(R.layout.demo_distribute_evenly, tab, false));
        // The SmartTabLayout is looked up inside the just-added layout, so this must follow the
        // addView call.
        SmartTabLayout viewPagerTab = (SmartTabLayout) tab.findViewById(R.id.viewpagertab);
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("官方资讯", FragmentInfo.class));
        pages.add(FragmentPagerItem.of("官方回复", FragmentRequest.class));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        pager.setAdapter(adapter);
        viewPagerTab.setViewPager(pager);
    }

    @Click
    void back() {
        finish();
    }

    @Click
    void other() {
        if (App.getInstance().isLogin()) {
            getData2();
        } else {
            DialogGoLogin.Dialog(this);
        }
    }

    void getData2() {
        BeanSetInstitutionsMemberorder req1 = new BeanSetInstitutionsMemberorder();
        req1.userid = App.getInstance().getUser_2().userid;
        req1.institutionid = Bean.id;
        // Toggle rule: isorder 0 sends 1 (subscribe). Any other value sends 0.
        req1.type = Bean.isorder == 0 ? 1 : 0;
        // The listener is given the same target value, so it can store it into Bean only after the
        // server confirms.
        App.getInstance().requestJsonData(this, req1, new req(Bean.isorder == 0 ? 1 : 0));
    }

    class req implements Response.Listener<BaseBean<SetInstitutionsMemberorderBean>> {
        int type;

        public req(int type) {
            this.type = type;
        }

        @Override
        public void onResponse(BaseBean<SetInstitutionsMemberorderBean> response) {
            // Only the first element of data is checked. A state of 1 means the change was
            // accepted, and anything else shows the server's msg.
            if (response.data.get(0).state == 1) {
                Bean.isorder = type;
                other.setText(Bean.isorder == 1 ? "已订" : "订阅");
            } else {
                ToastUtil.showToast(response.data.get(0).msg);
            }
            // Runs in both branches, so the progress dialog closes whether or not the change was
            // accepted.
            PDUtil.dissmissProgressDialog();
        }
    }
}
