package com.evvovo.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.c;
import com.baidu.mapapi.map.d;
import com.baidu.mapapi.map.e;
import com.baidu.mapapi.map.f;
import com.baidu.mapapi.map.q;
import com.baidu.mapapi.map.u;
import com.baidu.mapapi.map.x;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;

/**
 * Shows one marker at the lat/lon passed in the intent.
 */
public class RecommendMapActivity extends SlidingActivity {
    Double lat;
    Double lon;

    LinearLayout linearMap;

    c mBaiduMap;
    x options;
    MapView bmapView;

    TextView back;
    TextView topTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        com.baidu.mapapi.a_2.a(App.getInstance().getApplicationContext());
        lat=getIntent().getDoubleExtra("lat", 0);
        lon=getIntent().getDoubleExtra("lon", 0);

        linearMap=(LinearLayout)findViewById(R.id.linearMap);

        back= (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        topTitle= (TextView) findViewById(R.id.topTitle);

        // Missing extras default to 0, so an exact 0 in either coordinate counts as no location.
        // In that case no MapView is built and bmapView stays null.
        if(lat!=0&&lon!=0){
            com.baidu.mapapi.c.a_2 latLng = new com.baidu.mapapi.c.a_2(lat,lon);
            bmapView = new MapView(this,new d().a(new q.a_2().a(latLng).a()));
            e bitmapDescriptor= f.a(R.drawable.map_icon);
            options = new u().a(latLng).a(bitmapDescriptor).c(1).b(true);
            linearMap.addView(bmapView);
            mBaiduMap = bmapView.getMap();
            mBaiduMap.a(options);

        }else {
            Toast.makeText(this, "定位失败", 1).show();
        }
    }

    @Override
    protected void onPause() {
        // The null checks here and in onResume and onDestroy cover the no-location case.
        if(bmapView!=null){
            bmapView.b();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(bmapView!=null){
            bmapView.c();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Teardown errors are caught so that super.onDestroy always runs.
        try {
            if(bmapView!=null){
                bmapView.a();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    class backListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
