/*
 * Shows a shop's home page. The constructor inflates the layout, and bind then sets the title bar,
 * the name, the notice and the logo through the activity's image loader. It also fills a list with
 * the goods names. A tap on a list position launches the action at the same position in
 * goodsActions.
 */
package cn.ralrotra.client3784638.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ShopHomeResult;

/**
 * A shop's home: its logo, name and notice over its goods; a goods opens its detail.
 */
public class WeShopShopHomeView extends RelativeLayout {
	private BaseActivity activity;
	private ShopHomeResult result;

	public WeShopShopHomeView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_shop_home, this);
	}

	public void bind(BaseActivity activity, ActionItem actionItem, ShopHomeResult result) {
		this.activity = activity;
		this.result = result;
		activity.setTitleBar(result.name, null);
		((TextView) findViewById(R.id.shop_home_name)).setText(result.name);
		((TextView) findViewById(R.id.shop_home_notice)).setText(result.notice);
		activity.imageLoader.loadImage(activity, ApiClient.resolveImageUrl(activity, result.logo, 0, 0),
				(ImageView) findViewById(R.id.shop_home_logo), activity.defaultImage, 0, 0, null, 0);
		ListView goods = (ListView) findViewById(R.id.shop_home_goods);
		// The adapter shows each entry of goodsNames as one plain text row.
		goods.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, result.goodsNames));
		goods.setOnItemClickListener(new GoodsClickListener());
	}

	private final class GoodsClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			// position indexes goodsActions, so it must line up in order and length with
			// goodsNames.
			ActionLauncher.launch(activity, (ActionItem) result.goodsActions.get(position), null);
		}
	}
}
