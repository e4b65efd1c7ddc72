/*
 * Plays the video at the intent's "VideoUrl". The player is prepared asynchronously in onCreate,
 * and the VideoPreparedListener is told when preparation finishes. The display is attached
 * whenever the surface is created, which may happen before or after preparation completes. The
 * static getters give the listener classes the player, the controls, the main-thread handler and a
 * single-thread scheduler. onDestroy stops the scheduler and then releases the player.
 */
package cn.ralrotra.client3784638;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.MediaCloseClickListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;
import unnamed.VideoPreparedListener;

/**
 * Plays the video at the intent's "VideoUrl": play and pause, a seek bar with the time played, and
 * a close button.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {
	private MediaPlayer player;
	private ImageView playButton;
	private TextView timeView;
	private TextView titleView;
	private SeekBar progressBar;
	private View loadingView;
	private Handler handler = new Handler();
	/**
	 * A single worker thread, so any scheduled tasks run one at a time. It lives until shutdownNow
	 * in onDestroy.
	 */
	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.media_player);
		playButton = (ImageView) findViewById(R.id.media_play);
		timeView = (TextView) findViewById(R.id.media_time);
		titleView = (TextView) findViewById(R.id.media_title);
		progressBar = (SeekBar) findViewById(R.id.media_seek);
		loadingView = findViewById(R.id.media_loading);
		((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(this);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));
		player = new MediaPlayer();
		player.setOnPreparedListener(new VideoPreparedListener(this));
		try {
			player.setDataSource(getIntent().getStringExtra("VideoUrl"));
			// Preparation is asynchronous, so onCreate returns at once and playback setup
			// continues in the prepared listener.
			player.prepareAsync();
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Attaches the display whenever the surface appears, whether the player is still preparing
		// or already prepared.
		player.setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onDestroy() {
		// Scheduled work is stopped before the player is released, so no queued run starts against
		// a released player.
		scheduler.shutdownNow();
		player.release();
		super.onDestroy();
	}

	/**
	 * Milliseconds as minutes and seconds, 75000 as "01:15".
	 */
	public static String formatTime(int millis) {
		// Division truncates and minutes are not capped at 59: 3,661,500 ms gives 3661 s, which
		// formats as "61:01".
		int seconds = millis / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static ImageView getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static TextView getTimeView(MediaPlayerActivity activity) {
		return activity.timeView;
	}

	public static TextView getTitleView(MediaPlayerActivity activity) {
		return activity.titleView;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.progressBar;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}
}
