/*
 * Shows a grid of service plug-ins. onCreate sets up the title and back button, attaches the
 * adapter to the non-scrolling grid and requests the list once. ServiceListener fills the adapter
 * and shows the grid only for a non-empty reply with state exactly 1, and hides the grid
 * otherwise. null is passed as the error listener, so only a reply that arrives changes the grid.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.SquareServiceAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.GetPlugListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetPlugListRsp;
import com.evvovo.view.NoScrollGridView;

public class SquareServiceActivity extends SlidingActivity implements View.OnClickListener {

    public static final String DATA_KEY = "data_key";

    private NoScrollGridView serviceGridView;

    private SquareServiceAdapter serviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_square_service);
        TextView title = (TextView) findViewById(R.id.topTitle);
        TextView back = (TextView) findViewById(R.id.back);
        title.setText("服务");
        back.setOnClickListener(this);
        serviceGridView = (NoScrollGridView) findViewById(R.id.serviceGridView);

        // The grid and its adapter are made once here; each reply only feeds new data into this
        // adapter.
        serviceAdapter = new SquareServiceAdapter(true);
        serviceGridView.setAdapter(serviceAdapter);
        serviceGridView.setFocusable(false);
        serviceGridView.setFocusableInTouchMode(false);
        GetServiceList();

    }

    /**
     * The request carries no paging fields, so a single reply fills the whole grid.
     */
    void GetServiceList() {
        GetPlugListReq bean = new GetPlugListReq();
        App.getInstance().requestJsonData(bean, new ServiceListener(), null);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    class ServiceListener implements Response.Listener<BaseBeanRsp<GetPlugListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetPlugListRsp> response) {

            // Unlike the list screens, which accept any state above 0, only state 1 counts as
            // success here; any other state, or an empty list, hides the grid altogether.
            if (response.state == 1 && response.data.size() > 0) {
                serviceAdapter.notifyData(response.data);
                serviceGridView.setVisibility(View.VISIBLE);
            } else {
                serviceGridView.setVisibility(View.GONE);
            }

        }
    }
}
