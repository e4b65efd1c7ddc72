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
		// Position 0 has no coupon entry, so position 1 maps to coupons[0]; coupons without an
		// action ignore clicks.
		if (((CouponItem) MyCouponActivity.getCoupons(activity).get(position - 1)).action != null)
			ActionLauncher.launch(MyCouponActivity.getContext(activity),
					((CouponItem) MyCouponActivity.getCoupons(activity).get(position - 1)).action, null);
	}

}
