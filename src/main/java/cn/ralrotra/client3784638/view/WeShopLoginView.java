/*
 * Builds the phone-and-SMS-code login form from a layout and hands each button to a listener that
 * is given this view. The listeners reach the fields, the activity, the handler and the input
 * manager only through the static getters here, so the view itself holds state and wiring but no
 * login logic. showAlert gives those listeners a one-button dialog tied to the same view.
 */
package cn.ralrotra.client3784638.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.AgreementLinkClickListener;
import unnamed.LoginEmptyDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.PrivacyLinkClickListener;
import unnamed.SendCodeClickListener;

/**
 * Login with phone number and SMS code, with the links to the agreement pages.
 */
public class WeShopLoginView extends RelativeLayout {
	private BaseActivity activity;
	private EditText phoneText;
	private EditText codeText;
	private TextView sendCodeButton;
	/**
	 * Created with the view, so it posts to the looper of the thread that constructs the view.
	 */
	private Handler handler = new Handler();
	private InputMethodManager inputManager;

	public WeShopLoginView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		// Must run before the findViewById calls below, which look only inside the inflated
		// children and would otherwise return null.
		inflate(activity, R.layout.weshop_login, this);
		phoneText = (EditText) findViewById(R.id.weshop_login_phone);
		codeText = (EditText) findViewById(R.id.weshop_login_code);
		sendCodeButton = (TextView) findViewById(R.id.weshop_login_send_code);
		// Fetched once here and shared with the listeners through getInputManager.
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Every listener gets this view rather than the fields, and reads what it needs through
		// the static getters below.
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.weshop_login_submit).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.weshop_login_link_a).setOnClickListener(new AgreementLinkClickListener(this));
		findViewById(R.id.weshop_login_link_b).setOnClickListener(new PrivacyLinkClickListener(this));
	}

	/** The phone field. */
	public static EditText getPhoneText(WeShopLoginView view) {
		return view.phoneText;
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopLoginView view) {
		return view.handler;
	}

	/** The code field. */
	public static EditText getCodeText(WeShopLoginView view) {
		return view.codeText;
	}

	public static InputMethodManager getInputManager(WeShopLoginView view) {
		return view.inputManager;
	}

	/** The send-code button. */
	public static TextView getSendCodeButton(WeShopLoginView view) {
		return view.sendCodeButton;
	}

	/**
	 * Shows the message in a dialog whose button only closes it.
	 */
	public static void showAlert(WeShopLoginView view, BaseActivity activity, String message) {
		// The dialog is built on the activity passed in, not on view.activity; its only button
		// gets a listener bound to the view.
		new AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message)
				.setPositiveButton(R.string.ok, new LoginEmptyDialogClickListener(view)).show();
	}
}
