/*
 * List adapter for the image viewer's action menu, where each row shows an icon and a label picked
 * by an ActionItem's actionType and gets that action's click listener. Rows are recycled through
 * an ItemViewHolder kept as the view's tag. The listeners reach back through the adapter's context
 * and activity fields to start the main screen or reload the viewer.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3784638.ImageViewerActivity;
import cn.ralrotra.client3784638.R;

import java.util.ArrayList;

public final class ActionItemAdapter extends BaseAdapter {

    public ActionItemAdapter(ImageViewerActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position doubles as the id, so an id names the same item only while the list stays
        // unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View newView = convertView;
        ItemViewHolder holder;

        // A row is inflated anew when there is nothing to recycle or the recycled view's tag is
        // not an ItemViewHolder, so a tag from another layout is never cast.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ItemViewHolder)) {
            holder = new ItemViewHolder(this);
            newView = inflater.inflate(R.layout.item_actionlist, null);
            holder.icon = (ImageView)newView.findViewById(R.id.actionListIcon);
            holder.label = (TextView)newView.findViewById(R.id.actionListLabel);
            newView.setTag(holder);
        } else {
            holder = (ItemViewHolder)newView.getTag();
        }

        ActionItem item = (ActionItem)items.get(position);

        // Only types 100 and 105 are handled. Any other type leaves a recycled row with its old
        // icon, label and listener, and leaves a freshly inflated row with empty views and no
        // listener.
        switch (item.actionType) {
            case 100:
                holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_menu_close_clear_cancel));
                holder.label.setText(activity.getResources().getString(R.string.actionItem_close));
                // This click starts the main activity through ReturnToMainClickListener; it does
                // not finish the viewer itself.
                newView.setOnClickListener(new ReturnToMainClickListener(this));
                break;
            case 105:
                holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_menu_refresh));
                holder.label.setText(activity.getResources().getString(R.string.actionItem_reload));
                newView.setOnClickListener(new ReloadClickListener(this));
                break;
        }

        return newView;
    }

    /**
     * Read by ReturnToMainClickListener to build and start its intent.
     */
    Context context;

    /**
     * Read by ReloadClickListener for the activity and its source id.
     */
    final ImageViewerActivity activity;

    private LayoutInflater inflater;
    private ArrayList items;

}
