/*
 * Shows the paged comment list for the item passed in as getInteractListBean and lets the user
 * post a new comment. afterViews sets the title, adapter and pull-to-refresh listener, then builds
 * a request for that item's sourceid and loads page 1. mPageIndex is the shared state:
 * pull-to-refresh resets it to 1, load-more works out the next page from the adapter count, and
 * both response listeners check it to choose between replacing and appending the list, and between
 * finishing a refresh and finishing a load-more. After a comment is posted, page 1 is reloaded and
 * the new count is set as the activity result.
 */
package com.evvovo.activityMove;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.MoveCommentAdapter;
import com.evvovo.network.GetData;
import com.evvovo.pullableview.PullableListView;
import com.evvovo.pulltorefresh.PullToRefreshLayout;
import com.evvovo.requestbean.BeanGetCommentList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractCommentListBean;
import com.evvovo.responbean.GetInteractListBean;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.ToastUtil;
import com.evvovo.widget.dialog.DialogMoveComment;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 *	活动-评论详情
 */
@EActivity(R.layout.activity_move_comment)
public class ActivityMoveComment extends SwipeBackBaseActivity {

	@ViewById
	TextView my_title;
	@ViewById
	PullableListView mListView;
	@ViewById
	PullToRefreshLayout mPulltoRefresh;

	@Extra("getInteractListBean")	GetInteractListBean getInteractListBean;
	
	ViewGroup menuView;
	PopupWindow pop;

	MoveCommentAdapter mAdapter;
	 
	String REFRESHDATA = "REFRESHDATA";
	/**
	 * Used both as the request page size and by onLoadMore to detect that the last page has been
	 * loaded.
	 */
	int mPageSize = 20;
	/**
	 * Page numbers start at 1; page 1 means the response replaces the list instead of being
	 * appended to it.
	 */
	int mPageIndex = 1;
	BeanGetCommentList mRequest;
	BaseBean<GetInteractCommentListBean> mCommentBean;

	List<GetInteractCommentListBean> commentList = new ArrayList<GetInteractCommentListBean>();

	@AfterViews
	void afterViews(){
		my_title.setText(getInteractListBean.title);
		mAdapter = new MoveCommentAdapter();
		mListView.setAdapter(mAdapter);
		mPulltoRefresh.requestLayout();
		mPulltoRefresh.setOnRefreshListener(new refreshListener());
		
		// 创建PopupWindow对象
		pop = new PopupWindow(menuView, -1, -2, true);
		pop.setOutsideTouchable(true);
		// 需要设置一下此参数，点击外边可消失
		pop.setBackgroundDrawable(new ColorDrawable(0));
		
		mRequest = new BeanGetCommentList();
		mRequest.sourceid = getInteractListBean.sourceid;
		mRequest.pageIndex = mPageIndex;
		mRequest.pageSize = mPageSize;
		getData();
	}
	
	void getData(){
		// Copying the current page into the request on every call lets changes made by refresh,
		// load-more or a new comment take effect.
		mRequest.pageIndex = mPageIndex;
		App.getInstance().requestData(this, this, GetData.GetInteractCommentList, mRequest, new commentListListener(), new errorListener());
	}
	
	@Click
	void back(){
		finish();
	}
	
	@Click
	void talk(){
		// The dialog is given the item's sourceid and a commentAdd callback, which it uses to
		// report a successful post.
		new DialogMoveComment(this, getInteractListBean.sourceid, null, new commentAdd()).show();
	}
	
	@Override
	protected void onDestroy() {
		App.getInstance().requestCancle(this);
		super.onDestroy();
	}
	
	/**
	 * 评论成功更改评论数
	 */
	public interface MyCommentAdd{
		public void setCommentNum(int num);
	}
	
	class commentAdd implements MyCommentAdd{
		@Override
		public void setCommentNum(int num) {
			// Reloads page 1 so the new comment appears, adds num to the item's count and returns
			// that count as a string; for example, a count of 5 with num 1 gives "6" under
			// "commentNum".
			mPageIndex = 1;
			getData();
			getInteractListBean.Commentcount += num;
			Intent it = new Intent();
			it.putExtra("commentNum", getInteractListBean.Commentcount+"");
			setResult(RESULT_OK, it);
		}
		
	}
	
	class commentListListener implements Response.Listener<String>{
		@Override
		public void onResponse(String response) {
			BaseBean<GetInteractCommentListBean> list = JSON.parseObject(response, new TypeReference<BaseBean<GetInteractCommentListBean>>(){});
			// Only a response whose verification flag is set updates the list and stops the
			// spinner.
			if (list.verification) {
				if (mPageIndex == 1)
					commentList = list.data;
				else 
					commentList.addAll(list.data);
				
				mAdapter.addData(commentList);
				if (mPageIndex == 1) 
					mPulltoRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				else 
					mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}
	
	class errorListener implements Response.ErrorListener{
		@Override
		public void onErrorResponse(VolleyError error) {
			if (mPageIndex == 1) 
				mPulltoRefresh.refreshFinish(PullToRefreshLayout.FAIL);
			else 
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
		}
	}
	
	class refreshListener implements PullToRefreshLayout.OnRefreshListener{

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			mPageIndex = 1;
			getData();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// A count that is an exact multiple of the page size may have more pages: 40 items
			// requests page 3, while 45 gives a remainder of 5, so the end-of-list toast shows
			// instead.
			if (mAdapter.getCount()%mPageSize == 0) {
				mPageIndex = mAdapter.getCount()/mPageSize + 1;
				getData(); 
			}else{
				ToastUtil.showToast("已经全部加载完");
				mPulltoRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
		
	}

}
