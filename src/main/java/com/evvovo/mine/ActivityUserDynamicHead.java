/*
 * Shows a grid of entries handed over by the caller. Tapping an entry opens ActivityUserDynamic
 * with that entry's user id, but only for a user id that is non-null, non-empty and not "0"; any
 * other entry shows a toast instead.
 */
package com.evvovo.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvovo.R;
import com.evvovo.adapter.UserDynamicHeadGridAdapter;
import com.evvovo.base.SlidingActivity;
import com.evvovo.responbean.GetDynamicShareListBean;
import com.evvovo.slidingback.IntentUtils;

import java.util.List;

public class ActivityUserDynamicHead extends SlidingActivity implements AdapterView.OnItemClickListener {
GridView gridview;
UserDynamicHeadGridAdapter mAdapter;
List<GetDynamicShareListBean> mImgResult;
TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_dynamic_head);
		title = (TextView) findViewById(R.id.title);
		gridview = (GridView) findViewById(R.id.gridview);
		title.setText("详情");
		title.setTextColor(Color.GRAY);
		mAdapter = new UserDynamicHeadGridAdapter(this);
		gridview.setAdapter(mAdapter);
		// The caller must put a serializable List of GetDynamicShareListBean under "mImgResult";
		// the unchecked cast is tested only when elements are read.
		mImgResult = (List<GetDynamicShareListBean>) getIntent().getSerializableExtra("mImgResult");
		mAdapter.setList(mImgResult);
		gridview.setOnItemClickListener(this);
	}

	/**
	 * Public, void and taking one View, which is the form an XML onClick attribute needs.
	 */
	public void back(View v) {
		finish();
	}

	/**
	 * position is used directly as an index into the adapter's list.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// guests (empty or "0" user id) have no dynamic page
		if (((GetDynamicShareListBean) mAdapter.getList().get(position)).userid != null&&((GetDynamicShareListBean) mAdapter.getList().get(position)).userid.length()>=1&&!((GetDynamicShareListBean) mAdapter.getList().get(position)).userid.equals("0")) {
			Intent intent = new Intent(this, ActivityUserDynamic.class);
			intent.putExtra("userid", ((GetDynamicShareListBean) mAdapter.getList().get(position)).userid);
			IntentUtils.getInstance().startActivity(this, intent);
		} else {
			Toast.makeText(this, "暂无法查看游客个人动态", Toast.LENGTH_SHORT).show();
		}
	}

}
