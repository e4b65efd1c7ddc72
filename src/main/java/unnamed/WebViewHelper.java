/*
 * An empty class with no fields or methods to call.
 */
package unnamed;

public class WebViewHelper {
}
