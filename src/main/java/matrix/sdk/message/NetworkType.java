/*
 * The kinds of network the connection can be on; ManagerCenter starts at NONE.
 */
package matrix.sdk.message;

public enum NetworkType {
	WIFI, MOBILE, NONE;
}
