/*
 * Keeps touch handling and the album title in step with the gallery selection. Only the first
 * picture leaves the touch view touchable. The title shows the 1-based position over the number of
 * paths.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3784638.AlbumActivity;

final class AlbumSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        if(position == 0)
            albumLayout.albumActivity.touchView.setTouchable(true);
        else
            albumLayout.albumActivity.touchView.setTouchable(false);
        // Example: position 2 with 5 paths gives "3/5".
        AlbumActivity.getTitleView(albumLayout.albumActivity).setText((new StringBuilder()).append(position + 1).append("/").append(AlbumActivity.getImagePaths(albumLayout.albumActivity).length).toString());
    }

    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }

    private AlbumLayout albumLayout;

    AlbumSelectListener(AlbumLayout albumLayout, AlbumActivity albumActivity)
    {
        super();
        this.albumLayout = albumLayout;
    }
}
