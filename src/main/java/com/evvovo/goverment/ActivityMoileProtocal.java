/*
 * Loads agreement text from the server and shows it as HTML. onCreate inflates the layout, then
 * initData binds the views and builds the request, then getData sends it. That order matters
 * because getData uses the request that initData creates. The reply listener fills the details
 * text only on a successful reply that carries data.
 */
package com.evvovo.goverment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.GetSystemArgementReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSystemArgementRsp;

public class ActivityMoileProtocal extends SlidingActivity {
    static final String mimeType = "text/html";

    static final String encoding = "utf-8";
    TextView details;
    TextView topTitle;
    WebView web;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mobile_protocal);
        initData();
        getData();
    }

    GetSystemArgementReq mRequest;

    void initData() {
        details = (TextView) findViewById(R.id.details);
        topTitle = (TextView) findViewById(R.id.topTitle);
        web = (WebView) findViewById(R.id.web);

        mRequest = new GetSystemArgementReq();
        mRequest.atype = 5;
    }

    void getData() {
        App.getInstance().requestJsonData(mRequest, new dataListener(), null);
    }

    /**
     * Acts only when state is 1 and data holds at least one item. The first item's bodys is then
     * rendered as HTML and any further items are ignored. On any other reply the text stays as the
     * layout left it.
     */
    class dataListener implements Response.Listener<BaseBeanRsp<GetSystemArgementRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetSystemArgementRsp> response) {
            if (response.state == 1) {
                if (response.data != null && response.data.size()>0) {
                    details.setText(Html.fromHtml( response.data.get(0).bodys.toString()));
                }
            }
        }
    }

    public void topBack(View view) {
        finish();
    }
}
