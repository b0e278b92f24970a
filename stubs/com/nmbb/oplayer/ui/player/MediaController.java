/*
 * Stand-in for OPlayer's MediaController (com.nmbb.oplayer), a video player that no registry
 * serves: the controls over the video, working on a MediaPlayerControl (the player the app implements). A top
 * bar with back, title, viewer count, share and hide; a bottom bar with play/pause, a seek bar,
 * the time and full screen. setTimer() shows the controls for a few seconds; refresh() brings them up to date.
 */
package com.nmbb.oplayer.ui.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nmbb.oplayer.util.StringUtils;

public class MediaController extends FrameLayout {

    /** The player the controls work on. */
    public interface MediaPlayerControl {
        int getBufferPercentage();

        long getCurrentPosition();

        long getDuration();

        boolean isPlaying();

        void pause();

        void seekTo(long pos);

        void start();

        void previous();

        void next();

        float scale(float scale);

        void toggleVideoMode(int mode);

        void stop();

        long goForward();

        void removeLoadingView();

        void share();

        void goBack();

        void hide();

        void quanping();
    }

    private static final long SHOW_MS = 3000;

    private final LinearLayout controls;
    private final TextView fileName;
    private final TextView number;
    private final TextView playPause;
    private final SeekBar seekBar;
    private final TextView time;
    private final TextView fullScreen;
    private MediaPlayerControl player;

    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            controls.setVisibility(GONE);
        }
    };

    public MediaController(Context context, int height) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.VERTICAL);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = bar(context);
        top.addView(button(context, "返回", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.goBack();
                }
            }
        }));
        fileName = label(context);
        top.addView(fileName, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        number = label(context);
        top.addView(number);
        top.addView(button(context, "分享", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.share();
                }
            }
        }));
        top.addView(button(context, "收起", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.hide();
                }
            }
        }));
        controls.addView(top);
        controls.addView(new View(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bottom = bar(context);
        playPause = button(context, "播放", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.start();
                    }
                    setTimer();
                }
            }
        });
        bottom.addView(playPause);
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    player.seekTo(player.getDuration() * progress / 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                removeCallbacks(hideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                setTimer();
            }
        });
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        time = label(context);
        bottom.addView(time);
        fullScreen = button(context, "全屏", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.quanping();
                }
            }
        });
        bottom.addView(fullScreen);
        controls.addView(bottom);
    }

    private static LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        return bar;
    }

    private static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setTextColor(0xFFFFFFFF);
        label.setPadding(12, 8, 12, 8);
        label.setSingleLine(true);
        return label;
    }

    private static TextView button(Context context, String text, OnClickListener listener) {
        TextView button = label(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        player = mediaPlayer;
    }

    public void setFileName(String name) {
        fileName.setText(name);
    }

    public void setNumber(String text) {
        number.setText(text);
    }

    public void setSeekIsVisible(boolean visible) {
        seekBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The height of the video area; fullScreen tells whether it fills the screen. */
    public void setHeight(int height, boolean isFullScreen) {
        LayoutParams lp = (LayoutParams) getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
        fullScreen.setText(isFullScreen ? "退出全屏" : "全屏");
    }

    /** Shows the controls, and hides them again after a few seconds. */
    public void setTimer() {
        controls.setVisibility(VISIBLE);
        removeCallbacks(hideControls);
        postDelayed(hideControls, SHOW_MS);
    }

    /** The view holding the controls; GONE while they are hidden. */
    public View getmMediaController() {
        return controls;
    }

    /** Brings the play button, seek bar and time up to date. */
    public void refresh() {
        if (player == null) {
            return;
        }
        playPause.setText(player.isPlaying() ? "暂停" : "播放");
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        seekBar.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
        seekBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        time.setText(StringUtils.generateTime(position) + "/" + StringUtils.generateTime(duration));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideControls);
        super.onDetachedFromWindow();
    }
}
