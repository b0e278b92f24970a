/*
 * Reuses the add-address screen for an existing address. afterView copies the passed address into
 * the inherited request and fields, so a save goes out with its addressid and region ids. It also
 * shows the delete view, whose click sends the user and address ids; every other click goes to the
 * parent.
 */
package com.evvovo.mall;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.BeanSetOnlineshopMyaddress;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyaddresslist;
import com.evvovo.responbean.SetOnlineshopMyaddress;

/**
 * Edits or deletes the delivery address passed in the "GetUserAddressListBean" extra. Saving works
 * as on the add screen, with the address's id in the request.
 */
public class ActivityNewAddressChange extends ActivityNewAddressAdd {
    GetOnlineshopMyaddresslist bean;

    @Override
    void afterView() {
        // The parent's setup runs before the fields below are overwritten with the passed address.
        super.afterView();
        bean = (GetOnlineshopMyaddresslist) getIntent().getSerializableExtra("GetUserAddressListBean");
        title.setText("修改收货地址");
        mRequest.addressid = bean.addressid;
        mRequest.province = bean.province;
        mRequest.provinceid = bean.provinceid;
        mRequest.city = bean.city;
        mRequest.cityid = bean.cityid;
        mRequest.county = bean.county;
        mRequest.countyid = bean.countyid;
        province = bean.province;
        city = bean.city;
        area = bean.county;
        address.setText(bean.province + " " + bean.city + " " + bean.county);
        name.setText(bean.receivename);
        phone.setText(bean.mobilephone);
        address_details.setText(bean.address);
        // isdefault 1 turns the default switch on; any other value leaves it off.
        address_swich.setChecked(bean.isdefault == 1);
        View delete = findViewById(R.id.delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.delete) {
            BeanSetOnlineshopMyaddress request = new BeanSetOnlineshopMyaddress();
            request.userid = App.getInstance().getUser_2().userid;
            request.addressid = bean.addressid;
            App.getInstance().requestOnlineShopJsonData(request, new deleteListener(), null);
        } else {
            super.onClick(view);
        }
    }

    class deleteListener implements Response.Listener<BaseBeanRsp<SetOnlineshopMyaddress>> {
        @Override
        public void onResponse(BaseBeanRsp<SetOnlineshopMyaddress> response) {
            // Needs state 1 and at least one item. The first item's msg is shown, and only its
            // state 1 finishes the screen; a reply of state 1 with an item of state 0 shows the
            // message but stays open.
            if (response.state == 1 && response.data != null && response.data.size() > 0) {
                Toast.makeText(ActivityNewAddressChange.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                if (response.data.get(0).state == 1) {
                    finish();
                }
            }
        }
    }
}
