package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3784638.MediaPlayerActivity;

public final class MediaSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  private MediaPlayerActivity activity;

  public MediaSeekBarListener(MediaPlayerActivity paramMediaPlayerActivity)
  {
    this.activity = paramMediaPlayerActivity;
  }

  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      MediaPlayerActivity.getPlayer(this.activity).seekTo((int)(MediaPlayerActivity.getPlayer(this.activity).getDuration() * (paramInt * 1.0D / paramSeekBar.getMax())));
      paramSeekBar.setProgress(paramInt);
    }
  }

  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
  }
}
