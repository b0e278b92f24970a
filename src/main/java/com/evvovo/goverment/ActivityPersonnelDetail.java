/*
 * Shows a person's photo, name and introduction above a RadioGroup that switches between a news
 * fragment and a record fragment in one container. onCreate reads the person id and an optional
 * bean from the intent. initData finds or creates both fragments, passes each the id, picks the
 * starting tab from whether the BEGIN_TYPE extra is present, and only then attaches the
 * checked-change listener. Later tab changes go through switchFragment, which keeps both fragments
 * alive and only hides or shows them.
 */
package com.evvovo.goverment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.responbean.GetInstitutionsGovernorListRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

public class ActivityPersonnelDetail extends SlidingActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Only the presence of this extra is checked, not its value: if present, the news tab opens;
     * if absent, the record tab opens.
     */
    public static String BEGIN_TYPE = "b";

    TextView back;
    ImageView img;
    TextView name;
    TextView detail;
    TextView topTitle;
    RadioGroup radiogroup;
    String governorid;
    GetInstitutionsGovernorListRsp data;
    FrameLayout fragment_container;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        governorid = getIntent().getStringExtra("governorid");
        // May be null, in which case the header keeps whatever the layout defines.
        data = (GetInstitutionsGovernorListRsp) getIntent().getSerializableExtra("mResumeBean");

        setContentView(R.layout.activity_personnel_details);
        initData();
    }

    void initData() {
        img = (ImageView) findViewById(R.id.img);
        name = (TextView) findViewById(R.id.name);
        detail = (TextView) findViewById(R.id.detail);
        topTitle = (TextView) findViewById(R.id.topTitle);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        back = (TextView) findViewById(R.id.back);

        fragment_container = (FrameLayout) findViewById(R.id.fragment_container);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Looks fragments up by class name, the same tag switchFragment uses when adding them, so
        // fragments the manager kept after the activity was recreated are reused and not added
        // twice.
        fragmentNews = (FragmentPersonnelNews) getSupportFragmentManager()
                .findFragmentByTag(FragmentPersonnelNews.class.getName());
        fragmentRecord = (FragmentPersonnelRecord) getSupportFragmentManager()
                .findFragmentByTag(FragmentPersonnelRecord.class.getName());

        // Arguments go only to newly created fragments; reused ones keep the bundle they were
        // first given.
        Bundle bundle = new Bundle();
        bundle.putString("governorid", governorid);
        if (fragmentNews == null) {
            fragmentNews = new FragmentPersonnelNews();
            fragmentNews.setArguments(bundle);
        }
        if (fragmentRecord == null) {
            fragmentRecord = new FragmentPersonnelRecord();
            fragmentRecord.setArguments(bundle);
        }

        // Makes the photo square at two fifths of the screen width minus 20px; a 1080px screen
        // gives 1080 * 2 / 5 - 20 = 412px. Multiplying before dividing keeps integer precision.
        img.getLayoutParams().width = ScreenUtil.getScreenWidth(this) * 2 / 5 - 20;
        img.getLayoutParams().height = ScreenUtil.getScreenWidth(this) * 2 / 5 - 20;

        if (getIntent().hasExtra(BEGIN_TYPE)) {
            // This check happens before the listener is attached, so the starting fragment is
            // shown only by the direct switchFragment call beside it.
            radiogroup.check(R.id.news);
            switchFragment(fragmentRecord, fragmentNews);
        } else {
            radiogroup.check(R.id.record);
            switchFragment(fragmentNews, fragmentRecord);
        }

        radiogroup.setOnCheckedChangeListener(this);

        if (data != null) {
            name.setText(data.realname);
            detail.setText(data.intro);
            GlideTools.GlideGif(this, data.hdimg, img, R.drawable.gallery_list_default);
        }
    }

    FragmentPersonnelNews fragmentNews;
    FragmentPersonnelRecord fragmentRecord;

    // Hides the current fragment and shows the next one, adding either to the container first if needed.
    void switchFragment(Fragment currentFragment, Fragment nextFragment) {

        // When neither fragment is added yet, as on first display, current is added first so that
        // the next transaction can hide it, leaving only next visible.
        if (!currentFragment.isAdded() && !nextFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, currentFragment, currentFragment.getClass().getName())
                    .commit();
        }

        if (!nextFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(currentFragment)
                    .add(R.id.fragment_container, nextFragment, nextFragment.getClass().getName())
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(currentFragment)
                    .show(nextFragment)
                    .commit();
        }
    }

    /**
     * Each tab hides the other fragment and shows its own; the ids must match those used in
     * initData.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.news:
                switchFragment(fragmentRecord, fragmentNews);
                break;
            case R.id.record:
                switchFragment(fragmentNews, fragmentRecord);
                break;
        }
    }
}
