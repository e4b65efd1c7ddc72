package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3784638.ManageAccountActivity;

public final class ManageAccountView extends RelativeLayout
{
  final ManageAccountActivity activity;

  public ManageAccountView(ManageAccountActivity paramManageAccountActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramManageAccountActivity;
    inflate(paramContext, 2130903147, this);
    paramManageAccountActivity.listView = ((ListView)findViewById(2131362149));
    paramManageAccountActivity.listView.setDividerHeight(1);
    String[] arrayOfString = new String[4];
    arrayOfString[0] = paramManageAccountActivity.getString(2131165349);
    arrayOfString[1] = paramManageAccountActivity.getString(2131165350);
    arrayOfString[2] = paramManageAccountActivity.getString(2131165351);
    arrayOfString[3] = paramManageAccountActivity.getString(2131165352);
    paramManageAccountActivity.listView.setAdapter(new ArrayAdapter(paramManageAccountActivity, 17367043, arrayOfString));
    paramManageAccountActivity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, paramManageAccountActivity));
    paramManageAccountActivity.setTitleBar(getResources().getString(2131165283), null);
  }
}
