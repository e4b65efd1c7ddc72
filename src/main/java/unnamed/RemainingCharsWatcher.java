/*
 * Keeps the evaluation view's limit label showing how many characters are left. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopEvaluationView;

public final class RemainingCharsWatcher implements TextWatcher {
    private WeShopEvaluationView view;

    public RemainingCharsWatcher(WeShopEvaluationView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Counts down from 140 to 0; the layout's field takes no more than 140 characters.
        int remaining = 140 - editable.length();
        // The "#" in the contact_my_limit string is replaced by the count, so 25 typed characters
        // show 115.
        WeShopEvaluationView.getLimitView(view).setText(WeShopEvaluationView.getActivity(view).getString(R.string.contact_my_limit).replace("#", String.valueOf(remaining)));

    }
}
