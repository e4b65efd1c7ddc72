/*
 * Runs on the comment list's UI handler after a failed load and closes the progress dialog. For a
 * failed status, a separately posted task shows the message.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopCommentListView;

final class CommentListLoadFailureTask implements Runnable {
    private CommentListLoadTask loadTask;
    
    /**
     * 加载失败任务
     * @param loadTask 加载任务
     */
    CommentListLoadFailureTask(CommentListLoadTask loadTask) {
        this.loadTask = loadTask;
    }
    
    /**
     * 加载失败后的处理
     */
    @Override
    public final void run() {
        // 关闭等待条
        WeShopCommentListView.getProgressDialog(this.loadTask.listView).dismiss();
    }
}
