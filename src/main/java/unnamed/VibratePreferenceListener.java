/*
 * Keeps the vibrate checkbox in step with storage. The summary becomes the on or off string, and
 * the new state is written under "vibrate" in the app's preferences file and committed at once.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3784638.LocalSettingsActivity;

public final class VibratePreferenceListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference)
  {
    this.activity = activity;
    this.preference = preference;
  }

  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    this.preference.setSummary(((Boolean)newValue).booleanValue() ? this.activity.getString(R.string.on) : this.activity.getString(R.string.off));
    this.activity.getSharedPreferences("cn.ralrotra.client3784638_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", ((Boolean)newValue).booleanValue()).commit();
    // Returning true lets the checkbox keep the new value.
    return true;
  }
}
