package com.evvovo.activityLife;

import com.evvovo.mine.QRCodeActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The scanner under the name the older screens start (ActivityQrCode_): the same screen as
 * QRCodeActivity.
 */
@EActivity
public class ActivityQrCode extends QRCodeActivity {
}
