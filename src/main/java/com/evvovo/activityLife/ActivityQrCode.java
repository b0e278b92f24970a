/*
 * Sends a scan result either to the coupon check or to the normal scanner handling, depending on
 * how the screen was started.
 */
package com.evvovo.activityLife;

import com.evvovo.activityFind.ActivityUseVerify_;
import com.evvovo.mine.QRCodeActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The scanner under the name the older screens start (ActivityQrCode_): the same screen as
 * QRCodeActivity. Started by the merchant verify menu with the extra "qrcode", it hands the
 * scanned code to the coupon check (ActivityUseVerify_, extra "sn").
 */
@EActivity
public class ActivityQrCode extends QRCodeActivity {

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Only the presence of "qrcode" counts, not its value. The scanner then closes itself so
        // that back does not return to it.
        if (getIntent().hasExtra("qrcode")) {
            ActivityUseVerify_.intent(this).sn(result).start();
            finish();
        } else {
            super.onScanQRCodeSuccess(result);
        }
    }
}
