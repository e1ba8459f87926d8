package matrix.sdk.protocol;

/**
 * The request a packet carries; its name travels as the packet's uri.
 */
public enum Command {
	Handshake, Sync, FolderSync, FolderCreate, FolderDelete, GetItemUnread, SendFile, GetFile, ItemOperations;
}
