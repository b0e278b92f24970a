/*
 * Shows a pull-to-refresh list of picture sets for one column, twenty items per page. The column
 * comes from the bean passed to setNextcolumnListBean and is sent as coulmntype with each request.
 * The first page is requested from onActivityCreated. atlasListListener replaces atlasListAll on
 * page 1 and appends later pages, and both listeners close the refresh or load-more indicator that
 * matches pageIndex.
 */
package com.evvovo.fragmentNews;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.adapter.PictureListAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetAtlasList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetAtlasListBean;
import com.evvovo.responbean.NextcolumnListBean;
import com.evvovo.tools.ToastUtil;

import java.util.ArrayList;

public class FragmentNewsPictureList extends Fragment {

	PullToRefreshLayout mPulltoRefresh;
	View mView;
	DisplayImageOptions options;
	ListView listView;
	PictureListAdapter adapter;

	/**
	 * Has to be set through the setter before onActivityCreated runs; otherwise the default bean's
	 * mobilecolumnid is sent.
	 */
	NextcolumnListBean nextcolumnListBean = new NextcolumnListBean();

	/**
	 * Sent as the page size and also used by onLoadMore to work out the next page number.
	 */
	final int pageSize=20;
	int pageIndex=1;
	ArrayList<GetAtlasListBean> atlasListAll = new ArrayList<GetAtlasListBean>();
	ArrayList<GetAtlasListBean> atlasList= new ArrayList<GetAtlasListBean>();
	
	public void setNextcolumnListBean(NextcolumnListBean nextcolumnListBean) {
		this.nextcolumnListBean = nextcolumnListBean;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_picture_list, container,
					false);
			initView();
		} else {
			// The cached view is detached from its previous parent, because a view with a parent
			// cannot be added again.
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		}
		return mView;
	}

	private void initView() {
		mPulltoRefresh = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());
		listView = (ListView) mView.findViewById(R.id.content_view);
		listView.setDivider(new ColorDrawable(android.R.color.transparent));
		adapter=new PictureListAdapter();
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Resetting to 1 makes the listener replace the list and finish as a refresh.
		pageIndex=1;
		getData(pageIndex);
	}

	void getData(int pageIndex){
		BeanGetAtlasList beanatlasList=new BeanGetAtlasList();
		beanatlasList.coulmntype=nextcolumnListBean.mobilecolumnid;
		beanatlasList.pageIndex=pageIndex;
		beanatlasList.pageSize=pageSize;
		App.getInstance().requestData(getActivity(), getActivity(),GetData.GetAtlasList, beanatlasList,
				new atlasListListener(),new errorListener());
	}

	class atlasListListener implements Response.Listener<String> {
		@Override
		public void onResponse(String arg0) {
			App.getInstance().Log.d(arg0);
			BaseBean<GetAtlasListBean> list = JSON.parseObject(arg0,
					new TypeReference<BaseBean<GetAtlasListBean>>() {});
			if (list.verification) {
				// On page 1 the response list itself becomes atlasListAll; later pages append into
				// it, and the adapter gets the whole accumulated list.
				if(pageIndex==1) atlasListAll = list.data;
				else atlasListAll.addAll(list.data);
				adapter.addPictureListData(atlasListAll);
			}
			// Runs even for an unverified response, so the indicator is closed either way.
			if(pageIndex==1){
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			}else{
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}
	
	class errorListener implements com.android.volley.Response.ErrorListener{
		@Override
		public void onErrorResponse(VolleyError arg0) {
			// Shows a failure toast, then closes whichever indicator matches the current page.
			ToastUtil.showToast("加载失败");
			if(pageIndex==1){
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
			}else{
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}

	class refreshListener implements PullToRefreshLayout.OnRefreshListener{
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			pageIndex=1;
			getData(pageIndex);
		}
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// An exact multiple of 20 suggests more data: 40 items request page 3, and 0 items
			// request page 1. Any other count shows a toast and ends load-more as succeeded.
			if(adapter.getCount()%pageSize==0){
				pageIndex = adapter.getCount() / pageSize + 1;
				getData(pageIndex);
			}else{
				ToastUtil.showToast("已经全部加载完");
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

}
