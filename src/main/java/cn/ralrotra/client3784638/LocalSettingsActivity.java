/*
 * Loads the notification preferences from an XML resource into a named shared preferences file. It
 * gives each preference a summary derived from its current value, then attaches a change listener
 * that is handed both the activity and that preference.
 */
package cn.ralrotra.client3784638;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyPreferenceListener;
import unnamed.BeginTimePreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The background notification settings: on or off, vibration, the hours it may notify in and the
 * interval between checks.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	public String[] intervalValues;
	public String[] intervalLabels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		// The file name must be set before addPreferencesFromResource, so the preferences read and
		// write that file rather than the default one.
		getPreferenceManager().setSharedPreferencesName("cn.ralrotra.client3784638_preferences");
		addPreferencesFromResource(R.xml.local_settings);
		// Kept as public fields so that listeners given this activity can map between stored
		// interval values and their labels.
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalLabels = getResources().getStringArray(R.array.interval_labels);

		CheckBoxPreference notify = (CheckBoxPreference) findPreference("bgnotification");
		notify.setSummary(notify.isChecked() ? R.string.on : R.string.off);
		notify.setOnPreferenceChangeListener(new BackgroundNotifyPreferenceListener(this, notify));
		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setSummary(vibrate.isChecked() ? R.string.on : R.string.off);
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
		ListPreference begin = (ListPreference) findPreference("starttime");
		// The summary is the stored hour value followed by the hour string, so a stored "8" reads
		// as 8 plus that suffix.
		begin.setSummary(begin.getValue() + getString(R.string.hour));
		begin.setOnPreferenceChangeListener(new BeginTimePreferenceListener(this, begin));
		ListPreference end = (ListPreference) findPreference("endtime");
		end.setSummary(end.getValue() + getString(R.string.hour));
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
		ListPreference interval = (ListPreference) findPreference("interval");
		// The interval shows its entry label rather than the stored value.
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
	}
}
