/*
 * Lists the user's delivery addresses in a RecyclerView through AddressNewListAdapter, which gets
 * the name extra when it is created. The fetch sits in onResume rather than onCreate, so returning
 * from the add screen picks up the new address. Each successful reply replaces the adapter data
 * and decides whether the empty view shows.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.AddressNewListAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.requestbean.BeanGetOnlineshopMyaddresslist;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyaddresslist;

/**
 * The user's delivery addresses. A tap on one returns its "addressid" to the caller; the "name"
 * extra (the address now chosen) marks its row. New addresses are added with ActivityNewAddressAdd
 * and the list reloads when the screen shows again.
 */
public class ActivityNewAddressList extends BaseAutoLayoutActivity implements View.OnClickListener {
    AddressNewListAdapter adapter;
    View noData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address_list);
        ((TextView) findViewById(R.id.title)).setText("收货地址");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        noData = findViewById(R.id.noData);
        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // When the name extra is absent, getStringExtra returns null and the adapter receives
        // null.
        adapter = new AddressNewListAdapter(getIntent().getStringExtra("name"));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BeanGetOnlineshopMyaddresslist bean = new BeanGetOnlineshopMyaddresslist();
        bean.userid = App.getInstance().getLoginUser().userid;
        // Each resume sends a fresh request, and its reply replaces the list rather than adding to
        // it.
        App.getInstance().requestOnlineShopJsonData(bean, new addressListener(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                startActivity(new Intent(this, ActivityNewAddressAdd.class));
                break;
        }
    }

    class addressListener implements Response.Listener<BaseBeanRsp<GetOnlineshopMyaddresslist>> {
        @Override
        public void onResponse(BaseBeanRsp<GetOnlineshopMyaddresslist> response) {
            // A null reply, or a state other than 1, leaves the list and the empty view as they
            // were.
            if (response != null && response.state == 1) {
                adapter.notifyData(response.data);
                // The empty view shows for a null or zero-length list, such as for a user with no
                // addresses yet, and hides otherwise.
                noData.setVisibility(response.data == null || response.data.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
