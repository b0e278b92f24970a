/*
 * Lets the user choose a question class. getData loads the list through App's JSON request,
 * ThisAdapter shows each classname, and tapping a row returns that item to the caller with result
 * code 333 under the extra "Bean" and closes the screen. View state 3 covers the request, 0 the
 * loaded list and 1 a failure, whose retry button reruns getData.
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
import com.evvovo.requestbean.GetInstitutionsQuestionclassReq;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsQuestionclassRsp;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityInstituClass extends SlidingActivity {

	MultiStateView mMultiStateView;
	ListView list;
	ThisAdapter adapter;
	TextView topTitle;
	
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
		topTitle.setText("选择分类");
		topTitle.setTextColor(Color.BLACK);
		
		// The retry button lives in the view for state 1, which classError shows, so a tap there
		// reruns the request.
		mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getData();
			}
		});
		adapter = new ThisAdapter();
		list.setAdapter(adapter);
		getData();
	}
	
	void getData() {
		mMultiStateView.setViewState(3);
		GetInstitutionsQuestionclassReq request = new GetInstitutionsQuestionclassReq();
		App.getInstance().requestJsonData(request, new listener(), new classError());
	}

	class listener implements Response.Listener<BaseBeanRsp<GetInstitutionsQuestionclassRsp>> {
		@Override
		public void onResponse(BaseBeanRsp<GetInstitutionsQuestionclassRsp> res) {
			// Any response, whatever its state, replaces the adapter list with res.data and shows
			// state 0.
			adapter.addData(res.data);
			mMultiStateView.setViewState(0);
		}
	}

	class classError implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			mMultiStateView.setViewState(1);
		}
	}
	
	class ThisAdapter extends BaseAdapter {

		List<GetInstitutionsQuestionclassRsp> list = new ArrayList<GetInstitutionsQuestionclassRsp>();

		public int getCount() {
			return list.size();
		}

		public GetInstitutionsQuestionclassRsp getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			// Every row reports id 0, so row identity rests on position alone.
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_text_item, parent, false);
			}
			
			// A fresh listener is set on each bind, so a recycled row always reports the position
			// it now shows.
			convertView.setOnClickListener(new click(position));
			((TextView) VHUtil.ViewHolder.get(convertView, R.id.text_title)).setText(getItem(position).classname);
			return convertView;
		}
		class click implements View.OnClickListener{
			int position;
			click(int position){
				this.position = position;
			}
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), ActivityQuestion.class);
				i.putExtra("Bean", getItem(position));
				// Sets result code 333 with the chosen item under "Bean", then finish hands that
				// result back to the activity that started this one.
				setResult(333, i);
				finish();
			}
		}
		void addData(List<GetInstitutionsQuestionclassRsp> list) {
			// Keeps the passed list itself rather than copying it, then redraws all rows.
			this.list = list;
			notifyDataSetChanged();
		}
	}

	public void topBack(View v) {
		finish();
	}
}
