/*
 * Runs when the media player is prepared: it hides the loading view, shows the time view, sets the
 * title, starts playback and schedules progress updates.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client3784638.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public VideoPreparedListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeView(activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleView(activity).setText("film");
        mp.start();
        // Updates start after one second and repeat every second through ProgressScheduleTask.
        // Each call of onPrepared schedules one more repeating task.
        MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new ProgressScheduleTask(this), 1000, 1000, TimeUnit.MILLISECONDS);
    }

    final MediaPlayerActivity activity;
}
