package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3784638.LocalSettingsActivity;

public final class BeginTimePreferenceListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private ListPreference preference;

  public BeginTimePreferenceListener(LocalSettingsActivity paramLocalSettingsActivity, ListPreference paramListPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.preference = paramListPreference;
  }

  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    this.preference.setSummary((String)paramObject + this.activity.getString(R.string.hour));
    SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("cn.ralrotra.client3784638_preferences", Context.MODE_PRIVATE).edit();
    localEditor.putString("starttime", (String)paramObject);
    localEditor.commit();
    return true;
  }
}
