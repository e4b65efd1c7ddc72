package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3784638.main;
import cn.ralrotra.client3784638.view.CListView;

public final class ListHomeClickListener implements View.OnClickListener {
	public ListHomeClickListener(CListView view) {
		this.view = view;
	}

	private CListView view;

	public final void onClick(View v) {
		Intent intent = new Intent(CListView.activity(this.view),
				main.class);
		// An existing main is brought forward, and the activities above it are closed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		CListView.activity(this.view).startActivity(intent);
	}
}
