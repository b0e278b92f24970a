/*
 * compress first reads only the picture's bounds, picks a power-of-two sample size from them, and
 * decodes once at that size. It then re-encodes in memory at falling JPEG quality until the result
 * fits the cap, and only then writes one file. decode opens a fresh stream for each pass because
 * the bounds pass has already read the first one.
 */
package com.evvovo.picCompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Shrinks a picture to fit the wanted size and saves it as a JPEG no larger than the wanted number
 * of KB (lowering the quality step by step), in the app's cache folder.
 */
public class LGImgCompressor {

    /** The outcome for one picture; outPath is null when it could not be read. */
    public static class CompressResult implements Serializable {
        private String srcPath;
        private String outPath;

        public String getSrcPath() {
            return srcPath;
        }

        public String getOutPath() {
            return outPath;
        }
    }

    public static CompressResult compress(Context context, CompressServiceParam param) {
        CompressResult result = new CompressResult();
        // The source path is set first, so the caller gets it back even when compression fails.
        result.srcPath = param.getSrcImageUri();
        Uri uri = Uri.parse(param.getSrcImageUri());
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(context, uri, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubling continues while both halved sides still reach the target. For 4000x3000 and
            // a 1000x1000 target: 2 gives 2000x1500, which passes, but 4 would give 1000x750,
            // which fails on height, so 2 is used. A source smaller than the target stays at 1.
            while (bounds.outWidth / (options.inSampleSize * 2) >= param.getOutWidth()
                    && bounds.outHeight / (options.inSampleSize * 2) >= param.getOutHeight()) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(context, uri, options);
            // A picture that cannot be decoded leaves outPath null.
            if (bitmap == null) {
                return result;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Quality steps down by 10 from 90, stopping at 10 after at most eight re-encodes. If
            // quality 10 still exceeds the cap, that output is saved anyway.
            while (out.size() > param.getMaxFileSize() * 1024 && quality > 10) {
                quality -= 10;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            // The current time plus the Uri's hash gives each call its own file name.
            File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                out.writeTo(fos);
            }
            result.outPath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // With inJustDecodeBounds set, the call returns null but fills outWidth and outHeight.
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
