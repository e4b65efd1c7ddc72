/*
 * Small static helpers with no shared state. The login check reads UrlConfig.loginString, and the
 * other helpers work only on their arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import cn.ralrotra.client3784638.R;

/**
 * Checks made before an action that needs a signed-in user.
 */
public final class AppUtil {
	/**
	 * True with a login string; otherwise tells the user to log in first.
	 */
	public static boolean checkAccess(Context context) {
		// loginString must not be null, since equals is called on it; any non-empty value counts
		// as signed in.
		if (!UrlConfig.loginString.equals(""))
			return true;
		Toast.makeText(context, R.string.please_login, Toast.LENGTH_SHORT).show();
		return false;
	}

	/**
	 * Pixels for a length in dip on this screen.
	 */
	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before the int cast rounds to nearest for positive lengths: 10 dip at density
		// 1.5 gives 15.5, cast to 15; at density 2.25 it gives 22.5 + 0.5 = 23.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * A mutable copy of the bitmap.
	 */
	public static Bitmap copyBitmap(Bitmap bitmap) {
		return bitmap.copy(bitmap.getConfig(), true);
	}

	/**
	 * Draws the drawable at its own size into a new bitmap.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A drawable that is not opaque needs ARGB_8888 for its alpha, while an opaque one fits in
		// RGB_565 at half the memory. A drawable with no intrinsic size reports -1, and
		// createBitmap throws for that.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// The bounds match the bitmap, so the drawable fills it exactly.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * The MD5 of the text, as 32 hex digits.
	 */
	public static String hash(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
			hex.append(String.format("%02x", b & 0xff));
		return hex.toString();
	}
}
