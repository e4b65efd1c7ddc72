/*
 * Chrome client for the HTML-mode WebView that answers page file inputs with a system chooser and
 * shows JavaScript alerts as a native dialog. Each openFileChooser overload stores the page's
 * ValueCallback in HtmlModeActivity and starts the chooser with request code 1. The activity's
 * result handling must therefore pass the picked file to that stored callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3784638.HtmlModeActivity;
import cn.ralrotra.client3784638.MyWebChromeClient;
import cn.ralrotra.client3784638.R;

final class HtmlFileChooserChromeClient extends MyWebChromeClient {

    HtmlFileChooserChromeClient(HtmlModeInit holder, WebChromeClient client) {
        super(client);
        this.holder = holder;
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        HtmlModeActivity.setFilePathCallback(holder.task.activity, uploadMsg);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        holder.task.activity.startActivityForResult(Intent.createChooser(intent, holder.task.activity.getString(R.string.imageFileChooser)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        HtmlModeActivity.setFilePathCallback(holder.task.activity, uploadMsg);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        holder.task.activity.startActivityForResult(Intent.createChooser(intent, holder.task.activity.getString(R.string.imageFileChooser)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg) {
        if (HtmlModeActivity.getFilePathCallback(holder.task.activity) == null) {
            HtmlModeActivity.setFilePathCallback(holder.task.activity, uploadMsg);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            holder.task.activity.startActivityForResult(Intent.createChooser(intent, holder.task.activity.getString(R.string.fileChooser)), 1);
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(holder.task.activity)
                .setTitle(R.string.alert)
                .setMessage(message)
                .setNegativeButton(R.string.close, new JsAlertOkListener(this));

        // The dialog cannot be dismissed by back or an outside touch; only the close button ends
        // it.
        alertDialog.setCancelable(false);
        alertDialog.create();
        alertDialog.show();
        // The JsResult is cancelled at once, so the script goes on without waiting for the dialog
        // to be closed.
        result.cancel();

        // Returning true tells the WebView the alert was handled, so it shows no dialog of its
        // own.
        return true;
    }

    private HtmlModeInit holder;
}
