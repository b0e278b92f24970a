/*
 * Acts as a picker. It loads the field list once through a GetInstitutionsFieldlistReq with no
 * parameters and shows each fieldname in a ListView row. Tapping a row puts that item in an Intent
 * under "Bean", sets result code 222 and finishes. The Intent names ActivityQuestion, but
 * setResult delivers it to whichever activity started this one for a result. A failed load shows
 * the error state, whose retry button calls getData again.
 */
package com.evvovo.goverment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.multiStateLayout.MultiStateView;
import com.evvovo.requestbean.GetInstitutionsFieldlistReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsFieldlistRsp;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityFieldlist extends SlidingActivity {

    ListView list;

    MultiStateView mMultiStateView;

    TextView topTitle;

    ThisAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fieldlist);
        list = (ListView) findViewById(R.id.list);
        mMultiStateView = (MultiStateView) findViewById(R.id.mMultiStateView);
        topTitle = (TextView) findViewById(R.id.topTitle);

        initData();
    }

    void initData() {
        topTitle.setText("选择领域");
        topTitle.setTextColor(Color.BLACK);
        // view state 1: error, 3: loading, 0: content
        mMultiStateView.getView(1).findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
        adapter = new ThisAdapter();
        list.setAdapter(adapter);
        getData();
    }

    void getData() {
        // Always shows the loading overlay, since only the first load and retry call this.
        mMultiStateView.setViewState(3);
        GetInstitutionsFieldlistReq req = new GetInstitutionsFieldlistReq();
        App.getInstance().requestJsonData(req, new listener(), new classError());
    }

    class ThisAdapter extends BaseAdapter {

        /**
         * Starts empty, so the list shows no rows until a response arrives. addData swaps in the
         * response list by reference rather than copying it.
         */
        List<GetInstitutionsFieldlistRsp> list = new ArrayList<>();

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public GetInstitutionsFieldlistRsp getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A constant id is acceptable because BaseAdapter does not report stable ids by
            // default.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView supplies one and inflates a new row only
            // when it does not.
            if (convertView == null)
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_text_item, parent, false);
            // The listener is replaced on every bind, so a recycled row always reports its current
            // position, not the one it was first built for.
            convertView.setOnClickListener(new click(position));
            TextView text_title = VHUtil.ViewHolder.get(convertView, R.id.text_title);
            text_title.setText(getItem(position).fieldname);
            return convertView;
        }

        class click implements View.OnClickListener {

            int position;

            click(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityFieldlist.this, ActivityQuestion.class);
                // This putExtra call compiles only because GetInstitutionsFieldlistRsp is
                // Serializable or Parcelable.
                i.putExtra("Bean", getItem(position));
                // The caller must check for result code 222 to read the "Bean" extra.
                ActivityFieldlist.this.setResult(222, i);
                ActivityFieldlist.this.finish();
            }
        }

        void addData(List<GetInstitutionsFieldlistRsp> l) {
            list = l;
            notifyDataSetChanged();
        }
    }

    class listener implements Response.Listener<BaseBeanRsp<GetInstitutionsFieldlistRsp>> {

        @Override
        public void onResponse(BaseBeanRsp<GetInstitutionsFieldlistRsp> getInstitutionsFieldlistRspBaseBeanRsp) {
            adapter.addData(getInstitutionsFieldlistRspBaseBeanRsp.data);
            // Switches to content even when the list is empty; no empty state is used on this
            // screen.
            mMultiStateView.setViewState(0);
        }
    }

    class classError implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            mMultiStateView.setViewState(1);
        }
    }

    /**
     * Finishing without setResult gives the caller RESULT_CANCELED and no data.
     */
    public void topBack(View mView) {
        finish();
    }
}
