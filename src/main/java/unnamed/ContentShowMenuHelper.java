package unnamed;

import android.view.Menu;

import cn.ralrotra.client3784638.view.ContentShowView;

public class ContentShowMenuHelper
{
  public final ContentShowView contentView;

  public ContentShowMenuHelper(ContentShowView paramContentShowView)
  {
    this.contentView = paramContentShowView;
  }

  public void updateMenu(Menu paramMenu)
  {
    this.contentView.mMenu = paramMenu;
    this.contentView.reloadMenu(!this.contentView.OrgURL.equals(""));
  }
}
