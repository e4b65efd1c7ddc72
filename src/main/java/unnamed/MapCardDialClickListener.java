/*
 * Opens the phone dialer pre-filled with the card's phone number, using ACTION_DIAL with a "tel:"
 * URI, so nothing is called until the user confirms.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3784638.MapCardActivity;

final class MapCardDialClickListener
  implements View.OnClickListener
{
  private MapCardLoader owner;

  MapCardDialClickListener(MapCardLoader owner)
  {
    this.owner = owner;
  }

  public final void onClick(View view)
  {
    this.owner.activity.startActivity(new Intent("android.intent.action.DIAL",
        Uri.parse("tel:" + MapCardActivity.getCardInfo(this.owner.activity).phone)));
  }
}
