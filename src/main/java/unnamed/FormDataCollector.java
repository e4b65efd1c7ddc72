/*
 * Saves an ActionView form's current input into a Bundle keyed by each field's name: EditText text
 * as a string, and a Spinner's selected position as an int. Other view types are not saved, and
 * two fields sharing a name overwrite each other.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client3784638.view.ActionView;

public final class FormDataCollector implements FormSaver {
	private ActionView actionView;
	
	public FormDataCollector(ActionView view) {
		actionView = view;
	}
	
	public final void saveState(Bundle bundle) {
		java.util.Iterator iterator = ActionView.getFormItems(actionView).iterator();
		do {
			if (!iterator.hasNext())
				break;
			FormItem item = (FormItem) iterator.next();
			if (item.view instanceof EditText)
				bundle.putString(item.field.name, ((EditText) item.view).getText().toString());
			else if (item.view instanceof Spinner)
				bundle.putInt(item.field.name, ((Spinner) item.view).getSelectedItemPosition());
		} while (true);
	}
}
