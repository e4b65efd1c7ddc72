/*
 * Only afterTextChanged does work. It writes the text into every entry of the view's
 * sellerComments whose groupId matches the cart item's group. The list must already hold an entry
 * for that group, or the typed text is not stored anywhere.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps what is typed in a group's input as the buyer's note to that group's seller.
 */
final class SellerCommentWatcher implements TextWatcher {
	private final OrderCartAdapter adapter;
	private final CartItem item;

	SellerCommentWatcher(OrderCartAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	public final void afterTextChanged(Editable text) {
		for (int i = 0; i < adapter.view.sellerComments.size(); i++) {
			SellerCommentItem comment = (SellerCommentItem) adapter.view.sellerComments.get(i);
			if (comment.groupId == item.groupId)
				comment.text = text.toString().trim();
		}
	}
}
