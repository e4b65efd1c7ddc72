/*
 * A plain holder with no behaviour; whichever code reads a link fills in the three fields.
 */
package unnamed;

/**
 * What a link in a page stands for: a page the web view loads itself (passThrough), or an
 * action group or action items link with its number.
 */
public class UrlAction {
	public boolean passThrough;
	public UrlActionType type;
	public String value;
}
