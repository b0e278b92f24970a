/*
 * Shows the avatars of everyone who praised a post in a grid. The post id comes from the int extra
 * under ShowDetailActivity.SOURCEID; when that extra is absent it stays -1 and no request is sent.
 * praiselistDate fills the grid only for a positive state with a non-empty list, and leaves the
 * grid as it was otherwise.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.ShowMoreHeaderAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.GetSourcePraiselistReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSourcePraiselistRsp;

/**
 * 头像更多界面
 */

public class ShowDetailMoreHeaderActivity extends SlidingActivity implements View.OnClickListener {

    int sourceid;

    private ShowMoreHeaderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_detail_more_header);
        sourceid = getIntent().getIntExtra(ShowDetailActivity.SOURCEID, -1);
        TextView  title = (TextView) findViewById(R.id.topTitle);
        TextView backs = (TextView) findViewById(R.id.back);
        // Back is the only view wired to this listener, so onClick handles just that one id.
        backs.setOnClickListener(this);
        title.setText("详情");
        GridView headgridview = (GridView) findViewById(R.id.headGridView);
        adapter = new ShowMoreHeaderAdapter();
        headgridview.setAdapter(adapter);

        getheaders();
    }

    void getheaders() {
        if (sourceid != -1) {


            GetSourcePraiselistReq req = new GetSourcePraiselistReq();
            req.showid = sourceid;
            // topnum is 0 here, while the detail screen asks for 6.
            req.topnum = 0;
            App.getInstance().requestJsonData(req, new praiselistDate(), null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private class praiselistDate implements Response.Listener<BaseBeanRsp<GetSourcePraiselistRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetSourcePraiselistRsp> rsp) {
            if (rsp.state > 0) {
                if (rsp.data.size() > 0) {
                    adapter.notifyData(rsp.data);
                }

            }
        }
    }
}
