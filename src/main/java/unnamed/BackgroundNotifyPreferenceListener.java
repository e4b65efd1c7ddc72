/*
 * Reacts to the background-notification checkbox. It starts or stops the push service chosen by
 * the push_mode string resource, sets the checkbox summary to on or off, and saves the choice
 * under "bgnotification" in the app's preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3784638.CheckNewService;
import cn.ralrotra.client3784638.LocalSettingsActivity;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotifyPreferenceListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public BackgroundNotifyPreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference)
  {
    this.activity = activity;
    this.preference = preference;
  }

  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.ralrotra.client3784638_preferences", Context.MODE_PRIVATE).edit();
    // newValue is the checkbox's new state, so the cast to Boolean relies on this listener being
    // attached only to a CheckBoxPreference.
    if (((Boolean)newValue).booleanValue())
    {
      // These are two separate checks, not else-if: "http" starts CheckNewService, "socket" starts
      // TuisongService, and any other push_mode starts neither.
      if (this.activity.getString(R.string.push_mode).equals("http"))
        this.activity.startService(new Intent(this.activity, CheckNewService.class));
      if (this.activity.getString(R.string.push_mode).equals("socket"))
        this.activity.startService(new Intent(this.activity, TuisongService.class));
      this.preference.setSummary(this.activity.getString(R.string.on));
      editor.putBoolean("bgnotification", true);
      editor.commit();
    }
    else
    {
      if (this.activity.getString(R.string.push_mode).equals("http"))
        this.activity.stopService(new Intent(this.activity, CheckNewService.class));
      if (this.activity.getString(R.string.push_mode).equals("socket"))
        this.activity.stopService(new Intent(this.activity, TuisongService.class));
      this.preference.setSummary(this.activity.getString(R.string.off));
      editor.putBoolean("bgnotification", false);
      editor.commit();
    }
    // Returning true lets the checkbox keep the new value as well.
    return true;
  }
}
