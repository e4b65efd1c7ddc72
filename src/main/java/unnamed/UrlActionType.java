/*
 * The two kinds of link that UrlAction.type can name.
 */
package unnamed;

public enum UrlActionType {
	ACTIONGROUP, ACTIONITEMS
}
