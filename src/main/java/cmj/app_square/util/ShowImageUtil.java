/*
 * Filters a show's picture list before display, dropping null and empty entries.
 */
package cmj.app_square.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a show.
 */
public class ShowImageUtil {

    /** The show's picture addresses without blank ones; null when the show has no list. */
    public static List<String> parseImages(List<String> imgs) {
        if (imgs == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (String img : imgs) {
            if (!TextUtils.isEmpty(img)) {
                paths.add(img);
            }
        }
        // For example, ["a.jpg", "", null] gives ["a.jpg"]; the input list itself is left
        // unchanged.
        return paths;
    }
}
