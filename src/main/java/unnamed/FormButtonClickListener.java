/*
 * Submits the form when one of its buttons is tapped, passing that button's ActionItem, the field
 * list captured when the button was built, and the tapped view's context to ActionView.submitForm.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.ActionView;

import java.util.ArrayList;

final class FormButtonClickListener implements android.view.View.OnClickListener {
	private BuildFormRunnable parent;
	private ActionItem item;
	private ArrayList fields;
	
	FormButtonClickListener(BuildFormRunnable parent, ActionItem item, ArrayList fields) {
		this.parent = parent;
		this.item = item;
		this.fields = fields;
	}

	public final void onClick(View view) {
		ActionView.submitForm(parent.actionView, view.getContext(), item, fields);
	}
}
