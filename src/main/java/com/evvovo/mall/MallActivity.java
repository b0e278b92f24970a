/*
 * Hosts the mall's home, category and cart fragments in one content container and switches between
 * them from a radio group. Each fragment is tagged with its radio button's id as a string, and the
 * change listener looks fragments up by that tag. It hides all existing ones, then shows the
 * chosen one or adds it on first use. A fresh start adds the home fragment under the home tag.
 * Leaving with the back key returns BackResult.
 */
package com.evvovo.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.evvovo.R;
import com.evvovo.base.BaseAutoLayoutActivity;

/**
 * 商城主页，包含首页、分类和购物车三个标签
 */
public class MallActivity extends BaseAutoLayoutActivity {
    /**
     * Result code set when the back key leaves the mall, letting the launching activity tell this
     * exit apart from others.
     */
    public static final int BackResult = 3;
    private Fragment fragmentHome,fragmentShopCart,fragmentClassify;
    private RadioButton home,classify,shopCart;
    private RadioGroup radioGroup;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        radioGroup=((RadioGroup)findViewById(R.id.radioGroup));
        home=((RadioButton)findViewById(R.id.home));
        classify=((RadioButton)findViewById(R.id.classfy));
        shopCart=((RadioButton)findViewById(R.id.cart));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                FragmentManager fm=getSupportFragmentManager();
                FragmentTransaction t=fm.beginTransaction();
                // Fragments are looked up by tag on each change instead of trusting the fields,
                // because after recreation the fields start null while the manager restores the
                // fragments under the same tags.
                fragmentHome=fm.findFragmentByTag(String.valueOf(home.getId()));
                fragmentClassify=fm.findFragmentByTag(String.valueOf(classify.getId()));
                fragmentShopCart=fm.findFragmentByTag(String.valueOf(shopCart.getId()));
                // Hiding every existing fragment first leaves only the chosen one visible once the
                // switch below shows or adds it.
                if(fragmentHome!=null){
                    t.hide(fragmentHome);
                }
                if(fragmentClassify!=null){
                    t.hide(fragmentClassify);
                }
                if(fragmentShopCart!=null){
                    t.hide(fragmentShopCart);
                }
                switch (i){
                    case R.id.home:
                        // Created only when no fragment carries this tab's tag, so later switches
                        // to this tab show the same instance instead of adding a second one.
                        if(fragmentHome==null){
                            fragmentHome=new ShopHomePagerFragment();
                            t.add(R.id.content,fragmentHome,String.valueOf(home.getId()));
                        }else{
                            t.show(fragmentHome);
                        }
                        break;
                    case R.id.cart:
                        if(fragmentShopCart==null){
                            fragmentShopCart=new ShopCartFragment();
                            t.add(R.id.content,fragmentShopCart,String.valueOf(shopCart.getId()));
                        }else{
                            t.show(fragmentShopCart);
                        }
                        break;
                    case R.id.classfy:
                        if(fragmentClassify==null){
                            fragmentClassify=new ClassifyFragment();
                            t.add(R.id.content,fragmentClassify,String.valueOf(classify.getId()));
                        }else{
                            t.show(fragmentClassify);
                        }
                        break;
                }
                t.commit();
            }
        });
        // Only on a fresh start; on recreation the manager restores the fragments itself, and
        // adding again would stack a second home page.
        if(savedInstanceState==null){
            FragmentManager fm=getSupportFragmentManager();
            ShopHomePagerFragment fragment=new ShopHomePagerFragment();
            FragmentTransaction t=fm.beginTransaction();
            // Tagged with the home button's id so the listener later finds it as the existing home
            // fragment rather than creating another.
            t.replace(R.id.content,fragment,String.valueOf(home.getId())).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back press sets BackResult and finishes, then the event still goes to the
        // superclass, whose return value is passed on.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            setResult(BackResult);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses this activity's pending image loads while it is not in the foreground.
        Glide.with(this).pauseRequests();
    }
}
