/*
 * Stores a new Menu on the content view and reloads it, passing true only when OrgURL is
 * non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client3784638.view.ContentShowView;

public class ContentShowMenuHelper
{
  public final ContentShowView contentView;

  public ContentShowMenuHelper(ContentShowView contentView)
  {
    this.contentView = contentView;
  }

  public void updateMenu(Menu menu)
  {
    this.contentView.mMenu = menu;
    this.contentView.reloadMenu(!this.contentView.OrgURL.equals(""));
  }
}
