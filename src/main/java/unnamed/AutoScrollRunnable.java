package unnamed;

import cn.ralrotra.client3784638.view.WeShopDetailPageView;

/**
 * run() returns only when its thread is interrupted, so it must be started on its own thread and
 * never on the UI thread.
 */
public final class AutoScrollRunnable implements Runnable {
    private WeShopDetailPageView pageView;

    public AutoScrollRunnable(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }


    @Override
    public final void run() {

        // Scrolls the gallery every 3 seconds and turns around at either end
        while (true) {
            try {
                // An interrupt ends the loop.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                return;
            }
            int position = WeShopDetailPageView.getGallery(pageView).getSelectedItemPosition();
            WeShopDetailPageView.setUserScrolling(pageView, false);
            if (WeShopDetailPageView.isScrollingBack(pageView)) {
                WeShopDetailPageView.getGallery(pageView).scrollPrevious();
                // Reaching position 0 flips the direction, so the next tick scrolls forward.
                if (position <= 0)
                    WeShopDetailPageView.setScrollingBack(pageView, !WeShopDetailPageView.isScrollingBack(pageView));
                continue;
            }
            WeShopDetailPageView.getGallery(pageView).scrollNext();
            // The direction flips at the last picture, size - 1. With 5 pictures that is position
            // 4.
            if (position >= -1 + WeShopDetailPageView.getDetail(pageView).album.pictureUrls.size())
                WeShopDetailPageView.setScrollingBack(pageView, !WeShopDetailPageView.isScrollingBack(pageView));

        }
    }
}
