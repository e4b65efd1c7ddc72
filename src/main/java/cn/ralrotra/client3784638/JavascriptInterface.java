/*
 * The constructor takes an HtmlModeActivity but keeps no reference to it.
 */
package cn.ralrotra.client3784638;

/**
 * The object a page reaches as "zhuievent".
 */
public class JavascriptInterface {
	public JavascriptInterface(HtmlModeActivity activity) {
	}
}
