/*
 * Builds the checkout screen from a ShopCartResult. setData reads each seller group into the
 * shipping, coupon, comment and coupon-selection collections, then builds the receiver box, the
 * goods list and the total bar. It makes a ReceiverResultListener the activity's result callback
 * and, when the cart already has a receiver, feeds it that receiver through the same path.
 * showCouponDialog remembers one group's coupons and opens a list whose taps reach onItemClick,
 * which marks the pick, rebuilds every group's CouponSelection and recomputes the discount from
 * the cart's base before redrawing the total. The submit parameters are built outside this class
 * through the clear and append methods.
 */
package cn.ralrotra.client3784638.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import unnamed.ActionLauncher;
import unnamed.AddressClickListener;
import unnamed.CartCouponAdapter;
import unnamed.CartItemInfo;
import unnamed.CloseOrderDialogListener;
import unnamed.CouponItem;
import unnamed.CouponSelection;
import unnamed.OrderCartAdapter;
import unnamed.ProgressDialogHelper;
import unnamed.ReceiverResultListener;
import unnamed.ReceiverSelectClickListener;
import unnamed.SellerCommentItem;
import unnamed.ShopCartResult;
import unnamed.SubmitOrderClickListener;

/**
 * Checking out the cart: the receiver, the goods by seller group with each group's shipping,
 * coupon and note to the seller, the total (goods less discounts plus shipping) and the submit
 * button.
 */
public class WeShopOrderCartView extends LinearLayout implements AdapterView.OnItemClickListener {
	/** Seller group to its shipping entries; the first one labels the group's shipping. */
	public HashMap infoMap = new HashMap();
	/** Seller group to the coupons it may use. */
	public HashMap couponMap = new HashMap();
	/** The shipping entries of each group, in the order of the groups. */
	public ArrayList itemGroups = new ArrayList();
	/**
	 * One SellerCommentItem per group, in the order the groups were read.
	 */
	public ArrayList sellerComments = new ArrayList();
	/**
	 * One CouponSelection per group, in group order; onItemClick rebuilds them all.
	 */
	public ArrayList coupons = new ArrayList();
	private BaseActivity activity;
	private ShopCartResult cartInfo;
	private Handler handler = new Handler();
	private Dialog progressDialog;
	private OrderCartAdapter adapter;
	private TextView receiverNameView;
	private TextView receiverAddressView;
	private TextView noReceiverView;
	private TextView totalView;
	private long receiverId;
	private int lastReceiverId;
	/**
	 * Starts at -1 and changes only through setSelectedCoupon.
	 */
	private int selectedCoupon = -1;
	private double subtotal;
	private double discount;
	/**
	 * Starts at 0 and changes only through setShippingFee, which does not redraw the total; the
	 * new fee shows at the next showTotal.
	 */
	private double shippingFee;
	/**
	 * Both strings start empty and grow only through the append methods.
	 */
	private String sellerCommentParams = "";
	private String couponParams = "";
	private Dialog couponDialog;
	private ArrayList dialogCoupons;

	public WeShopOrderCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, ShopCartResult cart) {
		this.activity = activity;
		this.cartInfo = cart;
		progressDialog = ProgressDialogHelper.create(activity);
		ArrayList items = new ArrayList();
		try {
			// If a JSONException is thrown, the groups read before it are kept and the rest are
			// skipped.
			items = cart.cartItems();
			JSONArray groups = new JSONArray(cart.groups);
			for (int i = 0; i < groups.length(); i++)
				readGroup(groups.getJSONObject(i));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// discount here is the cart's base; onItemClick always restarts from cart.discount, not
		// from this field.
		subtotal = cart.subtotal;
		discount = cart.discount;

		LinearLayout receiverBox = new LinearLayout(activity);
		receiverBox.setOrientation(VERTICAL);
		receiverBox.setPadding(16, 16, 16, 16);
		// The prompt shows until a receiver is set; the name and address lines start hidden.
		noReceiverView = text(receiverBox, activity.getString(R.string.receiver_choose));
		receiverNameView = text(receiverBox, "");
		receiverAddressView = text(receiverBox, "");
		receiverNameView.setVisibility(GONE);
		receiverAddressView.setVisibility(GONE);
		receiverBox.setOnClickListener(new ReceiverSelectClickListener(this));
		addView(receiverBox);
		text(this, activity.getString(R.string.receiver_manage)).setOnClickListener(new AddressClickListener(this));

		ListView list = new ListView(activity);
		adapter = new OrderCartAdapter(this, items, activity);
		list.setAdapter(adapter);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bar = new LinearLayout(activity);
		totalView = new TextView(activity);
		bar.addView(totalView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button submit = new Button(activity);
		submit.setText(R.string.order_submit);
		submit.setOnClickListener(new SubmitOrderClickListener(this));
		bar.addView(submit);
		addView(bar);
		// Needs totalView and cartInfo, so it comes after the bar is built; with subtotal 100,
		// discount 10 and no fee yet it shows 90.00.
		showTotal();

		ReceiverResultListener receiverListener = new ReceiverResultListener(this);
		// This replaces any result callback the activity had before.
		activity.activityResultCallback = receiverListener;
		// The cart's receiver goes through the same listener as a result from the receiver screen,
		// with codes 60234 and 10003 and the extra "ReceiverInfo".
		if (cart.receiver != null)
			receiverListener.onActivityResult(60234, 10003, new Intent().putExtra("ReceiverInfo", cart.receiver));
	}

	private void readGroup(JSONObject group) {
		// A missing GroupID reads as 0.
		Integer id = Integer.valueOf(group.optInt("GroupID"));
		ArrayList infos = new ArrayList();
		JSONArray shipping = group.optJSONArray("Shipping");
		for (int i = 0; shipping != null && i < shipping.length(); i++) {
			CartItemInfo info = new CartItemInfo(this);
			// Every entry of a group gets the group's Index.
			info.index = group.optInt("Index");
			info.title = shipping.optJSONObject(i).optString("Title");
			info.subtitle = shipping.optJSONObject(i).optString("Subtitle");
			infos.add(info);
		}
		// A repeated GroupID overwrites the map entry, but itemGroups, sellerComments and coupons
		// still gain one entry per group.
		infoMap.put(id, infos);
		itemGroups.add(infos);
		ArrayList groupCoupons = new ArrayList();
		JSONArray list = group.optJSONArray("Coupons");
		// A missing Coupons array leaves the group with an empty list.
		for (int i = 0; list != null && i < list.length(); i++)
			groupCoupons.add(new CouponItem(list.optJSONObject(i)));
		couponMap.put(id, groupCoupons);
		SellerCommentItem comment = new SellerCommentItem();
		comment.groupId = id.intValue();
		sellerComments.add(comment);
		CouponSelection selection = new CouponSelection();
		selection.groupId = id.intValue();
		coupons.add(selection);
	}

	private TextView text(LinearLayout parent, String value) {
		TextView view = new TextView(getContext());
		view.setText(value);
		parent.addView(view);
		return view;
	}

	/**
	 * Lists the entries under a group's shipping: title and subtitle on one line each.
	 */
	public void fillInfoLayout(List infos, LinearLayout layout) {
		// Clearing first lets a reused layout be filled again without stacking old lines.
		layout.removeAllViews();
		for (int i = 0; i < infos.size(); i++)
			text(layout, ((CartItemInfo) infos.get(i)).title + "  " + ((CartItemInfo) infos.get(i)).subtitle);
	}

	/**
	 * Lets the user pick one of the group's coupons, or none.
	 */
	public static void showCouponDialog(WeShopOrderCartView view, int groupId, List infos, ArrayList coupons) {
		ListView list = new ListView(view.activity);
		list.setAdapter(new CartCouponAdapter(view, view.activity, coupons));
		list.setOnItemClickListener(view);
		// Kept so onItemClick knows which list the tapped position refers to.
		view.dialogCoupons = coupons;
		view.couponDialog = new AlertDialog.Builder(view.activity).setTitle(R.string.coupon_choose).setView(list)
				.setNegativeButton(R.string.cancel, new CloseOrderDialogListener(view)).show();
	}

	public void onItemClick(AdapterView parent, View row, int position, long id) {
		// Only the tapped coupon of this dialog's list stays selected; picks in other groups are
		// kept.
		for (int i = 0; i < dialogCoupons.size(); i++)
			((CouponItem) dialogCoupons.get(i)).selected = i == position;
		// Rebuilt from the cart's base on every pick, so discounts never add up twice across taps.
		discount = cartInfo.discount;
		for (int i = 0; i < coupons.size(); i++) {
			CouponSelection selection = (CouponSelection) coupons.get(i);
			ArrayList groupCoupons = (ArrayList) couponMap.get(Integer.valueOf(selection.groupId));
			selection.selected = false;
			// Every group is reset to no coupon before its list is scanned again.
			selection.couponId = -1;
			for (int j = 0; j < groupCoupons.size(); j++) {
				CouponItem coupon = (CouponItem) groupCoupons.get(j);
				// Coupons of type 0 are never counted; if several in a group are marked, each adds
				// its discount and the last one's id is kept.
				if (coupon.selected && coupon.type != 0) {
					selection.selected = true;
					selection.couponId = coupon.id;
					// With a base of 5 and picks of "10" and "3" in two groups, discount ends at
					// 18; text that is not a number throws NumberFormatException.
					discount += Double.parseDouble(coupon.discount.text);
				}
			}
		}
		couponDialog.dismiss();
		adapter.notifyDataSetChanged();
		showTotal();
	}

	private void showTotal() {
		// With subtotal 100, discount 18 and shipping 6 this shows 88.00 after the prefix;
		// String.format uses the default locale for the decimal mark.
		totalView.setText(totalPrefixOf(this) + String.format("%.2f", subtotal - discount + shippingFee));
	}

	public static BaseActivity activityOf(WeShopOrderCartView view) {
		return view.activity;
	}

	public static ShopCartResult cartInfoOf(WeShopOrderCartView view) {
		return view.cartInfo;
	}

	public static String cartIdOf(WeShopOrderCartView view) {
		return view.cartInfo.cartId;
	}

	public static Handler handlerOf(WeShopOrderCartView view) {
		return view.handler;
	}

	public static Dialog progressDialogOf(WeShopOrderCartView view) {
		return view.progressDialog;
	}

	public static OrderCartAdapter adapterOf(WeShopOrderCartView view) {
		return view.adapter;
	}

	public static TextView receiverNameViewOf(WeShopOrderCartView view) {
		return view.receiverNameView;
	}

	public static TextView receiverAddressViewOf(WeShopOrderCartView view) {
		return view.receiverAddressView;
	}

	public static TextView noReceiverViewOf(WeShopOrderCartView view) {
		return view.noReceiverView;
	}

	public static TextView totalViewOf(WeShopOrderCartView view) {
		return view.totalView;
	}

	public static String totalPrefixOf(WeShopOrderCartView view) {
		// The currency symbol is passed into the total_prefix string as its format argument.
		return view.activity.getString(R.string.total_prefix, view.cartInfo.currencySymbol);
	}

	public static String currencySymbolOf(WeShopOrderCartView view) {
		return view.cartInfo.currencySymbol;
	}

	public static long receiverIdOf(WeShopOrderCartView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView view, long id) {
		view.receiverId = id;
	}

	public static int lastReceiverIdOf(WeShopOrderCartView view) {
		return view.lastReceiverId;
	}

	public static void setLastReceiverId(WeShopOrderCartView view, int id) {
		view.lastReceiverId = id;
	}

	public static void setSelectedCoupon(WeShopOrderCartView view, int id) {
		view.selectedCoupon = id;
	}

	public static double subtotalOf(WeShopOrderCartView view) {
		return view.subtotal;
	}

	public static double discountOf(WeShopOrderCartView view) {
		return view.discount;
	}

	public static double shippingFeeOf(WeShopOrderCartView view) {
		return view.shippingFee;
	}

	public static void setShippingFee(WeShopOrderCartView view, double fee) {
		view.shippingFee = fee;
	}

	/**
	 * Call this before each new round of appends, or the strings keep the last round's parameters.
	 */
	public static void clearSubmitParams(WeShopOrderCartView view) {
		view.sellerCommentParams = "";
		view.couponParams = "";
	}

	public static String sellerCommentParamsOf(WeShopOrderCartView view) {
		return view.sellerCommentParams;
	}

	public static void appendSellerComment(WeShopOrderCartView view, String param) {
		view.sellerCommentParams += param;
	}

	public static String couponParamsOf(WeShopOrderCartView view) {
		return view.couponParams;
	}

	public static void appendCoupon(WeShopOrderCartView view, String param) {
		view.couponParams += param;
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		ActionLauncher.showError(activity, message, null);
	}
}
