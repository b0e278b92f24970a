/*
 * Plays one video from the path in the videoPath extra, starting playback at once in onCreate.
 * Every exit route calls JCVideoPlayer.releaseAllVideos so that no player keeps running after the
 * screen closes: the player's own back button, the system back key and destruction.
 */
package com.evvovo.square;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evvovo.R;
import com.evvovo.live.view.JCVideoPlayerStandardShowShareButtonAfterFullscreen;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class DanVideoActivity extends AppCompatActivity {
	public static final String VIDEOPATH = "videoPath";
	String videoPath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dan_video);
		JCVideoPlayerStandardShowShareButtonAfterFullscreen standardShowShareButtonAfterFullscreen = (JCVideoPlayerStandardShowShareButtonAfterFullscreen) findViewById(R.id.videoPlayerStandardShowView);
		videoPath = getIntent().getStringExtra(VIDEOPATH);
		standardShowShareButtonAfterFullscreen.setVisibility(View.VISIBLE);
		// The path goes straight to the player, so a missing extra passes null.
		standardShowShareButtonAfterFullscreen.setUp(videoPath, 2);
		standardShowShareButtonAfterFullscreen.startVideo();
		standardShowShareButtonAfterFullscreen.setBackOnClick(new BaOnClick());
	}

	class BaOnClick implements JCVideoPlayerStandardShowShareButtonAfterFullscreen.backOnClick{

		@Override
		public void back() {
			// Players are released before finish so playback stops at once rather than waiting for
			// onDestroy.
			JCVideoPlayer.releaseAllVideos();
			finish();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		JCVideoPlayer.releaseAllVideos();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		JCVideoPlayer.releaseAllVideos();
	}
}
