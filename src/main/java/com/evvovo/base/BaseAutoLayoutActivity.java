/*
 * Collects app usage time and open counts for auto-layout screens, sharing its totals with the App
 * singleton. Every onStart marks the start of a visible span, and every onStop adds the elapsed
 * span to App's running time. In onResume, a return to the activity that is already recorded after
 * more than 30 seconds away sends a usage report and an open/area report and then begins a new
 * session. A resume that comes from a different activity only records its class name and resets
 * the span start.
 */
package com.evvovo.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.zhy.autolayout.AutoLayoutActivity;
import com.evvovo.App;
import com.evvovo.requestbean.UploadAppUseTime;
import com.evvovo.requestbean.UploadOpenAppMsg;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.tools.LocationAreaUtil;
import com.evvovo.tools.TimeType;
import com.evvovo.tools.VersionName;

import io.vov.vitamio.utils.Log;

/**
 * activity的基类
 * * 功能：Activity 的 生命周期 ，里面加入了添加统计时间的功能模块
 */
public class BaseAutoLayoutActivity extends AutoLayoutActivity {//autoLayouActivity 自动适配布局的Activity基类


    private String className;//当前 运行中 Activity的名字
    private long startTime;//开始时间
    private long pauseTime;//结束暂停的时间

    @Override
    protected void onStop() {
        super.onStop();
        // onStop adds the visible span to the App total, and onStart starts a new span later.
        App.getInstance().setRuningTime(App.getInstance().getRuningTime() + System.currentTimeMillis() - startTime);//  把总 停留时间 分多次 累计
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before every onResume after a stop, so each stopped period is left out of
        // the running total.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (App.getInstance().getRuningActivityName().equals(className)) {//判断打开的时候距离上次的时间
            // pauseTime is 0 until the first onPause, so a new instance of an activity whose name
            // is already recorded reports immediately; for example, 45 seconds away passes the
            // check and 10 seconds does not.
            if (System.currentTimeMillis() - pauseTime > 30000L) {
                // The begin time comes from App's session start, not from this activity's
                // startTime.
                uploadAppUseTime(App.getInstance().getStartTime());

                uploadOpenNumAndArea();

                // The session is reset only after both requests are queued, so their timestamps
                // describe the session that just ended.
                startTime = System.currentTimeMillis();
                App.getInstance().setStartTime(startTime);
            }
        } else {
            startTime = System.currentTimeMillis();
            // Recording the name means the next resume of this same class is checked against the
            // 30-second gap.
            App.getInstance().setRuningActivityName(className);
        }
    }

    //Utility  专门做使用时间统计模块
    private void uploadAppUseTime(long sumTime) {
        UploadAppUseTime appUseTime = new UploadAppUseTime();
        appUseTime.sn = JPushInterface.getRegistrationID(BaseAutoLayoutActivity.this);
        // The source is platform, device, OS release and app version, with "@:@" between platform,
        // device details and version.
        appUseTime.source = "Android" + "@:@" + android.os.Build.BRAND + " " + android.os.Build.MODEL + " " + Build.VERSION.RELEASE + "@:@" + VersionName.getVersionName(this);
        appUseTime.begintime = TimeType.getData(sumTime);
        // The end time is the session start plus all the accumulated running time; for example, a
        // start of 5,000,000 ms and 120,000 ms of running time give an end of 5,120,000 ms.
        appUseTime.endtime = TimeType.getData(App.getInstance().getRuningTime() + sumTime);
        appUseTime.userid = (App.getInstance().isLogin()) ? App.getInstance().getUser_2().userid : Integer.valueOf(0);
        App.getInstance().requestJsonData(appUseTime, (BaseBeanRsp<String> r_) -> {
            BaseBeanRsp r = r_;
            // When the request fails, the running time is kept and is added into the next report.
            if (r != null) {
                if (r.state == 1) {
                    App.getInstance().setRuningTime(0L);//上传成功后把这个时间恢复正常
                }
            }
        }, null);
    }

    // Utility  专门做打开次数和地区统计
    private void uploadOpenNumAndArea() {
        LocationAreaUtil areaUtil = new LocationAreaUtil(App.getInstance().province);
        UploadOpenAppMsg openAppMsg = new UploadOpenAppMsg();
        openAppMsg.sn = JPushInterface.getRegistrationID(BaseAutoLayoutActivity.this);
        openAppMsg.source = "Android" + "@:@" + android.os.Build.BRAND + " " + android.os.Build.MODEL + " " + Build.VERSION.RELEASE + "@:@" + VersionName.getVersionName(this);

        openAppMsg.province = areaUtil.getProvince();
        openAppMsg.city = App.getInstance().city;
        openAppMsg.area = App.getInstance().district;
        // A user who is not logged in is sent as user id 0.
        openAppMsg.userid = (App.getInstance().isLogin()) ? App.getInstance().getUser_2().userid : Integer.valueOf(0);
        App.getInstance().requestJsonData(openAppMsg, (BaseBeanRsp<String> r_) -> {
            BaseBeanRsp r = r_;
            if (r != null) {
                if (r.state == 1) {
                    Log.d("Upload","Sucess");
                }
            }
        }, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = this.getLocalClassName();
        startTime = System.currentTimeMillis();
    }
}
