/*
 * Completion callback that re-binds the evaluation view with the content it already holds, so the
 * view redraws from its current data.
 */
package unnamed;

import cn.ralrotra.client3784638.view.WeShopEvaluationView;

public final class EvaluationRefresher implements ActionCallback {
    private WeShopEvaluationView view;

    public EvaluationRefresher(WeShopEvaluationView view) {
        this.view = view;
    }


    @Override
    public final void onComplete() {
        WeShopEvaluationView.bindContent(this.view, WeShopEvaluationView.getContent(this.view));
    }
}
