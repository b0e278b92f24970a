/*
 * Stand-in for OPlayer's PlayerService (com.nmbb.oplayer), a Vitamio-based video engine that no
 * registry serves. Playback is handed on to Android's
 * MediaPlayer; events go to the VPlayerListener. Subtitle, buffer-size, quality and deinterlace
 * settings are taken and have no effect on MediaPlayer.
 */
package com.nmbb.oplayer.ui.player;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.view.SurfaceHolder;

public class PlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener {

    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    public interface VPlayerListener {
        void onHWRenderFailed();

        void onOpenStart();

        void onOpenSuccess();

        void onOpenFailed();

        void onBufferStart();

        void onBufferComplete();

        void onPlaybackComplete();

        void onDownloadRateChanged(int kbPerSec);

        void onCloseStart();

        void onCloseComplete();

        void onSubChanged(String text);

        void onSubChanged(byte[] pixels, int width, int height);

        void onVideoSizeChanged(int width, int height);
    }

    public static final int STATE_NEED_RESUME = 1;

    private final IBinder binder = new LocalBinder();
    private MediaPlayer player;
    private VPlayerListener listener;
    private Uri uri;
    private SurfaceHolder holder;
    private boolean initialized;
    private boolean buffering;
    private int state;
    private float bufferPercent;
    private float startPosition;

    @Override
    public void onCreate() {
        super.onCreate();
        com.nmbb.oplayer.preference.PreferenceUtils.init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /** Opens a video; startPos is the share of it (0..1) to start from. */
    public void initialize(Uri videoUri, String title, boolean saveUri, float startPos, VPlayerListener vListener, int parentId, boolean hwCodec) {
        release();
        uri = videoUri;
        listener = vListener;
        startPosition = startPos;
        if (listener != null) {
            listener.onOpenStart();
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnVideoSizeChangedListener(this);
        try {
            player.setDataSource(this, videoUri);
            if (holder != null) {
                player.setDisplay(holder);
            }
            player.prepareAsync();
        } catch (Exception e) {
            openFailed();
        }
    }

    private void openFailed() {
        if (player != null) {
            player.release();
            player = null;
        }
        initialized = false;
        if (listener != null) {
            listener.onOpenFailed();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        initialized = true;
        bufferPercent = 100f;
        if (startPosition > 0 && startPosition < 1) {
            seekTo(startPosition);
        }
        if (listener != null) {
            listener.onOpenSuccess();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onPlaybackComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (initialized) {
            release();
        } else {
            openFailed();
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            buffering = true;
            if (listener != null) {
                listener.onBufferStart();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            buffering = false;
            if (listener != null) {
                listener.onBufferComplete();
            }
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (listener != null) {
            listener.onVideoSizeChanged(width, height);
        }
    }

    public void setVPlayerListener(VPlayerListener vListener) {
        listener = vListener;
    }

    /** Whether a video is open and ready. */
    public boolean isInitialized() {
        return initialized;
    }

    public Uri getUri() {
        return uri;
    }

    public void setDisplay(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (player != null) {
            player.setDisplay(surfaceHolder);
        }
    }

    /** Lets go of the surface. */
    public void releaseSurface() {
        holder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    public void start() {
        if (initialized) {
            player.start();
            state = 0;
        }
    }

    public void pause() {
        if (initialized && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return initialized && player.isPlaying();
    }

    /** Stops playback. */
    public void stop() {
        if (initialized) {
            player.stop();
        }
    }

    /** Closes the video and frees the player. */
    public void release() {
        if (player == null) {
            return;
        }
        if (listener != null) {
            listener.onCloseStart();
        }
        player.release();
        player = null;
        initialized = false;
        buffering = false;
        if (listener != null) {
            listener.onCloseComplete();
        }
    }

    public void setState(int newState) {
        state = newState;
    }

    /** Whether playback is to resume (set with setState(STATE_NEED_RESUME)). */
    public boolean needResume() {
        return state == STATE_NEED_RESUME;
    }

    public boolean isBuffering() {
        return buffering;
    }

    /** Seeks to a share (0..1) of the video. */
    public void seekTo(float position) {
        if (initialized) {
            player.seekTo((int) (position * getDuration()));
        }
    }

    public long getDuration() {
        return initialized ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return initialized ? player.getCurrentPosition() : 0;
    }

    /** How much is buffered, in percent. */
    public float getBufferProgress() {
        return bufferPercent;
    }

    public float getVideoAspectRatio() {
        return getVideoHeight() == 0 ? 0 : getVideoWidth() / getVideoHeight();
    }

    public float getVideoWidth() {
        return initialized ? player.getVideoWidth() : 0;
    }

    public float getVideoHeight() {
        return initialized ? player.getVideoHeight() : 0;
    }

    public void setVolume(float left, float right) {
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    /** Buffer size: no effect on MediaPlayer. */
    public void setBuffer(int bytes) {
    }

    /** Video quality: no effect on MediaPlayer. */
    public void setVideoQuality(int quality) {
    }

    /** Deinterlacing: no effect on MediaPlayer. */
    public void setDeinterlace(boolean deinterlace) {
    }

    /** Subtitle encoding: there is no subtitle engine. */
    public void setSubEncoding(String encoding) {
    }

    /** Subtitles shown: there is no subtitle engine. */
    public void setSubShown(boolean shown) {
    }

    /** Subtitle file: there is no subtitle engine. */
    public void setSubPath(String path) {
    }
}
