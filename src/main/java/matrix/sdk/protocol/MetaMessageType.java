package matrix.sdk.protocol;

/**
 * Kind of a Meta, sent as its one-byte type.
 */
public enum MetaMessageType {
	text, image, voice, file, operation;

	public byte toByte() {
		return (byte) (ordinal() + 1);
	}

	/**
	 * Null for a byte that names no kind.
	 */
	public static MetaMessageType valueOf(byte b) {
		MetaMessageType[] all = values();
		return b >= 1 && b <= all.length ? all[b - 1] : null;
	}
}
