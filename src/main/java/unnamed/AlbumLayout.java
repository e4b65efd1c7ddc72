/*
 * Builds the album screen and wires it into AlbumActivity through that class's static setters. The
 * "piclist" paths are stored first, because the title text and the adapter both read them back.
 * The gallery then gets its adapter, its starting "position" and its selection listener.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3784638.AlbumActivity;
import unnamed.R;

public final class AlbumLayout extends RelativeLayout
{
    final AlbumActivity albumActivity;

    public AlbumLayout(AlbumActivity activity, Context context)
    {
        super(context);
        albumActivity = activity;
        inflate(context, R.layout.category_album_view, this);
        AlbumActivity.setImagePaths(albumActivity, albumActivity.getIntent().getStringArrayExtra("piclist"));
        AlbumActivity.setGallery(albumActivity, (Gallery)findViewById(R.id.s_album));
        AlbumActivity.setTitleView(albumActivity, (TextView)findViewById(R.id.title_view));
        // The title starts as "1/N"; with 4 paths it reads "1/4". If the "piclist" extra is
        // missing, reading its length throws.
        AlbumActivity.getTitleView(albumActivity).setText((new StringBuilder("1")).append("/").append(AlbumActivity.getImagePaths(albumActivity).length).toString());
        AlbumActivity.setAlbumLoader(albumActivity, new AlbumAdapter(albumActivity, albumActivity, AlbumActivity.getImagePaths(albumActivity)));
        AlbumActivity.getGallery(albumActivity).setSpacing(-1);
        AlbumActivity.getGallery(albumActivity).setAdapter(AlbumActivity.getAlbumLoader(albumActivity));
        // Without a "position" extra the gallery opens on the first picture.
        AlbumActivity.getGallery(albumActivity).setSelection(albumActivity.getIntent().getIntExtra("position", 0));
        AlbumActivity.getGallery(albumActivity).setOnItemSelectedListener(new AlbumSelectListener(this, activity));
        activity.setTitleBar(null, null);
    }
}
