/*
 * Main-thread handler for payment result messages. For message code 1, it closes the progress
 * dialog and checks the reply's signature against the stored verify key. It then either finishes
 * the screen with success or shows an alert; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3784638.PaylistActivity;

public final class PayResultHandler extends Handler {
	
	private PaylistActivity activity;
	
	public PayResultHandler(PaylistActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			AlipayResultParser parser;
			int status;
			String resultstr = (String) msg.obj;
			switch (msg.what) {
				case 1:
					activity.dismissProgressDialog();
					try {
						// The status is cut from just after resultStatus= up to and including the
						// next closing brace, e.g. resultStatus={9000};memo yields {9000}.
						int begin = resultstr.indexOf("resultStatus=")
								+ "resultStatus=".length(),
							end = resultstr.indexOf("}", begin) + 1;
						String resultStatus = resultstr.substring(begin, end);
						parser = new AlipayResultParser(resultstr);
						status = parser.checkSign(PaylistActivity.getPayResponse(activity).verifyKey);
						if (status == 1) {
							ApiClient.showAlert(activity,
									activity.getString(2131165224),
									activity.getResources().getString(2131165416),
									android.R.drawable.ic_dialog_alert);
						} else if (resultStatus.equals("{9000}")) {
							activity.setResult(activity.action.uiControl);
							activity.finish();
						} else {
							// Any other status looks up a string named alpay_error_ followed by
							// the status without its braces, e.g. {123} looks up alpay_error_123.
							ApiClient.showAlert(activity,
									activity.getString(2131165224),
									activity.getString(activity.getResources()
											.getIdentifier("alpay_error_" + resultStatus
													.substring(1, resultStatus.length() - 1),
													"string", activity.getPackageName())), 
									2130837752);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// If parsing, the signature check or the lookup throws, the alert shows
						// the raw result string instead.
						ApiClient.showAlert(activity,
								activity.getString(2131165224),
								resultstr, 2130837752);
					}
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
