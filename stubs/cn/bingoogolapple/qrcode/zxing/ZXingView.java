/*
 * Stand-in for BGA-QRCode's ZXingView (cn.bingoogolapple.qrcode), which no registry serves, with
 * the shrunk method names the app calls: c() starts the camera, h() starts spotting, k() stops
 * spotting, g() stops the camera, d() is the view's end. There is no camera; texts handed to
 * onDecoded are reported while spotting.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    private boolean cameraOn;

    public ZXingView(Context context) {
        this(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void c() {
        cameraOn = true;
    }

    public void h() {
        spotting = cameraOn;
    }

    public void k() {
        spotting = false;
    }

    public void g() {
        spotting = false;
        cameraOn = false;
    }

    public void d() {
        g();
        delegate = null;
    }
}
