/*
 * Shows one image, whose location arrives in the IMGURL extra, in a zoomable PhotoView that closes
 * on tap. It also lets the user copy that image file into a folder on external storage. The save
 * handler turns the same string into a file path, and copyFile writes the file, under its own
 * name, into the folder returned by photoLocation.
 */
package com.evvovo.news;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.tools.GlideTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsWebImageActivity extends SlidingActivity {
    private PhotoView photo;
    /**
     * Intent extra key under which callers pass the image location.
     */
    public static String IMGURL = "imgurl";
    private String img;
    private InputStream inStream;
    private FrameLayout toplayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web_image);
        img = getIntent().getStringExtra(IMGURL);
        initView();
        GlideTools.GlideGif(this, img, photo, -1);
        photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
    }

    /**
     * Treats img as a file path; copyFile reports success or failure with a toast.
     */
    public void xiazai(View view) {
        copyFile(new File(img).getAbsolutePath(), photoLocation().getAbsolutePath());
    }

    void initView() {
        toplayout = (FrameLayout) findViewById(R.id.topLayout);
        photo = (PhotoView) findViewById(R.id.photo);
    }

    public void back(View view) {
        finish();
    }

    public void copyFile(String oldPath, String newPath) {
        try {
            // Removes a "/file:" segment so a path built from a file URI points at the file
            // itself; for example, "/file:/sdcard/a.jpg" becomes "/sdcard/a.jpg".
            if (oldPath.contains("/file:")) {
                oldPath = oldPath.replaceAll("/file:", "");
            }
            File oldfile = new File(oldPath);

            if (oldfile.exists()) {
                InputStream inStream = new FileInputStream(oldfile);
                // The copy keeps the source name, so "/sdcard/a/b.jpg" is written as newPath +
                // "/b.jpg".
                String fileName = oldPath.substring(oldPath.lastIndexOf("/") + 1, oldPath.length());//获取文件名
                FileOutputStream fs = new FileOutputStream(newPath + "/" + fileName);
                byte[] buffer = new byte[1444];
                int bytesum = 0;
                int byteread;
                // Copies in 1444-byte chunks until read returns -1, writing only the bytes
                // actually read.
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread;
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
                Toast.makeText(this, "图片保存到" + getResources().getString(R.string.app_name) + "图集", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    File photoLocation() {
        // Folder at the external storage root named after app_name plus a fixed suffix, created on
        // first use.
        File file = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name) + "图片");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
