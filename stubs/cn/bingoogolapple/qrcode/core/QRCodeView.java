/*
 * Stand-in for BGA-QRCode's QRCodeView (cn.bingoogolapple.qrcode), which no registry serves: a
 * plain dark view with a scan box. It has no camera and decodes nothing itself; a text handed to
 * onDecoded while spotting is on goes to the Delegate as a scan result.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Paint boxPaint = new Paint();
    protected Delegate delegate;
    protected boolean spotting;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFF202020);
        boxPaint.setColor(0xFF4CAF50);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate scanDelegate) {
        delegate = scanDelegate;
    }

    /** A decoded text: reported to the delegate while spotting is on. */
    public void onDecoded(final String text) {
        if (spotting && delegate != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    delegate.onScanQRCodeSuccess(text);
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, boxPaint);
    }
}
