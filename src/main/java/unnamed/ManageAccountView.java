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

  public ManageAccountView(ManageAccountActivity paramManageAccountActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramManageAccountActivity;
    inflate(paramContext, R.layout.manage_account, this);
    paramManageAccountActivity.listView = (ListView)findViewById(R.id.manage_account_list);
    paramManageAccountActivity.listView.setDividerHeight(1);
    String[] arrayOfString = new String[4];
    arrayOfString[0] = paramManageAccountActivity.getString(R.string.change_username);
    arrayOfString[1] = paramManageAccountActivity.getString(R.string.change_password);
    arrayOfString[2] = paramManageAccountActivity.getString(R.string.switch_account);
    arrayOfString[3] = paramManageAccountActivity.getString(R.string.user_info);
    paramManageAccountActivity.listView.setAdapter(new ArrayAdapter(paramManageAccountActivity, android.R.layout.simple_list_item_1, arrayOfString));
    paramManageAccountActivity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, paramManageAccountActivity));
    paramManageAccountActivity.setTitleBar(getResources().getString(R.string.manage_account), null);
  }
}
