/*
 * Stand-in for BGA-QRCode's ZXingView (cn.bingoogolapple.qrcode), which no registry serves.
 * There is no camera; texts handed to onDecoded are reported while spotting.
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

    public void startCamera() {
        cameraOn = true;
    }

    public void startSpotAndShowRect() {
        spotting = cameraOn;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void stopCamera() {
        spotting = false;
        cameraOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
