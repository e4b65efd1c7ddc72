/*
 * Click listener for the action row with type 100, which brings up the main activity from the
 * image viewer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3784638.main;

final class ReturnToMainClickListener implements View.OnClickListener {

    ReturnToMainClickListener(ActionItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, main.class);
        // CLEAR_TOP finishes the activities above an existing main instance, and SINGLE_TOP reuses
        // that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.context.startActivity(intent);
    }

    private ActionItemAdapter adapter;

}
