/*
 * Lets the user pick a voice from a wheel of six fixed options and returns the choice to the
 * caller. Each row of params becomes an item with a display name and a code. The wheel listener
 * remembers the most recently selected item. "Sure" saves that item's code under "voicer" through
 * SPUtil and returns its name as the "data" extra, using the first row when nothing was selected.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.responbean.GetClueClassidRsp;
import com.evvovo.tools.SPUtil;
import com.evvovo.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class PickVoiceActivity extends BaseAppcompatActivity implements View.OnClickListener {

    private TextView sure, cancel;
    /**
     * Column 0 is the text shown on the wheel and returned to the caller; column 1 is the code
     * saved under "voicer".
     */
    String[][] params = {{"普通话男", "xiaoyu"}, {"普通话女", "xiaoyan"},
            {"河南话", "vixk"}, {"四川话", "vixr"},
            {"陕西话", "vixying"}, {"粤语", "vixm"}};
    WheelView wheelView;
    private GetClueClassidRsp pickData;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_voice);
        sure = (TextView) findViewById(R.id.sure);
        cancel = (TextView) findViewById(R.id.cancel);
        // Full width and content height, so the picker sits over the caller as a panel.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
        wheelView = (WheelView) findViewById(R.id.wheelView);
        wheelView.setBackgroundColor(Color.WHITE);
        wheelView.setOffset(2);
        // Starting on row 0 matches the fallback in onClick, which uses row 0 while pickData is
        // still null.
        wheelView.setSeletion(0);
        List<GetClueClassidRsp> mData = new ArrayList<>();
        for (String[] param : params) {
            GetClueClassidRsp info = new GetClueClassidRsp();
            info.name = param[0];
            info.cid = param[1];
            mData.add(info);
        }
        wheelView.setItems(mData);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, GetClueClassidRsp item) {
                pickData = item;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.sure:
                Intent intent = new Intent();
                if (pickData != null) {
                    SPUtil.put(this, "voicer", pickData.cid);
                    intent.putExtra("data", pickData.name);
                } else {
                    //默认男声一
                    SPUtil.put(this, "voicer", params[0][1]);
                    intent.putExtra("data", params[0][0]);
                }
                // Both branches return result code 0 with the "data" extra set.
                setResult(0, intent);
                finish();
                break;
        }
    }
}
