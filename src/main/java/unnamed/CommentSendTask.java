/*
 * Posts the typed comment on a worker thread, taking the user id and object id from the action
 * item's URL. It drops the reply target when the input no longer holds the reply prefix. The
 * outcome goes to the list's UI handler as CommentSendSuccessTask or CommentSendFailureTask.
 */
package unnamed;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopCommentListView;

public final class CommentSendTask implements Runnable {
    
    /**
     * Package-visible for the success and failure tasks.
     */
    final WeShopCommentListView listView;
    
    /**
     * 提交评论任务
     * @param listView 评论列表
     */
    public CommentSendTask(WeShopCommentListView listView) {
        this.listView = listView;
    }
    
    /**
     * 运行评论提交
     */
    @Override
    public final void run() {
        // Runs off the UI thread; any parse or network exception is logged and the network error is
        // shown on the UI thread.
        try {
            // 从链接参数中解析评论对象参数
            long userId = 0;
            long objectId = 0;
            // The URL needs at least three &-separated parts, the second and third of the form
            // name=number; "path?a&u=7&o=42" gives user 7 and object 42. Any other shape throws,
            // and the error message is shown.
            String[] parts = WeShopCommentListView.getActionItem(this.listView).url.split("&");
            userId = Long.parseLong(parts[1].split("=")[1]);
            objectId = Long.parseLong(parts[2].split("=")[1]);
            // 输入内容中已不含回复前缀时取消回复
            if (WeShopCommentListView.getReplyPrefix(this.listView) == null ||
                    WeShopCommentListView.getInputEdit(this.listView).getText().toString().indexOf(
                            WeShopCommentListView.getReplyPrefix(this.listView)) == -1) {
                // Both reply ids are reset to zero before they are read for the post.
                WeShopCommentListView.setReplyUserId(this.listView, 0L);
                WeShopCommentListView.setReplyCommentId(this.listView, 0L);
            }

            CommentPostResult result = ApiClient.postComment(WeShopCommentListView.getActivity(this.listView), userId,
                    WeShopCommentListView.getInputEdit(this.listView).getText().toString(),
                    WeShopCommentListView.getReplyUserId(this.listView),
                    WeShopCommentListView.getReplyCommentId(this.listView),
                    objectId, "", "");

            // 成功
            if (result.status.success) {
                WeShopCommentListView.getUiHandler(this.listView).post(
                        new CommentSendSuccessTask(this, result));
            } else {
                // 失败
                WeShopCommentListView.getUiHandler(this.listView).post(
                        new CommentSendFailureTask(this, result));
            }

        } catch (Exception e) {
            e.printStackTrace();
            WeShopCommentListView.getUiHandler(this.listView).post(new Runnable() {
                public void run() {
                    WeShopCommentListView.showMessage(listView, WeShopCommentListView.getActivity(listView),
                            WeShopCommentListView.getActivity(listView).getString(R.string.abnormal_exception));
                }
            });
        }
    }
    
}
