/*
 * Shows live pictures full screen in a swipeable pager. The first string of each array in the
 * "imgs" extra becomes one picture, and the adapter gets the whole list at once. Tapping a photo
 * toggles the bottom bar.
 */
package com.evvovo.activityNews;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.belranex.xydaily.R;
import com.evvovo.adapter.PictureLiveAdapter;
import com.evvovo.view.HackyViewPager;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_live_pictrue)
public class ActivityLivePicture extends Activity{
	
	PictureLiveAdapter adapter;
	@ViewById HackyViewPager pager;
	@ViewById LinearLayout bottomLayout,menuLayout,textLayout;
	@ViewById CheckedTextView collect;
	/**
	 * Only element 0 of each array is read; any further elements are ignored.
	 */
	@Extra("imgs") ArrayList<String[]> imgs;
	List<String> list=new ArrayList<String>();
	
	@AfterViews void afterViews(){
		Log.d("CD", JSON.toJSONString(imgs));
		//实例化ViewPager的adapter
		adapter=new PictureLiveAdapter(new photoTapListener(),this);
		//设置adapter
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new pagerChangerListener());
		// Builds the list in the extra's order, so page i shows the first string of imgs[i].
		for (int i = 0; i < imgs.size(); i++) {
			String[] img=imgs.get(i);
			list.add(img[0]);
		}
		adapter.addPictureData(list);
	}
	
	
	
	
	@Click void back(){
		this.finish();
	}
	
	private class photoTapListener implements PhotoViewAttacher.OnPhotoTapListener{
		@Override
		public void onPhotoTap(View paramView, float paramFloat1,float paramFloat2) {
			// isShown is also false while an ancestor is hidden, so in that case a tap sets the
			// bar VISIBLE.
			bottomLayout.setVisibility(bottomLayout.isShown()?View.GONE:View.VISIBLE);
		}
	}
	
	
	/**
	 * Page changes trigger no action here.
	 */
	class pagerChangerListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int paramInt) {
			
		}

		@Override
		public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
			
		}

		@Override
		public void onPageSelected(int paramInt) {
			
		}
	}
	
}
