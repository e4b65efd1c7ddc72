/*
 * Binds a list of CartItem rows for the order cart. getView reuses or inflates a row of the right
 * layout, caches its views in a CartViewHolder tag, then fills it from the item. Goods rows read
 * their group's coupon and info lists from the view's couponMap and infoMap by group id. The
 * coupon found selected is reported back through setSelectedCoupon, so binding also changes state
 * on the view. selectedPosition picks which group row's comment box takes focus after each bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart adapter with two row layouts. Items with a title get the comment-input layout. Items
 * without one get the detailed layout with coupon options.
 */
public final class OrderCartAdapter extends BaseAdapter {
   /**
    * Supplies the inflater and the string resources for counts and coupon labels.
    */
   private BaseActivity activity;
   private LayoutInflater inflater;
   /**
    * Raw list of CartItem; every access casts its elements.
    */
   private ArrayList items;
   /**
    * The value -1 means no row's comment field takes focus after binding.
    */
   int selectedPosition;
   /**
    * Owner view whose maps, currency symbol and coupon helpers are read during binding; the coupon
    * click listener also reaches the view through this field.
    */
   final WeShopOrderCartView view;

   public OrderCartAdapter(WeShopOrderCartView view, ArrayList items, BaseActivity activity) {
      this.selectedPosition = -1;
      this.items = new ArrayList();
      this.view = view;
      this.activity = activity;
      // The caller's list is kept by reference, so getCount and getView read whatever that list
      // holds at the time they are called.
      this.items = items;
      this.inflater = LayoutInflater.from(this.activity);
   }

   /**
    * Group and goods items share this one list, so each gets exactly one row.
    */
   public final int getCount() {
      return this.items.size();
   }

   public final Object getItem(int position) {
      return this.items.get(position);
   }

   /**
    * The position doubles as the id, so ids shift when items are inserted or removed.
    */
   public final long getItemId(int position) {
      return (long)position;
   }

   /**
    * Works in two phases. First it gets a row whose layout matches the item, where a non-null
    * title means the group layout. Then it binds the item's data into that row's cached views.
    */
   public final View getView(int position, View convertView, ViewGroup parent) {
      CartViewHolder holder;
      // No row to reuse: inflate the layout that matches the item and look up its child views
      // once.
      if(convertView == null) {
         if(((CartItem)this.items.get(position)).title != null && !this.equals(((CartItem)this.items.get(position)).title)) {
            holder = new CartViewHolder(this.view);
            convertView = this.inflater.inflate(R.layout.item_weshop_ordercart_group, (ViewGroup)null);
            holder.titleView = (TextView)convertView.findViewById(R.id.ordercart_title);
            holder.priceView = (TextView)convertView.findViewById(R.id.ordercart_price);
            holder.commentInput = (EditText)convertView.findViewById(R.id.ordercart_comment);
         } else {
            holder = new CartViewHolder(this.view);
            convertView = this.inflater.inflate(R.layout.item_weshop_ordercart_goods, (ViewGroup)null);
            holder.nameView = (TextView)convertView.findViewById(R.id.ordercart_name);
            holder.countView = (TextView)convertView.findViewById(R.id.order_count);
            holder.subtotalView = (TextView)convertView.findViewById(R.id.ordercart_subtotal);
            holder.discountView = (TextView)convertView.findViewById(R.id.ordercart_discount);
            convertView.findViewById(2131362471);
            convertView.findViewById(2131362472);
            holder.tagView = (TextView)convertView.findViewById(R.id.ordercart_tag);
            holder.extraView = (TextView)convertView.findViewById(R.id.ordercart_extra);
            holder.optionsLayout = (LinearLayout)convertView.findViewById(R.id.ordercart_shipping_options);
            holder.optionsContainer = (RelativeLayout)convertView.findViewById(R.id.ordercart_coupon_section);
            holder.extraContainer = (RelativeLayout)convertView.findViewById(R.id.ordercart_shipping_section);
            holder.actionView = (TextView)convertView.findViewById(R.id.ordercart_coupon_action);
            holder.extraValueView = (TextView)convertView.findViewById(R.id.ordercart_shipping_label);
         }

         // The holder rides on the row as its tag, so a recycled row gets its views back without
         // new lookups.
         convertView.setTag(holder);
      } else {
         holder = (CartViewHolder)convertView.getTag();
         // A recycled row of the other layout type is inflated anew
         if(((CartItem)this.items.get(position)).title != null && holder.titleView == null) {
            holder = new CartViewHolder(this.view);
            convertView = this.inflater.inflate(R.layout.item_weshop_ordercart_group, (ViewGroup)null);
            holder.titleView = (TextView)convertView.findViewById(R.id.ordercart_title);
            holder.priceView = (TextView)convertView.findViewById(R.id.ordercart_price);
            holder.commentInput = (EditText)convertView.findViewById(R.id.ordercart_comment);
            convertView.setTag(holder);
         } else if(((CartItem)this.items.get(position)).title == null && holder.nameView == null) {
            holder = new CartViewHolder(this.view);
            convertView = this.inflater.inflate(R.layout.item_weshop_ordercart_goods, (ViewGroup)null);
            holder.nameView = (TextView)convertView.findViewById(R.id.ordercart_name);
            holder.countView = (TextView)convertView.findViewById(R.id.order_count);
            holder.subtotalView = (TextView)convertView.findViewById(R.id.ordercart_subtotal);
            holder.discountView = (TextView)convertView.findViewById(R.id.ordercart_discount);
            convertView.findViewById(2131362471);
            convertView.findViewById(2131362472);
            holder.tagView = (TextView)convertView.findViewById(R.id.ordercart_tag);
            holder.extraView = (TextView)convertView.findViewById(R.id.ordercart_extra);
            holder.optionsLayout = (LinearLayout)convertView.findViewById(R.id.ordercart_shipping_options);
            holder.optionsContainer = (RelativeLayout)convertView.findViewById(R.id.ordercart_coupon_section);
            holder.extraContainer = (RelativeLayout)convertView.findViewById(R.id.ordercart_shipping_section);
            holder.actionView = (TextView)convertView.findViewById(R.id.ordercart_coupon_action);
            holder.extraValueView = (TextView)convertView.findViewById(R.id.ordercart_shipping_label);
            convertView.setTag(holder);
         }
      }

      // Binding branches on the title the same way the layout choice did, so each branch touches
      // only the fields its layout's holder has set.
      CartItem item = (CartItem)this.items.get(position);
      if(((CartItem)this.items.get(position)).title != null && !this.equals(((CartItem)this.items.get(position)).title)) {
         holder.titleView.setText(item.title);
         // The price is shown as the view's currency symbol followed by two decimals in the
         // default locale, so 12.5 becomes the symbol plus 12.50.
         holder.priceView.setText(WeShopOrderCartView.currencySymbolOf(this.view) + String.format("%.2f", new Object[]{Double.valueOf(item.price)}));
         // A new touch listener is set on every bind, so it carries the row's current position,
         // not the one it had before recycling.
         holder.commentInput.setOnTouchListener(new CommentTouchListener(this, position));
         // The watcher made for the row's previous item is detached before a new one is attached;
         // otherwise typing in a recycled row would still reach the old item's watcher.
         holder.commentInput.removeTextChangedListener(holder.commentWatcher);
         holder.commentWatcher = new SellerCommentWatcher(this, item);
         holder.commentInput.addTextChangedListener(holder.commentWatcher);
         // Focus is cleared on every bind and requested again only by the row whose position
         // equals selectedPosition, so a recycled box does not keep focus for a different item.
         // With -1, no row requests it.
         holder.commentInput.clearFocus();
         if(this.selectedPosition != -1 && this.selectedPosition == position) {
            holder.commentInput.requestFocus();
         }
      } else {
         holder.nameView.setText(item.name);
         // The count text is the count, then the unit string, then two trailing spaces; a count of
         // 3 gives 3, the unit and two spaces.
         holder.countView.setText(item.count + this.activity.getResources().getString(R.string.unit_piece) + "  ");
         holder.subtotalView.setText(item.subtotal);
         holder.discountView.setText(item.discount.getText());
         // hasExtras shows the shipping section with the group's first info title, and it shows
         // the options layout. It expects infoMap and couponMap to hold lists for item.groupId,
         // and the info list to have at least one entry.
         if(item.hasExtras) {
            holder.extraContainer.setVisibility(View.VISIBLE);
            holder.extraValueView.setText(((CartItemInfo)((ArrayList)this.view.infoMap.get(Integer.valueOf(item.groupId))).get(0)).title);
            holder.optionsLayout.setVisibility(View.VISIBLE);
            // Set to 1 once any selected coupon is seen and 0 otherwise; it decides whether the
            // fallback label below is used.
            int hasSelection;
            if(((ArrayList)this.view.couponMap.get(item.groupId)).size() > 0) {
               holder.optionsContainer.setVisibility(View.VISIBLE);
               hasSelection = 0;

               // Every coupon is scanned with no early exit, so if several are selected, the last
               // one's text and id are what remain.
               for(int index = 0; index < ((ArrayList)this.view.couponMap.get(item.groupId)).size(); ++index) {
                  CouponItem coupon = (CouponItem)((ArrayList)this.view.couponMap.get(item.groupId)).get(index);
                  if(coupon.selected) {
                     switch(coupon.type) {
                     // Type 0 shows the unused label, fills the options layout from the group's
                     // info list and sets the view's selected coupon id to -1.
                     case 0:
                        holder.actionView.setText(this.activity.getResources().getString(R.string.coupon_unused));
                        holder.optionsLayout.setVisibility(View.VISIBLE);
                        this.view.fillInfoLayout((List)this.view.infoMap.get(Integer.valueOf(item.groupId)), holder.optionsLayout);
                        WeShopOrderCartView.setSelectedCoupon(this.view, -1);
                        hasSelection = 1;
                        break;
                     // Type 1 hides the options, labels the row with the coupon's discount text
                     // and the threshold suffix, and records the coupon's id as selected.
                     case 1:
                        holder.optionsLayout.setVisibility(View.GONE);
                        holder.actionView.setText(coupon.discount.text + this.activity.getResources().getString(R.string.coupon_threshold_suffix));
                        WeShopOrderCartView.setSelectedCoupon(this.view, coupon.id);
                        hasSelection = 1;
                        break;
                     // Type 3 does the same as type 1 but uses the cash suffix.
                     case 3:
                        holder.optionsLayout.setVisibility(View.GONE);
                        holder.actionView.setText(coupon.discount.text + this.activity.getResources().getString(R.string.coupon_cash_suffix));
                        WeShopOrderCartView.setSelectedCoupon(this.view, coupon.id);
                        hasSelection = 1;
                        break;
                     // Other types still count as a selection, but they set no text and record no
                     // id.
                     default:
                        hasSelection = 1;
                     }
                  }
               }
            } else {
               // An empty coupon list hides the coupon section.
               holder.optionsContainer.setVisibility(View.GONE);
               hasSelection = 0;
            }

            // With no selected coupon, more than one info entry gives the unused label and fills
            // the options from the info list; one entry or none gives the choose label. For
            // example, two entries give the unused label and one gives the choose label.
            if(hasSelection == 0) {
               if(((ArrayList)this.view.infoMap.get(item.groupId)).size() > 1) {
                  holder.actionView.setText(this.activity.getResources().getString(R.string.coupon_unused));
                  this.view.fillInfoLayout((List)this.view.infoMap.get(Integer.valueOf(item.groupId)), holder.optionsLayout);
               } else {
                  holder.actionView.setText(this.activity.getResources().getString(R.string.coupon_choose));
               }
            }
         } else {
            // Without extras all three sections are hidden, so a recycled row does not show
            // another item's shipping or coupon views.
            holder.optionsLayout.setVisibility(View.GONE);
            holder.extraContainer.setVisibility(View.GONE);
            holder.optionsContainer.setVisibility(View.GONE);
         }

         // This listener is attached on every goods row, even when the coupon section is hidden.
         // It is rebuilt on each bind, so a click uses this row's item.
         holder.optionsContainer.setOnClickListener(new CartItemClickListener(this, item));
         // Any nonzero extraFlag shows extraText and zero hides the view; tagFlag below works the
         // same way for tagText.
         if(item.extraFlag == 0) {
            holder.extraView.setVisibility(View.GONE);
         } else {
            holder.extraView.setVisibility(View.VISIBLE);
            holder.extraView.setText(item.extraText);
         }

         if(item.tagFlag == 0) {
            holder.tagView.setVisibility(View.GONE);
         } else {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(item.tagText);
         }
      }

      // This may be a newly inflated view rather than convertView, and the list then uses it for
      // this position.
      return convertView;
   }
}
