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

  public BackgroundNotifyPreferenceListener(LocalSettingsActivity paramLocalSettingsActivity, CheckBoxPreference paramCheckBoxPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.preference = paramCheckBoxPreference;
  }

  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("cn.ralrotra.client3784638_preferences", Context.MODE_PRIVATE).edit();
    if (((Boolean)paramObject).booleanValue())
    {
      if (this.activity.getString(R.string.push_mode).equals("http"))
        this.activity.startService(new Intent(this.activity, CheckNewService.class));
      if (this.activity.getString(R.string.push_mode).equals("socket"))
        this.activity.startService(new Intent(this.activity, TuisongService.class));
      this.preference.setSummary(this.activity.getString(R.string.on));
      localEditor.putBoolean("bgnotification", true);
      localEditor.commit();
    }
    else
    {
      if (this.activity.getString(R.string.push_mode).equals("http"))
        this.activity.stopService(new Intent(this.activity, CheckNewService.class));
      if (this.activity.getString(R.string.push_mode).equals("socket"))
        this.activity.stopService(new Intent(this.activity, TuisongService.class));
      this.preference.setSummary(this.activity.getString(R.string.off));
      localEditor.putBoolean("bgnotification", false);
      localEditor.commit();
    }
    return true;
  }
}
