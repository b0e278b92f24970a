/*
 * Stand-in for OPlayer (com.nmbb.oplayer), a video player that no registry serves: its VideoView, the surface the video is drawn on. initialize(activity, callback, hw) passes the
 * surface's life to the SurfaceCallback; setVideoLayout sizes it to the video within its parent
 * (0 original size, 1 fit, 2 fill, 3 zoom to cover).
 */
package com.nmbb.oplayer.ui.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

public class VideoView extends SurfaceView {

    public interface SurfaceCallback {
        void onSurfaceCreated(SurfaceHolder holder);

        void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(SurfaceHolder holder);
    }

    private SurfaceHolder.Callback holderCallback;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(Activity activity, final SurfaceCallback callback, boolean hwCodec) {
        if (holderCallback != null) {
            getHolder().removeCallback(holderCallback);
        }
        holderCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                callback.onSurfaceCreated(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                callback.onSurfaceChanged(holder, format, width, height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                callback.onSurfaceDestroyed(holder);
            }
        };
        getHolder().addCallback(holderCallback);
    }

    public void setVideoLayout(int layout, double userRatio, float aspectRatio, float videoWidth, float videoHeight) {
        View parent = (View) getParent();
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (parent == null || lp == null || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int pw = parent.getWidth();
        int ph = parent.getHeight();
        float ratio = userRatio > 0 ? (float) userRatio : aspectRatio > 0 ? aspectRatio : videoWidth / videoHeight;
        float parentRatio = ph == 0 ? ratio : (float) pw / ph;
        if (layout == 0 && videoWidth <= pw && videoHeight <= ph) {
            lp.width = (int) videoWidth;
            lp.height = (int) videoHeight;
        } else if (layout == 2) {
            lp.width = pw;
            lp.height = ph;
        } else if ((layout == 3) == (parentRatio < ratio)) {
            lp.width = (int) (ph * ratio);
            lp.height = ph;
        } else {
            lp.width = pw;
            lp.height = (int) (pw / ratio);
        }
        setLayoutParams(lp);
        getHolder().setFixedSize((int) videoWidth, (int) videoHeight);
    }
}
