/*
 * Click listener that pauses the player when it is playing and starts it otherwise. The button
 * image is set to the action the next click will perform.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.MediaPlayerActivity;
import cn.ralrotra.client3784638.R;

public final class PlayPauseClickListener implements View.OnClickListener {

    public PlayPauseClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The state is read from the player on each click, not tracked here, so the branch follows
        // the player's actual state.
        if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.play);
            MediaPlayerActivity.getPlayer(activity).pause();
        } else {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.pause);
            MediaPlayerActivity.getPlayer(activity).start();
        }
    }

    private MediaPlayerActivity activity;
}
