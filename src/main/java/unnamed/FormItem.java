/*
 * Pairs an ActionField with the view that edits it.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A form field with the view that edits it and the options its dropdown now offers.
 */
public class FormItem {
	public ActionField field;
	public View view;
	public ArrayList options;

	public FormItem(ActionField field, View view) {
		this.field = field;
		this.view = view;
		// A separate list, so narrowing the options here leaves the field's own options unchanged.
		options = new ArrayList(field.options);
	}
}
