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

  public VibratePreferenceListener(LocalSettingsActivity paramLocalSettingsActivity, CheckBoxPreference paramCheckBoxPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.preference = paramCheckBoxPreference;
  }

  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    this.preference.setSummary(((Boolean)paramObject).booleanValue() ? this.activity.getString(R.string.on) : this.activity.getString(R.string.off));
    this.activity.getSharedPreferences("cn.ralrotra.client3784638_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", ((Boolean)paramObject).booleanValue()).commit();
    return true;
  }
}
