/*
 * Builds the account-management screen. It inflates its layout, stores the list on the activity,
 * fills it with four labels through a simple ArrayAdapter, attaches the item listener and sets the
 * title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.ManageAccountActivity;
import cn.ralrotra.client3784638.R;

public final class ManageAccountView extends RelativeLayout
{
  final ManageAccountActivity activity;

  public ManageAccountView(ManageAccountActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.manage_account, this);
    activity.listView = (ListView)findViewById(R.id.manage_account_list);
    // Sets the list dividers to one pixel high.
    activity.listView.setDividerHeight(1);
    // This label order defines the positions that ManageAccountItemClickListener switches on, so
    // the two must change together.
    String[] labels = new String[4];
    labels[0] = activity.getString(R.string.change_username);
    labels[1] = activity.getString(R.string.change_password);
    labels[2] = activity.getString(R.string.switch_account);
    labels[3] = activity.getString(R.string.user_info);
    activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, labels));
    activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
    activity.setTitleBar(getResources().getString(R.string.manage_account), null);
  }
}
