package com.evvovo.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.HomerelationListGridViewAdapter;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.GetHomerelationroleListReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHomerelationroleListRsp;
import com.evvovo.tools.ActivityManger;

import java.util.List;

/**家庭成员关系列表*/
public class ActivityHomerelationroleList extends BaseAppcompatActivity{
    TextView back;
    TextView title;
    GridView selectGridView;
    PullToRefreshLayout mPulltoRefresh;
    List<GetHomerelationroleListRsp> listGetHomerelationrole;
    HomerelationListGridViewAdapter gridViewAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homerelationrolelist);

        title = (TextView) findViewById(R.id.title);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        selectGridView = (GridView) findViewById(R.id.selectGridView);
        mPulltoRefresh = (PullToRefreshLayout) findViewById(R.id.mPulltoRefresh);


        title.setText("选择关系");

        // The same adapter class is built with 1 on the family list screen. This screen passes 2.
        gridViewAdapter = new HomerelationListGridViewAdapter(2);
        selectGridView.setAdapter(gridViewAdapter);
        mPulltoRefresh.requestLayout();

        getData();
        ActivityManger.addActivity(this);

    }

    /**
     * 请求网络
     */
    void getData() {

        GetHomerelationroleListReq getHomerelationroleListReq = new GetHomerelationroleListReq();
        App.getInstance().requestJsonData(getHomerelationroleListReq,new homerelationroleListListener(), new errorListener());
    }




    class backListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class errorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // On failure, both the refresh and load-more indicators are closed with code 1.
            // Success closes the refresh with 0.
            mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
            mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
    }


    class homerelationroleListListener implements Response.Listener<BaseBeanRsp<GetHomerelationroleListRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetHomerelationroleListRsp> response) {
            // Only state 1 updates the grid. Other states leave the previous data in place.
            if(response.state==1)
            {
                listGetHomerelationrole = response.data;
                gridViewAdapter.setListDate(listGetHomerelationrole);

                // A null list shows no toast. Only a list that arrived empty triggers the notice.
                if(listGetHomerelationrole!=null&&listGetHomerelationrole.size()==0){
                    Toast.makeText(ActivityHomerelationroleList.this ,"暂无数据" ,Toast.LENGTH_SHORT).show();
                }

                mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }
}
