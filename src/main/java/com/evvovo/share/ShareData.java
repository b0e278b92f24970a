/*
 * Holds the four values one share needs and builds them through two static factories that first
 * check the READ_PHONE_STATE permission. When the permission is missing, a factory opens the
 * permission request screen with request code 8 and returns null, so the caller has to try again
 * after the result comes back. Otherwise it chooses the image: a string longer than 11 characters
 * is loaded as a UMImage, and anything else, null included, falls back to the launcher icon.
 * initShareData also rewrites the URL through getShareUrl, while initShareDataShake passes it
 * unchanged.
 */
package com.evvovo.share;

import android.app.Activity;

import com.umeng.socialize.media.UMImage;
import com.evvovo.R;
import com.evvovo.permission.PermissionsActivity;
import com.evvovo.permission.PermissionsChecker;

public class ShareData {
    public String title;
    public String url;
    public String notes;
    public UMImage image;


    /**
     * Created from the first activity passed to either factory and then reused by both for every
     * later call, since nothing here resets it.
     */
    private static PermissionsChecker mPermissionsChecker; // 权限检测器
    private static final int REQUEST_CODE = 8; // 请求码
    // 所需要的权限
    static final String[] READ_PHONE_STATE_PERMISSION = new String[]{
            "android.permission.READ_PHONE_STATE",
    };
    /**
     * @Description: 启动权限请求页面
     */
    private static void startPermissionsActivity(Activity act) {
        PermissionsActivity.startActivityForResult(act, REQUEST_CODE, READ_PHONE_STATE_PERMISSION);
    }

    public ShareData(String title, String url, String notes, UMImage image) {
        this.title = title;
        this.url = url;
        this.notes = notes;
        this.image = image;
    }

    public static ShareData initShareData(Activity activity, String title, String notes, String image, String url) {
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(activity);
        }
        //检查权限
        if (mPermissionsChecker.lacksPermissions(READ_PHONE_STATE_PERMISSION)) {
            startPermissionsActivity(activity);
            return null;
        }
        // Example: an image string "abc" of length 3 gives the launcher icon, while a full image
        // URL of more than 11 characters is loaded from that string.
        return new ShareData(title, getShareUrl(url), notes,
                (image != null && image.length() > 11) ? new UMImage(activity, image) : new UMImage(activity, R.mipmap.ic_launcher));
    }

    public static ShareData initShareDataShake(Activity activity, String title, String notes, String image, String url) {
        if (mPermissionsChecker == null) {
            mPermissionsChecker = new PermissionsChecker(activity);
        }
        //检查权限
        if (mPermissionsChecker.lacksPermissions(READ_PHONE_STATE_PERMISSION)) {
            startPermissionsActivity(activity);
            return null;
        }
        return new ShareData(title, url, notes,
                (image != null && image.length() > 11) ? new UMImage(activity, image) : new UMImage(activity, R.mipmap.ic_launcher));
    }

    /**
    * @Description: 带出当前的用户信息
    */
    private static String getShareUrl(String url){
        try {
            // Only URLs that do not yet carry suid= are rewritten; a null URL passes through and
            // is returned as null.
            if (url != null && !url.contains("suid=")) {
                if (url.contains("uid=")) {
                    url = url.replaceAll("uid=", "suid=");
                }
                if (url.contains("userid=")) {
                    url = url.replaceAll("userid=", "suid=");
                }
                // The &isapp=1 form is removed when present, and only otherwise the ?isapp=1 form;
                // for example "p?a=1&isapp=1" becomes "p?a=1".
                if (url.contains("&isapp=1")) {
                    url = url.replace("&isapp=1", "");
                } else if (url.contains("?isapp=1")) {
                    url = url.replace("?isapp=1", "");
                }
            }
        }catch (Exception e){

        }
        return url;
    }

}
