/*
 * Shows an about screen whose title and body come from one server request made in onCreate. The
 * layout is bound first, then getData sends a GetSystemArgementReq with atype 1, and dataListener
 * fills the views from the first returned item and only then makes the scroll content visible. The
 * back view closes the activity through this class's own onClick.
 */
package com.evvovo.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.GetSystemArgementReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSystemArgementRsp;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VersionName;

public class AboutActivity extends SlidingActivity implements View.OnClickListener {

    private ImageView logo;
    private TextView version, aboutorguidetext, aboutorguidetitle, back;
    /**
     * Made visible only by dataListener, after a response with state 1 and at least one item.
     */
    private ScrollView contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        contentLayout = (ScrollView) findViewById(R.id.contentLayout);
        aboutorguidetext = (TextView) findViewById(R.id.aboutorguidetext);
        version = (TextView) findViewById(R.id.version);
        aboutorguidetitle = (TextView) findViewById(R.id.aboutorguidetitle);
        logo = (ImageView) findViewById(R.id.logo);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        // The request is sent only after every view is bound, because the response callback writes
        // straight into those fields.
        getData();
    }

    void getData() {
        GetSystemArgementReq req = new GetSystemArgementReq();
        req.atype = 1;
        // No error listener is passed, so nothing in this class reacts to a failed request.
        App.getInstance().requestJsonData(req, new dataListener(), null);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so that is the only id handled.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    class dataListener implements Response.Listener<BaseBeanRsp<GetSystemArgementRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetSystemArgementRsp> response) {
            // Only state 1 is handled, and any other state does nothing. An empty list shows a
            // short toast. Otherwise the first item's title and bodys fill the views, and any
            // further items are ignored.
            if (response.state == 1) {
                if (response.data.size() > 0) {
                    // GlideTools is given an empty address, with the launcher icon as the image
                    // resource.
                    GlideTools.Glide(AboutActivity.this, "", logo, R.mipmap.ic_launcher);
                    aboutorguidetitle.setText(response.data.get(0).title);
                    version.setText("当前版本：" + VersionName.getVersionName(AboutActivity.this));
                    // bodys is parsed as HTML, so its markup renders as styled text rather than as
                    // literal tags.
                    aboutorguidetext.setText(Html.fromHtml(response.data.get(0).bodys));
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(AboutActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
