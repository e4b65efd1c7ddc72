/*
 * Reacts to a new choice in the interval list preference. It shows the matching label as the
 * summary and saves the raw value under the interval key. When the push mode string is http, it
 * also stops and restarts the check service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

import cn.ralrotra.client3784638.CheckNewService;
import cn.ralrotra.client3784638.LocalSettingsActivity;

public final class IntervalPreferenceListener implements
		OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	
	private ListPreference preference;
	
	public IntervalPreferenceListener(LocalSettingsActivity activity,
			ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		int i;
		// find the index of the chosen interval value
		for (i = 0; i < 3 && !activity.intervalValues[i].equals(newValue); i++);
		// The loop stops at the first of the first three values that equals the new one, and the
		// summary uses the label at that same index, e.g. the second value shows the second label.
		this.preference.setSummary(activity.intervalLabels[i]);
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client3784638_preferences",
				Context.MODE_PRIVATE).edit();
    	editor.putString("interval", (String) newValue);
    	editor.commit();
		if (activity.getString(R.string.push_mode).equals("http")) {
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		return true;
	}

}
