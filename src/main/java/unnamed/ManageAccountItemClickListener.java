/*
 * Opens the account screen that matches the tapped row of the four-item list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3784638.ChangePasswordActivity;
import cn.ralrotra.client3784638.ChangeUsernameActivity;
import cn.ralrotra.client3784638.LoginActivity;
import cn.ralrotra.client3784638.ManageAccountActivity;
import cn.ralrotra.client3784638.UserInfoActivity;

final class ManageAccountItemClickListener
  implements AdapterView.OnItemClickListener
{
  private ManageAccountView owner;

  ManageAccountItemClickListener(ManageAccountView view, ManageAccountActivity activity)
  {
    this.owner = view;
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Intent intent = new Intent();
    // Positions follow the label order in ManageAccountView: 0 change username, 1 change password,
    // 2 switch account through LoginActivity, 3 user info. Reordering the labels means changing
    // this switch as well.
    switch (position)
    {
    case 0:
      intent.setClass(this.owner.activity, ChangeUsernameActivity.class);
      break;
    case 1:
      intent.setClass(this.owner.activity, ChangePasswordActivity.class);
      break;
    case 2:
      intent.setClass(this.owner.activity, LoginActivity.class);
      break;
    case 3:
      intent.setClass(this.owner.activity, UserInfoActivity.class);
      break;
    default:
      break;
    }
    // The "isExtends" extra is set to true for every target screen.
    intent.putExtra("isExtends", true);
    this.owner.activity.startActivity(intent);
  }
}
