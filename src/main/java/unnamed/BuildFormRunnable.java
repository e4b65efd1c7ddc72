/*
 * Builds an ActionView's form from its loaded form data, then sets the activity title from it.
 * Display type 0 gets one view per field plus a right-aligned row of buttons that submit through
 * FormButtonClickListener. Any other display type is handed whole to ActionView.buildContent.
 * Afterwards it marks the form built and delivers any result that ActivityResultHandler held back,
 * so that result arrives only after the fields exist.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.ActionView;

public final class BuildFormRunnable implements Runnable {
	final ActionView actionView;

	public BuildFormRunnable(ActionView view) {
		actionView = view;
	}

	public final void run() {
		if (ActionView.getFormData(actionView).displayType == 0) {
			// A field whose view throws while being added is skipped silently, so the rest of the
			// form still appears; each field's index goes along with it.
			for (int i = 0, n = ActionView.getFormData(actionView).fields.size(); i < n; i++)
				try {
					ActionView.addFieldView(actionView, ActionView.getFormLayout(actionView), (ActionField) ActionView.getFormData(actionView).fields.get(i), i);
				} catch (Exception e) {}
			
	        ActionView.finishFields(actionView);
			// No button row is added when the button list is null or empty.
			if (ActionView.getFormData(actionView).buttons != null && ActionView.getFormData(actionView).buttons.size() > 0) {
				
				LinearLayout buttonContainer = new LinearLayout(ActionView.getActivity(actionView));
				buttonContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
				buttonContainer.setGravity(Gravity.RIGHT | Gravity.TOP);
				
				for (int i = 0; i < ActionView.getFormData(actionView).buttons.size(); i++) {
					Button button = new Button(ActionView.getActivity(actionView));
					button.setBackgroundResource(R.drawable.black_button_selector);
	                button.setTextColor(actionView.getResources().getColor(R.color.white));
	        		button.setText(((ActionItem)ActionView.getFormData(actionView).buttons.get(i)).title);
	        		button.setTextSize(20);
	        		// setPadding takes raw pixels, so the 60 by 15 padding is not scaled for
	        		// screen density, while setTextSize(20) is in sp.
	        		button.setPadding(60, 15, 60, 15);
	        		// Each button submits with its own ActionItem, together with the full field
	        		// list read at build time.
	        		button.setOnClickListener(
	        				new FormButtonClickListener(this, (ActionItem)ActionView.getFormData(actionView).buttons.get(i),
	        						ActionView.getFormData(actionView).fields));
	        		
	        		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        		params.setMargins(0, 20, 8, 0);
	        		buttonContainer.addView(button, params);
	        		
					// The row is removed and added again on every pass, so after the loop it
					// appears once, at the end of the form layout below the fields.
					ActionView.getFormLayout(actionView).removeView(buttonContainer);
					ActionView.getFormLayout(actionView).addView(buttonContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}
			
		} else {
			ActionView.buildContent(actionView, ActionView.getFormLayout(actionView), ActionView.getFormData(actionView));
		}
		
		ActionView.getActivity(actionView).setTitleBar(ActionView.getFormData(actionView).title, null);
		// Set before the pending check, so any result arriving from now on goes straight to the
		// view through ActivityResultHandler.
		ActionView.setFormBuilt(actionView, Boolean.valueOf(true));
		// deliver an activity result that arrived before the form was ready
		if (ActionView.isResultPending(actionView)) {
			actionView.handleActivityResult(ActionView.getPendingRequestCode(actionView), ActionView.getPendingResultCode(actionView), ActionView.getPendingData(actionView));
			ActionView.setResultPending(actionView, Boolean.valueOf(false));
		}
	}
}
