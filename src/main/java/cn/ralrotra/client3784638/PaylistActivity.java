/*
 * Subclasses must fill action, including payTypeList and uiControl, before calling super.onCreate,
 * because onCreate reads action.payTypeList at once. Each entry of that JSON array becomes a
 * button tagged with its PayType number. A click shows a progress dialog and starts a PayAsyncTask
 * for that number. payResponse stays null until setPayResponse is called, and back presses check
 * it to decide whether to ask before leaving.
 */
package cn.ralrotra.client3784638;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.PayAsyncTask;
import unnamed.PayDialogClickListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler;

/**
 * Paying for action: one button per pay type the server offers. A tap asks the server for the
 * payment and hands it to that type's plugin; the plugin's answer comes back to the handler. A
 * successful payment finishes with action.uiControl as the result code.
 */
public abstract class PaylistActivity extends Activity implements View.OnClickListener {
	public ActionItem action;
	private PayResponse payResponse;
	private Handler handler;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		handler = new PayResultHandler(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(R.string.pay_choose_type);
		layout.addView(title);
		try {
			// A malformed string, or an entry that is not an object, throws a JSONException that
			// is caught below. The screen then keeps the title and any buttons added before the
			// failure.
			JSONArray types = new JSONArray(action.payTypeList);
			for (int i = 0; i < types.length(); i++) {
				JSONObject type = types.getJSONObject(i);
				Button button = new Button(this);
				// optString and optInt give "" and 0 for missing keys, so an entry without PayType
				// becomes a button tagged 0.
				button.setText(type.optString("Name"));
				// The boxed pay type is read back and unboxed in onClick.
				button.setTag(Integer.valueOf(type.optInt("PayType")));
				button.setOnClickListener(this);
				layout.addView(button);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setContentView(layout);
	}

	public void onClick(View view) {
		// Closes a dialog left by an earlier tap before the reference is replaced, so repeated
		// taps do not stack dialogs.
		dismissProgressDialog();
		progressDialog = ApiClient.showProgress(this, null, getString(R.string.loading), true);
		new PayAsyncTask(this, action, this, ((Integer) view.getTag()).intValue()).execute();
	}

	/**
	 * Once a payment was started, asks whether it was made before leaving.
	 */
	@Override
	public void onBackPressed() {
		// Before any payment has started, back leaves as usual.
		if (payResponse == null) {
			super.onBackPressed();
			return;
		}
		// The negative button has no listener, so it only closes the alert and the user stays on
		// this screen.
		new AlertDialog.Builder(this).setTitle(R.string.alert).setMessage(R.string.pay_done_ask)
				.setPositiveButton(R.string.pay_done, new PayDialogClickListener(this))
				.setNegativeButton(R.string.pay_continue, null).show();
	}

	/**
	 * progressDialog is null until the first click.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	public static PayResponse getPayResponse(PaylistActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(PaylistActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	public static Handler getHandler(PaylistActivity activity) {
		return activity.handler;
	}

	public static void setProgressDialog(PaylistActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}
}
