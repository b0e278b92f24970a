/*
 * Shows one institution's header from the Bean extra: an icon sized to a sixth of the width left
 * after a margin, the name, the subtitle and a subscribe label. Below it is a pager with a single
 * FragmentInfo2 tab. Tapping other either asks the user to log in, or sends a toggle request whose
 * listener flips Bean.isorder and relabels the button.
 */
package com.evvovo.activityNews;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.fragmentNews.FragmentInfo2;
import com.evvovo.requestbean.BeanSetMediaUserorder;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsListBean;
import com.evvovo.responbean.SetInstitutionsMemberorderBean;
import com.evvovo.tools.DIOUtil;
import com.evvovo.tools.DisplayUtil;
import com.evvovo.tools.PDUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.smarttab.v4.FragmentPagerItem;
import com.evvovo.view.smarttab.v4.FragmentPagerItemAdapter;
import com.evvovo.view.smarttab.v4.FragmentPagerItems;
import com.evvovo.widget.dialog.DialogGoLogin;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 机构信息列表
 */
@EActivity(R.layout.activity_info_list)
public class ActivityInfoList extends FragmentActivity {
    @ViewById
    TextView iTitle;
    @ViewById
    TextView iMsg;
    @ViewById
    ImageView img;
    @ViewById
    TextView other;
    @ViewById
    ViewPager pager;
    /**
     * Both extras are static, so every instance and any code reading ActivityInfoList.Bean share
     * one value; init dereferences Bean, so it must be supplied.
     */
    @Extra
    public static int ismediaself;
    @Extra
    public static GetInstitutionsListBean Bean;

    @AfterViews
    void init() {
        other.setText(Bean.isorder == 1 ? "已订" : "订阅");
        LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) img.getLayoutParams();
        // For example, on a 1080 px screen where dp2px gives 120, the icon becomes a (1080 - 120)
        // / 6 = 160 px square.
        int imgWidth = (App.getScreenWidth() - DisplayUtil.dp2px(this, 40)) / 6;
        Params.width = imgWidth;
        Params.height = imgWidth;
        App.getInstance().loader.displayImage(Bean.icon, img, DIOUtil.options(R.drawable.zw_pic));
        iTitle.setText(Bean.name);
        iMsg.setText(Bean.subtitle);
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("官方资讯", FragmentInfo2.class));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        pager.setAdapter(adapter);
    }

    @Click
    void back() {
        finish();
    }

    @Click
    void other() {
        if (App.getInstance().isLogin()) {
            // Without a login no request is sent, and DialogGoLogin is shown instead.
            getData2();
        } else {
            DialogGoLogin.Dialog(this);
        }
    }

    void getData2() {
        BeanSetMediaUserorder req1 = new BeanSetMediaUserorder();
        req1.userid = App.getInstance().getUser_2().userid;
        req1.mediaid = Bean.id;
        // type is the requested new state: subscribe when not subscribed, else unsubscribe.
        req1.type = Bean.isorder == 0 ? 1 : 0;
        App.getInstance().requestJsonData(this, req1, new req());
    }

    class req implements Response.Listener<BaseBean<SetInstitutionsMemberorderBean>> {
        @Override
        public void onResponse(BaseBean<SetInstitutionsMemberorderBean> response) {
            if (response.data.get(0).state == 1) {
                // Bean.isorder flips only when the server reports state 1; for example, 0 becomes
                // 1 and the label reads 已订. Otherwise the server message is shown as a toast, and
                // the progress dialog is dismissed in both cases.
                Bean.isorder = Bean.isorder == 1 ? 0 : 1;
                other.setText(ActivityInfoList.Bean.isorder == 1 ? "已订" : "订阅");
            } else {
                ToastUtil.showToast(response.data.get(0).msg);
            }
            PDUtil.dissmissProgressDialog();
        }
    }

}
