package matrix.sdk.message;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The SDK posts every notice here; the client takes them in order.
 */
public class NotifyCenter {
	public static final LinkedBlockingQueue<WeimiNotice> clientNotifyChannel = new LinkedBlockingQueue<WeimiNotice>();
}
