package matrix.sdk.util;

/**
 * One slice of a file to send: slice fileIndex of limit, sendBufLength bytes read from filePath.
 */
public class FileEntity {
	public final String filePath;
	public final int fileIndex;
	public final int limit;
	public final int sendBufLength;
	public final String fileId;

	public FileEntity(String filePath, int fileIndex, int limit, int sendBufLength, String fileId) {
		this.filePath = filePath;
		this.fileIndex = fileIndex;
		this.limit = limit;
		this.sendBufLength = sendBufLength;
		this.fileId = fileId;
	}
}
