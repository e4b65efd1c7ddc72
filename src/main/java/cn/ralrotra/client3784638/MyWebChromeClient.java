/*
 * Chrome client that offers openFileChooser in three forms: the upload callback alone, with an
 * accept type, and with an accept type plus capture.
 */
package cn.ralrotra.client3784638;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * A chrome client that pages can ask to pick a file.
 */
public class MyWebChromeClient extends WebChromeClient {
	public MyWebChromeClient(WebChromeClient client) {
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
	}

	public void openFileChooser(ValueCallback uploadMsg) {
	}
}
