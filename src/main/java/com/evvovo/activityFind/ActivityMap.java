/*
 * Shows one marker at the latitude and longitude passed as extras. afterViews builds a MapView
 * centred on that point, adds it to linearMap and places the marker. The map is created in code,
 * so the pause, resume and destroy handlers forward to it only when it exists.
 */
package com.evvovo.activityFind;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.belranex.xydaily.R;
import com.evvovo.tools.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_map)
public class ActivityMap extends Activity {
    BaiduMap mBaiduMap;
    MapView bmapView;

    OverlayOptions options;
    @ViewById TextView title;
    @ViewById LinearLayout linearMap;
    @ViewById TextView back;
    /**
     * Boxed coordinates, compared to 0 below by unboxing.
     */
    @Extra Double lat;
    @Extra Double lon;

    @AfterViews void afterViews(){
        title.setText("地图");
        // A zero coordinate means no position, so the map is never created and bmapView stays
        // null.
        if(lat==0 || lon ==0){
            ToastUtil.showToast("定位失败");
            return;
        }
        LatLng latLng = new LatLng(lat,lon);
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).build();
        BaiduMapOptions baiduMapOptions = new BaiduMapOptions().mapStatus(mapStatus);
        // The initial MapStatus centres the camera on the target point as the view is built.
        bmapView = new MapView(this,baiduMapOptions);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.zw_icon);
        // The marker uses zIndex 1 and can be dragged.
        options = new MarkerOptions().position(latLng).icon(bitmap)
                .zIndex(1).draggable(true);
        linearMap.addView(bmapView);
        mBaiduMap = bmapView.getMap();
        mBaiduMap.addOverlay(options);
    }

    @Click void back(){
        finish();
    }
    @Override
    protected void onPause() {
        // bmapView is null when afterViews returned early, which is why each lifecycle call is
        // guarded.
        if(bmapView!=null) {
            bmapView.onPause();
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        if(bmapView!=null) {
            bmapView.onResume();
        }
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        if(bmapView!=null) {
            bmapView.onDestroy();
        }
        super.onDestroy();
    }
}
