package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * List adapter for order groups. items is the same list the view accumulates pages into, so new
 * pages show up after notifyDataSetChanged.
 */
public final class MyOrderAdapter extends OrderAdapterBase
{
    final WeShopMyOrderView view;
    ArrayList items;
    BaseActivity activity;
    private LayoutInflater inflater;
    
    public MyOrderAdapter(final WeShopMyOrderView view, final BaseActivity activity, final AdapterConfig adapterConfig, final ArrayList items) {
        super(activity, adapterConfig, items);
        this.items = new ArrayList();
        this.view = view;
        this.activity = activity;
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }
    
    public final int getCount() {
        return this.items.size();
    }
    
    public final Object getItem(final int n) {
        return this.items.get(n);
    }
    
    public final long getItemId(final int n) {
        // The position doubles as the id, so ids change when rows move.
        return n;
    }
    
    public final View buildItemView(final int n, View inflate, final ViewGroup viewGroup) {
        final OrderGroup orderGroup = (OrderGroup)this.items.get(n);
        // A group without a positive count or without items is not bound, and an empty view without
        // a tag stands in its row.
        if (orderGroup != null && orderGroup.count > 0 && orderGroup.orderItems != null && orderGroup.orderItems.size() > 0) {
            OrderItemHolder tag;
            // A recycled row carries its holder as its tag. A view without one is inflated afresh.
            if (inflate == null || inflate.getTag() == null) {
                tag = new OrderItemHolder(this.view);
                inflate = this.inflater.inflate(R.layout.item_weshop_myorder, null);
                tag.titleText = (TextView)inflate.findViewById(R.id.myorder_title);
                tag.thumbImage = (ImageView)inflate.findViewById(R.id.myorder_thumb);
                tag.subtitleText = (TextView)inflate.findViewById(R.id.myorder_subtitle);
                tag.detailText = (TextView)inflate.findViewById(R.id.myorder_detail);
                tag.amountText = (TextView)inflate.findViewById(R.id.myorder_amount);
                tag.countText = (TextView)inflate.findViewById(R.id.order_count);
                tag.firstActionButton = (TextView)inflate.findViewById(R.id.myorder_first_action);
                tag.secondActionButton = (TextView)inflate.findViewById(R.id.myorder_second_action);
                inflate.setTag(tag);
            }
            else {
                tag = (OrderItemHolder)inflate.getTag();
            }
            tag.titleText.setText(orderGroup.title);
            // The first item's image and detail stand for the whole group.
            final String imageUrl = ((OrderItem)orderGroup.orderItems.get(0)).imageUrl;
            this.activity.imageLoader.loadImage(this.activity, ApiClient.resolveImageUrl(this.activity, imageUrl, 0, 0), tag.thumbImage, this.activity.defaultImage, 0, 0, null, 0);
            tag.subtitleText.setText(orderGroup.subtitle);
            tag.detailText.setText(((OrderItem)orderGroup.orderItems.get(0)).detail);
            tag.amountText.setText(orderGroup.amount.toDisplayString());
            // The "#" in the resource string becomes the item count. For example, three items turn
            // "#" into "3".
            tag.countText.setText(this.activity.getString(R.string.order_goods_count).replace("#", new StringBuilder().append(orderGroup.orderItems.size()).toString()));
            // Each button is hidden explicitly when its action is missing, so a recycled row never
            // keeps a previous group's buttons.
            if (orderGroup.actions != null && orderGroup.actions.size() > 0) {
                tag.firstActionButton.setVisibility(View.VISIBLE);
                tag.firstActionButton.setText(((ActionItem)orderGroup.actions.get(0)).title);
                tag.firstActionButton.setOnClickListener(new FirstActionClickListener(this, orderGroup));
            }
            else {
                tag.firstActionButton.setVisibility(View.GONE);
            }
            if (orderGroup.actions != null && orderGroup.actions.size() >= 2) {
                tag.secondActionButton.setVisibility(View.VISIBLE);
                tag.secondActionButton.setText(((ActionItem)orderGroup.actions.get(1)).title);
                tag.secondActionButton.setOnClickListener(new SecondActionClickListener(this, orderGroup));
            }
            else {
                tag.secondActionButton.setVisibility(View.GONE);
            }
            // Listeners are rebuilt on every bind so they point at the current group, not at the
            // one the row showed before.
            inflate.setOnClickListener(new ItemClickListener(this, orderGroup));
        }
        else {
            inflate = new View(this.activity);
        }
        return inflate;
    }
}
