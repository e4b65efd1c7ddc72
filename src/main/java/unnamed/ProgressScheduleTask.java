/*
 * Runs on the activity's scheduler each second and posts a ProgressUpdateTask to the activity's
 * handler, so the view updates happen on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client3784638.MediaPlayerActivity;

final class ProgressScheduleTask implements Runnable {

    ProgressScheduleTask(VideoPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MediaPlayerActivity.getHandler(owner.activity).post(new ProgressUpdateTask(this));
    }

    final VideoPreparedListener owner;

}
