package matrix.sdk;

/**
 * A group's conversation id is its gid with a "G" before it.
 */
public class GroupIdConv {

	public static String uidTogid(String gid) {
		return "G" + gid;
	}

	public static String gidTouid(String convId) {
		return convId.startsWith("G") ? convId.substring(1) : convId;
	}
}
