/*
 * Matches each file packet to a requested download by its file id. Slice 1 creates the file and
 * later slices append to it, so slices must arrive in index order. A failure is reported once per
 * file.
 */
package matrix.sdk.handler;

import java.io.FileOutputStream;
import java.io.IOException;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.Dalmelia;
import matrix.sdk.protocol.WChatMessage;

/**
 * Writes the slices of a requested file, in order, to the path in downloadFileMessage; the last
 * slice posts downloadfile with the path.
 */
final class FileHandler extends PacketHandler {
	@Override
	public void handle(Dalmelia.DalmeliaPacket packet) {
		String fileId = null;
		try {
			WChatMessage.FileData file = WChatMessage.FileData.parseFrom(packet.getContent());
			fileId = file.getId();
			String path = (String) wChatStore.downloadFileMessage.get(fileId);
			// No entry means the file was not requested or is already complete, so the packet is
			// ignored.
			if (path == null) {
				return;
			}
			if (packet.getCode() != 200) {
				throw new IOException("file " + fileId + " not found");
			}
			for (WChatMessage.DataSlice slice : file.getSliceList()) {
				// Slice 1 truncates the file; the others append.
				FileOutputStream out = new FileOutputStream(path, slice.getIndex() > 1);
				try {
					slice.getData().writeTo(out);
				} finally {
					out.close();
				}
				if (slice.getIndex() == slice.getLimit()) {
					// Removing the entry makes later duplicates of this file ignored.
					wChatStore.downloadFileMessage.remove(fileId);
					NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.downloadfile, path, fileId));
				}
			}
		} catch (IOException e) {
			// The entry removal succeeds once, so one exception notice is posted per file; a
			// packet that fails to parse has no file id and posts nothing.
			if (fileId != null && wChatStore.downloadFileMessage.remove(fileId) != null) {
				WChatException ex = new WChatException(fileId, e, packet.getCode());
				NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.exception, ex, ex.getMessage()));
			}
		}
	}
}
