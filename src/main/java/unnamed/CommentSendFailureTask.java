/*
 * Runs on the comment list's UI handler after the server refuses a posted comment and shows the
 * status message from that result; the input box is left as typed.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopCommentListView;

final class CommentSendFailureTask implements Runnable {
    private CommentSendTask sendTask;
    private CommentPostResult result;
    
    /**
     * 提交评论失败任务
     * @param sendTask 提交评论任务
     * @param result 任务结果
     */
    CommentSendFailureTask(CommentSendTask sendTask, CommentPostResult result) {
        this.sendTask = sendTask;
        this.result = result;
    }
    
    /**
     * 在view中显示失败提示
     */
    @Override
    public final void run() {
        WeShopCommentListView.showMessage(this.sendTask.listView,
                WeShopCommentListView.getActivity(this.sendTask.listView),
                this.result.status.message);
    }
}
