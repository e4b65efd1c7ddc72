/*
 * Tracks the checked values of a multi-choice field as one comma-terminated string, kept in an
 * ItemSelection entry that is matched by field name in the ActionView's selection list. Each
 * checkbox carries its CatalogOption as its tag, and checking or unchecking adds or removes that
 * option's value.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.ralrotra.client3784638.view.ActionView;

public final class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
	private ActionView actionView;
	private ActionField item;
	
	public CheckBoxChangeListener(ActionView view, ActionField item) {
		actionView = view;
		this.item = item;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The checkbox's tag must be a CatalogOption, or this cast throws.
		CatalogOption tag = (CatalogOption) buttonView.getTag();
		if (isChecked) {
			// A field without an entry gets a new one; otherwise the value is appended to the entry
			// with this field name unless that entry already holds it.
			if (!hasEntry())
				ActionView.getSelections(actionView).add(new ItemSelection(actionView, item.name, (new StringBuilder()).append(tag.value).append(",").toString()));
			else
				for (int i = 0; i < ActionView.getSelections(actionView).size(); i++)
					if (((ItemSelection) ActionView.getSelections(actionView).get(i)).fieldName.equals(item.name)
							&& ("," + ((ItemSelection) ActionView.getSelections(actionView).get(i)).values).indexOf("," + tag.value + ",") < 0) {
						ItemSelection selection = (ItemSelection) ActionView.getSelections(actionView).get(i);
						// For example, "a," plus value b becomes "a,b,"; the indexOf test above
						// stops the same value from being appended twice.
						selection.values = (new StringBuilder()).append(selection.values).append(tag.value).append(",").toString();
					}

		} else {
			for (int i = 0; i < ActionView.getSelections(actionView).size(); i++)
				if (((ItemSelection) ActionView.getSelections(actionView).get(i)).fieldName.equals(item.name)
						&& ("," + ((ItemSelection) ActionView.getSelections(actionView).get(i)).values).indexOf("," + tag.value + ",") >= 0) {
					ItemSelection selection = (ItemSelection) ActionView.getSelections(actionView).get(i);
					// With values "a,b,", unchecking b gives ",a,b,", then ",a,", then "a,"; the
					// leading comma lets the first value match the same ",value," pattern.
					selection.values = ("," + selection.values).replace("," + tag.value + ",", ",").substring(1);
				}

		}
	}

	/**
	 * Returns true when any entry exists for this field name, even one whose value string has
	 * become empty after every box was unchecked.
	 */
	private boolean hasEntry() {
		for (int i = 0; i < ActionView.getSelections(actionView).size(); i++)
			if (((ItemSelection) ActionView.getSelections(actionView).get(i)).fieldName.equals(item.name))
				return true;
		return false;
	}
}
