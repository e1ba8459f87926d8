/*
 * Runs when the delay scheduled for a tag elapses. It removes the tag's message ID mapping, posts
 * that ID as a WChatException with code 601 on the notify channel, and removes the tag's future
 * from tagTimeList.
 */
package matrix.sdk.util;

import java.util.TimerTask;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;

final class TagTimeoutTask extends TimerTask {
	private final String tag;
	final MessageSender sender;

	TagTimeoutTask(MessageSender sender, String tag) {
		this.sender = sender;
		this.tag = tag;
	}

	@Override
	public void run() {
		WChatException wce = new WChatException(NetworkConnector.wChatStore.getAndRemoveMsgId(tag), 601);
		WeimiNotice msg = new WeimiNotice(NoticeType.exception, wce, wce.getMessage());
		NotifyCenter.clientNotifyChannel.add(msg);
		NetworkConnector.wChatStore.tagTimeList.remove(tag);
	}

}
