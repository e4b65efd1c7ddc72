/*
 * Adapts a list of District objects into rows that each show one label, reusing a recycled row
 * only when its tag holds a district holder. The list passed in is stored by reference, so count
 * and rows follow later changes to it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3784638.BaseActivity;
import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * 获取地区适配器
 */
public final class AroundDistrictAdapter extends BaseAdapter {

    /**
     * Only handed on to each new holder.
     */
    private WeShopAroundView aroundView;

    // 地区集合
    private ArrayList districts = new ArrayList();

    // 与父活动视图相关的装入器
    private LayoutInflater inflater;

    /**
     * 获取地区项目对象
     * 
     * @param position 索引
     */
    public final Object getItem(int position) {
        // Casts to District; position must lie between 0 and size minus one.
        return (District) this.districts.get(position);
    }

    // 构造函数
    public AroundDistrictAdapter(WeShopAroundView aroundView, BaseActivity activity,
            ArrayList districts) {

        this.aroundView = aroundView;
        // Kept by reference, replacing the empty list the field started with.
        this.districts = districts;

        // 和父活动视图相关的装入器
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 获取地区数
     */
    @Override
    public final int getCount() {
        return this.districts.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an id names a different district once the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        AroundDistrictViewHolder hoder;

        // 通过复用视图提高效率
        if (v == null || v.getTag() == null
                || !(v.getTag() instanceof AroundDistrictViewHolder)) {
            // 找到视图元素
            v = this.inflater.inflate(
                    R.layout.weshoparoundview_district_itemview, null);
            // A fresh row and holder are built only when the recycled view is missing or tagged
            // with something else, so rows of other layouts are never reused here.
            hoder = new AroundDistrictViewHolder(this.aroundView);
            hoder.label = (TextView) v
                    .findViewById(R.id.weshoparoundview_district_item_label);
            v.setTag(hoder);
        } else {
            hoder = (AroundDistrictViewHolder) v.getTag();
        }

        District district = (District) districts.get(position);
        // 读取数据
        if (district != null) {
            // A null district leaves whatever label the recycled row last showed.
            hoder.label.setText(district.name);
        }

        return v;
    }

}
