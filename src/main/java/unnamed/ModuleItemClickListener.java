/*
 * Handles a pick from the action list shown after a failed module load. Indexes below the action
 * count launch that action, and the next index reloads unless retry is disabled. Any higher index
 * does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.ModulePageView;

public final class ModuleItemClickListener
  implements DialogInterface.OnClickListener
{
  private Context context;
  private CharSequence[] items;
  private ModulePageView moduleView;
  private ListResult result;

  public ModuleItemClickListener(ModulePageView moduleView, ListResult result, Context context, CharSequence[] items)
  {
    this.moduleView = moduleView;
    this.result = result;
    this.context = context;
    this.items = items;
  }

  @Override
  public final void onClick(DialogInterface dialog, int index)
  {
    // Example: with 3 actions, indexes 0 to 2 launch actions and index 3 reloads.
    if (index < this.result.actionItems.size())
      ActionLauncher.launch(this.context, (ActionItem)this.result.actionItems.get(index), null);
    // The entry right after the actions reloads the module
    else if ((index == this.result.actionItems.size()) && (!this.result.retryDisabled))
      new Thread(ModulePageView.getLoadRunnable(this.moduleView)).start();
  }
}
