/*
 * Adapts the around view's shop list into rows with image, name, opening hours, status and
 * discount badge, overriding getItemView of LazyListAdapter, which also receives the scroll
 * listener and the list. The list is shared by reference with the view, so the load tasks fill it
 * and this adapter only renders it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.component.RoundImageView;
import cn.ralrotra.client3784638.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * 商店适配器
 */
public final class AroundShopAdapter extends LazyListAdapter {

    private WeShopAroundView aroundView;
    /**
     * Replaced in the constructor by the list passed in.
     */
    private ArrayList shops = new ArrayList();
    private LayoutInflater inflater;
    private BaseActivity activity;

    /**
     * 获取商店对象
     * 
     * @param position 索引
     */
    public final Object getItem(int position) {
        // Casts to Shop; a position outside the list throws.
        return (Shop) this.shops.get(position);
    }

    /**
     * 商店适配器
     * 
     * @param activity 父视图
     * @param scrollListener 滚动状态监听器
     * @param shops 商店集合
     * @param listView 列表视图
     */
    AroundShopAdapter(WeShopAroundView aroundView, BaseActivity activity,
            ScrollStateListener scrollListener, ArrayList shops, ListView listView) {
        // The same list goes to the base class, so both read one list.
        super(activity, scrollListener, shops);
        this.aroundView = aroundView;
        this.activity = activity;
        this.shops = shops;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.shops.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    protected final View getItemView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        AroundShopViewHolder holder;
        // 复用视图
        if (v == null || v.getTag() == null || !(v.getTag() instanceof AroundShopViewHolder)) {
            // Rows are inflated and their child views looked up only when there is no reusable
            // holder. A reused row keeps its holder and its old contents until they are
            // overwritten below.
            v = this.inflater.inflate(R.layout.weshoparoundview_itemview, null);
            holder = new AroundShopViewHolder(this.aroundView);
            holder.avatar = (RoundImageView) v.findViewById(R.id.gvListItem_iv_photo);
            holder.discountText = (TextView) v.findViewById(R.id.weshoparoundview_discount_text);
            holder.nameText = (TextView) v.findViewById(R.id.gvListItem_tv_title);
            holder.timeText = (TextView) v.findViewById(R.id.gvListItem_tv_time);
            holder.statusText = (TextView) v.findViewById(R.id.gvListItem_tv_status);
            v.setTag(holder);
        } else {
            holder = (AroundShopViewHolder) v.getTag();
        }
        
        Shop shop = (Shop) shops.get(position);
        // 读取数据
        if (shop != null) {
            // 加载图片
            if (!shop.imageUrl.equals("")) {
                // Only a non-empty image URL is loaded into the avatar; with an empty one, a
                // reused row keeps its previous image.
                activity.imageLoader.loadImage(activity, shop.imageUrl, holder.avatar
                        , activity.defaultImage, 70, 70, "", 0);
            }
            // 显示名称
            if (!shop.name.equals("")) {
                holder.nameText.setText(shop.name);
            }
            // 营业时间
            if (!shop.openTime.equals("")) {
                // Hours are always written, so a reused row never shows another shop's hours;
                // empty text gives the not-available wording.
                holder.timeText.setText("营业时间: " + shop.openTime);
            } else {
                holder.timeText.setText("营业时间: 暂无");
            }
            // 状态
            if (!shop.status.equals("")) {
                // Status, like name, is only written when it is not empty.
                holder.statusText.setText(shop.status);
            }
            // 折扣状态
            switch (shop.discount) {
            // Discount 1 shows the badge with its colour; any other value hides it but keeps its
            // space, as INVISIBLE does.
            case 1:
                holder.discountText.setText("折");
                holder.discountText.setVisibility(View.VISIBLE);
                // 折扣标签背景颜色
                holder.discountText.setBackgroundColor(this.aroundView.getResources().getColor(R.color.weshoparound_discount_bg));
                break;
            default:
                holder.discountText.setVisibility(View.INVISIBLE);
                break;
            }
        }
        
        return v;
    }
}
