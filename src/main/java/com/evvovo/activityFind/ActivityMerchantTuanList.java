/*
 * Lists every deal of one merchant. Once the views are bound, it sets the title, attaches an empty
 * adapter and asks for the merchant's deal list. The response listener parses the reply and hands
 * the data to that adapter. The merchant id and the column type both come from the starting
 * intent.
 */
package com.evvovo.activityFind;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.adapter.MerchantForTuanListAdapter;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BeanGetMerchantTuanList;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetMerchantTuanListBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * All deals (团购) of one merchant ("merchantid"); the merchant page shows the first two.
 */
@EActivity(R.layout.activity_merchant_tuan_list)
public class ActivityMerchantTuanList extends Activity {
	@Extra("merchantid")
	int merchantid;
	@Extra("coulmntype")
	int coulmntype;
	@ViewById
	ListView listView;
	@ViewById
	TextView title;
	MerchantForTuanListAdapter adapter;

	@AfterViews
	void afterViews() {
		title.setText("团购");
		adapter = new MerchantForTuanListAdapter();
		listView.setAdapter(adapter);
		// The request carries the merchant id and column type the caller passed; either one is 0
		// when its extra is absent.
		BeanGetMerchantTuanList bean = new BeanGetMerchantTuanList();
		bean.merchantid = merchantid;
		bean.coulmntype = coulmntype;
		App.getInstance().requestData(this, this, GetData.getMerchantTuanList, bean, new tuanListListener());
	}

	class tuanListListener implements Response.Listener<String> {
		@Override
		public void onResponse(String response) {
			BaseBean<GetMerchantTuanListBean> baseBean = JSON.parseObject(response,
					new TypeReference<BaseBean<GetMerchantTuanListBean>>() {
					});
			// Only a reply whose verification flag is set fills the list; any other reply leaves
			// the list empty, with no message shown.
			if (baseBean.verification) {
				adapter.addData(baseBean.data);
			}
		}
	}

	@Click
	void back() {
		finish();
	}
}
