/*
 * Lists coupon choices for order submission as one text row per CouponItem, reusing rows through a
 * TextViewHolder stored as the row tag. Each bind looks up the text view again. It picks the text
 * from the coupon's type, using format strings from the submit view's resources.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3784638.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitAdapter extends BaseAdapter {
   /**
    * Used for the inflater and for the type 0 string.
    */
   private Context context;
   private LayoutInflater inflater;
   private ArrayList items;
   /**
    * Supplies the resources for the two coupon format strings.
    */
   private WeShopOrderSubmitView view;

   public OrderSubmitAdapter(WeShopOrderSubmitView view, Context context, ArrayList items) {
      this.view = view;
      this.items = items;
      this.context = context;
      this.inflater = LayoutInflater.from(this.context);
   }

   /**
    * One row per coupon in the list the caller passed in.
    */
   public final int getCount() {
      return this.items.size();
   }

   public final Object getItem(int position) {
      return this.items.get(position);
   }

   /**
    * The position serves as the id.
    */
   public final long getItemId(int position) {
      return (long)position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      CouponItem coupon = (CouponItem)this.items.get(position);
      TextViewHolder holder;
      // No row to reuse: inflate the coupon row and keep its holder as the tag.
      if(convertView == null) {
         holder = new TextViewHolder(this.view);
         convertView = this.inflater.inflate(R.layout.item_order_coupon, (ViewGroup)null);
         holder.text = (TextView)convertView.findViewById(R.id.order_coupon_text);
         convertView.setTag(holder);
      } else {
         holder = (TextViewHolder)convertView.getTag();
      }

      holder.text = (TextView)convertView.findViewById(R.id.order_coupon_text);
      // Type 1 shows threshold and discount, type 3 only the discount, and type 0 a fixed string.
      // Other types show no text.
      if(coupon.type == 1) {
         // The threshold format gets the threshold text first and the discount text second; texts
         // 100 and 10 fill its two placeholders in that order.
         holder.text.setText(String.format(this.view.getResources().getString(R.string.coupon_threshold_format), new Object[]{coupon.threshold.text, coupon.discount.text}));
      } else if(coupon.type == 3) {
         holder.text.setText(String.format(this.view.getResources().getString(R.string.coupon_cash_format), new Object[]{coupon.discount.text}));
      } else if(coupon.type == 0) {
         holder.text.setText(this.context.getResources().getString(R.string.coupon_none));
      } else {
         // Clearing the text keeps a recycled row from showing the previous coupon's label.
         holder.text.setText("");
      }

      return convertView;
   }
}
