package matrix.sdk.protocol;

/**
 * A sync key is "position:count": where the next sync of the folder starts, and how many server
 * changes came with the key. A key that brought none is empty: the folder has nothing more.
 */
public class SyncKey {

	public static boolean isEmpty(String key) {
		return key == null || key.length() == 0 || key.endsWith(":0");
	}
}
