/*
 * Runnable that fades the HTML-mode activity's content layout out and then marks it GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3784638.HtmlModeActivity;

public final class FadeOutRunnable implements Runnable {

    public FadeOutRunnable(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Alpha runs from 1 to 0, and with the 1000 ms duration this makes a one-second fade.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(1000);
        HtmlModeActivity.getContentLayout(activity).startAnimation(animation);
        HtmlModeActivity.getContentLayout(activity).setVisibility(View.GONE);
    }

    private HtmlModeActivity activity;

}
