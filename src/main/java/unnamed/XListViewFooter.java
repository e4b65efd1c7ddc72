/*
 * Footer for an XListView, inflated from the xlistview_footer layout, with a hint text and a
 * progress bar inside a content area. setStatus chooses which of the two is visible. The bottom
 * margin of the content area can be read and set, and collapse and expand hide or restore the area
 * by changing its height.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.component.XListView;

public final class XListViewFooter extends LinearLayout {
	private Context context;
	private View bottomView;
	private View progressView;
	private TextView statusText;

	public XListViewFooter(XListView listView, Context context) {
		super(context);
		this.context = context;
		// Inflating with a null parent drops the root's XML layout params, so MATCH_PARENT by
		// WRAP_CONTENT is set again after addView.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(layout);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		bottomView = layout.findViewById(R.id.xlistview_footer_content);
		progressView = layout.findViewById(R.id.xlistview_footer_progressbar);
		statusText = (TextView) layout.findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * Status 1 shows the ready hint, and 2 shows the progress bar and leaves the hint text
	 * unchanged. Status 0 removes both views from layout with GONE, and any other value shows the
	 * normal hint.
	 */
	public final void setStatus(int status) {
		// Both views start hidden so each status turns on only what it needs.
		statusText.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.INVISIBLE);
		
		if (status == 1) {
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.xlistview_footer_hint_ready);
			
		} else if (status == 2) {
			progressView.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.VISIBLE);
			
		} else if (status == 0) {
			statusText.setVisibility(View.GONE);
			progressView.setVisibility(View.GONE);
			
		} else {
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public final void setBottomMargin(int height) {
		// Negative heights are ignored, so this method never sets a margin below zero.
		if (height < 0)
			return;

		// The content view's params must be LinearLayout.LayoutParams, or this cast throws a
		// ClassCastException.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
		lp.bottomMargin = height;
		bottomView.setLayoutParams(lp);
	}

	public final int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * Height 0 hides the content area; expand restores WRAP_CONTENT.
	 */
	public final void collapse() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
		lp.height = 0;
		bottomView.setLayoutParams(lp);
	}

	public final void expand() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		bottomView.setLayoutParams(lp);
	}
}
