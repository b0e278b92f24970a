/*
 * Measures how long the app is in use and how often it is opened, keeping the shared totals in the
 * App singleton: the accumulated running time, the session start time and the name of the activity
 * last resumed. onCreate, onRestart and onResume set the start of a visible span, and onStop adds
 * that span to App's running time. When the same activity is resumed after a pause of more than 30
 * seconds, onResume uploads the usage span and an open/area record and then starts a new session.
 * onResume also compares the login state with the last one seen and calls onLoginStatusInvalidate
 * when it changes.
 */
package com.evvovo.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.evvovo.App;
import com.evvovo.requestbean.UploadAppUseTime;
import com.evvovo.requestbean.UploadOpenAppMsg;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.tools.LocationAreaUtil;
import com.evvovo.tools.TimeType;
import com.evvovo.tools.VersionName;

import io.vov.vitamio.utils.Log;

/**
 * Activity的基类
 * 功能：生命周期的方法，
 */
public class BaseAppcompatActivity extends AppCompatActivity {
    /**
     * Set in onCreate and compared with App's recorded activity name, so onResume can tell a
     * return to this screen from a switch to another one.
     */
    private String className;
    private long startTime;
    private long pauseTime;
    /**
     * Starts false, so the first onResume while logged in calls onLoginStatusInvalidate(true)
     * once.
     */
    private boolean lastLoginStatus;

    @Override
    protected void onStop() {
        super.onStop();
        // The span runs from the last reset of startTime until now, and it keeps growing App's
        // total until a successful usage upload sets that total back to 0.
        App.getInstance().setRuningTime(App.getInstance().getRuningTime() + System.currentTimeMillis() - startTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (App.getInstance().getRuningActivityName().equals(className)) {//判断打开的时候距离上次的时间
            // pauseTime starts at 0, so a fresh instance whose class name is already recorded
            // passes this check at once; for example, a pause at t resumed at t+40000 ms passes,
            // but one resumed at t+20000 ms does not.
            if (System.currentTimeMillis() - pauseTime > 30000L) {
                // The session start stored in App is sent as the begin time, and the end time is
                // derived from it inside the upload.
                uploadAppUseTime(App.getInstance().getStartTime());

                uploadOpenNumAndArea();

                // The new session starts after both uploads are sent, so later onStop spans count
                // toward the next report.
                startTime = System.currentTimeMillis();
                App.getInstance().setStartTime(startTime);
            }
        } else {
            App.getInstance().setRuningActivityName(className);//记录当前运行的类名
            startTime = System.currentTimeMillis();
        }

        // This check runs on every resume, so a login or logout done in another screen is seen
        // when the user comes back here.
        boolean loginStatus = App.getInstance().isLogin();
        if (loginStatus != lastLoginStatus) {
            onLoginStatusInvalidate(loginStatus);
            lastLoginStatus = loginStatus;
        }
    }

    /**
     * 当状态改变的时候调用
     *
     * @param loginStatus 表示的是是否登陆了
     */
    protected void onLoginStatusInvalidate(boolean loginStatus) {
    }

    // Baseactivity  打开统计
    private void uploadOpenNumAndArea() {
        LocationAreaUtil areaUtil = new LocationAreaUtil(App.getInstance().province);
        UploadOpenAppMsg openAppMsg = new UploadOpenAppMsg();
        openAppMsg.sn = JPushInterface.getRegistrationID(BaseAppcompatActivity.this);
        // The source is "Android", then brand, model and OS release joined by spaces, then the app
        // version name, with "@:@" between the three parts.
        openAppMsg.source = "Android" + "@:@" + android.os.Build.BRAND + " " + android.os.Build.MODEL + " " + Build.VERSION.RELEASE + "@:@" + VersionName.getVersionName(this);
        openAppMsg.province = areaUtil.getProvince();
        openAppMsg.city = App.getInstance().city;
        openAppMsg.area = App.getInstance().district;
        // Guests are reported with user id 0.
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

    // Baseactivity 使用时间统计
    private void uploadAppUseTime(long sumTime) {
        UploadAppUseTime appUseTime = new UploadAppUseTime();
        appUseTime.sn = JPushInterface.getRegistrationID(BaseAppcompatActivity.this);
        appUseTime.source = "Android" + "@:@" + android.os.Build.BRAND + " " + android.os.Build.MODEL + " " + Build.VERSION.RELEASE + "@:@" + VersionName.getVersionName(this);
        appUseTime.begintime = TimeType.getData(sumTime);
        // The end time is the begin time plus the accumulated running time; for example, a start
        // of 1,000,000 ms and 60,000 ms of running time give an end of 1,060,000 ms.
        appUseTime.endtime = TimeType.getData(App.getInstance().getRuningTime() + sumTime);
        appUseTime.userid = (App.getInstance().isLogin()) ? App.getInstance().getUser_2().userid : Integer.valueOf(0);
        App.getInstance().requestJsonData(appUseTime, (BaseBeanRsp<String> r_) -> {
            BaseBeanRsp r = r_;
            // A null or failed response leaves the running time as it is, so the next upload
            // reports the old time together with the new.
            if (r != null) {
                if (r.state == 1) {
                    App.getInstance().setRuningTime(0L);//上传成功后把这个时间恢复正常
                }
            }
        }, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarting from the stopped state begins a new span, so the time spent stopped is not
        // counted by the next onStop.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = this.getLocalClassName();
        startTime = System.currentTimeMillis();
    }
}
