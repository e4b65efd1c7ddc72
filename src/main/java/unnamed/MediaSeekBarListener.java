/*
 * Seeks the player when the user moves the bar.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3784638.MediaPlayerActivity;

public final class MediaSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  private MediaPlayerActivity activity;

  public MediaSeekBarListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    if (fromUser)
    {
      // The target position is duration × progress/max. For example, duration 200000 with progress
      // 25 of max 100 seeks to 50000, and the 1.0D forces floating division so the fraction is not
      // truncated to zero.
      MediaPlayerActivity.getPlayer(this.activity).seekTo((int)(MediaPlayerActivity.getPlayer(this.activity).getDuration() * (progress * 1.0D / seekBar.getMax())));
      seekBar.setProgress(progress);
    }
  }

  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
