/*
 * Runs one sender loop that takes message entities from the shared message queue and frames each
 * one as protocol version, command, an int body length and the body. It then writes the frame to
 * the shared socket channel until every byte is out. File messages are read from disk chunk by
 * chunk, and one stream stays open across the chunks of a file. Before writing, any pending
 * timeout for the message's tag or IDs is turned into a scheduled task. When the take is
 * interrupted, a write fails or a backoff sleep is interrupted, the loop ends, marks the sender
 * idle and asks the manager to reconnect.
 */
package matrix.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import matrix.sdk.countly.DataBaseManager;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.SendBackMessage;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;

final class MessageSender implements Runnable {
	@Override
	public final void run() {
		if (DebugConfig.DEBUG) {
			System.out.println("sender start!");
		}
		WeimiNotice sentBackMsg = new WeimiNotice(NoticeType.logging, Thread.currentThread().getName() + "sender start!", "");
		NotifyCenter.clientNotifyChannel.add(sentBackMsg);
		// Declared outside the loop so the stream opened for chunk 1 stays open for later chunks
		// of the same file; it is closed after the last chunk, on a read error, or when the loop
		// ends.
		FileInputStream fis = null;
		while (true) {
			MessageEntity top;
			try {
				// Blocks until a message is queued; interruption here is the normal way to stop
				// the loop.
				top = NetworkConnector.wChatStore.messageQ.take();
			} catch (InterruptedException e1) {
				if (DebugConfig.DEBUG) {
					System.out.println("发送队列被中断");
				}
				// 取出元素失败的话，就是程序需要安全退出
				closeQuietly(fis);
				onSenderStop();
				break;
			}
			byte[] data = top.getHttpEntity();

			// 构建文件类型的消息包
			FileEntity fe = top.getFileEntity();
			// Only entities with no prebuilt body but with a file entity are read from disk, into
			// a buffer of sendBufLength bytes.
			if (data == null && fe != null) {
				int senfBufLength = fe.sendBufLength;
				byte temp[] = new byte[senfBufLength];
				try {

					// Chunk indices start at 1: with limit 3, chunk 1 opens and reads, chunk 2
					// reads, and chunk 3 reads and closes the stream.
					if (fe.fileIndex == 1) {
						fis = new FileInputStream(new File(fe.filePath));
						fis.read(temp);
					} else if (fe.fileIndex == fe.limit) {
						// 分包传送了所有的包，文件传送完毕，关闭文件流句柄
						fis.read(temp);
						fis.close();
						fis = null;
					} else {
						fis.read(temp);
					}

				} catch (FileNotFoundException e) {
					WeimiNotice fileLog = new WeimiNotice(NoticeType.logging, "文件读取失败 " + fe.filePath, "");
					NotifyCenter.clientNotifyChannel.add(fileLog);
					continue;
				} catch (Exception e) {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e1) {
						}
						fis = null;
					}
					WeimiNotice fileLog = new WeimiNotice(NoticeType.logging, "文件读取失败 " + fe.filePath, "");
					NotifyCenter.clientNotifyChannel.add(fileLog);
					continue;
				}
				// 封装文件类型数据
				data = WChatUtil.sendFile(fe.fileIndex, fe.limit, temp, fe.fileId);
			}

			// Frame size is headerSize plus the body length; putInt writes that length big-endian,
			// the ByteBuffer default.
			ByteBuffer buffer = ByteBuffer.allocate(NetworkConnector.headerSize + data.length);
			buffer.put(NetworkConnector.protocolVersion);
			buffer.put(NetworkConnector.command);
			buffer.putInt(data.length);
			buffer.put(data);

			((Buffer) buffer).flip();
			if (DebugConfig.DEBUG) {
				System.out.println("will send:" + buffer.limit() + ";Connected:" + NetworkConnector.socketChannel.isConnected());
			}
			// Bytes still unsent, starting at the whole frame because flip set the limit to the
			// bytes written.
			int total = buffer.limit();
			// 更新超时消息列表
			String timeoutTag = top.getTimeoutTag();
			List<String> msgIdList = top.getMsgId();
			// A non-empty timeout tag is used instead of the message IDs. Removing the entry means
			// it is scheduled only once, and a stored length of 0 starts no timer.
			if (timeoutTag != null && !timeoutTag.equals("")) {
				if (NetworkConnector.wChatStore.timeoutList.containsKey(timeoutTag)) {
					int timeLength = NetworkConnector.wChatStore.timeoutList.remove(timeoutTag);
					// 如果消息包定义的超时时间不为0
					if (timeLength != 0) {
						scheduleTimeout(timeoutTag, timeLength);
					}
				}
			} else if (!(msgIdList == null || msgIdList.size() == 0)) {
				for (String tempMsgId : msgIdList) {
					if (NetworkConnector.wChatStore.timeoutList.containsKey(tempMsgId)) {
						int timeoutLength = NetworkConnector.wChatStore.timeoutList.remove(tempMsgId);
						if (timeoutLength != 0) {
							scheduleTimeout(tempMsgId, timeoutLength);
						}
					}
				}
			}

			int tryTime = 1;
			int send = 0;

			do {
				try {
					send = NetworkConnector.socketChannel.write(buffer);
				} catch (Exception e) {
					// 发送异常，退出发送队列，重启网络连接
					if (DebugConfig.DEBUG) {
						System.out.println("send failed，quit");
					}
					WChatException ex = new WChatException("网络异常，数据发送失败，重启网络", 610);
					WeimiNotice networkLog = new WeimiNotice(NoticeType.logging, "网络异常，数据发送失败，重启网络", "");
					NotifyCenter.clientNotifyChannel.add(networkLog);
					WeimiNotice no = new WeimiNotice(NoticeType.exception, ex, ex.getMessage());
					NotifyCenter.clientNotifyChannel.add(no);
					closeQuietly(fis);
					onSenderStop();
					return;
				}
				// A write of 0 bytes means the socket buffer is full. Tries 1 to 24 sleep 20 ms
				// times the try count (try 3 sleeps 60 ms); from try 25 the sleep is 100 ms times
				// the count (2500 ms).
				if (send <= 0) {
					// 处理满的情况
					try {
						if (tryTime >= 25) {
							Thread.sleep(tryTime * 100);
						} else {
							Thread.sleep(tryTime * 20);
						}
					} catch (InterruptedException e) {
						closeQuietly(fis);
						onSenderStop();
						return;
					}
				}
				// The position is recomputed from the unsent count: after 40 bytes of a 100-byte
				// frame, the position becomes 40.
				total -= send;
				((Buffer) buffer).position(buffer.limit() - total);
				if (DebugConfig.DEBUG) {
					System.out.println("has send:" + send + ";reminder:" + total + ";try time:" + tryTime);
				}
				tryTime++;
				// socket系统缓存可能会满，循环发送完缓存内的包
			} while (total > 0);

			if (DebugConfig.DEBUG) {
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> send completed >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			}
			if (NetworkConnector.managerCenter.CountlyEnable) {
				// The recorded traffic is the full frame size, header included.
				DataBaseManager.getInstance().updateTrafficData("chat_request", buffer.limit());
			}

			// 发送中间状态
			if (!(msgIdList == null || msgIdList.size() == 0)) {
				for (String tempMsgId : msgIdList) {
					// Each ID is mapped to its tag, and an intermediate sendfinished notice with
					// zero send-back time and no server ID is posted for it.
					String msgidTag = NetworkConnector.wChatStore.getMsgId(tempMsgId);
					SendBackMessage cbm = new SendBackMessage();
					cbm.withtag = msgidTag;
					cbm.sendbacktime = 0;
					cbm.serverMsgId = null;

					WeimiNotice msg = new WeimiNotice(NoticeType.sendfinished, cbm, msgidTag);
					NotifyCenter.clientNotifyChannel.add(msg);
				}
				if (DebugConfig.DEBUG) {
					System.out.println("中间状态发送完成=====MsgId=" + msgIdList);
				}
			}
		}
	}

	/**
	 * Does nothing on null and ignores errors on close.
	 */
	private static void closeQuietly(FileInputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Sets senderIdle only if it was false, marks the connection down and schedules a reconnect.
	 */
	private static void onSenderStop() {
		if (DebugConfig.DEBUG) {
			System.out.println("sender stop");
		}
		WeimiNotice networkLog = new WeimiNotice(NoticeType.logging, "发送线程退出 sender stop", "");
		NotifyCenter.clientNotifyChannel.add(networkLog);
		NetworkConnector.senderIdle.compareAndSet(false, true);
		// 发送线程一旦停下，网络连接也不正常，需要关闭网络连接
		NetworkConnector.managerCenter.setConnected(false);
		// 重新连接操作
		NetworkConnector.managerCenter.reConnectLater();
	}

	/**
	 * Runs a TagTimeoutTask after delay seconds and stores its future in tagTimeList under the
	 * tag, so the timer can be found by tag later.
	 */
	private void scheduleTimeout(String tag, int delay) {
		TagTimeoutTask tt = new TagTimeoutTask(this, tag);
		ScheduledFuture<?> tmpS = NetworkConnector.managerCenter.scheduledTimer.schedule(tt, delay, TimeUnit.SECONDS);
		NetworkConnector.wChatStore.tagTimeList.put(tag, tmpS);
	}
}
