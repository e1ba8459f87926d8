package matrix.sdk.message;

/**
 * The server's receipt of a sent message: the client's message id, the server time in ms and the
 * server's id for it. Before the receipt, sendfinished carries one with time 0 and no server id.
 */
public class SendBackMessage {
	public String withtag;
	public long sendbacktime;
	public String serverMsgId;
}
