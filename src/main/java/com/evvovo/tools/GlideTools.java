/*
 * Wraps Glide image loading for ImageViews. Paths containing ".gif" are decoded as animated GIFs,
 * results are cached on disk in full, and most helpers skip the memory cache. Variants differ in
 * placeholder, cross-fade, and circular or rounded-corner output. Most helpers bind requests to
 * the App application context rather than the caller's context. glide2Square and dynamicLoading
 * work together: the auto branch loads the full bitmap, caps its size through BitmapUtil, then
 * resizes the view to the result.
 */
package com.evvovo.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zhy.autolayout.AutoLinearLayout;
import com.evvovo.App;

/**
 * <p>
 * 图片处理,加载
 */

public class GlideTools {

    //gif
    public static void GlideGif(Context context, String str, ImageView imageView, int defaultR) {
        // GIF detection is a plain substring test, so "x.gif?v=1" also takes the GIF path. A null
        // str throws before Glide is reached. Non-GIF paths go through Glide(), which cross-fades,
        // while the GIF path calls dontAnimate.
        if (str.contains(".gif")) {
            Glide.with(context)
                    .load(str).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).placeholder(defaultR)
                    .dontAnimate().into(imageView);
        } else {
            Glide(context,str,imageView,defaultR);
        }
    }

    //gif
    public static void GlideNofit(String str, ImageView imageView, int defaultR) {
        // Same GIF test as GlideGif, but bound to the application context and with no cross-fade
        // on the static branch.
        if (str.contains(".gif")) {
            Glide.with(App.getInstance().getApplicationContext())
                    .load(str).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).placeholder(defaultR)
                    .into(imageView);
        } else {
            Glide.with(App.getInstance().getApplicationContext())
                    .load(str).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).placeholder(defaultR).into(imageView);
        }
    }
    //gif
    public static void GlideNoId(String str, ImageView imageView) {
        // No placeholder is set, so the view keeps whatever it showed until the load finishes.
        if (str.contains(".gif")) {
            Glide.with(App.getInstance().getApplicationContext())
                    .load(str).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                    .into(imageView);
        } else {
            Glide.with(App.getInstance().getApplicationContext())
                    .load(str).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(imageView);
        }
    }


    //general
    public static void Glide(Context context, String str, ImageView imageView, int defaultR) {
        Glide.with(context)
                .load(str).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).placeholder(defaultR).crossFade()
                .into(imageView);
    }

    //get a round image
    public static void GlideRound(String str, ImageView imageView, int defaultR) {
        Glide.with(App.getInstance().getApplicationContext())
                .load(str).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).placeholder(defaultR)
                .centerCrop().into(new BitmapImageViewTarget(imageView) {
            // Overriding setResource wraps the center-cropped bitmap in a circular drawable
            // instead of setting the raw bitmap on view.
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundedBitmapDrawable =
                        RoundedBitmapDrawableFactory.create
                                (view.getContext().getResources(), resource);
                roundedBitmapDrawable.setCircular(true);
                view.setImageDrawable(roundedBitmapDrawable);
            }
        });

    }

    //加载圆角图片
    public static void GlideRounded(Context context, String str, final ImageView imageView, int placeholder, final int px) {
        // The placeholder gets the same corner radius and anti-aliasing as the loaded image, so
        // the corner shape stays the same when the image arrives.
        Bitmap pholder = BitmapFactory.decodeResource(context.getResources(), placeholder);
        final RoundedBitmapDrawable roundedBitmapDrawableP = RoundedBitmapDrawableFactory.create
                        (context.getResources(), pholder);
        roundedBitmapDrawableP.setCornerRadius(px);
        roundedBitmapDrawableP.setAntiAlias(true);
        Glide.with(App.getInstance().getApplicationContext())
                .load(str).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).placeholder(roundedBitmapDrawableP)
                .centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // The final bitmap is rounded here with the captured px, which matches the
                // placeholder built above.
                RoundedBitmapDrawable roundedBitmapDrawable =
                        RoundedBitmapDrawableFactory.create
                                (imageView.getContext().getResources(), resource);
                roundedBitmapDrawable.setCornerRadius(px);
                roundedBitmapDrawable.setAntiAlias(true);
                imageView.setImageDrawable(roundedBitmapDrawable);
            }
        });

    }


    /**
     * auto only matters for non-GIF paths. When true, the view is sized to the image. When false,
     * it is forced to 270 by 270.
     */
    public static void glide2Square(String path, final ImageView targetView, final int placeId, boolean auto) {
        if (path.contains(".gif")) {
            Glide.with(App.getInstance().getApplicationContext())
                    .load(path).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeId)
                    .into(targetView);
        } else if (auto) {
            // load at original size, then fit the view to the scaled bitmap
            Glide.with(App.getInstance().getApplicationContext())
                    .load(path).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeId)
                    .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // SimpleTarget has no view of its own, so the placeholder resource is
                            // set on targetView by hand when loading starts.
                            targetView.setImageResource(placeId);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The bitmap is capped first so that the layout params below use the
                            // reduced size, not the original pixel size.
                            resource = dynamicLoading(resource);
                            // Replacing the layout params discards any margins or weight the view
                            // had before.
                            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(resource.getWidth(), resource.getHeight());
                            targetView.setLayoutParams(params);
                            targetView.setImageBitmap(resource);

                        }
                    });
        } else {

            // The fixed size is applied before the request starts, so the placeholder already
            // shows at 270 by 270.
            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(270, 270);
            targetView.setLayoutParams(params);
            Glide.with(App.getInstance().getApplicationContext())
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeId)
                    .into(targetView);

        }
    }

    //动态加载圖片(限制图片最大显示长度)
    public static Bitmap dynamicLoading(Bitmap resource) {
        // The cap applies to the longer side. For example, 800x600 is wider, so resizeImageWithW
        // gets 570. A square 600x600 fails the strict > test and goes to resizeImageWithH.
        int PICSIZE = 570;
        if (resource.getWidth() > resource.getHeight()) {
            resource = BitmapUtil.resizeImageWithW(resource, PICSIZE);
        } else {
            resource = BitmapUtil.resizeImageWithH(resource, PICSIZE);
        }
        return resource;
    }

}
