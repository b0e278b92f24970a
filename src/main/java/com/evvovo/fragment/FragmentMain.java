/*
 * Hosts the main screen as a bar of five tabs, each showing a child fragment, set up by
 * AndroidAnnotations once the layout is bound. afterviews pairs the label, icon and fragment class
 * at each index of three parallel arrays into one tab, selects the first tab and starts App's
 * shared location client. Switching tabs locks or unlocks MainActivity's static drawer by tab
 * label, so the drawer can open only on the 新闻 tab.
 */
package com.evvovo.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.MainActivity;
import com.evvovo.goverment.FragmentGoverment2;
import com.evvovo.news.NewsFragment;
import com.evvovo.square.SquareFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 主页面
 */
@EFragment(R.layout.fragment_main)
public class FragmentMain extends Fragment {

    @ViewById
    FragmentTabHost tabhost;

    @AfterViews
    void afterviews() {
        // Using the child fragment manager nests the tab fragments inside this one, shown in
        // R.id.realtabcontent.
        tabhost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);

        // The count comes from fragmentArray, so the label and icon arrays need at least as many
        // entries.
        for (int i = 0; i < fragmentArray.length; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(mCustomFontTextViewArray[i]).setIndicator(getTabItemView(i));
            // Each pass overwrites the host's tag, so it ends holding the last label.
            tabhost.setTag(mCustomFontTextViewArray[i]);
            // 将Tab按钮添加进Tab选项卡中
            tabhost.addTab(tabSpec, fragmentArray[i], null);
        }
        // The listener is attached only after this, so selecting the first tab does not change the
        // drawer's lock mode.
        tabhost.setCurrentTab(0);
        tabhost.setOnTabChangedListener(new ontabChangeListener());
        // The location client gets App's option before it is started.
        App.getInstance().mLocationClient.setLocOption(App.getInstance().option);
        App.getInstance().mLocationClient.start();
    }

    class ontabChangeListener implements TabHost.OnTabChangeListener {

        /**
         * tabId is the label given to newTabSpec; a label with no case leaves the lock mode
         * unchanged.
         */
        @Override
        public void onTabChanged(String tabId) {
            switch (tabId) {
                case "新闻":
                    MainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    break;
                case "政务":
                    MainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    break;
                case "便民":
                    MainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    break;
                case "发现":
                    MainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                    break;
                case "互动":
                    MainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                    break;

            }
        }

    }

    // 定义数组来存放Fragment界面
    Class<?> fragmentArray[] = {NewsFragment.class, FragmentGoverment2.class, FragmentLife.class, FragmentMove.class, SquareFragment.class};

    // 定义数组来存放按钮图片
    int mImageViewArray[] = {R.drawable.btn_news, R.drawable.btn_book, R.drawable.btn_ask, R.drawable.btn_community,
            R.drawable.btn_find};

    /**
     * The order matches fragmentArray: "互动" opens FragmentMove and "发现" opens SquareFragment.
     * Renaming a label requires changing the matching case in onTabChanged.
     */
    String mCustomFontTextViewArray[] = {"新闻", "政务", "便民", "互动", "发现"};

    /**
     * 给Tab按钮设置图标和文字
     */

    View getTabItemView(int index) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item, null);

        TextView CustomFontTextView = (TextView) view.findViewById(R.id.textview);
        CustomFontTextView.setText(mCustomFontTextViewArray[index]);
        // Places the tab's icon above its text at the drawable's own size.
        CustomFontTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(mImageViewArray[index]), null, null);

        return view;
    }

}
