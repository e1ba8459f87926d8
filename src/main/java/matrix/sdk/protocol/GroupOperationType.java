package matrix.sdk.protocol;

/**
 * What a GroupOperation does to its user, sent as one byte.
 */
public enum GroupOperationType {
	addUser, delUser, quitGroup;

	public byte toByte() {
		return (byte) (ordinal() + 1);
	}
}
