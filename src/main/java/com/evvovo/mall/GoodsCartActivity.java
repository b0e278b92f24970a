/*
 * Hosts the shopping cart screen by placing a ShopCartFragment into R.id.content, with
 * isFromGoodsDetails set to 1 in its arguments.
 */
package com.evvovo.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;

public class GoodsCartActivity extends BaseAutoLayoutActivity{
    public static final String isFromGoodsDetails="isFromGoodsDetails";
    public static final int ResultCode=2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_cart);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would rebuild it and drop its state.
        if (savedInstanceState==null){
            FragmentManager fm=getSupportFragmentManager();
            Fragment fragment=new ShopCartFragment();
            Bundle bundle=new Bundle();
            bundle.putInt(isFromGoodsDetails,1);
            fragment.setArguments(bundle);
            FragmentTransaction ft=fm.beginTransaction();
            ft.replace(R.id.content,fragment);
            ft.commit();
        }
    }
}
