/*
 * Wraps GlideTools calls so screens pass an ImageType instead of a drawable id. The enum maps each
 * type to its placeholder resource, and both methods hand that id to GlideTools together with the
 * URL and the target view.
 */
package cmj.baselibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.evvovo.tools.GlideTools;

import cmj.baselibrary.R;

/**
 * Loads pictures into views with the app's image loading (GlideTools); the type picks the
 * placeholder shown until the picture arrives.
 */
public class ImageLoader {

    public enum ImageType {
        /** A news list picture (wide). */
        XINWENLIEBIAO(R.drawable.base_placeholder_news),
        /** A square picture such as an icon. */
        SQUARE(R.drawable.base_placeholder_square);

        /**
         * Drawable resource id handed straight to GlideTools; each constant fixes its own.
         */
        final int placeholder;

        ImageType(int placeholder) {
            this.placeholder = placeholder;
        }
    }

    public static void loadImage(Context context, String url, ImageView view, ImageType type) {
        // type must not be null, because its field is read before GlideTools is called.
        GlideTools.Glide(context, url, view, type.placeholder);
    }

    /** As loadImage, with corners rounded by radius px. */
    public static void loadRoundedImage(Context context, String url, ImageView view, ImageType type, int radius) {
        GlideTools.GlideRounded(context, url, view, type.placeholder, radius);
    }
}
