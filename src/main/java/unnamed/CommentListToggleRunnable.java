/*
 * Holds a comment list view and, when run, calls its static refresh, so the refresh can be posted
 * or run off the caller's stack.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopCommentListView;

/**
 * Wraps the same static refresh call so it can be posted to a handler or run on a thread.
 */
public final class CommentListToggleRunnable implements Runnable {
    
    private WeShopCommentListView listView;
    
    /**
     * 评论列表刷新器
     * @param listView 评论列表
     */
    public CommentListToggleRunnable(WeShopCommentListView listView) {
        this.listView = listView;
    }
    
    /**
     * 执行评论列表刷新
     */
    @Override
    public final void run() {
        WeShopCommentListView.refreshComments(this.listView);
    }
    
}
