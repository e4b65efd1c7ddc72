/*
 * Works in one of two modes, chosen by setData's form flag. In form mode it builds four inputs and
 * a save button. Save sends their trimmed, URL-encoded values through ReceiverTask, and onSaved
 * finishes the screen with the new receiver. In list mode it registers itself for activity results
 * and lists the receivers, fetching them first when none are given. A row tap finishes the screen
 * with that row's receiver. The add button opens the form screen with request code 60234, and
 * onActivityResult passes its result straight on.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URLEncoder;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityResultCallback;
import unnamed.DefaultReceiver;
import unnamed.JsonReply;
import unnamed.ListResult;
import unnamed.ReceiverInfo;
import unnamed.ReceiverTask;

/**
 * The user's receivers (type 210): a tap picks one (result 10003); or the form for a new one (type
 * 211), saved on the server (result 10002). Either way the chosen receiver goes back as the
 * ReceiverInfo extra.
 */
public class WeShopReceiverView extends LinearLayout implements View.OnClickListener, ActivityResultCallback {
	private BaseActivity activity;
	private LinearLayout rows;
	private Button addButton;
	private Button saveButton;
	private EditText nameInput;
	private EditText phoneInput;
	private EditText cityInput;
	private EditText detailInput;

	public WeShopReceiverView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * In form mode, rows is never created, so showReceivers must be used only in list mode.
	 */
	public void setData(BaseActivity activity, DefaultReceiver receivers, boolean form) {
		this.activity = activity;
		if (form) {
			nameInput = input(R.string.receiver_name);
			phoneInput = input(R.string.phone);
			cityInput = input(R.string.receiver_city);
			detailInput = input(R.string.receiver_detail);
			saveButton = button(R.string.receiver_save);
			return;
		}
		rows = new LinearLayout(activity);
		rows.setOrientation(VERTICAL);
		addView(rows);
		addButton = button(R.string.receiver_add);
		// Registered only in list mode, where the add button can start the form screen.
		activity.activityResultCallback = this;
		// A null receivers list means nothing is loaded yet, so ReceiverTask fetches it with no
		// form body.
		if (receivers == null)
			new ReceiverTask(this, null).execute();
		else
			showReceivers(receivers);
	}

	private EditText input(int hint) {
		EditText input = new EditText(activity);
		input.setHint(hint);
		addView(input);
		return input;
	}

	private Button button(int text) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(this);
		addView(button);
		return button;
	}

	public void showReceivers(DefaultReceiver receivers) {
		// Clearing first lets a repeat call replace the rows instead of appending to them.
		rows.removeAllViews();
		for (int i = 0; i < receivers.receivers.size(); i++) {
			ReceiverInfo receiver = (ReceiverInfo) receivers.receivers.get(i);
			TextView row = new TextView(activity);
			row.setPadding(16, 16, 16, 16);
			row.setText(receiver.name + "  " + receiver.phone + "\n" + receiver.address + receiver.detail);
			// The tag carries the receiver that a tap on this row returns.
			row.setTag(receiver);
			row.setOnClickListener(this);
			rows.addView(row);
		}
	}

	public void onClick(View view) {
		if (view == addButton) {
			Intent intent = new Intent(activity, BaseActivity.class);
			ActionItem item = new ActionItem();
			item.actionType = 211;
			item.title = activity.getString(R.string.receiver_add);
			intent.putExtra("ActionItem", item);
			// 60234 is the request code onActivityResult checks for.
			activity.startActivityForResult(intent, 60234);
		} else if (view == saveButton) {
			// Each value is trimmed, then encoded by the one-argument URLEncoder.encode with the
			// platform charset, so "Room 5" is sent as "Room+5".
			new ReceiverTask(this, "Name=" + URLEncoder.encode(nameInput.getText().toString().trim()) + "&Phone="
					+ URLEncoder.encode(phoneInput.getText().toString().trim()) + "&City="
					+ URLEncoder.encode(cityInput.getText().toString().trim()) + "&Detail="
					+ URLEncoder.encode(detailInput.getText().toString().trim())).execute();
		} else {
			// Any other view wired to this listener is a receiver row, and its tag holds the
			// ReceiverInfo.
			activity.setResult(10003, new Intent().putExtra("ReceiverInfo", (ReceiverInfo) view.getTag()));
			activity.finish();
		}
	}

	public void onSaved(JsonReply reply) {
		ListResult status = new ListResult(reply.getJsonField("StatusInfo"));
		// On failure the screen stays open and the error dialog shows any actions in the status.
		if (!status.success) {
			ActionLauncher.showError(activity, status.message, status);
			return;
		}
		// Builds the result from the reply's Receiver field, with the same result code the form
		// path uses.
		activity.setResult(10002, new Intent().putExtra("ReceiverInfo", new ReceiverInfo(reply.getJsonField("Receiver"))));
		activity.finish();
	}

	/**
	 * A receiver added from the list is the one chosen.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234 && resultCode == 10002) {
			// Forwards the form screen's Intent unchanged, so its ReceiverInfo extra becomes this
			// screen's result.
			activity.setResult(10002, data);
			activity.finish();
		}
	}

	public static BaseActivity getActivity(WeShopReceiverView view) {
		return view.activity;
	}
}
