/*
 * Shows one nearby shop's detail from a ShopDetail given at construction. The constructor inflates
 * the layout, keeps each field view, sets up the web view and its clients, and makes the phone
 * text dial through DialPhoneClickListener. Filling the views is left to
 * ShopDetailRefreshRunnable, posted to the Handler. It and the web view helpers reach the views
 * through the static accessors.
 */
package cn.ralrotra.client3784638.view;

import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.AroundDetailWebViewClient;
import unnamed.DialPhoneClickListener;
import unnamed.ShopDetail;
import unnamed.ShopDetailRefreshRunnable;
import unnamed.ShopDownloadListener;
import unnamed.ShopJsChromeClient;

/**
 * A nearby shop's detail: logo, name, hours, intro, address, phone (a tap dials it), remark and
 * discount badge over the shop's own page.
 */
public class WeShopAroundDetailView extends LinearLayout {
	private BaseActivity activity;
	private ShopDetail shopDetail;
	/**
	 * Bound to the looper of the thread that builds the view, so posted work runs there.
	 */
	private Handler uiHandler = new Handler();
	private ImageView logoImage;
	private TextView nameText;
	private TextView hoursText;
	private TextView introText;
	private TextView addressText;
	private TextView phoneText;
	private TextView remarkText;
	private TextView discountBadge;
	private WebView webView;

	public WeShopAroundDetailView(BaseActivity activity, ShopDetail shopDetail) {
		super(activity);
		this.activity = activity;
		this.shopDetail = shopDetail;
		inflate(activity, R.layout.weshoparound_detail, this);
		logoImage = (ImageView) findViewById(R.id.weshoparound_detail_logo);
		nameText = (TextView) findViewById(R.id.weshoparound_detail_name);
		hoursText = (TextView) findViewById(R.id.weshoparound_detail_hours);
		introText = (TextView) findViewById(R.id.weshoparound_detail_intro);
		addressText = (TextView) findViewById(R.id.weshoparound_detail_address);
		phoneText = (TextView) findViewById(R.id.weshoparound_detail_phone);
		remarkText = (TextView) findViewById(R.id.weshoparound_detail_remark);
		discountBadge = (TextView) findViewById(R.id.weshoparound_detail_discount);
		webView = (WebView) findViewById(R.id.weshoparound_detail_web);
		// JavaScript is on and network images are blocked, as on the module page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new AroundDetailWebViewClient(this));
		// ShopJsChromeClient is given this view and a plain WebChromeClient.
		webView.setWebChromeClient(new ShopJsChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new ShopDownloadListener(this));
		// The listener gets the same ShopDetail that the view holds.
		phoneText.setOnClickListener(new DialPhoneClickListener(this, shopDetail));
		// Posted rather than run at once, so the refresh happens only after the constructor has
		// returned and every field view is set.
		uiHandler.post(new ShopDetailRefreshRunnable(this));
	}

	public static BaseActivity getActivity(WeShopAroundDetailView v) {
		return v.activity;
	}

	public static Handler getUiHandler(WeShopAroundDetailView v) {
		return v.uiHandler;
	}

	public static ShopDetail getShopDetail(WeShopAroundDetailView v) {
		return v.shopDetail;
	}

	public static ImageView getLogoImage(WeShopAroundDetailView v) {
		return v.logoImage;
	}

	public static TextView getNameText(WeShopAroundDetailView v) {
		return v.nameText;
	}

	public static TextView getHoursText(WeShopAroundDetailView v) {
		return v.hoursText;
	}

	public static TextView getIntroText(WeShopAroundDetailView v) {
		return v.introText;
	}

	public static TextView getAddressText(WeShopAroundDetailView v) {
		return v.addressText;
	}

	public static TextView getPhoneText(WeShopAroundDetailView v) {
		return v.phoneText;
	}

	public static TextView getRemarkText(WeShopAroundDetailView v) {
		return v.remarkText;
	}

	public static TextView getDiscountBadge(WeShopAroundDetailView v) {
		return v.discountBadge;
	}

	public static WebView getWebView(WeShopAroundDetailView v) {
		return v.webView;
	}
}
