/*
 * Stand-in for OPlayer's PlayerService (com.nmbb.oplayer), a Vitamio-based video engine that no
 * registry serves, with the shrunk names the app calls. Playback is handed on to Android's
 * MediaPlayer; events go to the b_2 listener. Subtitle, buffer-size, quality and deinterlace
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

    /** The shrunk name of the local binder; a() gives the service. */
    public class a_2 extends Binder {
        public PlayerService a() {
            return PlayerService.this;
        }
    }

    /** The shrunk name of the player's event listener. */
    public interface b_2 {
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

    private final IBinder binder = new a_2();
    private MediaPlayer player;
    private b_2 listener;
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
        com.nmbb.oplayer.a.a_2.init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        a();
        super.onDestroy();
    }

    /** Opens a video; startPos is the share of it (0..1) to start from. */
    public void a(Uri videoUri, String title, boolean saveUri, float startPos, b_2 vListener, int parentId, boolean hwCodec) {
        a();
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
            a(startPosition);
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
            a();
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

    public void a(b_2 vListener) {
        listener = vListener;
    }

    /** Whether a video is open and ready. */
    public boolean b() {
        return initialized;
    }

    public Uri c() {
        return uri;
    }

    public void a(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (player != null) {
            player.setDisplay(surfaceHolder);
        }
    }

    /** Lets go of the surface. */
    public void m() {
        holder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    public void l() {
        if (initialized) {
            player.start();
            state = 0;
        }
    }

    public void k() {
        if (initialized && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean n() {
        return initialized && player.isPlaying();
    }

    /** Stops playback. */
    public void j() {
        if (initialized) {
            player.stop();
        }
    }

    /** Closes the video and frees the player. */
    public void a() {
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

    public void a(int newState) {
        state = newState;
    }

    /** Whether playback is to resume (set with a(STATE_NEED_RESUME)). */
    public boolean h() {
        return state == STATE_NEED_RESUME;
    }

    public boolean x() {
        return buffering;
    }

    /** Seeks to a share (0..1) of the video. */
    public void a(float position) {
        if (initialized) {
            player.seekTo((int) (position * r()));
        }
    }

    public long r() {
        return initialized ? player.getDuration() : 0;
    }

    public long s() {
        return initialized ? player.getCurrentPosition() : 0;
    }

    /** How much is buffered, in percent. */
    public float u() {
        return bufferPercent;
    }

    public float o() {
        return q() == 0 ? 0 : p() / q();
    }

    public float p() {
        return initialized ? player.getVideoWidth() : 0;
    }

    public float q() {
        return initialized ? player.getVideoHeight() : 0;
    }

    public void a(float left, float right) {
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    /** Buffer size: no effect on MediaPlayer. */
    public void c(int bytes) {
    }

    /** Video quality: no effect on MediaPlayer. */
    public void d(int quality) {
    }

    /** Deinterlacing: no effect on MediaPlayer. */
    public void b(boolean deinterlace) {
    }

    /** Subtitle encoding: there is no subtitle engine. */
    public void a(String encoding) {
    }

    /** Subtitles shown: there is no subtitle engine. */
    public void a(boolean shown) {
    }

    /** Subtitle file: there is no subtitle engine. */
    public void b(String path) {
    }
}
