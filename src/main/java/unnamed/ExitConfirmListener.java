/*
 * Positive-button action of the exit dialog built by HtmlTouchListener. It reaches the HTML-mode
 * activity through that listener's holder chain and then ends the app.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3784638.MyApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

    ExitConfirmListener(HtmlTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Sets RESULT_OK before exitAll; System.exit(0) then ends the whole process.
        parent.holder.task.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitAll();
        System.exit(0);
    }

    /**
     * Gives access to holder.task.activity, the activity whose result is set.
     */
    private HtmlTouchListener parent;

}
