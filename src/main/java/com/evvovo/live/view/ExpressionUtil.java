/*
 * Renders text with emoji images: each match of a caller-supplied regular expression that equals
 * an expression name is covered by an ImageSpan showing that expression's drawable. The
 * name-to-image list is built on first use from two parallel arrays and cached in a static field.
 * Each image is decoded with a sample size computed against an 18dp square, so large resources are
 * scaled down while loading.
 */
package com.evvovo.live.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.evvovo.tools.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public  class ExpressionUtil {

    /**
     * Null until the first getExpressionsListt call, then reused by every later call.
     */
    private static ArrayList<Expressions> expressionsList;

    public static ArrayList<Expressions> getExpressionsListt(){
        if(expressionsList==null){
            expressionsList = generateEmojis();
        }
        return  expressionsList;
    }

    private static ArrayList<Expressions> generateEmojis() {
        ArrayList<Expressions> emojiArrayList = new ArrayList<>();
        // Takes the first 100 entries of both arrays, so each must hold at least 100, with
        // matching indexes.
        for (int i = 0; i < 100; i++) {
            Expressions emoji = new Expressions();
            emoji.setImageUri(Expressions.expressionImgs[i]);
            emoji.setContent(Expressions.expressionImgNames[i]);
            emojiArrayList.add(emoji);
        }
        return emojiArrayList;
    }


    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images within the requested size keep a sample size of 1. For a 200x100 image and a
        // 50x50 target, the height ratio is 2 and the width ratio is 4, so the smaller value, 2,
        // is used.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {

        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight, so the
        // size is read without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);

        return bitmap;
    }


    public static SpannableStringBuilder getExpressionString(Context context, String str,
                                                             String regularExpression) {
        expressionsList =getExpressionsListt();
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        // 正則表達式比配字符串里是否含有表情，如： 我好[開心]啊
        String zhengze = regularExpression;
        Pattern sinaPatten = Pattern.compile(zhengze);
        Matcher matcher = sinaPatten.matcher(str);
        // Tokens that match the pattern but equal no expression name are left as plain text; a
        // fresh bitmap is decoded for each match.
        while (matcher.find()) {
            Iterator<Expressions> iterator = expressionsList.iterator();
            String tempText = matcher.group();
            while (iterator.hasNext()) {
                Expressions e = iterator.next();

                if (tempText.equals(e.getContent())) {
                    ImageSpan imageSpan = new ImageSpan(context, decodeSampledBitmapFromResource(context.getResources(), e.getImageUri(), DensityUtils.dip2px(context,18),DensityUtils.dip2px(context,18)));
                    sb.setSpan(imageSpan, matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
        return sb;
    }
}
