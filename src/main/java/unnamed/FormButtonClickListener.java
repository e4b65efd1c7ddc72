package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.ActionView;

import java.util.ArrayList;

final class FormButtonClickListener implements android.view.View.OnClickListener {
	private BuildFormRunnable parent;
	private ActionItem item;
	private ArrayList list;
	
	FormButtonClickListener(BuildFormRunnable parent, ActionItem item, ArrayList list) {
		this.parent = parent;
		this.item = item;
		this.list = list;
	}

	/**
	 * Submits the form for this button's action, using every field of the form.
	 */
	public final void onClick(View view) {
		ActionView.submitForm(parent.actionView, view.getContext(), item, list);
	}
}
