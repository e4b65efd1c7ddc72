/*
 * Refreshes the media player's time label and progress bar, but only while it is playing; when the
 * player is paused or stopped, both stay as they are.
 */
package unnamed;

import cn.ralrotra.client3784638.MediaPlayerActivity;

final class ProgressUpdateTask implements Runnable {

    ProgressUpdateTask(ProgressScheduleTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (MediaPlayerActivity.getPlayer(owner.owner.activity).isPlaying()) {
            float currentTime = MediaPlayerActivity.getPlayer(owner.owner.activity).getCurrentPosition();
            int totalTime = MediaPlayerActivity.getPlayer(owner.owner.activity).getDuration();
            MediaPlayerActivity.getTimeView(owner.owner.activity).setText(MediaPlayerActivity.formatTime((int)currentTime) + " / " + MediaPlayerActivity.formatTime(totalTime));
            // Progress is the played fraction times the bar's maximum. For example, 30000 of
            // 120000 ms with a max of 100 gives 25. Since currentTime is a float, this is not
            // integer division.
            MediaPlayerActivity.getProgressBar(owner.owner.activity).setProgress((int)((currentTime / (float)totalTime) * MediaPlayerActivity.getProgressBar(owner.owner.activity).getMax()));
        }
    }

    private ProgressScheduleTask owner;
}
