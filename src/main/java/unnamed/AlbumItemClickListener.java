/*
 * Handles a tap on an album picture by opening AlbumActivity from the detail page's activity. It
 * passes the tapped position and every picture URL of the page's album, so the full list opens at
 * that picture.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3784638.AlbumActivity;
import cn.ralrotra.client3784638.view.WeShopDetailPageView;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopDetailPageView pageView;

    public AlbumItemClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    /**
     * Opens the full picture list at the clicked picture.
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(pageView), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("position", position);
        // toArray with a zero-length array returns a new String[] sized to the list, so an empty
        // album sends an empty array.
        intent.putExtra("piclist", (String[]) WeShopDetailPageView.getDetail(pageView).album.pictureUrls.toArray(new String[0]));
        WeShopDetailPageView.getActivity(pageView).startActivity(intent);

    }
}
