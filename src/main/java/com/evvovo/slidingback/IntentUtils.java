/*
 * A single instance, shared through getInstance, keeps captured screens in a map by id. putPreview
 * draws the calling activity's window into a bitmap, stores it and puts its id in the intent. The
 * started screen reads the id, fetches the picture with getBitmap and releases it with
 * setIsDisplayed(id, false); until then the map holds the bitmap.
 */
package com.evvovo.slidingback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evvovo.base.SlidingActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts activities for the swipe-back screens: a picture of the current screen goes with the
 * intent (SlidingActivity.BITMAP_ID), so the new screen can show it behind itself while it is
 * slid away. A picture is dropped once its screen no longer shows it.
 */
public class IntentUtils {
    private static IntentUtils instance;
    /**
     * Picture id to picture; an entry stays until setIsDisplayed drops it.
     */
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    /**
     * Created on first use; every caller gets the same map.
     */
    public static IntentUtils getInstance() {
        if (instance == null) {
            instance = new IntentUtils();
        }
        return instance;
    }

    public void startActivity(Context context, Intent intent) {
        // The picture is taken before the start, while the current screen is still drawn as it
        // was.
        putPreview(context, intent);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, or the cast below throws; putPreview still runs first.
     */
    public void startActivityResult(Context context, Intent intent, int requestCode) {
        putPreview(context, intent);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private void putPreview(Context context, Intent intent) {
        // A non-activity context needs NEW_TASK to start an activity, and it has no window to
        // capture, so no id is sent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        // A window not yet laid out has zero size, and createBitmap rejects a zero width, so the
        // new screen gets no BITMAP_ID.
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return;
        }
        // RGB_565 takes 2 bytes a pixel; e.g. a 1080x1920 window takes about 4 MB.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.RGB_565);
        decor.draw(new Canvas(bitmap));
        // The bitmap's identity hash becomes the key that travels in the intent.
        String id = String.valueOf(System.identityHashCode(bitmap));
        bitmaps.put(id, bitmap);
        intent.putExtra(SlidingActivity.BITMAP_ID, id);
    }

    /**
     * Null for an id never stored or already dropped.
     */
    public Bitmap getBitmap(String id) {
        return bitmaps.get(id);
    }

    /** A picture that is no longer displayed is dropped. */
    public void setIsDisplayed(String id, boolean displayed) {
        // true keeps the entry, and a null id is ignored.
        if (!displayed && id != null) {
            bitmaps.remove(id);
        }
    }
}
