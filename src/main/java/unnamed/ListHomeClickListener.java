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

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(CListView.activity(this.view),
				main.class);
		// 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 536870912 is FLAG_ACTIVITY_SINGLE_TOP. An
		// existing main is brought forward, and the activities above it are closed.
		localIntent.setFlags(67108864);
		localIntent.addFlags(536870912);
		CListView.activity(this.view).startActivity(localIntent);
	}
}
