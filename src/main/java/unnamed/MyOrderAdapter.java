/*
 * List adapter that shows one row per order group in the my-order list. A row shows the group's
 * title, subtitle, amount and item count, plus the image and detail of its first order item. It
 * also shows up to two buttons built from the group's first two actions. Inflated rows keep an
 * `OrderItemHolder` as their tag for reuse. Every bound row gets new click listeners that hold
 * this adapter and its group.
 */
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

public final class MyOrderAdapter extends OrderAdapterBase
{
    /**
     * Kept reachable because the listeners built here read the order view and activity through the
     * adapter, as `ConfirmOrderClickListener` does.
     */
    final WeShopMyOrderView view;
    /**
     * `OrderListUpdateRunnable` replaces this list when later pages arrive, and `getCount` and
     * `getItem` read whatever list is stored here.
     */
    ArrayList items;
    BaseActivity activity;
    private LayoutInflater inflater;
    
    public MyOrderAdapter(final WeShopMyOrderView view, final BaseActivity activity, final AdapterConfig adapterConfig, final ArrayList items) {
        super(activity, adapterConfig, items);
        this.items = new ArrayList();
        this.view = view;
        this.activity = activity;
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list object itself is stored, so groups added to it later appear once
        // `notifyDataSetChanged` is called.
        this.items = items;
    }
    
    public final int getCount() {
        return this.items.size();
    }
    
    public final Object getItem(final int position) {
        return this.items.get(position);
    }
    
    public final long getItemId(final int position) {
        return position;
    }
    
    public final View buildItemView(final int position, View convertView, final ViewGroup parent) {
        final OrderGroup orderGroup = (OrderGroup)this.items.get(position);
        // A group without a positive count or without items is not bound, and an empty view without
        // a tag stands in its row.
        if (orderGroup != null && orderGroup.count > 0 && orderGroup.orderItems != null && orderGroup.orderItems.size() > 0) {
            OrderItemHolder holder;
            // A recycled view is reused only if it carries a holder tag. The tagless placeholder
            // views made for empty groups fail this test, so a fresh row is inflated instead.
            if (convertView == null || convertView.getTag() == null) {
                holder = new OrderItemHolder(this.view);
                convertView = this.inflater.inflate(R.layout.item_weshop_myorder, null);
                holder.titleText = (TextView)convertView.findViewById(R.id.myorder_title);
                holder.thumbImage = (ImageView)convertView.findViewById(R.id.myorder_thumb);
                holder.subtitleText = (TextView)convertView.findViewById(R.id.myorder_subtitle);
                holder.detailText = (TextView)convertView.findViewById(R.id.myorder_detail);
                holder.amountText = (TextView)convertView.findViewById(R.id.myorder_amount);
                holder.countText = (TextView)convertView.findViewById(R.id.order_count);
                holder.firstActionButton = (TextView)convertView.findViewById(R.id.myorder_first_action);
                holder.secondActionButton = (TextView)convertView.findViewById(R.id.myorder_second_action);
                convertView.setTag(holder);
            }
            else {
                holder = (OrderItemHolder)convertView.getTag();
            }
            holder.titleText.setText(orderGroup.title);
            // The thumbnail always comes from the group's first order item, whose URL is resolved
            // through `ApiClient` before loading; the activity's `defaultImage` is passed along to
            // the loader.
            this.activity.imageLoader.loadImage(this.activity, ApiClient.resolveImageUrl(this.activity, ((OrderItem)orderGroup.orderItems.get(0)).imageUrl, 0, 0), holder.thumbImage, this.activity.defaultImage, 0, 0, null, 0);
            holder.subtitleText.setText(orderGroup.subtitle);
            holder.detailText.setText(((OrderItem)orderGroup.orderItems.get(0)).detail);
            holder.amountText.setText(orderGroup.amount.toDisplayString());
            // Every '#' in the string resource is replaced by the number of order items; for
            // example, 3 items turn a template "# items" into "3 items".
            holder.countText.setText(this.activity.getString(R.string.order_goods_count).replace("#", new StringBuilder().append(orderGroup.orderItems.size()).toString()));
            // Buttons are hidden when actions are missing because the row may be recycled from a
            // group that had them, and would otherwise keep the old titles.
            if (orderGroup.actions != null && orderGroup.actions.size() > 0) {
                holder.firstActionButton.setVisibility(View.VISIBLE);
                holder.firstActionButton.setText(((ActionItem)orderGroup.actions.get(0)).title);
                holder.firstActionButton.setOnClickListener(new FirstActionClickListener(this, orderGroup));
            }
            else {
                holder.firstActionButton.setVisibility(View.GONE);
            }
            if (orderGroup.actions != null && orderGroup.actions.size() >= 2) {
                holder.secondActionButton.setVisibility(View.VISIBLE);
                holder.secondActionButton.setText(((ActionItem)orderGroup.actions.get(1)).title);
                holder.secondActionButton.setOnClickListener(new SecondActionClickListener(this, orderGroup));
            }
            else {
                holder.secondActionButton.setVisibility(View.GONE);
            }
            // The row listener is set again on every bind, so a recycled row opens its current
            // group rather than the one it showed before.
            convertView.setOnClickListener(new ItemClickListener(this, orderGroup));
        }
        else {
            // Such groups get a new empty View each time; `convertView` is not reused for them.
            convertView = new View(this.activity);
        }
        return convertView;
    }
}
