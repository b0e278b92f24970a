/*
 * Shows the reporting agreement under a fixed title. The contract markup from the passed-in note
 * is converted with Html.fromHtml into styled text for a TextView, and when no note extra was
 * passed, the text stays empty instead of failing. Back simply closes the screen.
 */
package com.evvovo.activityMove;

import android.text.Html;
import android.widget.TextView;

import com.belranex.xydaily.R;
import com.evvovo.responbean.GetInteractNoteRsp;
import com.evvovo.swipeback.SwipeBackBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_agreement)
public class AgreementActivity extends SwipeBackBaseActivity {
	@ViewById
	TextView title, agreement;
	@Extra("interactNoteBean")
	GetInteractNoteRsp interactNoteBean;

	@AfterViews
	void afterViews() {
		title.setText("报料协议");
		agreement
				.setText(Html
						.fromHtml(interactNoteBean != null ? interactNoteBean.contract
								: ""));

	}

	@Click
	void back() {
		finish();
	}

}
