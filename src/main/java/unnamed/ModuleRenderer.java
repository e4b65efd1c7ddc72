/*
 * Rebuilds a LinearLayout as one full-width button for each module action; tapping a button
 * launches its action.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client3784638.BaseActivity;

/**
 * Lays a module's actions out as a column of buttons, each opening its action.
 */
public class ModuleRenderer {
	private LinearLayout layout;

	public ModuleRenderer(LinearLayout layout) {
		this.layout = layout;
	}

	public void render(ModuleData data, final BaseActivity activity) {
		// Clearing the layout first lets render run again with new data without adding to the old
		// buttons.
		layout.removeAllViews();
		for (int i = 0; i < data.actionItems.size(); i++) {
			// The item is final in each iteration, so each click listener captures its own item.
			final ActionItem item = (ActionItem) data.actionItems.get(i);
			Button button = new Button(activity);
			button.setText(item.title);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// innerItem is read when the button is tapped, not when the button is made.
					ActionLauncher.launch(activity, item, activity.innerItem);
				}
			});
			layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
}
