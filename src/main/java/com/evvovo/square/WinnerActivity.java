/*
 * Lists the winners of one prize draw chosen by the "drawid" extra, with the "title" extra shown
 * as the prize name. onCreate wires the views, puts MultiStateView into its loading state and
 * calls getData, which sends a GetWinnerReq through App. activeListener switches between the list
 * and the empty message and appends any rows to WinnerAdapter, while errListener shows the error
 * state whose retry button asks again.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.WinnerAdapter;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetWinnerReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetWinnerRsp;
import com.evvovo.tools.ScreenUtil;
import com.evvovo.view.RecycleViewDivider;

public class  WinnerActivity  extends BaseAppcompatActivity  implements View.OnClickListener {
    private MultiStateView mMultiStateView;
    private RecyclerView contentview;
    private WinnerAdapter adapter;
    String drawid;
    String title;
    /**
     * empty shows the no-winners message, and prizename shows the "title" extra.
     */
    private TextView empty,prizename;
    /**
     * The header and footer are visible only together with a non-empty list.
     */
    private View winnerheader, winnerfooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);
        empty = (TextView) findViewById(R.id.empty);
        winnerfooter = findViewById(R.id.winnerfooter);
        contentview = (RecyclerView) findViewById(R.id.content_view);
        winnerheader = findViewById(R.id.winnerheader);
        prizename=(TextView)findViewById(R.id.prizename);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        drawid=getIntent().getStringExtra("drawid");
        title=getIntent().getStringExtra("title");

        TextView topTitle = (TextView) findViewById(R.id.topTitle);
        TextView back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        topTitle.setText("中奖名单");
        topTitle.setTextSize(20);

        // 3: 加载中, 1: 错误, 0: 内容
        mMultiStateView.setViewState(3);
        // Retry goes back to loading and asks again; new rows are appended with addData, which may
        // repeat rows an earlier success already added.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(3);
                getData();
            }
        } );
        contentview.setLayoutManager(new LinearLayoutManager(this));
        contentview.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.line)));

        adapter = new WinnerAdapter();
        contentview.setAdapter(adapter);
        // The empty message is pushed down by a quarter of the screen height, e.g. 480 px of
        // padding on a 1920 px screen.
        int jianju = ScreenUtil.getScreenHeight(WinnerActivity.this) / 4;
        empty.setPadding(0, jianju, 0, 0);
        empty.setVisibility(View.GONE);
        prizename.setText(title);
        getData();

    }

    private void getData() {
      GetWinnerReq winnerReq=new GetWinnerReq();
      winnerReq.drawid=drawid;
        App.getInstance().requestJsonData(winnerReq, new activeListener(),new errListener());
    }

    @Override
    public void onClick(View v) {
            // The only registered click target is the back button, so any click finishes the
            // activity.
            finish();
    }

    /**
     * Builds styled text where only the fixed words are forced to black, e.g. title "X" reads
     * "本期奖品由X提供" with X in the default colour.
     */
    private CharSequence getPrizeName(String title) {
        CharSequence text=Html.fromHtml("<font color=\"black\">"+"本期奖品由"+"</font>" +title+"<font color=\"black\">"+"提供"+"</font>");
        return text;
    }


    private class errListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            mMultiStateView.setViewState(1);
        }
    }

    private class activeListener implements Response.Listener<BaseBeanRsp<GetWinnerRsp>> {
        @Override
        public void onResponse(BaseBeanRsp<GetWinnerRsp> response) {
            // A positive state with at least one row shows the list, header and footer; otherwise
            // only the empty message shows.
            if (response.state > 0 && response.data.size() > 0) {
                empty.setVisibility(View.GONE);
                contentview.setVisibility(View.VISIBLE);
                winnerheader.setVisibility(View.VISIBLE);
                winnerfooter.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
                contentview.setVisibility(View.GONE);
                winnerheader.setVisibility(View.GONE);
                winnerfooter.setVisibility(View.GONE);
            }
            // Rows are appended whatever the state, and the content state is set even when the
            // empty message is what shows.
            if (response.data.size() > 0) {
                adapter.addData(response.data);
            }
            mMultiStateView.setViewState(0);
        }
    }

}
