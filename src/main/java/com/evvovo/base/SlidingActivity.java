/*
 * Base activity that wraps each subclass layout in a swipe-to-go-back container and reports app
 * usage to the server. setContentView inflates the given layout into a shared frame, makes this
 * activity the sliding listener, and shows a preview bitmap looked up in IntentUtils by an id from
 * the intent extras. onPanelSlide moves that preview and finishes the activity once the swipe
 * completes. onResume, onPause and onStop keep time through startTime, pauseTime and the App-wide
 * running time and running activity name. After a pause of more than 30 seconds in the same
 * activity, onResume uploads the accumulated use time and an open record.
 */
package com.evvovo.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jpush.android.api.JPushInterface;

import com.zhy.autolayout.AutoLayoutActivity;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.requestbean.UploadAppUseTime;
import com.evvovo.requestbean.UploadOpenAppMsg;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.slidingback.SlidingLayout;
import com.evvovo.tools.LocationAreaUtil;
import com.evvovo.tools.TimeType;
import com.evvovo.tools.VersionName;

import io.vov.vitamio.utils.Log;

/**
 * base activity，支持滑动返回
 */
@SuppressLint("NewApi")
public class SlidingActivity extends AutoLayoutActivity implements SlidingLayout.SlidingListener {

    /**
     * Intent extra key under which the launching code stores the id of the preview bitmap held by
     * IntentUtils.
     */
    public static String BITMAP_ID = "bitmap_id";
    private View mPreview;
    private String mBitmapId;
    /**
     * Starting X translation of the preview, set in setContentView to minus one third of the
     * screen width.
     */
    private float mInitOffset;

    /**
     * Moment this activity last started counting; onStop adds the span since then to the App
     * running time.
     */
    private long startTime;
    /**
     * Set in onPause and read by onResume for the 30 second test.
     */
    private long pauseTime;
    /**
     * Set from getLocalClassName in setContentView and compared with the App's running activity
     * name.
     */
    private String className;

    @Override
    protected void onStop() {
        super.onStop();
        long stopTime = System.currentTimeMillis();
        // Time accumulates in App across activities until a successful uploadAppUseTime resets it
        // to zero.
        App.getInstance().setRuningTime(App.getInstance().getRuningTime() + (stopTime - startTime));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume of the activity last recorded as running can trigger an upload; a
        // different activity just records itself and restarts its clock.
        if (App.getInstance().getRuningActivityName().equals(className)) {
            long currentTime = System.currentTimeMillis();
            // Example: paused at 10:00:00 and resumed at 10:00:45 gives 45000 > 30000, so the old
            // session is uploaded and a new one begins; after a 20 second pause only startTime
            // restarts.
            if (currentTime - pauseTime > 1000 * 30) {//30秒
                // Uses the App session start, which must be read before setStartTime below
                // overwrites it.
                uploadAppUseTime(App.getInstance().getStartTime());
                uploadOpenNumAndArea();
                startTime = System.currentTimeMillis();
                App.getInstance().setStartTime(startTime);
            }
            // Overrides the value set just above; both are effectively the moment of resume.
            startTime = currentTime;
        } else {
            startTime = System.currentTimeMillis();
            App.getInstance().setRuningActivityName(className);
        }
    }

    /**
     * App页面使用时长
     */
    private void uploadAppUseTime(long startTime) {
        UploadAppUseTime uploadAppUseTime = new UploadAppUseTime();
        uploadAppUseTime.sn = JPushInterface.getRegistrationID(this);
        uploadAppUseTime.source = "Android@:@" + Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE + "@:@" + VersionName.getVersionName(this);
        uploadAppUseTime.begintime = TimeType.getData(startTime);
        // The end time is the session start plus accumulated running time, not the current clock;
        // a 09:00:00 start with 120000 ms accumulated gives 09:02:00.
        uploadAppUseTime.endtime = TimeType.getData(startTime + App.getInstance().getRuningTime());
        // A user who is not logged in is sent as id 0.
        uploadAppUseTime.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : Integer.valueOf(0);
        App.getInstance().requestJsonData(uploadAppUseTime, rsp -> {
            if (rsp != null && rsp.state == 1) {
                // Running time is cleared only on state 1, so after a failed upload the total
                // carries into the next one.
                App.getInstance().setRuningTime(0);
            }
        }, null);
    }

    /**
     * App打开次数及当前区域
     */
    private void uploadOpenNumAndArea() {
        // The province goes through LocationAreaUtil before sending, while city and district are
        // sent as stored in App.
        LocationAreaUtil locationArea = new LocationAreaUtil(App.getInstance().province);
        UploadOpenAppMsg openAppMsg = new UploadOpenAppMsg();
        openAppMsg.sn = JPushInterface.getRegistrationID(this);
        openAppMsg.source = "Android@:@" + Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE + "@:@" + VersionName.getVersionName(this);
        openAppMsg.province = locationArea.getProvince();
        openAppMsg.city = App.getInstance().city;
        openAppMsg.area = App.getInstance().district;
        openAppMsg.userid = App.getInstance().isLogin() ? App.getInstance().getUser_2().userid : Integer.valueOf(0);
        // The response is only logged; a failed open record is not retried.
        App.getInstance().requestJsonData(openAppMsg, rsp -> {
            if (rsp != null && rsp.state == 1) {
                Log.d("Upload", "Sucess");
            }
        }, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // The subclass layout id is not set directly; the sliding shell becomes the content and
        // the given layout is inflated into its content_view frame.
        super.setContentView(R.layout.activity_sliding);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        LayoutInflater inflater = LayoutInflater.from(this);

        // Example: a 1080 px wide screen gives -360, so the preview starts a third of the screen
        // to the left.
        mInitOffset = -2F / 6 * dm.widthPixels;
        mPreview = findViewById(R.id.iv_preview);
        FrameLayout layout = (FrameLayout) findViewById(R.id.content_view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        // Inflated with no parent, so the full-size params passed to addView decide its size.
        View childView = inflater.inflate(layoutResId, null);
        layout.addView(childView, params);

        SlidingLayout slidingView = (SlidingLayout) findViewById(R.id.slide_layout);
        slidingView.setShadowResource(R.drawable.shape_sliding_back_shadow);
        slidingView.setSlidingListener(this);
        // A 20 dp swipe edge converted to pixels, e.g. 60 px at density 3.
        slidingView.setEdgeSize((int) (20 * dm.density));
        // When the intent carries no extras, getExtras returns null and the NullPointerException
        // is caught below, leaving the preview with its layout background.
        try {
            mBitmapId = getIntent().getExtras().getString(BITMAP_ID);
            Bitmap bitmap = IntentUtils.getInstance().getBitmap(mBitmapId);
            if (bitmap != null) {
                // setBackground exists only from API 16; older devices take the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    mPreview.setBackground(new BitmapDrawable(bitmap));
                else
                    mPreview.setBackgroundDrawable(new BitmapDrawable(bitmap));
                // Marks the bitmap as shown; onDestroy clears the mark with the same id.
                IntentUtils.getInstance().setIsDisplayed(mBitmapId, true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        className = getLocalClassName();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBitmapId is still null here if the intent had no extras.
        IntentUtils.getInstance().setIsDisplayed(mBitmapId, false);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // No action at offset 0 or below. Between 0 and 1 the preview moves linearly from
        // mInitOffset to 0, e.g. offset 0.5 with -360 gives -180.
        if (slideOffset <= 0) {

        } else if (slideOffset < 1) {
            // set translation
            mPreview.setTranslationX(mInitOffset * (1 - slideOffset));
        } else {
            // A full swipe snaps the preview into place and finishes with no exit animation.
            mPreview.setTranslationX(0);
            finish();
            overridePendingTransition(0, 0);
        }
    }

}
