/*
 * Shows a centered press-and-hold voice recording dialog. onCreate sizes the window, takes a
 * recorder from ExtAudioRecorder.getInstanse(false) and attaches recordOnTouch to the record view.
 * A press calls recordChat to create a timestamp-named .wav file in the directory from
 * AdCachesdfg, start recording and start the animation. A release calls stopRecord and then either
 * broadcasts the file path and dismisses, or deletes the file when the hold was too short. The
 * recorder and recorderFile fields are shared between the press and the release, so each release
 * relies on a preceding press.
 */
package com.evvovo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvovo.R;
import com.evvovo.tools.ScreenUtil;

import java.io.File;
import java.io.IOException;

public class SourceVoiceDialog extends Dialog {

    ExtAudioRecorder extAudioRecorder;
    long clickDownTime;
    AnimationDrawable ad;
    Context context;
    ImageView voice_animation;

    /**
     * The context field is set only by this constructor. onCreate reads it for the width, and the
     * touch handler reads it for the storage path, the broadcast and the toast.
     */
    public SourceVoiceDialog(Context context) {
        this(context, R.style.shareDialog);
        this.context = context;
    }

    public SourceVoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_source_voice_dialog);

        extAudioRecorder = ExtAudioRecorder.getInstanse(false);

        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        // Width is 70% of the screen width; on a 1080-pixel-wide screen that is 0.7 × 1080 = 756
        // pixels.
        lp.width = (int) (0.7 * ScreenUtil.getScreenWidth(context));
        w.setAttributes(lp);
        this.setCancelable(true);
        // The back key can close the dialog, but taps outside it cannot.
        this.setCanceledOnTouchOutside(false);

        voice_animation = (ImageView) findViewById(R.id.voice_animation);
        voice_animation.setBackgroundResource(R.drawable.voice_anmation);
        // This cast needs the background to be an AnimationDrawable; ad is started on press and
        // stopped on release.
        ad = (AnimationDrawable) voice_animation.getBackground();
        findViewById(R.id.record).setOnTouchListener(new recordOnTouch());

    }

    /**
     * Builds the relative path Android/data/<package>/cache. It roots that path on external
     * storage when the storage is mounted, otherwise inside getCacheDir(), so the fallback nests
     * the whole path under the internal cache. The result of mkdirs is not checked, so the
     * returned File may still not exist.
     */
    public File AdCachesdfg() {
        String adPath = File.separator + "Android" + File.separator + "data"
                + File.separator + context.getPackageName() + File.separator
                + "cache";
        File adDir = null;
        //外部存储可用的时候
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            adDir = new File(Environment.getExternalStorageDirectory(), adPath);
        } else {
            adDir = new File(context.getCacheDir(), adPath);
        }
        if (!adDir.exists()) {
            adDir.mkdirs();
        }
        return adDir;
    }

    class recordOnTouch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            switch (arg1.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    // The press time lets ACTION_UP measure the hold. The file name comes from a
                    // second currentTimeMillis call: a millisecond timestamp followed by .wav.
                    clickDownTime = System.currentTimeMillis();
                    recorderFile = recordChat(extAudioRecorder,
                            AdCachesdfg().getAbsolutePath(), String.valueOf(System.currentTimeMillis()) + ".wav");
                    ad.start();
                    break;
                case MotionEvent.ACTION_UP:
                    // A hold must exceed 1000 ms to count. Released after 1500 ms, the path is
                    // broadcast with action Voice.FilePath.Name under the extra
                    // record_voice_filepath and the dialog closes. Released after 800 ms, the else
                    // branch runs.
                    if (System.currentTimeMillis() - clickDownTime > 1000) {
                        stopRecord(extAudioRecorder);
                        ad.stop();
                        Intent intent = new Intent("Voice.FilePath.Name");
                        intent.putExtra("record_voice_filepath", recorderFile.getAbsolutePath());
                        context.sendBroadcast(intent);
                        SourceVoiceDialog.this.dismiss();
                    } else {
                        stopRecord(extAudioRecorder);
                        // stopRecord released the old recorder, so a fresh instance is taken for
                        // the next press while the dialog stays open. The short recording's file
                        // is then deleted and a too-short toast is shown.
                        extAudioRecorder = ExtAudioRecorder.getInstanse(false);
                        recorderFile.delete();
                        Toast.makeText(context, "录音时间太短。", Toast.LENGTH_SHORT).show();
                        ad.stop();
                    }
                    break;
            }
            // Returning true consumes ACTION_DOWN, which is what makes the view receive the
            // matching ACTION_UP.
            return true;
        }
    }

    /**
     * Set on each ACTION_DOWN and read on the matching ACTION_UP to broadcast or delete that
     * recording.
     */
    File recorderFile;

    /**
     * list() returns null when the directory is missing or is not a directory, and that triggers
     * mkdirs. An IOException from createNewFile is only printed; the file is still used as the
     * output path and returned. The recorder calls run in the order setOutputFile, prepare, start.
     */
    public static File recordChat(ExtAudioRecorder extAudioRecorder, String filePath, String fileName) {
        File cacheDir = new File(filePath);
        if (cacheDir.list() == null) {
            cacheDir.mkdirs();
        }
        File file = new File(filePath + File.separator + fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        extAudioRecorder.setOutputFile(filePath + File.separator + fileName);
        extAudioRecorder.prepare();
        extAudioRecorder.start();
        return file;
    }

    /**
     * Stops and then releases. The instance is not reused afterwards here, so a caller that
     * records again must get a new one, as the short-press branch does.
     */
    public static void stopRecord(ExtAudioRecorder extAudioRecorder) {
        extAudioRecorder.stop();
        extAudioRecorder.release();
    }


}
