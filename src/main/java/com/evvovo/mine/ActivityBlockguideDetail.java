/*
 * Shows one help entry, passed in as the Parcelable GetSystemArgementRsp extra
 * "GetBlockguideListBean". Its title and bodys go into two text views, each falling back to an
 * empty string when the extra is missing. The header's message area is hidden, and back finishes
 * the activity.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.responbean.GetSystemArgementRsp;

public class ActivityBlockguideDetail extends BaseAppcompatActivity {
    TextView title, back, content, blockguide_title;
    FrameLayout messageLayout;
    GetSystemArgementRsp getBlockguideListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blockguidedetail);
        getBlockguideListBean = getIntent().getParcelableExtra("GetBlockguideListBean");
        title = (TextView) findViewById(R.id.title);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        title.setText("帮助");
        messageLayout = (FrameLayout) findViewById(R.id.messageLayout);
        messageLayout.setVisibility(View.GONE);
        blockguide_title = (TextView) findViewById(R.id.blockguide_title);
        content = (TextView) findViewById(R.id.content);

        blockguide_title.setText(getBlockguideListBean != null ? getBlockguideListBean.title : "");
        // Unlike AboutActivity, bodys is set as plain text here, so any HTML markup shows exactly
        // as written.
        content.setText(getBlockguideListBean != null ? getBlockguideListBean.bodys : "");
    }

    class backListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
        }
    }
}
