/*
 * Edit screen for an existing delivery address passed in as the GetUserAddressListBean extra.
 * afterView builds the update request with the address id and user id, then fills the form from
 * the extra. The region picker writes straight into that extra object, and mycommit copies its
 * region fields and the form text into mRequest once validation passes. delete sends a separate
 * request carrying only the address id. For both update and delete, a verified reply shows the
 * server message and closes the screen when state is 1.
 */
package com.evvovo.activityFind;

import android.support.v4.app.FragmentActivity;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.android.volley.Response;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.requestbean.BeanGetAddressChange;
import com.evvovo.requestbean.BeanGetAddressDelete;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetUserAddressAddBean;
import com.evvovo.responbean.GetUserAddressListBean;
import com.evvovo.tools.RegexUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.ClearEditText;
import com.evvovo.widget.dialog.AddressSelectDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_address_change)
public class ActivityAddressChange extends FragmentActivity {
	@ViewById
	TextView title, address, delete;
	@ViewById
	ClearEditText name, phone, address_details;
	@ViewById
	CheckedTextView address_swich;
	/**
	 * Must be present in the launching intent, since afterView reads its fields immediately.
	 */
	@Extra("GetUserAddressListBean")
	GetUserAddressListBean mAddressBean;

	@AfterViews
	void afterView() {
		title.setText("编辑收货地址");
		mRequest = new BeanGetAddressChange();
		// uaid identifies which stored address the update replaces.
		mRequest.uaid = mAddressBean.uaid;
		mRequest.uid = App.getInstance().getUser_2().userid;
		initData();
	}

	@Click
	void address_swich() {
		if (address_swich.isChecked()) {
			address_swich.setChecked(false);
		} else {
			address_swich.setChecked(true);
		}
	}

	void initData() {
		name.setText(mAddressBean.receivename);
		phone.setText(mAddressBean.mobilephone);
		address_details.setText(mAddressBean.address);
		address.setText(mAddressBean.province + " " + mAddressBean.city + " " + mAddressBean.county);
		// Only 1 marks the default address; any other value leaves the switch unchecked.
		if (mAddressBean.isDefault == 1) {
			address_swich.setChecked(true);
		} else {
			address_swich.setChecked(false);
		}
	}

	@Click
	void address() {
		AddressSelectDialog dialog = new AddressSelectDialog(ActivityAddressChange.this, new addressSelectDataListener());
		dialog.show();
	}

	// 选择地址监听
	class addressSelectDataListener implements AddressSelectDialog.AddressSelectDataListener {
		@Override
		public void getData(String district, String prov, String city, String PV, String CV, String CL) {
			mAddressBean.province = PV;
			mAddressBean.city = CV;
			mAddressBean.county = CL;
			// The picker hands ids over as strings; parseInt turns them into this bean's int
			// fields and throws NumberFormatException on a non-numeric id.
			mAddressBean.countyid = Integer.parseInt(district);
			mAddressBean.provinceid = Integer.parseInt(prov);
			mAddressBean.cityid = Integer.parseInt(city);
			address.setText(PV + " " + CV + " " + CL);
		}
	}

	@Click
	void delete() {
		BeanGetAddressDelete mrequest = new BeanGetAddressDelete();
		mrequest.uaid = mAddressBean.uaid;
		// Deleting needs only the address id; the reply is handled by deteListener.
		App.getInstance().requestJsonData(mrequest, new deteListener(), null);
	}

	BeanGetAddressChange mRequest;

	@Click
	void mycommit() {
		if (!App.noEmpty(name)) {
			return;
		}
		if (!App.noEmpty(phone)) {
			return;
		}
		if (!App.noEmpty(address_details)) {
			return;
		}

		// The bean is prefilled from the extra, so this fails only if the loaded address had no
		// province.
		if (mAddressBean.province == null) {
			ToastUtil.showToast("请选择收货地址");
			return;
		}

		if (!RegexUtil.isCellphone(phone.getText().toString())) {
			ToastUtil.showToast("请输入正确的手机号码!");
			return;
		}
		if (name.getText().toString().length() > 20) {
			ToastUtil.showToast("名字不可以超过20个字!");
			return;
		}
		if (address_details.getText().toString().length() > 100) {
			ToastUtil.showToast("地址不可以超过100个字!");
			return;
		}

		// Region values come from the bean, either as loaded or as replaced by the picker.
		mRequest.province = mAddressBean.province;
		mRequest.city = mAddressBean.city;
		mRequest.county = mAddressBean.county;
		mRequest.countyid = mAddressBean.countyid;
		mRequest.provinceid = mAddressBean.provinceid;
		mRequest.cityid = mAddressBean.cityid;

		mRequest.receivename = name.getText().toString();
		mRequest.mobilephone = phone.getText().toString();
		mRequest.address = address_details.getText().toString();
		mRequest.isDefault = address_swich.isChecked() ? 1 : 0;
		App.getInstance().requestJsonData(mRequest, new updateListener(), null);
	}

	@Click
	void back() {
		finish();
	}

	class updateListener implements Response.Listener<BaseBean<GetUserAddressAddBean>> {
		@Override
		public void onResponse(BaseBean<GetUserAddressAddBean> response) {
			if (response.verification) {
				// The first data entry carries the server message and state; state 1 closes the
				// screen, and anything else keeps the form open for another try.
				ToastUtil.showToast(response.data.get(0).msg);
				if (response.data.get(0).state == 1) {
					finish();
				}
			}
		}
	}

	class deteListener implements Response.Listener<BaseBean<GetUserAddressAddBean>> {
		@Override
		public void onResponse(BaseBean<GetUserAddressAddBean> response) {
			if (response.verification) {
				// Same handling as an update: the message is shown and state 1 closes the screen.
				ToastUtil.showToast(response.data.get(0).msg);
				if (response.data.get(0).state == 1) {
					finish();
				}
			}
		}
	}

}
