/*
 * Screen showing a won prize: it reads an award detail object from the launching intent and fills
 * in the name, description, expiry and winning number. It then draws a QR code of that number,
 * sized to half the screen width, and any click it handles closes the screen.
 */
package com.evvovo.requestbean;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.base.BaseAppcompatActivity;
import com.evvovo.responbean.GetDrawAwarddetailRsp;
import com.evvovo.tools.ScreenUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 奖品二维码界面
 */

public class PrizeQrCodeActivity extends BaseAppcompatActivity implements View.OnClickListener{
    /**
     * Null when the intent carried no matching extra; then all texts keep their layout defaults
     * and no code is drawn.
     */
    GetDrawAwarddetailRsp getDrawAwarddetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_qr_code);

        TextView winnernumber = (TextView) findViewById(R.id.winnernumber);
        TextView winnertime = (TextView) findViewById(R.id.winnertime);
        ImageView winnercode = (ImageView) findViewById(R.id.winnercode);
        TextView winnergoods = (TextView) findViewById(R.id.winnergoods);
        TextView winnername = (TextView) findViewById(R.id.winnername);

        // This must run before size is read below, since the QR matrix uses this width; a
        // 1080-pixel-wide screen gives a 540 by 540 code.
        winnercode.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(this) * 0.5);
        winnercode.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(this) * 0.5);

        // The key must match the one the sender used, or this returns null.
        getDrawAwarddetail = (GetDrawAwarddetailRsp) getIntent().getSerializableExtra("GetDrawAwarddetail");
        TextView topTitle = (TextView) findViewById(R.id.topTitle);
        TextView back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        topTitle.setText("二维码");
        topTitle.setTextSize(20);

        if (getDrawAwarddetail != null) {
            winnername.setText(getDrawAwarddetail.awardname);
            winnergoods.setText(getDrawAwarddetail.intro);
            winnertime.setText("有效期至" + getDrawAwarddetail.validperiod);
            winnernumber.setText(getDrawAwarddetail.winnernumber);
            // The code image carries the winning number, drawn at the image view's size.
            int size = winnercode.getLayoutParams().width;
            try {
                BitMatrix matrix = new QRCodeWriter().encode(getDrawAwarddetail.winnernumber, BarcodeFormat.QR_CODE, size, size);
                // Row-major layout: pixel (x, y) sits at y * size + x, so with size 540, x 3 and y
                // 2 land at index 1083.
                int[] pixels = new int[size * size];
                for (int y = 0; y < size; y++) {
                    for (int x = 0; x < size; x++) {
                        pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                winnercode.setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
            } catch (WriterException e) {
                // On a WriterException the stack trace is printed and the image view is left
                // without a bitmap.
                e.printStackTrace();
            }

        }
    }

    /**
     * Only the back view registers this listener, so any click closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
