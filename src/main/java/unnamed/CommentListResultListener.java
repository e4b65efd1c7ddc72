/*
 * Reloads the comment list when a started activity returns result code 222; any other result code
 * is ignored, as are the request code and the data.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3784638.view.WeShopCommentListView;

public final class CommentListResultListener implements ActivityResultCallback {
    private WeShopCommentListView listView;
    
    /**
     * 活动结果监听器
     * @param listView 评论列表
     */
    public CommentListResultListener(WeShopCommentListView listView) {
        this.listView = listView;
    }
    
    /**
     * 处理活动返回结果
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 222) {
            // 重新加载列表
            WeShopCommentListView.reloadComments(this.listView);
        }
    }
    
}
