// Stands in for the Alipay mobile payment plugin (pay type 1), which can't be had here: it takes
// the signed order string and answers on the handler as the plugin would. It answers every payment
// as not made (the user left the plugin) unless a test has called answerPaid() first.
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class PaymentRequester {
	private static boolean paid;

	/** For tests only: the next payment is answered as made. */
	public static void answerPaid() {
		paid = true;
	}

	public boolean pay(String payInfo, Handler handler, int what, Activity activity) {
		String result = paid ? "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}"
				: "resultStatus={6001};memo={操作已经取消。};result={}";
		paid = false;
		handler.sendMessage(handler.obtainMessage(what, result));
		return true;
	}
}
