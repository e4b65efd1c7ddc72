/*
 * Works like the begin-time listener but for the end time: the summary is the chosen value plus
 * the hour string, and the raw value is stored under "endtime".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3784638.LocalSettingsActivity;

public final class EndTimePreferenceListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private ListPreference preference;

  public EndTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference)
  {
    this.activity = activity;
    this.preference = preference;
  }

  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    this.preference.setSummary((String)newValue + this.activity.getString(R.string.hour));
    SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.ralrotra.client3784638_preferences", Context.MODE_PRIVATE).edit();
    editor.putString("endtime", (String)newValue);
    editor.commit();
    // Returning true lets the ListPreference keep the value too; newValue is cast to String, as
    // list preference values are.
    return true;
  }
}
