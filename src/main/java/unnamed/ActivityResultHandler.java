/*
 * Receives activity results for an ActionView and acts only on RESULT_OK. If the form is already
 * built, the result is delivered at once. Otherwise the request code, result code and data are
 * stored on the view, for BuildFormRunnable to deliver once building finishes.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.view.ActionView;

public final class ActivityResultHandler implements ActivityResultCallback {
	private ActionView actionView;
	
	public ActivityResultHandler(ActionView view) {
		actionView = view;
	}

	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == BaseActivity.RESULT_OK) {
			// keep the result until the form has been built
			if (!ActionView.isFormBuilt(actionView)) {
				ActionView.setPendingRequestCode(actionView, requestCode);
				ActionView.setPendingResultCode(actionView, resultCode);
				ActionView.setPendingData(actionView, intent);
				ActionView.setResultPending(actionView, Boolean.valueOf(true));
					
			} else {
				ActionView.setResultPending(actionView, Boolean.valueOf(false));
				actionView.handleActivityResult(requestCode, resultCode, intent);
			}
		}
	}
}
