package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.ralrotra.client3784638.MyCouponActivity;

public final class CouponItemClickListener implements OnItemClickListener {
	
	private MyCouponActivity activity;
	
	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Position 0 is the list's header, so position 1 is the first coupon the list shows;
		// coupons without an action ignore clicks.
		if (((CouponItem) parent.getItemAtPosition(position)).action != null)
			ActionLauncher.launch(MyCouponActivity.getContext(activity),
					((CouponItem) parent.getItemAtPosition(position)).action, null);
	}

}
