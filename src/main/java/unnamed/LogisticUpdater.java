/*
 * Applies a logistics query result to the logistic view. On success it walks the records in order
 * and gives each a date label: the first always gets the text between its first hyphen and first
 * space, and later ones get an empty label on the same day as the last labeled record, or else
 * that text, replaced by the today or yesterday string when it matches. The view's year, month and
 * day hold the last labeled day during the walk, then are set to now. The records then go to the
 * adapter, and the tips text shows days and hours since the last record.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticUpdater implements Runnable {
    final LogisticQueryThread owner;
    final LogisticInfo result;
    
    LogisticUpdater(LogisticQueryThread owner, LogisticInfo result) {
        this.owner = owner;
        this.result = result;
    }
    
    public final void run() {
        if (this.result.status.success) {
            for (int i = 0; i < this.result.data.records.size(); i++) {
                try {
                    final LogisticEntry entry = (LogisticEntry) this.result.data.records.get(i);
                    // A record whose time fails to parse is skipped by the catch below and keeps
                    // whatever label it had.
                    final Date date = WeShopLogisticView.getDateFormat(this.owner.parent.view).parse(entry.time);
                    
                    if (i == 0) { // 首行显示, 绝对标志
                        // Date.getYear counts from 1900 and getMonth from 0; only equality between
                        // such values is tested, so the offsets do not matter.
                        WeShopLogisticView.setYear(this.owner.parent.view, date.getYear());
                        WeShopLogisticView.setMonth(this.owner.parent.view, date.getMonth());
                        WeShopLogisticView.setDay(this.owner.parent.view, date.getDate());
                        // The label is the text between the first hyphen and the first space: a
                        // time "Y-MM-DD 09:15:00" gives "MM-DD".
                        entry.label = entry.time.substring(entry.time.indexOf("-") + 1, entry.time.indexOf(" "));
                    } else { // 之后的显示, 相对标志
                        if (WeShopLogisticView.getYear(this.owner.parent.view) == date.getYear() && WeShopLogisticView.getMonth(this.owner.parent.view) == date.getMonth() && WeShopLogisticView.getDay(this.owner.parent.view) == date.getDate()) {
                            entry.label = "";
                        } else {
                            WeShopLogisticView.setYear(this.owner.parent.view, date.getYear());
                            WeShopLogisticView.setMonth(this.owner.parent.view, date.getMonth());
                            WeShopLogisticView.setDay(this.owner.parent.view, date.getDate());
                            entry.label = entry.time.substring(entry.time.indexOf("-") + 1, entry.time.indexOf(" "));
                        }
                        if (!entry.label.equals("")) {
                            final Date now = new Date();
                            // The today and yesterday checks run only for later records, never for
                            // the first one.
                            if (date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate()) {
                                entry.label = WeShopLogisticView.getActivity(this.owner.parent.view).getString(R.string.logistic_today);
                            }
                            // A record whose following day is today gets the yesterday string; a
                            // record cannot match both checks.
                            final CalendarDate nextDay = new CalendarDate(date);
                            nextDay.addDays(1);
                            if (nextDay.getYear() == now.getYear() && nextDay.getMonth() == now.getMonth() && nextDay.getDay() == now.getDate()) {
                                entry.label = WeShopLogisticView.getActivity(this.owner.parent.view).getString(R.string.logistic_yesterday);
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            
            // The adapter is given the records list itself, so the labels set above appear on
            // refresh.
            WeShopLogisticView.getAdapter(this.owner.parent.view).setItems(this.result.data.records);
            WeShopLogisticView.getAdapter(this.owner.parent.view).notifyDataSetChanged();
            
            try {
                // An empty record list leaves the tips text unchanged.
                if (this.result.data.records.size() > 0) {
                    final Date now = new Date();
                    // After the walk, the stored year, month and day are set to today's date.
                    WeShopLogisticView.setYear(this.owner.parent.view, now.getYear());
                    WeShopLogisticView.setMonth(this.owner.parent.view, now.getMonth());
                    WeShopLogisticView.setDay(this.owner.parent.view, now.getDate());
                    // The elapsed time is measured from the last record in the list.
                    final Date lastRecordDate = WeShopLogisticView.getDateFormat(this.owner.parent.view).parse(((LogisticEntry) this.result.data.records.get(this.result.data.records.size() - 1)).time);
                    // 间隔天数计算
                    final long day = ((now.getTime() - lastRecordDate.getTime()) / 1000 / 24 / 60 / 60);
                    // Hours left over after whole days: a gap of 50 hours gives day 2 and hour 2.
                    final long hour = ((now.getTime() - lastRecordDate.getTime()) / 1000 / 60 / 60 - (day * 24));
                    // In the string, "#" is replaced by the day count and "*" by the hour count.
                    WeShopLogisticView.getTipsView(this.owner.parent.view).setText(WeShopLogisticView.getActivity(this.owner.parent.view).getString(R.string.logistic_sent_since)
                            .replace("#", String.valueOf(day))
                            .replace("*", String.valueOf(hour)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // A failed status is shown through a task posted on the view's handler.
            WeShopLogisticView.getHandler(this.owner.parent.view).post(new LogisticPostTask(this));
        }
    }
}
