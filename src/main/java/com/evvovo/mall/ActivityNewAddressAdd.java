/*
 * Collects a new delivery address and sends it to the server. The form holds a name, a phone
 * number, a detail line, a default flag and a region picked in AddressSelectDialog. mRequest is
 * built up step by step: afterView sets the user and site, the dialog callback fills the region
 * names and ids, and commit validates the text fields, copies them in and sends the request.
 * dataListener shows the server message and closes the screen when the save succeeds. isSaveImg
 * and the loading view together keep a second commit from starting while one is pending.
 */
package com.evvovo.mall;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.dialog.AddressSelectDialog;
import com.evvovo.requestbean.BeanSetOnlineshopMyaddressdetail;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetOnlineshopMyaddressdetail;
import com.evvovo.tools.RegexUtil;
import com.evvovo.view.LoadingPopPoint;

/**
 * 新增收货地址
 */
public class ActivityNewAddressAdd extends FragmentActivity implements View.OnClickListener {


    /**
     * Blocks repeated commits. It is set once a request is queued and cleared when a response
     * arrives or the request fails.
     */
    boolean isSaveImg = false;
    TextView title;
    TextView address;
    EditText name;
    EditText phone;
    EditText address_details;
    CheckedTextView address_swich;

    /**
     * Starting region, taken from the location held by App; it is passed to AddressSelectDialog as
     * the initial selection.
     */
    String province;
    String city;
    String area;
    String street;
    LoadingPopPoint loadingBtn;
    /**
     * The single request object shared by afterView, the dialog callback and commit.
     */
    BeanSetOnlineshopMyaddressdetail mRequest;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);

        title = (TextView) findViewById(R.id.title);
        address = (TextView) findViewById(R.id.address);
        name = (EditText) findViewById(R.id.name);
        phone = (EditText) findViewById(R.id.phone);
        address_details = (EditText) findViewById(R.id.address_details);
        address_swich = (CheckedTextView) findViewById(R.id.address_swich);
        loadingBtn = (LoadingPopPoint) findViewById(R.id.loadingBtn);

        afterView();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_swich:
                address_swich();
                break;
            case R.id.address:
                address();
                break;
            case R.id.commit:
                commit();
                break;
        }

    }

    void afterView() {
        title.setText("新建收货地址");
        mRequest = new BeanSetOnlineshopMyaddressdetail();
        mRequest.userid = App.getInstance().getUser_2().userid;
        // Fixed site id sent with every address.
        mRequest.siteid = 10003;

        province = App.getInstance().province;
        city = App.getInstance().city;
        area = App.getInstance().district;
        street = App.getInstance().street;

        address_swich.setOnClickListener(this);
        address.setOnClickListener(this);
        findViewById(R.id.commit).setOnClickListener(this);
    }

    /***
     * 开关点击事件
     */
    void address_swich() {
        // Flips the checked state; commit reads it as isdefault, 1 or 0.
        if (address_swich.isChecked())
            address_swich.setChecked(false);
        else {
            address_swich.setChecked(true);
        }
    }

    /***
     * 地址选择
     */
    void address() {
        // The dialog answers through addressSelectDataListener, which writes the chosen region
        // into mRequest.
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog(ActivityNewAddressAdd.this, new addressSelectDataListener(), province, city, area);
        addressSelectDialog.show();
    }

    void commit() {
        if (isSaveImg)
            return;
        // An empty name, phone or detail line returns with no message.
        if (TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(phone.getText()) || TextUtils.isEmpty(address_details.getText()))
            return;
        // A null province means the dialog callback has not run, so no region has been chosen.
        if (mRequest.province == null) {
            Toast.makeText(getApplicationContext(), "请选择收货地址!", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtil.isCellphone(phone.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
        } else if (name.getText().toString().length() > 20) {
            Toast.makeText(getApplicationContext(), "名字不可以超过20个字!", Toast.LENGTH_SHORT).show();
        } else if (address_details.getText().toString().length() > 100) {
            Toast.makeText(getApplicationContext(), "地址不可以超过100个字!", Toast.LENGTH_SHORT).show();
        } else {
            mRequest.receivename = name.getText().toString();
            mRequest.mobilephone = phone.getText().toString();
            mRequest.address = address_details.getText().toString();
            mRequest.isdefault = address_swich.isChecked() ? 1 : 0;
            loadingBtn.setVisibility(View.VISIBLE);
            // On failure the loading view is hidden and commits are allowed again.
            App.getInstance().requestOnlineShopJsonData(mRequest, new dataListener(), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadingBtn.setVisibility(View.GONE);
                    isSaveImg = false;
                }
            });
            isSaveImg = true;
        }
    }


    public void back(View view) {
        finish();
    }

    class dataListener implements Response.Listener<BaseBeanRsp<SetOnlineshopMyaddressdetail>> {

        @Override
        public void onResponse(BaseBeanRsp<SetOnlineshopMyaddressdetail> response) {
            // allow another commit once the server has answered
            if (loadingBtn.getVisibility() == View.VISIBLE)
                loadingBtn.setVisibility(View.GONE);
            isSaveImg = false;
            // A failed state leaves the form as filled so the user can retry.
            if (response.state != 1) {
                return;
            }
            // The server's message is shown whatever its inner state.
            if (response.data.get(0) != null) {
                Toast.makeText(ActivityNewAddressAdd.this, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
            }

            // An inner state of 1 means the address was saved, so the screen closes.
            if (response.data.get(0) != null && response.data.get(0).state == 1) {
                finish();
            }
        }
    }

    /**
     * Receives the region chosen in AddressSelectDialog; after this, commit's province check
     * passes.
     */
    class addressSelectDataListener implements AddressSelectDialog.AddressSelectDataListener {

        @Override
        public void getData(int provinceId, int cityId, int countyId, String province, String city, String county) {

            mRequest.province = province;
            mRequest.city = city;
            mRequest.county = county;
            mRequest.countyid = countyId;
            mRequest.provinceid = provinceId;
            mRequest.cityid = cityId;
            // The label shows the three names separated by spaces, for example "A B C".
            address.setText(province + " " + city + " " + county);
        }
    }
}
