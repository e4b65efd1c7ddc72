// Stands in for the NdAnalytics SDK (analytics_mode "1"), which can't be had: sessions are only logged.
package com.nd.analytics;

import android.content.Context;
import android.util.Log;

public final class NdAnalytics {
	public static void onStartSession(Context context) {
		Log.d("NdAnalytics", "start:" + context.getClass().getSimpleName());
	}

	public static void onStopSession(Context context) {
		Log.d("NdAnalytics", "stop:" + context.getClass().getSimpleName());
	}
}
