// Stands in for the UnionPay payment plugin (pay type 2), which can't be had here: check answers -1,
// the plugin's "not installed", so no payment is ever made through it; installPlugin has nothing
// to install and answers false.
package unnamed;

import android.app.Activity;

public final class PayResultChecker {
	public static int check(Activity activity, Class payActivity, String spId, String tradeNumber, String mode) {
		return -1;
	}

	public static boolean installPlugin(Activity activity) {
		return false;
	}
}
