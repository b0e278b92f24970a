/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. A plain view in place of the map: a light ground, the centre's coordinates as text, and each
 * marker's image placed by its offset from the centre.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapView extends View {

    /** Pixels per degree of the plain view. */
    private static final float SCALE = 20000f;

    private final BaiduMap map = new BaiduMap(this);
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LatLng center;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        center = options == null || options.status == null ? null : options.status.target;
        setBackgroundColor(0xFFE8EEF0);
        textPaint.setColor(0xFF37474F);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return map;
    }

    void addMarker(MarkerOptions marker) {
        markers.add(marker);
        invalidate();
    }

    /**
     * Empty here; the Baidu MapView pauses and resumes its map rendering with these calls, and
     * releases its map on onDestroy, where this stub only forgets the markers.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        markers.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (center == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f", center.latitude, center.longitude),
                textPaint.getTextSize(), textPaint.getTextSize() * 1.5f, textPaint);
        for (MarkerOptions marker : markers) {
            if (marker.position == null || marker.icon == null) {
                continue;
            }
            Drawable icon = getContext().getResources().getDrawable(marker.icon.resId);
            float x = cx + (float) (marker.position.longitude - center.longitude) * SCALE;
            float y = cy - (float) (marker.position.latitude - center.latitude) * SCALE;
            int w = Math.max(icon.getIntrinsicWidth(), 1);
            int h = Math.max(icon.getIntrinsicHeight(), 1);
            icon.setBounds((int) x - w / 2, (int) y - h, (int) x + w / 2, (int) y);
            icon.draw(canvas);
        }
    }
}
