/*
 * Reloads the first page of 20 comments on a worker thread, alternating on each run between the
 * base URL and the base URL with &self=1 appended. Results reach the UI through the list view's
 * handler. On success with comments the list is replaced and CommentListLoadSuccessTask refreshes
 * it. An empty page restores the base URL, closes the dialog and shows a no-more hint. A failed
 * status or an exception posts CommentListLoadFailureTask, and a failed status also shows its
 * message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListLoadTask implements Runnable {
    
    /**
     * Package-visible so the posted success and failure tasks can reach the view.
     */
    final WeShopCommentListView listView;
    
    /**
     * 评论列表加载任务
     * @param listView 评论列表
     */
    public CommentListLoadTask(WeShopCommentListView listView) {
        this.listView = listView;
    }
    
    /**
     * 运行并加载评论列表
     */
    @Override public final void run() {
        CommentListResult result = null;
        try {
            // 加载评论
            if (WeShopCommentListView.isShowingOwn(this.listView)) {
                // The flag names the filter shown before this run. When it is set, the base URL is
                // loaded and the flag cleared; otherwise &self=1 is appended and the flag set. The
                // action item keeps the URL used.
                WeShopCommentListView.getActionItem(this.listView).url = WeShopCommentListView.getBaseUrl(this.listView);
                result = ApiClient.getCommentList(WeShopCommentListView.getActivity(this.listView),
                        WeShopCommentListView.getActionItem(this.listView).url, 1, 20);
                // The flag flips only once the request has returned without throwing, whatever its
                // status.
                WeShopCommentListView.setShowingOwn(this.listView, false);
            } else {
                WeShopCommentListView.getActionItem(this.listView).url =
                        WeShopCommentListView.getBaseUrl(this.listView)+"&self=1";
                result = ApiClient.getCommentList(WeShopCommentListView.getActivity(this.listView),
                        WeShopCommentListView.getActionItem(this.listView).url, 1, 20);
                WeShopCommentListView.setShowingOwn(this.listView, true);
            }
            
            // 判断返回结果
            if (result.status.success) {
                // Equal page numbers mark the last page, e.g. current 3 of 3 sets lastPage and 1
                // of 4 clears it.
                WeShopCommentListView.setPageCount(this.listView, result.page.pageCount);
                WeShopCommentListView.setCurrentPage(this.listView, result.page.currentPage);
                // 是否还有数据可以加载
                if (WeShopCommentListView.getCurrentPage(this.listView) ==
                        WeShopCommentListView.getPageCount(this.listView)) {
                    WeShopCommentListView.getListView(this.listView).lastPage = true;
                } else {
                    WeShopCommentListView.getListView(this.listView).lastPage = false;
                }
                
                // 将数据加入列表
                if (result.comments.size() > 0) {
                    // The list is replaced rather than appended to, because every load here starts
                    // again from page 1. It is replaced on the UI thread, before the adapter hears
                    // of it.
                    final ArrayList loaded = result.comments;
                    WeShopCommentListView.getUiHandler(this.listView).post(new Runnable() {
                        public void run() {
                            WeShopCommentListView.getComments(listView).clear();
                            for (Comment comment : (ArrayList<Comment>) loaded) {
                                WeShopCommentListView.getComments(listView).add(comment);
                            }
                        }
                    });
                    // 通知界面刷新
                    if (WeShopCommentListView.getAdapter(this.listView) != null) {
                        // Posted after the replacement task on the same handler, so the adapter is
                        // notified once the new comments are in; with no adapter yet, no success
                        // task is posted.
                        WeShopCommentListView.getUiHandler(this.listView).post(
                                new CommentListLoadSuccessTask(this));
                    }
                } else {
                    // An empty page keeps the comments already shown, points the action item back
                    // at the base URL and shows the no-more hint.
                    WeShopCommentListView.getActionItem(this.listView).url = WeShopCommentListView.getBaseUrl(this.listView);
                    WeShopCommentListView.getUiHandler(this.listView).post(new Runnable() {
                        public void run() {
                            WeShopCommentListView.getProgressDialog(listView).dismiss();
                            Toast.makeText(WeShopCommentListView.getActivity(
                                    listView),
                                    WeShopCommentListView.getActivity(listView).getResources()
                                    .getString(R.string.common_nomore_hint),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                // The failure task closes the dialog, then a second post shows the server's
                // message.
                WeShopCommentListView.getUiHandler(this.listView).post(
                        new CommentListLoadFailureTask(this));
                final String message = result.status.message;
                WeShopCommentListView.getUiHandler(this.listView).post(new Runnable() {
                    public void run() {
                        WeShopCommentListView.showMessage(listView, WeShopCommentListView.getActivity(listView), message);
                    }
                });
            }
            
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
            // An exception only closes the dialog and shows no message; if the request itself
            // threw, the flag is left as it was.
            WeShopCommentListView.getUiHandler(this.listView).post(
                    new CommentListLoadFailureTask(this));
        }
    }
}
