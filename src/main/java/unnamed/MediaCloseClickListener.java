/*
 * Closes the media player screen by finishing the activity when the view is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.MediaPlayerActivity;

public final class MediaCloseClickListener
  implements View.OnClickListener
{
  private MediaPlayerActivity activity;

  public MediaCloseClickListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
