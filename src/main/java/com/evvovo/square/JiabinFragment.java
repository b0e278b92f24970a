/*
 * Shows a fixed list of GuestlistBean items handed in through the fragment arguments under "data",
 * with pull-to-refresh and load-more both switched off, so the list is never fetched again here.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.a.SmartRecyclerAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.R;
import com.evvovo.adapter.JiabinAdapter;
import com.evvovo.responbean.GetLiveDetialRsp;

import java.util.ArrayList;

/**
 * 嘉宾
 */
public class JiabinFragment extends Fragment {
	View view;
	private XRecyclerView recyclerview;
	int liveid;
	int pageSize = 10;
	int pageIndex = 1;
	JiabinAdapter adapter;
	ArrayList<GetLiveDetialRsp.GuestlistBean> list = new ArrayList<>();

	public void setLiveId(int liveId) {
		this.liveid = liveId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getArguments must be non-null; without a data key the empty list from the field is
		// shown.
		if (getArguments().containsKey("data")) {
			list = getArguments().getParcelableArrayList("data");
		}
		// The view is built once; when recreated it is only detached from its old parent, so
		// re-read arguments do not reach the adapter.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_jiabin, container, false);
			initView();
		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		return view;
	}

	private void initView() {
		recyclerview = (XRecyclerView) view.findViewById(R.id.recyclerview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		// 设置布局管理器
		recyclerview.setLayoutManager(layoutManager);
		recyclerview.setLoadingMoreEnabled(false);
		recyclerview.setPullRefreshEnabled(false);
		// 设置适配器
		adapter = new JiabinAdapter();
		SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(
				adapter);

		// 设置适配器
		recyclerview.setAdapter(smartRecyclerAdapter);
		adapter.addData(list);
	}
}
