/*
 * Builds the ActionItem that PaylistActivity reads, so all of it must happen before
 * super.onCreate. TIDs takes precedence over a single TID.
 */
package cn.ralrotra.client3784638;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ActionItem;

/**
 * Paying for orders: one order (TID, with the seller toUID) from its pay action, or the orders
 * (TIDs) that a cart was just turned into. ResultCode is the result code of a successful payment.
 */
public class WeShopPayActivity extends PaylistActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		action = new ActionItem();
		if (getIntent().hasExtra("TIDs"))
			action.extraParams = "&TIDs=" + getIntent().getStringExtra("TIDs");
		else
			action.extraParams = "&TID=" + getIntent().getLongExtra("TID", 0) + "&toUID="
					+ getIntent().getLongExtra("toUID", 0);
		action.payTypeList = getIntent().getStringExtra("PayTypeList");
		// Without ResultCode, a successful payment finishes with RESULT_OK.
		action.uiControl = getIntent().getIntExtra("ResultCode", Activity.RESULT_OK);
		super.onCreate(savedInstanceState);
	}
}
