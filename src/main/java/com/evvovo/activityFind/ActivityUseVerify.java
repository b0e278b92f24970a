/*
 * Redeems a coupon by serial number and password. afterViews fills the key field from the "sn"
 * extra, and use() checks both fields. use() then sends them, with the logged-in user's
 * merchantid, through App.requestJsonData. The inner listener decides what the user sees: a
 * failure toast when data is null, the success screen when the first item's state is 1, and the
 * server message otherwise.
 */
package com.evvovo.activityFind;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.requestbean.BeanSetCouponCheck;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.SetCouponCheckBean;
import com.evvovo.view.ClearEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_use_verify)
public class ActivityUseVerify extends Activity
{
	@ViewById
	TextView	back, use, title;
	@ViewById
	ClearEditText key, pass;

	@Extra("sn")
	String		sn;

	@AfterViews
	void afterViews()
	{
		title.setText("验证消费");
		// Only a serial longer than two characters is copied into the key field; a null, empty or
		// short extra leaves the field blank for manual entry.
		if (sn != null && sn.length() > 2)
		{
			key.setText(sn);
		}
	}

	@Click
	void back()
	{
		this.finish();
	}

	@Click
	void use()
	{
		// The checks stop at the first empty field, so with both empty only the SN toast shows and
		// no request is sent.
		if (TextUtils.isEmpty(key.getText()))
		{
			App.getInstance().showToast("SN不能为空！");
			return;
		}
		if (TextUtils.isEmpty(pass.getText()))
		{
			App.getInstance().showToast("密码不能为空！");
			return;
		}
		BeanSetCouponCheck bean = new BeanSetCouponCheck();
		bean.merchantid = App.getInstance().getUser_2().merchantid;
		System.err.println();
		// Trimming happens after the emptiness checks, so a field holding only spaces passes them
		// and is sent as an empty string.
		bean.sn = key.getText().toString().trim();
		bean.pwd = pass.getText().toString().trim();
		// Only a success listener is passed here, so listener alone turns each reply into what the
		// user sees.
		App.getInstance().requestJsonData(this, bean, new listener());
	}

	class listener implements Response.Listener<BaseBean<SetCouponCheckBean>>
	{

		@Override
		public void onResponse(BaseBean<SetCouponCheckBean> response)
		{
			// Replies whose verification flag is false are dropped without any message, and only
			// the first element of data is read.
			if (response.verification)
			{
				if (response.data != null)
				{
					App.getInstance().showToast(response.data.get(0).msg);
				}
				if (response.data == null)
				{
					App.getInstance().showToast("使用失败！");
				}
				else if (response.data.get(0).state == 1)
				{
					// A first item with state 1 opens ActivityUseSuccess_ on top of this screen,
					// which stays on the back stack.
					ActivityUseSuccess_.IntentBuilder_ builder = new ActivityUseSuccess_.IntentBuilder_(ActivityUseVerify.this);
					builder.start();
				}
				else
				{
					App.getInstance().showToast(response.data.get(0).msg);
				}
			}
		}

	}

	class errorListener implements Response.ErrorListener
	{

		@Override
		public void onErrorResponse(VolleyError error)
		{
			App.getInstance().showToast("使用失败！");

		}
	}

}
