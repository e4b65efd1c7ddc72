/*
 * Handles a click on the login view's agreement link by opening the agreement through
 * ActionLauncher, using the activity of the view it was built with.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3784638.MyApplication;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopLoginView;

public final class AgreementLinkClickListener implements View.OnClickListener
{
	private WeShopLoginView loginView;

	public AgreementLinkClickListener(WeShopLoginView loginView)
	{
		this.loginView = loginView;
	}

	@Override
	public final void onClick(View v)
	{
		// Only a non-null, non-empty MyApplication.agreementUrl is launched, as action 20 of type 10.
		// Otherwise the nolicense_agreement text is shown.
		if (MyApplication.agreementUrl != null && !MyApplication.agreementUrl.equals(""))
		{
			ActionItem item = new ActionItem();
			item.actionId = 20;
			item.actionType = 10;
			item.sourceId = MyApplication.agreementUrl;
			// The activity comes from the static WeShopLoginView.getActivity accessor, so the
			// listener keeps only the view.
			ActionLauncher.launch(WeShopLoginView.getActivity(loginView),
					item, null);
		}
		else
		{
			// The toast text is read from that same activity's resources; the equals("") test
			// above runs only after the null check, so a null URL also ends here.
			Toast.makeText(
					WeShopLoginView.getActivity(loginView),
					WeShopLoginView.getActivity(loginView).getResources()
							.getString(R.string.nolicense_agreement),
					Toast.LENGTH_SHORT).show();
		}
	}
}
