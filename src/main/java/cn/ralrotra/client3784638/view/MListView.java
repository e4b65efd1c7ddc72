/*
 * Lists coupons: setData hands the result's coupons to a new CouponAdapter, replacing any earlier
 * adapter, and does not read the ActionItem it receives.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.widget.ListView;

import cn.ralrotra.client3784638.BaseActivity;
import unnamed.ActionItem;
import unnamed.CouponAdapter;
import unnamed.CouponListResult;

/**
 * The coupons an action asked for, one row each.
 */
public class MListView extends ListView {
	public MListView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, ActionItem item, CouponListResult result) {
		setAdapter(new CouponAdapter(null, activity, result.coupons));
	}
}
