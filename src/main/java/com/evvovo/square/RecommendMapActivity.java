/*
 * Shows one marker on a map at the lat and lon passed in the intent. The map SDK is initialized
 * before any MapView is built. The MapView is created in code, centred on the point, and added to
 * linearMap. When either coordinate is 0, which is also the default for a missing extra, only a
 * toast is shown and no map exists. The lifecycle methods therefore check bmapView for null before
 * forwarding onPause, onResume and onDestroy to it.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;

public class RecommendMapActivity extends SlidingActivity {
    Double lat;
    Double lon;

    LinearLayout linearMap;

    BaiduMap mBaiduMap;
    OverlayOptions options;
    MapView bmapView;

    TextView back;
    TextView topTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Initialization must come before the MapView below is constructed, and it is given the
        // application context rather than this activity.
        SDKInitializer.initialize(App.getInstance().getApplicationContext());
        lat=getIntent().getDoubleExtra("lat", 0);
        lon=getIntent().getDoubleExtra("lon", 0);

        linearMap=(LinearLayout)findViewById(R.id.linearMap);

        back= (TextView) findViewById(R.id.back);
        back.setOnClickListener(new backListener());
        topTitle= (TextView) findViewById(R.id.topTitle);

        // Both values must be non-zero. For example, lat 0 with any lon takes the toast branch.
        if(lat!=0&&lon!=0){
            LatLng latLng = new LatLng(lat,lon);
            bmapView = new MapView(this,new BaiduMapOptions().mapStatus(new MapStatus.Builder().target(latLng).build()));
            BitmapDescriptor bitmapDescriptor= BitmapDescriptorFactory.fromResource(R.drawable.map_icon);
            // The marker uses the map_icon drawable, sits at z-index 1 and is draggable.
            options = new MarkerOptions().position(latLng).icon(bitmapDescriptor).zIndex(1).draggable(true);
            linearMap.addView(bmapView);
            mBaiduMap = bmapView.getMap();
            mBaiduMap.addOverlay(options);

        }else {
            Toast.makeText(this, "定位失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        if(bmapView!=null){
            bmapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(bmapView!=null){
            bmapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Exceptions from tearing down the map are printed and swallowed so that super.onDestroy
        // still runs.
        try {
            if(bmapView!=null){
                bmapView.onDestroy();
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
