/*
 * Closes whichever dialog reports the click, whatever button index arrives in which; nothing else
 * is read or changed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3784638.view.WeShopEvaluationView;

/**
 * Dialog button handler that only closes the dialog; the view argument is not kept.
 */
public final class EvaluationDialogDismissListener implements DialogInterface.OnClickListener {
    public EvaluationDialogDismissListener(WeShopEvaluationView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
