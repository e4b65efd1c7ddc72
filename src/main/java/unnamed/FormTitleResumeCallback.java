/*
 * Callback that, once an action completes, copies the result's title into the title bar of the
 * ActionView's activity, passing null as the second argument.
 */
package unnamed;

import cn.ralrotra.client3784638.view.ActionView;

public final class FormTitleResumeCallback implements ActionCallback {
	private ActionView actionView;
	private ActionResult result;
	
	public FormTitleResumeCallback(ActionView view, ActionResult result) {
		actionView = view;
		this.result = result;
	}

	/**
	 * A null title leaves the activity header unchanged.
	 */
	public final void onComplete() {
		if (result.title != null)
			ActionView.getActivity(actionView).setTitleBar(result.title, null);
	}
}
