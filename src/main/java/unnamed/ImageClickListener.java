/*
 * Launches action type 200009 through ActionLauncher on the detail page's activity, with the
 * tapped thumbnail's uid in the parameter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

final class ImageClickListener implements View.OnClickListener {
    private UserThumb image;
    private ImageGridAdapter adapter;

    ImageClickListener(ImageGridAdapter adapter, UserThumb image) {
        this.adapter = adapter;
        this.image = image;
    }


    @Override
    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200009;
        // A uid of 42 gives the parameter "&hpUid=42".
        actionItem.actionParam = ("&hpUid=" + image.uid);
        ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.pageView), actionItem, null);

    }
}
