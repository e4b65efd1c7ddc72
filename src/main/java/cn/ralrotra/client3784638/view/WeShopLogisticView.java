/*
 * Shows an order's shipment once setData is called: a header line, a row of parcel tabs, a tip
 * line and a list fed by a LogisticAdapter. fillTabs draws the tabs, each with a
 * SelectLogisticClickListener holding the whole item list and its own item, and setData clicks the
 * first tab so the first parcel goes through the same path as a user tap. The loading dialog, the
 * date format, the adapter, the tip view and the year, month and day fields are handed to other
 * code through static getters and setters.
 */
package cn.ralrotra.client3784638.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.DismissDialogListener;
import unnamed.LogisticAdapter;
import unnamed.LogisticInfo;
import unnamed.ProgressDialogHelper;
import unnamed.SelectLogisticClickListener;

/**
 * An order's logistics: the carrier and waybill, a tab per parcel, the parcel's steps under date
 * labels and how long ago it was sent. The first parcel is asked for at once.
 */
public class WeShopLogisticView extends LinearLayout {
	private BaseActivity activity;
	private Handler handler = new Handler();
	/**
	 * One instance is shared with every caller of getDateFormat; SimpleDateFormat keeps parsing
	 * state, so calls on it should not overlap across threads.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private Dialog dialog;
	private LinearLayout tabs;
	private TextView tipsView;
	private LogisticAdapter adapter;
	/**
	 * year, month and day start at 0 and change only through the static setters.
	 */
	private int year;
	private int month;
	private int day;

	/**
	 * Only the orientation is set here; the children and the dialog are made in setData, so the
	 * getters return null until setData has run.
	 */
	public WeShopLogisticView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, LogisticInfo info) {
		this.activity = activity;
		// Made before fillTabs runs, because fillTabs may show it.
		dialog = ProgressDialogHelper.create(activity);
		TextView header = new TextView(activity);
		header.setText(info.company + "  " + info.number);
		addView(header);
		tabs = new LinearLayout(activity);
		addView(tabs);
		tipsView = new TextView(activity);
		tipsView.setText(R.string.logistic_none);
		addView(tipsView);
		ListView list = new ListView(activity);
		// The adapter starts on an empty list and is given this view.
		adapter = new LogisticAdapter(this, activity, new ArrayList());
		list.setAdapter(adapter);
		// Height 0 with weight 1 lets the list take whatever height the header, tabs and tip
		// leave.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// With no parcels there is no tab and no click, so nothing is asked for and the tip keeps
		// its "none" text.
		if (info.packages.size() > 0) {
			fillTabs(info.packages, tabs);
			// performClick runs the first tab's listener exactly as a tap would.
			tabs.getChildAt(0).performClick();
		}
	}

	/**
	 * Draws a tab per parcel, the selected one in bold. Once a parcel is selected, its steps are
	 * being asked for: the loading dialog shows.
	 */
	public void fillTabs(List items, LinearLayout layout) {
		// Clearing first lets fillTabs be called again with the same list to redraw, instead of
		// appending a second row of tabs.
		layout.removeAllViews();
		boolean selected = false;
		for (int i = 0; i < items.size(); i++) {
			ActionItem item = (ActionItem) items.get(i);
			TextView tab = new TextView(activity);
			tab.setText(item.title);
			tab.setPadding(16, 8, 16, 8);
			tab.setTypeface(null, item.selected ? Typeface.BOLD : Typeface.NORMAL);
			// Each listener holds the whole list and its own item.
			tab.setOnClickListener(new SelectLogisticClickListener(this, items, item));
			layout.addView(tab);
			// Any selected item sets the flag; with several flagged the dialog is still shown
			// once, and with none it stays hidden.
			selected |= item.selected;
		}
		if (selected)
			dialog.show();
	}

	public static LinearLayout getTabs(WeShopLogisticView view) {
		return view.tabs;
	}

	public static Dialog getProgressDialog(WeShopLogisticView view) {
		return view.dialog;
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopLogisticView view) {
		return view.handler;
	}

	public static SimpleDateFormat getDateFormat(WeShopLogisticView view) {
		return view.dateFormat;
	}

	public static LogisticAdapter getAdapter(WeShopLogisticView view) {
		return view.adapter;
	}

	public static TextView getTipsView(WeShopLogisticView view) {
		return view.tipsView;
	}

	public static int getYear(WeShopLogisticView view) {
		return view.year;
	}

	public static void setYear(WeShopLogisticView view, int year) {
		view.year = year;
	}

	public static int getMonth(WeShopLogisticView view) {
		return view.month;
	}

	public static void setMonth(WeShopLogisticView view, int month) {
		view.month = month;
	}

	public static int getDay(WeShopLogisticView view) {
		return view.day;
	}

	public static void setDay(WeShopLogisticView view, int day) {
		view.day = day;
	}

	public static void showMessage(WeShopLogisticView view, BaseActivity activity, String message) {
		// The error is shown with a DismissDialogListener bound to this view.
		ActionLauncher.showError(activity, message, null, new DismissDialogListener(view));
	}
}
