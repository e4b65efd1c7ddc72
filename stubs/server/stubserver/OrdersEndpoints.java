package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carts, receivers, checkout and buying at once, orders and their logistics, and payments. Goods
 * come from the shop's "goods" and from "orderGoods"; shops' shipping rules from "sellers"; the
 * coupons from "couponKinds" and "userCoupons".
 */
public final class OrdersEndpoints {
	private static final int UNPAID = 5, TO_SHIP = 3, SHIPPED = 8, FINISHED = 4;

	private OrdersEndpoints() {
	}

	/** The payment provider's notice that a trade was paid: its orders wait for shipping now. */
	public static void providerPaid(ShopServer server, String tradeNo) throws JSONException {
		synchronized (server) {
			JSONObject trade = server.find("payTrades", "TradeNo", tradeNo);
			trade.put("Paid", true);
			JSONArray ids = trade.getJSONArray("Orders");
			for (int i = 0; i < ids.length(); i++)
				server.find("orders", "OrderID", ids.get(i)).put("State", TO_SHIP);
		}
	}

	static void register(ShopServer server) {
		server.route("/weshop/order/WsShopCartList.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			return cartReply(server, user);
		});

		server.route("/weshop/order/WsShopCartListSimple.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			int count = 0;
			JSONArray items = cart(server, user).getJSONArray("Items");
			for (int i = 0; i < items.length(); i++)
				count += items.getJSONObject(i).getInt("Count");
			return ShopServer.ok().put("Count", count);
		});

		server.route("/weshop/order/WsOrderCartYunfeiCalculator.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			if (!ShopServer.param(params, "cartId").equals(cartId(user)))
				return ShopServer.fail("购物车已变更，请重新结算");
			JSONObject receiver = receiver(server, user, ShopServer.longParam(params, "receiverId", 0));
			int city = receiver != null ? receiver.getInt("CityID") : ShopServer.intParam(params, "cityId", 0);
			JSONArray fees = new JSONArray();
			for (Map.Entry<Integer, Double> group : groupTotals(server, cart(server, user)).entrySet()) {
				Double fee = fee(server, group.getKey(), city, group.getValue());
				JSONObject data = new JSONObject();
				if (fee == null)
					data.put("Code", 0).put("Message", "该地区暂不支持配送").put("Fee", new JSONObject());
				else
					data.put("Code", 1).put("Message", "快递").put("Fee", price(fee));
				fees.put(new JSONObject().put("Index", group.getKey()).put("Data", data));
			}
			return ShopServer.ok().put("Fees", fees);
		});

		server.route("/weshop/order/WsOrderCartSubmit.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			JSONObject cart = cart(server, user);
			if (!ShopServer.param(params, "CartID").equals(cartId(user)))
				return ShopServer.fail("购物车已变更，请重新结算");
			if (!ShopServer.param(params, "OrderIdentity").equals(identity(server, cart, "Identity")))
				return ShopServer.fail("订单已提交，请勿重复提交");
			JSONObject receiver = receiver(server, user, ShopServer.longParam(params, "ReceiverId", 0));
			if (receiver == null)
				return ShopServer.fail("请选择收货地址");
			Map<Integer, Double> totals = groupTotals(server, cart);
			if (totals.isEmpty())
				return ShopServer.fail("购物车是空的");
			List<Object[]> placed = new ArrayList<>();
			for (Map.Entry<Integer, Double> group : totals.entrySet()) {
				int shop = group.getKey();
				Double fee = fee(server, shop, receiver.getInt("CityID"), group.getValue());
				if (fee == null)
					return ShopServer.fail(seller(server, shop).getString("Name") + "暂不支持配送到该地区");
				long couponId = ShopServer.longParam(params, "counponId_" + shop, 0);
				JSONObject coupon = couponId == 0 ? null : coupon(server, user, couponId, shop, group.getValue());
				if (couponId != 0 && coupon == null)
					return ShopServer.fail("优惠券不可用");
				placed.add(new Object[] { shop, fee, coupon });
			}
			JSONArray items = cart.getJSONArray("Items");
			List<Integer> unpaid = new ArrayList<>();
			for (Object[] group : placed) {
				int shop = (Integer) group[0];
				JSONArray lines = new JSONArray();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.getJSONObject(i);
					if (goods(server, item.getLong("GoodsID")).getInt("ShopID") == shop)
						lines.put(line(server, item));
				}
				JSONObject order = place(server, user, shop, lines, (Double) group[1], (JSONObject) group[2], null,
						receiver, ShopServer.param(params, "sellerComment_" + shop));
				if (order.getInt("State") == UNPAID)
					unpaid.add(order.getInt("OrderID"));
			}
			cart.put("Items", new JSONArray());
			cart.remove("Identity");
			return submitted(server, unpaid);
		});

		server.route("/weshop/order/WsOrderConfirm.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			return confirm(server, user, params, false);
		});

		server.route("/weshop/order/WsOrderSubmit.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			return confirm(server, user, params, true);
		});

		server.route("/weshop/user/WsReceiverList.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			JSONArray list = new JSONArray();
			JSONArray all = server.list("receivers");
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i).getString("User").equals(user.getString("username")))
					list.put(receiverJson(server, all.getJSONObject(i)));
			}
			return ShopServer.ok().put("Receivers", list);
		});

		server.route("/weshop/user/WsReceiverAdd.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			String name = ShopServer.param(params, "Name");
			String phone = ShopServer.param(params, "Phone");
			String detail = ShopServer.param(params, "Detail");
			JSONObject city = server.find("cities", "Name", ShopServer.param(params, "City"));
			if (name.isEmpty() || detail.isEmpty())
				return ShopServer.fail("请填写收货人和详细地址");
			if (!phone.matches("\\d{11}"))
				return ShopServer.fail("请输入正确的手机号码");
			if (city == null)
				return ShopServer.fail("暂不支持该城市");
			JSONArray all = server.list("receivers");
			int id = 1;
			for (int i = 0; i < all.length(); i++)
				id = Math.max(id, all.getJSONObject(i).getInt("ReceiverID") + 1);
			JSONObject receiver = new JSONObject().put("ReceiverID", id).put("User", user.getString("username"))
					.put("Name", name).put("Phone", phone).put("CityID", city.getInt("CityID")).put("Detail", detail);
			all.put(receiver);
			return ShopServer.ok("已保存").put("Receiver", receiverJson(server, receiver));
		});

		server.route("/weshop/order/WsOrderList.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			int status = ShopServer.intParam(params, "Status", 0);
			JSONArray mine = new JSONArray();
			JSONArray all = server.list("orders");
			for (int i = all.length() - 1; i >= 0; i--) {
				JSONObject order = all.getJSONObject(i);
				if (order.getString("User").equals(user.getString("username")) && (status == 0 || state(order) == status))
					mine.put(orderJson(server, order));
			}
			return ShopServer.page(params, "Orders", mine);
		});

		server.route("/weshop/order/WsOrderDetail.json", (params, user) -> {
			JSONObject order = order(server, user, params);
			if (order == null)
				return ShopServer.fail("订单不存在");
			JSONObject json = orderJson(server, order);
			JSONObject reply = ShopServer.ok();
			for (java.util.Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				reply.put(key, json.get(key));
			}
			return reply;
		});

		server.route("/weshop/order/WsOrderLogistic.json", (params, user) -> {
			JSONObject order = order(server, user, params);
			if (order == null)
				return ShopServer.fail("订单不存在");
			JSONObject logistics = order.optJSONObject("Logistics");
			if (logistics == null)
				return ShopServer.fail("该订单暂无物流信息");
			JSONArray packages = logistics.getJSONArray("Packages");
			JSONArray tabs = new JSONArray();
			JSONObject chosen = packages.getJSONObject(0);
			long packageId = ShopServer.longParam(params, "PackageID", chosen.getLong("PackageID"));
			for (int i = 0; i < packages.length(); i++) {
				JSONObject parcel = packages.getJSONObject(i);
				tabs.put(action(704, "OID=" + order.getInt("OrderID") + "&PackageID=" + parcel.getInt("PackageID"), "包裹" + (i + 1)));
				if (parcel.getLong("PackageID") == packageId)
					chosen = parcel;
			}
			JSONArray records = new JSONArray();
			JSONArray steps = chosen.getJSONArray("Records");
			for (int i = 0; i < steps.length(); i++) {
				JSONObject step = steps.getJSONObject(i);
				records.put(new JSONObject().put("Content", step.getString("Content")).put("Time",
						LocalDate.now().minusDays(step.getInt("DaysAgo")) + " " + step.getString("Clock")));
			}
			return ShopServer.ok().put("Company", logistics.getString("Company")).put("Number", logistics.getString("Number"))
					.put("Packages", tabs).put("Records", records);
		});

		server.route("/pay/PayGet.json", (params, user) -> {
			if (user == null)
				return ShopServer.fail("请先登录");
			String ids = params.containsKey("TIDs") ? ShopServer.param(params, "TIDs") : ShopServer.param(params, "TID");
			if (server.find("payTypes", "PayType", ShopServer.param(params, "PayType")) == null)
				return ShopServer.fail("不支持该支付方式");
			JSONArray orders = new JSONArray();
			double amount = 0;
			for (String id : ids.split(",")) {
				JSONObject order = server.find("orders", "OrderID", id.trim());
				if (order == null || !order.getString("User").equals(user.getString("username")) || state(order) != UNPAID)
					return ShopServer.fail("订单无需支付");
				orders.put(order.getInt("OrderID"));
				amount += money(order.getString("Total"));
			}
			String tradeNo = "T" + (server.list("payTrades").length() + 1);
			String key = Long.toHexString(server.random.nextLong());
			server.list("payTrades").put(new JSONObject().put("TradeNo", tradeNo).put("User", user.getString("username"))
					.put("Orders", orders).put("Amount", format(amount)).put("PayType", ShopServer.param(params, "PayType"))
					.put("Paid", false));
			return ShopServer.ok().put("VerifyKey", key).put("PayInfo", "out_trade_no=\"" + tradeNo
					+ "\"&subject=\"微店订单\"&total_fee=\"" + format(amount) + "\"&sign=\"" + key + "\"");
		});
	}

	private static JSONObject cartReply(ShopServer server, JSONObject user) throws JSONException {
		JSONObject cart = cart(server, user);
		JSONArray items = cart.getJSONArray("Items");
		Map<Integer, JSONObject> groups = new LinkedHashMap<>();
		double total = 0;
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			JSONObject goods = goods(server, item.getLong("GoodsID"));
			JSONObject sku = sku(goods, item.getLong("SkuID"));
			int shop = goods.getInt("ShopID");
			JSONObject group = groups.get(shop);
			if (group == null) {
				group = new JSONObject().put("GroupID", shop).put("Index", shop)
						.put("ShopName", seller(server, shop).getString("Name")).put("Subtotal", 0.0)
						.put("Shipping", new JSONArray().put(new JSONObject().put("Title", "运费").put("Subtitle", "选择收货地址后计算")))
						.put("Items", new JSONArray());
				groups.put(shop, group);
			}
			double subtotal = money(sku.getString("Price")) * item.getInt("Count");
			group.put("Subtotal", group.getDouble("Subtotal") + subtotal);
			total += subtotal;
			group.getJSONArray("Items").put(new JSONObject().put("ItemID", item.getInt("ItemID"))
					.put("Name", goods.getString("Name") + " " + sku.getString("Name")).put("Count", item.getInt("Count"))
					.put("Subtotal", "¥" + format(subtotal)).put("Discount", new JSONObject().put("Text", "").put("Value", "0"))
					.put("ImageUrl", goods.getJSONArray("Pictures").optString(0))
					.put("ExtraText", item.getInt("Count") > sku.optInt("Stock", Integer.MAX_VALUE) ? "库存不足" : "")
					.put("TagText", goods.optString("Tag")));
		}
		JSONArray list = new JSONArray();
		for (JSONObject group : groups.values()) {
			group.put("Coupons", coupons(server, user, group.getInt("GroupID"), group.getDouble("Subtotal")));
			list.put(group);
		}
		JSONArray receivers = receivers(server, user);
		JSONObject reply = ShopServer.ok().put("CartID", cartId(user)).put("OrderIdentity", identity(server, cart, "Identity"))
				.put("CurrencySymbol", "¥").put("Subtotal", total).put("Discount", 0.0)
				.put("Groups", list).put("HasReceiver", receivers.length() > 0)
				.put("AddressAction", action(210, "", "收货地址"));
		if (receivers.length() > 0)
			reply.put("Receiver", receiverJson(server, receivers.getJSONObject(0)));
		return reply;
	}

	/**
	 * Prices buying one goods at once with the chosen coupon and bonus; with place set, places the
	 * order too.
	 */
	private static JSONObject confirm(ShopServer server, JSONObject user, Map<String, String> params, boolean place)
			throws JSONException {
		JSONObject goods = goods(server, ShopServer.longParam(params, "GoodsID", 0));
		JSONObject sku = goods == null ? null : sku(goods, ShopServer.longParam(params, "SkuID", 0));
		int count = ShopServer.intParam(params, "BuyCount", 0);
		if (sku == null)
			return ShopServer.fail("商品不存在");
		if (count < 1 || count > sku.optInt("Stock", Integer.MAX_VALUE))
			return ShopServer.fail("购买数量不正确");
		int shop = goods.getInt("ShopID");
		double subtotal = money(sku.getString("Price")) * count;
		JSONArray receivers = receivers(server, user);
		JSONObject receiver = place ? receiver(server, user, ShopServer.longParam(params, "ReceiverId", 0))
				: receivers.optJSONObject(0);
		Double fee = receiver == null ? Double.valueOf(0) : fee(server, shop, receiver.getInt("CityID"), subtotal);
		if (fee == null)
			return ShopServer.fail(seller(server, shop).getString("Name") + "暂不支持配送到该地区");
		JSONArray coupons = coupons(server, user, shop, subtotal);
		long couponId = ShopServer.longParam(params, "CouponID", 0);
		JSONObject coupon = couponId == 0 ? null : coupon(server, user, couponId, shop, subtotal);
		if (couponId != 0 && coupon == null)
			return ShopServer.fail("优惠券不可用");
		JSONArray bonuses = new JSONArray();
		JSONArray all = server.list("bonuses");
		for (int i = 0; i < all.length(); i++) {
			JSONObject bonus = all.getJSONObject(i);
			if (bonus.getString("User").equals(user.getString("username")) && !bonus.getBoolean("Used"))
				bonuses.put(new JSONObject().put("ID", bonus.getInt("ID")).put("Type", 3).put("Discount", bonus.getString("Amount")));
		}
		long bonusId = ShopServer.longParam(params, "BonusID", 0);
		JSONObject bonus = bonusId == 0 ? null : server.find("bonuses", "ID", bonusId);
		if (bonusId != 0 && (bonus == null || !bonus.getString("User").equals(user.getString("username")) || bonus.getBoolean("Used")))
			return ShopServer.fail("红包不可用");
		JSONObject cart = cart(server, user);
		String query = "GoodsID=" + goods.getLong("GoodsID") + "&SkuID=" + sku.getLong("SkuID") + "&BuyCount=" + count;
		if (place) {
			if (receiver == null)
				return ShopServer.fail("请选择收货地址");
			if (!ShopServer.param(params, "OrderIdentity").equals(identity(server, cart, "BuyIdentity")))
				return ShopServer.fail("订单已提交，请勿重复提交");
			JSONObject item = new JSONObject().put("ItemID", 0).put("GoodsID", goods.getLong("GoodsID"))
					.put("SkuID", sku.getLong("SkuID")).put("Count", count);
			JSONObject order = place(server, user, shop, new JSONArray().put(line(server, item)), fee, coupon, bonus, receiver, "");
			cart.remove("BuyIdentity");
			List<Integer> unpaid = new ArrayList<>();
			if (order.getInt("State") == UNPAID)
				unpaid.add(order.getInt("OrderID"));
			return submitted(server, unpaid);
		}
		JSONObject reply = ShopServer.ok().put("Title", goods.getString("Name") + " " + sku.getString("Name"))
				.put("Price", money(sku.getString("Price")))
				.put("BuyCount", count).put("CurrencySymbol", "¥").put("Subtotal", subtotal).put("ShippingFee", fee)
				.put("Total", subtotal + fee).put("Coupons", coupons).put("OrderIdentity", identity(server, cart, "BuyIdentity"))
				.put("Query", query)
				.put("Coupon", choice(coupons.length() - 1, coupon == null ? "0" : couponAmount(server, coupon), couponId));
		if (bonuses.length() > 0) {
			JSONArray choices = new JSONArray().put(new JSONObject().put("ID", 0).put("Type", 0));
			for (int i = 0; i < bonuses.length(); i++)
				choices.put(bonuses.get(i));
			bonuses = choices;
			reply.put("Bonuses", bonuses).put("Bonus", choice(bonuses.length() - 1, bonus == null ? "0" : bonus.getString("Amount"), bonusId));
		}
		if (receiver != null)
			reply.put("Receiver", receiverJson(server, receiver));
		return reply;
	}

	private static JSONObject choice(int count, String amount, long id) throws JSONException {
		return new JSONObject().put("Count", count).put("Selected", new JSONObject().put("Amount", amount).put("Value", String.valueOf(id)));
	}

	private static JSONObject submitted(ShopServer server, List<Integer> unpaid) throws JSONException {
		StringBuilder ids = new StringBuilder();
		for (Integer id : unpaid)
			ids.append(ids.length() == 0 ? "" : ",").append(id);
		return ShopServer.ok("下单成功").put("NeedPay", !unpaid.isEmpty()).put("TIDs", ids.toString())
				.put("PayTypeList", server.list("payTypes"));
	}

	/** Stores a new order of the lines; a shop that takes cash on delivery needs no payment now. */
	private static JSONObject place(ShopServer server, JSONObject user, int shop, JSONArray lines, double fee,
			JSONObject coupon, JSONObject bonus, JSONObject receiver, String comment) throws JSONException {
		double goods = 0;
		for (int i = 0; i < lines.length(); i++)
			goods += money(lines.getJSONObject(i).getString("Price")) * lines.getJSONObject(i).getInt("Count");
		double discount = 0;
		if (coupon != null) {
			discount += money(couponAmount(server, coupon));
			coupon.put("Used", true);
		}
		if (bonus != null) {
			discount += money(bonus.getString("Amount"));
			bonus.put("Used", true);
		}
		JSONArray all = server.list("orders");
		int id = 1;
		for (int i = 0; i < all.length(); i++)
			id = Math.max(id, all.getJSONObject(i).getInt("OrderID") + 1);
		JSONObject order = new JSONObject().put("OrderID", id).put("User", user.getString("username")).put("ShopID", shop)
				.put("State", seller(server, shop).getBoolean("CashOnDelivery") ? TO_SHIP : UNPAID)
				.put("Time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
				.put("ReceiverID", receiver.getInt("ReceiverID")).put("Comment", comment).put("Items", lines)
				.put("Goods", format(goods)).put("Discount", format(discount)).put("Shipping", format(fee))
				.put("Total", format(Math.max(0, goods - discount) + fee));
		all.put(order);
		return order;
	}

	private static JSONObject line(ShopServer server, JSONObject item) throws JSONException {
		JSONObject goods = goods(server, item.getLong("GoodsID"));
		JSONObject sku = sku(goods, item.getLong("SkuID"));
		return new JSONObject().put("ItemID", item.getInt("ItemID")).put("GoodsID", goods.getLong("GoodsID"))
				.put("SkuID", sku.getLong("SkuID")).put("Name", goods.getString("Name") + " " + sku.getString("Name"))
				.put("Price", sku.getString("Price")).put("Count", item.getInt("Count"));
	}

	private static JSONObject orderJson(ShopServer server, JSONObject order) throws JSONException {
		int id = order.getInt("OrderID");
		int state = state(order);
		JSONObject seller = seller(server, order.getInt("ShopID"));
		JSONArray items = new JSONArray();
		JSONArray lines = order.getJSONArray("Items");
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i);
			JSONObject goods = goods(server, line.getLong("GoodsID"));
			items.put(new JSONObject().put("OID", id).put("ItemID", line.getInt("ItemID"))
					.put("ImageUrl", goods == null ? "" : goods.getJSONArray("Pictures").optString(0))
					.put("Detail", line.getString("Name") + " ×" + line.getInt("Count")));
		}
		JSONArray actions = new JSONArray();
		if (state == UNPAID)
			actions.put(action(705, "TID=" + id + "&toUID=" + seller.getInt("OwnerID"), "付款").put("PayTypeList", server.list("payTypes")));
		if (order.has("Logistics") && (state == SHIPPED || state == FINISHED))
			actions.put(action(704, "OID=" + id, "查看物流"));
		if (state == SHIPPED)
			actions.put(action(242, "OrderID=" + id + "&GoodsID=" + lines.getJSONObject(0).getLong("GoodsID"), "确认收货"));
		JSONObject receiver = server.find("receivers", "ReceiverID", order.getInt("ReceiverID"));
		return new JSONObject().put("OrderNo", String.valueOf(100000 + id)).put("ShopName", seller.getString("Name"))
				.put("StateText", stateText(state)).put("Amount", price(money(order.getString("Total"))))
				.put("SellerUID", seller.getInt("OwnerID")).put("Time", order.getString("Time"))
				.put("Receiver", receiver == null ? "" : receiver.getString("Name") + " " + receiver.getString("Phone"))
				.put("Items", items).put("ActionItems", actions);
	}

	/** An order shipped and then evaluated by the buyer is finished. */
	private static int state(JSONObject order) {
		int state = order.optInt("State");
		return state == SHIPPED && order.optBoolean("Evaluated") ? FINISHED : state;
	}

	private static String stateText(int state) {
		switch (state) {
		case UNPAID:
			return "待付款";
		case TO_SHIP:
			return "待发货";
		case SHIPPED:
			return "待收货";
		case FINISHED:
			return "已完成";
		default:
			return "已取消";
		}
	}

	private static JSONObject order(ShopServer server, JSONObject user, Map<String, String> params) {
		JSONObject order = server.find("orders", "OrderID", ShopServer.param(params, "OID"));
		return user == null || order == null || !order.optString("User").equals(user.optString("username")) ? null : order;
	}

	private static JSONObject action(int type, String param, String title) throws JSONException {
		return new JSONObject().put("ActionType", type).put("ActionParam", param).put("ZID", 0).put("ActionID", 0)
				.put("SourceID", 0).put("Title", title).put("KeepInHistory", true).put("CacheTime", 0);
	}

	/** The coupons the user may use on goods of the shop worth subtotal, led by "none". */
	private static JSONArray coupons(ShopServer server, JSONObject user, int shop, double subtotal) throws JSONException {
		JSONArray list = new JSONArray().put(new JSONObject().put("ID", 0).put("Type", 0));
		JSONArray mine = server.list("userCoupons");
		for (int i = 0; i < mine.length(); i++) {
			JSONObject coupon = coupon(server, user, mine.getJSONObject(i).getLong("ID"), shop, subtotal);
			if (coupon != null) {
				JSONObject kind = server.find("couponKinds", "ID", coupon.getInt("CouponID"));
				list.put(new JSONObject().put("ID", coupon.getInt("ID")).put("Type", kind.getInt("Type"))
						.put("Name", kind.getString("Name")).put("Threshold", kind.getString("Threshold"))
						.put("Discount", kind.getString("Discount")));
			}
		}
		return list;
	}

	/** The user's unused coupon of the id, when it is for the shop and subtotal reaches its threshold. */
	private static JSONObject coupon(ShopServer server, JSONObject user, long id, int shop, double subtotal) throws JSONException {
		JSONObject coupon = server.find("userCoupons", "ID", id);
		if (coupon == null || !coupon.getString("User").equals(user.getString("username")) || coupon.getBoolean("Used"))
			return null;
		JSONObject kind = server.find("couponKinds", "ID", coupon.getInt("CouponID"));
		if (kind == null || kind.getInt("ShopID") != shop || subtotal < money(kind.getString("Threshold")))
			return null;
		return coupon;
	}

	private static String couponAmount(ShopServer server, JSONObject coupon) throws JSONException {
		return server.find("couponKinds", "ID", coupon.getInt("CouponID")).getString("Discount");
	}

	/** The shop's fee for sending goods worth total to the city; null when it does not send there. */
	private static Double fee(ShopServer server, int shop, int city, double total) throws JSONException {
		JSONObject seller = seller(server, shop);
		JSONArray cities = seller.getJSONArray("Cities");
		for (int i = 0; i < cities.length(); i++) {
			if (cities.getInt(i) == city) {
				double freeOver = money(seller.getString("FreeOver"));
				return freeOver > 0 && total >= freeOver ? 0 : money(seller.getString("ShippingFee"));
			}
		}
		return null;
	}

	/** The goods total of each shop in the cart, in the order the shops first appear. */
	private static Map<Integer, Double> groupTotals(ShopServer server, JSONObject cart) throws JSONException {
		Map<Integer, Double> totals = new LinkedHashMap<>();
		JSONArray items = cart.getJSONArray("Items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			JSONObject goods = goods(server, item.getLong("GoodsID"));
			double subtotal = money(sku(goods, item.getLong("SkuID")).getString("Price")) * item.getInt("Count");
			totals.merge(goods.getInt("ShopID"), subtotal, Double::sum);
		}
		return totals;
	}

	private static JSONObject goods(ShopServer server, long id) {
		JSONObject goods = server.find("goods", "GoodsID", id);
		return goods != null ? goods : server.find("orderGoods", "GoodsID", id);
	}

	private static JSONObject sku(JSONObject goods, long id) throws JSONException {
		JSONArray skus = goods.getJSONArray("Skus");
		for (int i = 0; i < skus.length(); i++) {
			if (skus.getJSONObject(i).getLong("SkuID") == id)
				return skus.getJSONObject(i);
		}
		return null;
	}

	private static JSONObject seller(ShopServer server, int shop) {
		return server.find("sellers", "ShopID", shop);
	}

	private static JSONObject cart(ShopServer server, JSONObject user) throws JSONException {
		JSONObject cart = server.find("carts", "User", user.getString("username"));
		if (cart == null) {
			cart = new JSONObject().put("User", user.getString("username")).put("Items", new JSONArray());
			server.list("carts").put(cart);
		}
		return cart;
	}

	private static String cartId(JSONObject user) throws JSONException {
		return "C" + user.getInt("id");
	}

	/** The identity a submission must carry, kept under key until the submission uses it up. */
	private static String identity(ShopServer server, JSONObject cart, String key) throws JSONException {
		if (!cart.has(key))
			cart.put(key, Long.toHexString(server.random.nextLong()));
		return cart.getString(key);
	}

	private static JSONArray receivers(ShopServer server, JSONObject user) throws JSONException {
		JSONArray mine = new JSONArray();
		JSONArray all = server.list("receivers");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("User").equals(user.getString("username")))
				mine.put(all.getJSONObject(i));
		}
		return mine;
	}

	private static JSONObject receiver(ShopServer server, JSONObject user, long id) throws JSONException {
		JSONObject receiver = server.find("receivers", "ReceiverID", id);
		return receiver == null || !receiver.getString("User").equals(user.getString("username")) ? null : receiver;
	}

	private static JSONObject receiverJson(ShopServer server, JSONObject receiver) throws JSONException {
		JSONObject city = server.find("cities", "CityID", receiver.getInt("CityID"));
		return new JSONObject().put("ReceiverID", receiver.getInt("ReceiverID")).put("Name", receiver.getString("Name"))
				.put("Phone", receiver.getString("Phone")).put("Address", city.getString("Province") + city.getString("Name"))
				.put("City", city.getString("Name")).put("Detail", receiver.getString("Detail"))
				.put("CityID", receiver.getInt("CityID"));
	}

	private static JSONObject price(double value) throws JSONException {
		return new JSONObject().put("Text", "¥" + format(value)).put("Value", format(value));
	}

	private static double money(String text) {
		return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
	}

	private static String format(double value) {
		return String.format("%.2f", value);
	}
}
