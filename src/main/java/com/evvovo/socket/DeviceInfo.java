/*
 * Keeps an application context and a device identifier read from Settings.Secure.ANDROID_ID, which
 * init sets on its first call.
 */
package com.evvovo.socket;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * 获取设备信息
 *
 */
public abstract class DeviceInfo {

    private static Context context;
    //设备标识（ANDROID_ID）
    public static String IMEI = "";

    private static String[] PERMISSION = {"android.permission.READ_PHONE_STATE"};

    private DeviceInfo() {
    }

    public static void init(Context context) {
        DeviceInfo.context = context;
        // Later calls replace the stored context, but the identifier stays as it is once it holds
        // a non-empty value.
        if (IMEI == null || IMEI.equals("")) {
            IMEI = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    private boolean islacksOfPermission(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

}
