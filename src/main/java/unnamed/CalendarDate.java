/*
 * Wraps one Calendar in the default time zone and locale; addDays lets Calendar carry over into
 * months and years. For example, January 31 plus one day gives month 1 and day 1, and the year
 * 2024 reads as 124.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * A date that can be moved by days; year, month and day are read as java.util.Date gives them
 * (years since 1900, months from 0, day of the month).
 */
public final class CalendarDate {
	private final Calendar calendar = Calendar.getInstance();

	public CalendarDate(Date date) {
		calendar.setTime(date);
	}

	public void addDays(int days) {
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR) - 1900;
	}

	public int getMonth() {
		return calendar.get(Calendar.MONTH);
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
}
