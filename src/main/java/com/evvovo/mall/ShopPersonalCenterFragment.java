/*
 * Inflates the shop personal-centre screen and sends taps from its order, shortcut, collect,
 * redpacket, coupon, address, call and help entries, the login prompt and the avatar to one
 * onClick handler.
 */
package com.evvovo.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.BaseFragment;
import com.evvovo.view.CircularImage;

public class ShopPersonalCenterFragment extends BaseFragment implements View.OnClickListener{
    /**
     * The name label is kept in a field because onClick reads its visibility when the avatar is
     * tapped.
     */
    TextView name,goLogin;
    CircularImage head;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_personal_center, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every entry uses this fragment as its listener, so onClick tells them apart only by view
        // id.
        view.findViewById(R.id.order).setOnClickListener(this);
        view.findViewById(R.id.textview1).setOnClickListener(this);
        view.findViewById(R.id.textview2).setOnClickListener(this);
        view.findViewById(R.id.textview3).setOnClickListener(this);
        view.findViewById(R.id.textview4).setOnClickListener(this);
        view.findViewById(R.id.collect).setOnClickListener(this);
        view.findViewById(R.id.redpacket).setOnClickListener(this);
        view.findViewById(R.id.coupon).setOnClickListener(this);
        view.findViewById(R.id.address).setOnClickListener(this);
        view.findViewById(R.id.call).setOnClickListener(this);
        view.findViewById(R.id.help).setOnClickListener(this);

        goLogin = (TextView) view.findViewById(R.id.goLogin);
        goLogin.setOnClickListener(this);
        // The avatar is looked up by the id iamgeView, the id that onClick matches for avatar
        // taps.
        head = (CircularImage) view.findViewById(R.id.iamgeView);
        head.setOnClickListener(this);

        name = (TextView) view.findViewById(R.id.name);

        ((TextView)view.findViewById(R.id.itemName)).setText("我的订单");
        ((TextView)view.findViewById(R.id.itemName)).setText("查看所有订单");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iamgeView:
                if (name.getVisibility()!=View.VISIBLE){


                }
                break;
        }

    }
}
