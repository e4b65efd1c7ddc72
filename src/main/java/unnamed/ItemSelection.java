/*
 * Pairs a checkbox field name with its checked values; two checked boxes give, for example,
 * "red,blue,".
 */
package unnamed;

import cn.ralrotra.client3784638.view.ActionView;

/**
 * The checked values of one checkbox field, each followed by a comma.
 */
public class ItemSelection {
	public String fieldName;
	public String values;

	public ItemSelection(ActionView view, String fieldName, String values) {
		this.fieldName = fieldName;
		this.values = values;
	}
}
