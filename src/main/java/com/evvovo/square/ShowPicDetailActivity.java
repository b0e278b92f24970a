/*
 * Pages full-screen through the picture URLs passed in the "showpics" extra, starting at
 * "clickPosition". The title shows the 1-based position over the count, and tapping a photo closes
 * the screen. The "other" view saves the current picture through SaveImageTask. Glide downloads
 * the image into a file on a background thread, and onPostExecute copies it into the folder from
 * ImageDownload under a name built from the current time.
 */
package com.evvovo.square;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvovo.R;
import com.evvovo.adapter.ShowPictureListDetailAdapter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.tools.FileUtil;
import com.evvovo.view.HackyViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowPicDetailActivity extends BaseAutoLayoutActivity implements View.OnClickListener {

    private HackyViewPager pager;
    private ShowPictureListDetailAdapter adapter;
    private TextView other;
    private TextView topTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic_detail);
        ArrayList<String> showpics = getIntent().getStringArrayListExtra("showpics");
        // Defaults to 0, the first picture.
        int clickPosition = getIntent().getIntExtra("clickPosition", 0);
        other = (TextView) findViewById(R.id.other);
        topTitle = (TextView) findViewById(R.id.topTitle);
        pager = (HackyViewPager) findViewById(R.id.pager);
        other.setOnClickListener(this);
        adapter = new ShowPictureListDetailAdapter(new photoTapListener());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new pagerChangerListener());
        // The data must be added before the title reads getCount and before setCurrentItem, or
        // both would see an empty adapter.
        adapter.addPictureData(showpics);
        // The int addition runs first because the expression starts with ints: clickPosition 2
        // with 5 pictures gives "3/5".
        topTitle.setText(clickPosition + 1 + "/" + adapter.getCount());
        pager.setCurrentItem(clickPosition);
    }

    class pagerChangerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Again 1-based: on the fourth page of 5, it shows "4/5".
            topTitle.setText(pager.getCurrentItem() + 1 + "/" + adapter.getCount());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private class photoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            ShowPicDetailActivity.this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other:
                // Takes the URL of the page on screen and names the file by the millisecond
                // timestamp plus ".jpg".
                SaveImageTask saveImage = new SaveImageTask(ShowPicDetailActivity.this, adapter.getitem(pager.getCurrentItem()), System.currentTimeMillis() + ".jpg");
                saveImage.execute();
                break;
        }
    }

    /**
     * 创建图片保存的文件夹(项目名+"图片")
     */
    File ImageDownload() {
        // The folder name is the app_name string followed by "图片", under the external storage
        // root. It is created when missing, and onPostExecute calls this twice, getting the same
        // path each time.
        String imagedownloadpath = getResources().getString(R.string.app_name) + "图片";
        File sdCardDir = new File(Environment.getExternalStorageDirectory(), imagedownloadpath);
        if (!sdCardDir.exists()) {
            sdCardDir.mkdirs();
        }
        return sdCardDir;
    }

    class SaveImageTask extends AsyncTask<String, Void, File> {
        Context context;
        String url;
        String fileName;

        public SaveImageTask(Context context, String url, String fileName) {
            this.context = context;
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        protected File doInBackground(String... params) {
            try {
                // get() blocks until the download ends, which is why this runs in doInBackground.
                // Any exception, interruption included, returns null, which onPostExecute reports
                // as a failure.
                return Glide.with(context)
                        .load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
            } catch (Exception ex) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File result) {
            // Runs on the main thread, so it can show toasts directly.
            if (result == null) {
                Toast.makeText(context, "图片下载失败", Toast.LENGTH_SHORT).show();
            } else {
                String appState = result.getAbsolutePath();
                try {
                    // Copies Glide's downloaded file into the save folder under fileName.
                    com.evvovo.tools.FileUtil.copyFile(appState, ImageDownload().getAbsolutePath() + "/" + fileName, false);
                    Toast.makeText(context, "图片已存到" + ImageDownload().getAbsolutePath() + "/" + fileName, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    // A failed copy shows the same failure toast as a failed download.
                    Toast.makeText(context, "图片下载失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }
}
