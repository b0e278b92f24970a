/*
 * Shows the winner list for one draw, chosen by the "drawid" extra. afterViews pads the layout,
 * starts the spinning indicator, shows only the progress view and sends one request through App.
 * The success listener decides whether the list with its header and footer or the empty text is
 * shown. It fills the header name and the adapter from the first returned item and hands the
 * accumulated list to CDUtil. Both the success and the error listener end in contentLayout, which
 * hides the progress view.
 */
package com.evvovo.activityLife;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetWinner;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetWinner;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.CDUtil;
import com.evvovo.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_winner)
public class ActivityWinner extends SwipeBackBaseActivity  {
	
	@ViewById  
	ListView content_view;
	@ViewById  
	TextView title;
	@ViewById  
	TextView empty;
	@ViewById  
	View winnerheader;
	@ViewById  
	View winnerfooter;
	@ViewById
	FrameLayout frameLayout;
	@ViewById  
	ObservableScrollView scrollView;
	@ViewById  
	TextView prizename;
	@ViewById
	View progressLayout;
	
	WinnerAdapter adapter;
	@Extra("drawid")int drawid;
	/**
	 * Every verified, non-empty response is appended here, so the list only grows. The adapter is
	 * always fed from its first element.
	 */
	List<GetWinner> listAdd = new ArrayList<GetWinner>();
	
	@AfterViews void afterView(){
		title.setText("中奖名单");
		
		adapter = new WinnerAdapter();
		content_view.setAdapter(adapter);
		
		// One quarter of the screen height pushes both the frame and the empty text down; for
		// example, 1920 px gives 480 px of top padding.
		int height = App.getScreenHeight() / 4;
		
		frameLayout.setPadding(0, height, 0, 0);
		empty.setPadding(0, height, 0, 0);
		
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate );
        LinearInterpolator lin = new LinearInterpolator();  
        anim.setInterpolator(lin);
        View view = findViewById(R.id.rotate);
        view.startAnimation(anim);
             
		// Hides the list, header, footer and empty text before the request, so only the spinner
		// shows until a listener runs.
		progressLayout();
		getData();
		
	}
	
	void progressLayout() {
		scrollView.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.VISIBLE);
		content_view.setVisibility(View.GONE);
		winnerheader.setVisibility(View.GONE);
		winnerfooter.setVisibility(View.GONE);
		empty.setVisibility(View.GONE);
	}
	
	/**
	 * Only the spinner is hidden here; which of the list or the empty text stays visible is left
	 * to the caller.
	 */
	void contentLayout() {
		scrollView.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
	}
	
	
	@Click void back(){
		finish();
	}
	
	private void getData() {
		BeanGetWinner getWinner = new BeanGetWinner();
		getWinner.DrawId = drawid;
		App.getInstance().requestJsonData(getWinner, new activeListener(), new errorListener());
	}
	
	class activeListener implements Response.Listener<BaseBean<GetWinner>> {

		@Override
		public void onResponse(BaseBean<GetWinner> response) {
			if (response.verification) {
				// Visibility depends on total, not on data, so a positive total with an empty data
				// list still takes the early return below.
				if (response.total > 0) {
					empty.setVisibility(View.GONE);
					content_view.setVisibility(View.VISIBLE);
					winnerheader.setVisibility(View.VISIBLE);
					winnerfooter.setVisibility(View.VISIBLE);
				} else {
					empty.setVisibility(View.VISIBLE);
					content_view.setVisibility(View.GONE);
					winnerheader.setVisibility(View.GONE);
					winnerfooter.setVisibility(View.GONE);
				}
				if (response.data.isEmpty()) {
					contentLayout();
					return;
				}
				
			prizename.setText(response.data.get(0).MerchantName);			
			listAdd.addAll(response.data);
			// The whole accumulated list is saved, together with GetData.GetDrawWinner, each time
			// a response arrives.
			CDUtil.saveObject(listAdd, GetData.GetDrawWinner);
			
			// The test reads the response's first item but the data is taken from listAdd's first
			// item; on the first response these are the same object.
			if(response.data.get(0).awardlist.size()>0){
			adapter.addData(listAdd.get(0).awardlist);
				}
			}
			// Also reached when verification fails, which leaves the list, header, footer and
			// empty text hidden as progressLayout set them.
			contentLayout();
		}
	}

	class errorListener implements Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			// A failed request shows the empty text in place of the list.
			empty.setVisibility(View.VISIBLE);
			contentLayout();

		}
	}

	
}
