/*
 * Fills an inflated layout with the user's nickname, user name and phone. It then gives the
 * options button a UserInfoOptionsListener, which is also set as the activity's result callback.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.UserInfoOptionsListener;
import unnamed.UserInfoResult;

/**
 * The personal center: the signed-in user's info and the way to the options screen.
 */
public class WeShopUserInfoView extends LinearLayout {
	public WeShopUserInfoView(Context context) {
		super(context);
	}

	public void showUserInfo(BaseActivity activity, UserInfoResult userInfo, String plusParams) {
		inflate(activity, R.layout.weshop_user_info, this);
		((TextView) findViewById(R.id.user_info_nickname)).setText(userInfo.nickName);
		((TextView) findViewById(R.id.user_info_username)).setText(userInfo.userName);
		((TextView) findViewById(R.id.user_info_phone)).setText(userInfo.phone);
		UserInfoOptionsListener options = new UserInfoOptionsListener(activity);
		findViewById(R.id.user_info_options).setOnClickListener(options);
		// The same listener instance gets the activity's results, replacing any callback set
		// before.
		activity.activityResultCallback = options;
	}
}
