package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3784638.AlbumActivity;

final class AlbumSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Only the first picture leaves touchView touchable.
        if(i == 0)
            albumView.albumActivity.touchView.setTouchable(true);
        else
            albumView.albumActivity.touchView.setTouchable(false);
        // Shows the 1-based position: index 2 of five pictures reads "3/5".
        AlbumActivity.getTitleView(albumView.albumActivity).setText((new StringBuilder()).append(i + 1).append("/").append(AlbumActivity.getImagePaths(albumView.albumActivity).length).toString());
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    private AlbumLayout albumView;

    AlbumSelectListener(AlbumLayout albumlayout, AlbumActivity albumactivity)
    {
        super();
        albumView = albumlayout;
    }
}
