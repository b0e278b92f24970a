/*
 * Shows a prize's QR code page from a record passed whole in the "GetDrawAwarddetail" extra, so no
 * request is made for the text. afterViews starts the spinner, builds image options from a
 * drawable, then calls getData. getData copies the merchant, goods, validity and consumption
 * number into text views, gives the QR code URL to the app's image loader, and reveals the content
 * without waiting for the image.
 */
package com.evvovo.activityLife;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evvovo.App;
import com.evvovo.responbean.GetDrawAwarddetail;
import com.evvovo.swipeback.SwipeBackBaseActivity;
import com.evvovo.tools.DIOUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_qrcode)
public class ActivityPrizeQrCode extends SwipeBackBaseActivity {

	@ViewById
	TextView title;

	@ViewById
	TextView winnername;
	@ViewById
	TextView winnergoods;
	@ViewById
	TextView winnertime;
	@ViewById
	TextView winnernumber;
	@ViewById
	ImageView winnercode;
	@ViewById
	View contentLayout;
	@ViewById
	View progressLayout;

	/**
	 * The caller must supply this record, because getData reads its fields with no null check.
	 */
	@Extra("GetDrawAwarddetail")
	GetDrawAwarddetail getDrawAwarddetail;

	DisplayImageOptions options;

	@AfterViews
	void afterViews() {
		title.setText("二维码");

		Animation operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		findViewById(R.id.rotate).startAnimation(operatingAnim);

		progressLayout();

		// The options are built from the code_null drawable before getData uses them for the QR
		// code image.
		options = DIOUtil.options(R.drawable.code_null);

		getData();
	}

	void getData() {
		winnername.setText(getDrawAwarddetail.merchantName);
		winnergoods.setText(getDrawAwarddetail.goodsname);
		winnertime.setText("有效期至" + getDrawAwarddetail.validperiod);
		winnernumber.setText(getDrawAwarddetail.winnernumber);

		// displayImage loads asynchronously, so contentLayout runs below before the bitmap
		// arrives.
		App.getInstance().loader.displayImage(getDrawAwarddetail.QRCodeUrl,
				winnercode, options);

		contentLayout();
	}

	void progressLayout() {
		progressLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	void contentLayout() {
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);

	}

	@Click
	void back() {
		finish();
	}

	@Click
	void winnerqrcode() {

	}
}
