/*
 * A bottom sheet that offers the camera, a photo picker, or exit. The camera result returns to the
 * host activity with request code 1 and the system picker with code 2. The multi-photo picker goes
 * through the PhotoPicker library. Each button cancels the sheet after starting its intent.
 */
package com.evvovo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evvovo.R;
import com.evvovo.tools.ScreenUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.iwf.photopicker.PhotoPicker;

public class DialogShowChoicePic extends Dialog implements View.OnClickListener {
    Activity context;
    private ArrayList<String> selectedPhotos;
    /**
     * Static so the host can read it when request code 1 comes back. With EXTRA_OUTPUT the camera
     * writes the image to this file instead of returning it in the result. Each camera tap
     * overwrites it.
     */
    public static File mCurrentFile;
    //true：用系统相册选一张图片；false：用多图选择器
    private boolean chooseType = false;

    public DialogShowChoicePic(Context context, int theme) {
        super(context, theme);

    }

    public DialogShowChoicePic(Activity context) {
        this(context, R.style.signDialog);
        this.context = context;
    }

    /**
     * True opens the system content picker for a single image; false opens the PhotoPicker grid.
     */
    public DialogShowChoicePic(Activity context, boolean chooseType) {
        this(context, R.style.signDialog);
        this.context = context;
        this.chooseType = chooseType;
    }

    /**
     * Photos passed to PhotoPicker as already selected. The other constructors leave this null.
     */
    public DialogShowChoicePic(Activity context, ArrayList<String> selectedPhotos) {
        this(context, R.style.signDialog);
        this.context = context;
        this.selectedPhotos = selectedPhotos;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_show_choice_pic);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.photo).setOnClickListener(this);
        findViewById(R.id.exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.camera:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Named from getPhotoFileName(), so each capture gets a timestamped file.
                mCurrentFile = new File("mnt/sdcard/DCIM/Camera/", getPhotoFileName());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentFile));
                // Request code 1 tells the host that the image is in mCurrentFile.
                context.startActivityForResult(intent, 1);
                cancel();
                break;
            case R.id.photo:
                if (chooseType) {
                    Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                    getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
                    getAlbum.setType("image/*");
                    // Request code 2 tells the host that the result holds a content Uri for one
                    // image.
                    context.startActivityForResult(getAlbum, 2);
                } else {
                    // Allows up to 9 photos, hides the camera tile and includes GIFs; the result
                    // is delivered to context.
                    PhotoPicker.builder().setPhotoCount(9).setShowCamera(false).setShowGif(true).setSelected(selectedPhotos).start(context);
                }
                cancel();
                break;
            case R.id.exit:

                cancel();
                break;
        }
    }

    /**
     * Builds a name from a fixed quoted prefix, then year-month-day and hour-minute-second, plus
     * ".jpg". The resolution is one second, so two captures within the same second get the same
     * name.
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'ZZWB'_yyyyMMdd_HHmmss", Locale.getDefault());
        return dateFormat.format(date) + ".jpg";
    }
}
