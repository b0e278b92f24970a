/*
 * Form for creating a delivery address. The region comes from AddressSelectDialog, the name, phone
 * and street from text fields, and commit validates them and sends one request through App. The
 * region picker fills mRequest directly, while the text fields and the default switch are copied
 * in only after every check passes. A reply with state 1 closes the screen, and the commit button
 * stays disabled from sending until any reply or error.
 */
package com.evvovo.activityFind;

import android.support.v4.app.FragmentActivity;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.xydaily.R;
import com.evvovo.App;
import com.evvovo.requestbean.BeanGetAddressAdd;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetUserAddressAddBean;
import com.evvovo.tools.RegexUtil;
import com.evvovo.tools.ToastUtil;
import com.evvovo.view.ClearEditText;
import com.evvovo.widget.dialog.AddressSelectDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_address_add)
public class ActivityAddressAdd extends FragmentActivity {
	@ViewById
	TextView title, address, commit;
	@ViewById
	ClearEditText name, phone, address_details;
	@ViewById
	CheckedTextView address_swich;

	@AfterViews
	void afterView() {
		title.setText("新建收货地址");
		mRequest = new BeanGetAddressAdd();
		// uid is set once here, so mRequest must exist before the picker listener or commit touch
		// it.
		mRequest.uid = App.getInstance().getUser_2().userid;
	}

	@Click
	void address_swich() {
		if (address_swich.isChecked()) {
			address_swich.setChecked(false);
		} else {
			address_swich.setChecked(true);
		}
	}

	@Click
	void address() {
		AddressSelectDialog dialog = new AddressSelectDialog(ActivityAddressAdd.this, new addressSelectDataListener());
		dialog.show();
	}

	// 选择地址监听
	class addressSelectDataListener implements AddressSelectDialog.AddressSelectDataListener {
		@Override
		public void getData(String district, String prov, String city, String PV, String CV, String CL) {
			mRequest.province = PV;
			mRequest.city = CV;
			mRequest.county = CL;
			mRequest.countyid = district;
			mRequest.provinceid = prov;
			mRequest.cityid = city;
			address.setText(PV + " " + CV + " " + CL);
		}
	}

	BeanGetAddressAdd mRequest;

	@Click
	void commit() {
		if (!App.noEmpty(name)) {
			return;
		}
		if (!App.noEmpty(phone)) {
			return;
		}
		if (!App.noEmpty(address_details)) {
			return;
		}

		// province stays null until the picker has returned, which is how an unpicked region is
		// caught; empty text fields were already rejected by App.noEmpty above.
		if (mRequest.province == null) {
			ToastUtil.showToast("请选择收货地址!");
			return;
		}
		if (!RegexUtil.isCellphone(phone.getText().toString())) {
			ToastUtil.showToast("请输入正确的手机号码!");
			return;
		}
		// Length counts UTF-16 characters, so 20 Chinese characters pass and 21 are rejected.
		if (name.getText().toString().length() > 20) {
			ToastUtil.showToast("名字不可以超过20个字!");
			return;
		}
		if (address_details.getText().toString().length() > 100) {
			ToastUtil.showToast("地址不可以超过100个字!");
			return;
		}
		mRequest.receivename = name.getText().toString();
		mRequest.mobilephone = phone.getText().toString();
		mRequest.address = address_details.getText().toString();
		// A checked switch sends 1 to mark the default address, otherwise 0.
		mRequest.isDefault = address_swich.isChecked() ? 1 : 0;
		App.getInstance().requestJsonData(mRequest, new dataListener(), new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				commit.setEnabled(true);
			}
		});
		// Disabled to block a second submit. Any reply or failure enables it again.
		commit.setEnabled(false);
	}

	@Click
	void back() {
		finish();
	}

	class dataListener implements Response.Listener<BaseBean<GetUserAddressAddBean>> {
		@Override
		public void onResponse(BaseBean<GetUserAddressAddBean> response) {
			// Re-enabled before the checks so an unverified or failed reply still allows another
			// try; data.get(0) expects at least one entry.
			commit.setEnabled(true);
			if (response.verification) {
				ToastUtil.showToast(response.data.get(0).msg);
				if (response.data.get(0).state == 1) {
					finish();
				}
			}
		}
	}
}
