/*
 * Updates the comment list on the UI handler once a comment has been accepted. It hides the
 * keyboard, empties and unfocuses the input box with its default background, and puts the returned
 * comment first in the list before notifying the adapter.
 */
package unnamed;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopCommentListView;

final class CommentSendSuccessTask implements Runnable {
    private CommentSendTask sendTask;
    private CommentPostResult result;
    
    /**
     * 提交评论成功任务
     * @param sendTask 提交评论任务
     * @param result 任务结果
     */
    CommentSendSuccessTask(CommentSendTask sendTask, CommentPostResult result) {
        this.sendTask = sendTask;
        this.result = result;
    }
    
    /**
     * 在view中显示提交的评论
     */
    @Override
    public final void run() {
        // 隐藏键盘
        WeShopCommentListView.getInputMethodManager(this.sendTask.listView).hideSoftInputFromWindow(
                WeShopCommentListView.getInputEdit(this.sendTask.listView).getWindowToken(), 0);
        // 清空输入框
        WeShopCommentListView.getInputEdit(this.sendTask.listView).setText("");
        WeShopCommentListView.getInputEdit(this.sendTask.listView)
                .setBackgroundResource(R.drawable.cs_comment_input_edit);
        WeShopCommentListView.getInputEdit(this.sendTask.listView).clearFocus();
        // Inserted at index 0, so the new comment shows at the top without reloading the list.
        WeShopCommentListView.getComments(this.sendTask.listView).add(0, this.result.comment);
        WeShopCommentListView.getAdapter(this.sendTask.listView).notifyDataSetChanged();
    }
}
