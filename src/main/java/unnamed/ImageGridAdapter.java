/*
 * Adapter that shows a list of user thumbnails as square images, and ImageClickListener handles a
 * tap on each one. The page view field is package-private because ImageClickListener reads it to
 * reach the activity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
    final WeShopDetailPageView pageView;
    private ArrayList items;


    public ImageGridAdapter(WeShopDetailPageView pageView, ArrayList items) {
        this.pageView = pageView;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Items have no stable ids, so the position serves as the id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserThumb item = (UserThumb) items.get(position);
        // Every call builds a new ImageView, and convertView is never reused. A null item returns
        // convertView unchanged, which may itself be null.
        if (item != null) {
            // square thumbnails an eighth of the screen width wide
            ImageView thumb = new ImageView(WeShopDetailPageView.getActivity(pageView));
            // On a 720 px wide screen each cell is 720 / 8 = 90 px square, and the image is loaded
            // at the same size.
            thumb.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(pageView).screenWidth / 8, WeShopDetailPageView.getActivity(pageView).screenWidth / 8));
            WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(pageView), item.imageUrl, thumb, null, WeShopDetailPageView.getActivity(pageView).screenWidth / 8, WeShopDetailPageView.getActivity(pageView).screenWidth / 8, null, 0);
            thumb.setOnClickListener(new ImageClickListener(this, item));
            convertView = thumb;
            return convertView;

        }
        return convertView;
    }
}
