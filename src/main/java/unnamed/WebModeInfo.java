/*
 * Serializable so that it can travel as the WebModeInfo intent extra that opens HtmlModeActivity;
 * url starts empty, not null.
 */
package unnamed;

import java.io.Serializable;

/**
 * How HtmlModeActivity shows its page: the address, the toolbar and the screen mode.
 */
public class WebModeInfo implements Serializable {
	public String url = "";
	public boolean showToolbar;
	public boolean fullScreen;
	public boolean landscape;
	public boolean portrait;
	public boolean enabled;
}
