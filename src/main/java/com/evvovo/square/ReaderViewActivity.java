package com.evvovo.square;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.support.v4.app.aj;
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
                ae fm = getSupportFragmentManager();
                aj transaction = fm.a();
                fragmentTurn = fm.a(String.valueOf(readerturn.getId()));
                fragmentMy = fm.a(String.valueOf(readermy.getId()));
                Bundle bundle = new Bundle();
                Log.d("CD","url=="+url);
                bundle.putString("url", url);
                if (fragmentTurn != null) {
                    transaction.b(fragmentTurn);
                }
                if (fragmentMy != null) {
                    transaction.b(fragmentMy);
                }
                switch (checkedId) {
                    case R.id.readerturn:
                        if (fragmentTurn == null){
                            fragmentTurn = new ReaderTurnFragment();
                            fragmentTurn.setArguments(bundle);
                            transaction.a(R.id.content, fragmentTurn, String.valueOf(readerturn.getId()));
                        } else
                            transaction.c(fragmentTurn);
                        break;
                    case R.id.readermy:
                        if (fragmentMy == null){
                            fragmentMy = new ReaderMyFragment();
                            fragmentMy.setArguments(bundle);
                            transaction.a(R.id.content, fragmentMy, String.valueOf(readermy.getId()));
                        } else
                            transaction.c(fragmentMy);
                        break;
                }
                transaction.h();
            }
        });

        if (savedInstanceState == null) {
            ae fm = getSupportFragmentManager();
            Fragment fragmentTurn = new ReaderTurnFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            fragmentTurn.setArguments(bundle);
            fm.a().b(R.id.content, fragmentTurn, String.valueOf(readerturn.getId())).h();
        }


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ae fm;
        aj transaction;
        Fragment fragment;
        RadioButton tabButton;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            tabButton = (RadioButton) radioGroup.getChildAt(i);
            fm = getSupportFragmentManager();
            fragment = fm.a(String.valueOf(tabButton.getId()));
            transaction = fm.a();
            if (fragment != null) {
                if (!tabButton.isChecked()) {
                    transaction.b(fragment);
                } else {
                    transaction.c(fragment);
                }
            }
            transaction.h();
        }
    }
}
