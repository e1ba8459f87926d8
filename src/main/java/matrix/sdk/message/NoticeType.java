package matrix.sdk.message;

/**
 * What a WeimiNotice tells the client.
 */
public enum NoticeType {
	connected, sendback, sendfinished, exception, logging, networkType, networkInterruption,
	textmessage, voicemessage, filemessage, groupoperation, downloadfile;
}
