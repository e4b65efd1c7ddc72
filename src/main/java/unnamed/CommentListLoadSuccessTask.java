/*
 * Finishes a successful comment load on the UI handler: it closes the progress dialog, sets the
 * toggle icon to match the filter now in effect and notifies the adapter. It runs after the posted
 * task that swapped in the loaded comments, since both go through the same handler in that order.
 */
package unnamed;

import cn.ralrotra.client3784638.R;
import cn.ralrotra.client3784638.view.WeShopCommentListView;

final class CommentListLoadSuccessTask implements Runnable {
    private CommentListLoadTask loadTask;
    
    /**
     * 加载成功任务
     * @param loadTask 加载任务
     */
    CommentListLoadSuccessTask(CommentListLoadTask loadTask) {
        this.loadTask = loadTask;
    }
    
    /**
     * 在view中显示成功提示
     */
    @Override
    public final void run() {
        // 关闭等待条
        WeShopCommentListView.getProgressDialog(this.loadTask.listView).dismiss();
        // 根据当前筛选状态切换图标
        if (WeShopCommentListView.isShowingOwn(this.loadTask.listView)) {
            // Drawable b shows when the flag is set after a load that used self=1; drawable a
            // shows after a load of the base URL.
            WeShopCommentListView.getToggleImage(this.loadTask.listView).setImageDrawable(WeShopCommentListView.getActivity(
                    this.loadTask.listView).getResources()
                    .getDrawable(R.drawable.weshopproductview_commentlistview_b));
        } else {
            WeShopCommentListView.getToggleImage(this.loadTask.listView).setImageDrawable(WeShopCommentListView.getActivity(
                    this.loadTask.listView).getResources()
                    .getDrawable(R.drawable.weshopproductview_commentlistview_a));
        }
        
        // 更新评论列表
        WeShopCommentListView.getAdapter(this.loadTask.listView).notifyDataSetChanged();
    }
}
