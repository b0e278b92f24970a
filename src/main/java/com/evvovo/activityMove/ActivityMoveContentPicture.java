/*
 * Full-screen pager over the image URLs passed in as objImgUrl, opening on the one that equals
 * pictureUrl. Tapping blurBg saves the current picture: downPic runs off the main thread and takes
 * the file from the image loader's disk cache, or downloads it, then copies it into a folder on
 * external storage and reports the outcome through toast on the main thread. Tapping a photo
 * closes the viewer.
 */
package com.evvovo.activityMove;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.evvovo.App;
import com.evvovo.adapter.NewsPictureAdapter;
import com.evvovo.view.HackyViewPager;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.evvovo.responbean.GetAtlasDetialBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 活动详情-观看图片
 */
@EActivity(R.layout.activity_movecontent_picture)
public class ActivityMoveContentPicture extends Activity{
	@ViewById
	HackyViewPager pager;
	
	NewsPictureAdapter adapter;

	@Extra("objImgUrl") ArrayList<String> objImgUrl;
	@Extra("pictureUrl")String pictureUrl;
	/**
	 * Index of pictureUrl in objImgUrl; it stays 0 when there is no match, and with duplicate URLs
	 * the last match wins.
	 */
	int position = 0;
	
	@ViewById
	FrameLayout menulayot; //顶部的Layout
	
	// 点击后保存当前图片
	@ViewById
	TextView blurBg;

	@AfterViews
	void afterViews() {
		adapter = new NewsPictureAdapter(new photoTapListener(),this);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new pagerChangerListener());
		ArrayList<GetAtlasDetialBean> list  = new ArrayList<GetAtlasDetialBean>();
		// Wraps each URL in a GetAtlasDetialBean so the adapter receives the items in the same
		// order as objImgUrl.
		for (int i = 0; i < objImgUrl.size(); i++) {
			GetAtlasDetialBean bean = new GetAtlasDetialBean();
			bean.imagesUrl = objImgUrl.get(i);
			list.add(bean);
			if (bean.imagesUrl.equals(pictureUrl)) {//判断当前的图片
				position = i;
			}
		}
		adapter.addPictureData(list);
		pager.setCurrentItem(position);
		blurBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The file name is the current time in milliseconds plus ".jpg", so each save
				// writes a new file and none is overwritten.
				downPic(objImgUrl.get(pager.getCurrentItem()),System.currentTimeMillis()+".jpg");
			}
		});
	}
	
	@Click
	void back(){
		finish();
	}

	@Override
	protected void onDestroy() {
		App.getInstance().requestCancle(this);
		super.onDestroy();
	}
	
	/** 保存本地的代码; the download runs off the main thread, and its toasts on it */
	@Background
	void downPic(String uri, String name) {
		String imageUrl = uri;
		File fileForImage = new File(ImageDownload(), name);
		InputStream inputStream = null;
		// The disk cache is looked up by URL; a cached file is read locally, otherwise the image
		// is streamed from the network.
		File fileFromCache = ImageLoader.getInstance().getDiskCache()
				.get(imageUrl);
		try {
			// 有缓存 直接读取返回
			if (fileFromCache != null && fileFromCache.exists()) {
				inputStream = new FileInputStream(fileFromCache);
			} else {
				inputStream = new BaseImageDownloader(this).getStream(imageUrl,
						null);
			}
			// When there is no stream, a failure toast is shown and no output file is opened.
			if (inputStream == null) {
				toast("图片下载失败");
				return;
			}
			try {
				OutputStream outputStream = new FileOutputStream(fileForImage);
				// The nested finally blocks close the output stream before the input stream, and
				// both close even if the copy throws; the outer catch then shows the failure
				// toast.
				try {
					IoUtils.copyStream(inputStream, outputStream, null);
				} finally {
					outputStream.close();
				}
			} finally {
				inputStream.close();
			}
			toast("图片已存到" + fileForImage.getAbsolutePath());

		} catch (Exception e) {
			e.printStackTrace();
			toast("图片下载失败");
		}
	}
	
	@UiThread
	void toast(String msg) {
		App.getInstance().showToast(msg);
	}

	/**
	 * 返回保存图片的目录，不存在时创建
	 */
	File ImageDownload(){
		// The folder sits at the root of external storage; mkdirs creates any missing parent
		// folders.
		String path =android.os.Environment.getExternalStorageDirectory() + "/报晓风图片";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
	
	class pagerChangerListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		
		@Override
		public void onPageSelected(int arg0) {
		}
	}
	
	/**
	 * 	给Photo控件设置监听
	 */
	private class photoTapListener implements PhotoViewAttacher.OnPhotoTapListener{
		@Override
		public void onPhotoTap(View view, float x, float y) {
			// A tap on the photo closes the viewer.
			finish();
			if (menulayot.isShown()) {
				menulayot.setVisibility(View.GONE);
			}else {
				menulayot.setVisibility(View.VISIBLE);
			}
		}
	}
}
