/*
 * Shows two tabs, ReaderTurnFragment and ReaderMyFragment, in one content frame, and passes each
 * the "url" intent extra as its "url" argument. Each fragment is tagged with its radio button's
 * id, so tab changes and state restores find it by tag, hide the others and show it instead of
 * rebuilding it. The first tab is added only on a fresh start. After recreation the fragment
 * manager restores the fragments, and onRestoreInstanceState applies visibility again.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;

public class ReaderViewActivity extends BaseAutoLayoutActivity {


    private RadioGroup radioGroup;
    private RadioButton readerturn, readermy;
    private FrameLayout content;
    private Fragment fragmentTurn, fragmentMy;
    /**
     * Intent extra key that callers use to pass the page URL.
     */
    public static String URl = "url";
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_view);
        url = getIntent().getStringExtra(URl);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        readermy = (RadioButton) findViewById(R.id.readermy);
        readerturn = (RadioButton) findViewById(R.id.readerturn);
        content = (FrameLayout) findViewById(R.id.content);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                fragmentTurn = fm.findFragmentByTag(String.valueOf(readerturn.getId()));
                fragmentMy = fm.findFragmentByTag(String.valueOf(readermy.getId()));
                Bundle bundle = new Bundle();
                Log.d("CD","url=="+url);
                bundle.putString("url", url);
                if (fragmentTurn != null) {
                    transaction.hide(fragmentTurn);
                }
                if (fragmentMy != null) {
                    transaction.hide(fragmentMy);
                }
                switch (checkedId) {
                    case R.id.readerturn:
                        if (fragmentTurn == null){
                            fragmentTurn = new ReaderTurnFragment();
                            fragmentTurn.setArguments(bundle);
                            transaction.add(R.id.content, fragmentTurn, String.valueOf(readerturn.getId()));
                        } else
                            transaction.show(fragmentTurn);
                        break;
                    case R.id.readermy:
                        if (fragmentMy == null){
                            fragmentMy = new ReaderMyFragment();
                            fragmentMy.setArguments(bundle);
                            transaction.add(R.id.content, fragmentMy, String.valueOf(readermy.getId()));
                        } else
                            transaction.show(fragmentMy);
                        break;
                }
                transaction.commit();
            }
        });

        // Runs only on a fresh launch. After recreation the manager already holds the restored
        // fragments, and adding another would stack a duplicate. The readerturn tag lets the tab
        // listener find this fragment later.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragmentTurn = new ReaderTurnFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            fragmentTurn.setArguments(bundle);
            fm.beginTransaction().replace(R.id.content, fragmentTurn, String.valueOf(readerturn.getId())).commit();
        }


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FragmentManager fm;
        FragmentTransaction transaction;
        Fragment fragment;
        RadioButton tabButton;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            tabButton = (RadioButton) radioGroup.getChildAt(i);
            fm = getSupportFragmentManager();
            fragment = fm.findFragmentByTag(String.valueOf(tabButton.getId()));
            transaction = fm.beginTransaction();
            if (fragment != null) {
                if (!tabButton.isChecked()) {
                    transaction.hide(fragment);
                } else {
                    transaction.show(fragment);
                }
            }
            transaction.commit();
        }
    }
}
