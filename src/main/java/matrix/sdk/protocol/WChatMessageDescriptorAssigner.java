/*
 * Binds each message type in WChatMessage's file descriptor to its Java message and builder
 * classes. The protobuf library passes the built file descriptor to assignDescriptors, which
 * stores it first. Then, for each of 18 message types at indices 0 to 17, it reads the descriptor
 * by index and stores it in a WChatMessage static field. It also builds a FieldAccessorTable from
 * that descriptor, an array of camel-cased field names and the two classes. Each index must be the
 * message's position in the file's declaration order, and each name array must list that message's
 * fields in their own order.
 */
package matrix.sdk.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class WChatMessageDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        // Stored before the lookups below, which all read message types through
        // WChatMessage.getDescriptor().
        WChatMessage.fileDescriptor = root;
        // Index 0 is DalmeliaExtContent. Moving a message within the file shifts every later
        // index, and a table built against the wrong descriptor pairs these names with the wrong
        // fields.
        WChatMessage.dalmeliaExtContentDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(0);
        // Names are the message's field names in declaration order, camel-cased. The accessor
        // table finds methods by reflection from them. For example, "FileLength" needs
        // getFileLength and its related methods on WChatMessage$DalmeliaExtContent and its builder. A
        // name with no matching method fails that lookup.
        String[] strArray1 = new String[]{"Thumbnail", "Content", "FileLength", "FileName", "PieceSize"};
        WChatMessage.dalmeliaExtContentFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.dalmeliaExtContentDescriptor, strArray1, WChatMessage$DalmeliaExtContent.class, WChatMessage$DalmeliaExtContent$Builder.class);
        WChatMessage.metaDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(1);
        // Meta has nine names. They pair with the descriptor's fields by position, so the array
        // must have exactly one name per field, in the same order.
        String[] strArray2 = new String[]{"Id", "Type", "From", "To", "Time", "Content", "ContentExt", "SpanId", "SpanSequenceNo"};
        WChatMessage.metaFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.metaDescriptor, strArray2, WChatMessage$Meta.class, WChatMessage$Meta$Builder.class);
        WChatMessage.dataSliceDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(2);
        String[] strArray3 = new String[]{"Index", "Limit", "Data", "Md5"};
        // DataSlice at index 2. Index, Limit, Data and Md5 resolve to getIndex, getLimit, getData
        // and getMd5 and their related methods on WChatMessage$DataSlice and its builder.
        WChatMessage.dataSliceFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.dataSliceDescriptor, strArray3, WChatMessage$DataSlice.class, WChatMessage$DataSlice$Builder.class);
        WChatMessage.fileDataDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(3);
        String[] strArray4 = new String[]{"Id", "Slice"};
        WChatMessage.fileDataFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.fileDataDescriptor, strArray4, WChatMessage$FileData.class, WChatMessage$FileData$Builder.class);
        WChatMessage.commandDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(4);
        String[] strArray5 = new String[]{"Code", "Id", "Data"};
        // Command at index 4. A name such as "Id" or "Data" can recur across messages, because
        // each table looks it up only on its own pair of classes.
        WChatMessage.commandFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.commandDescriptor, strArray5, WChatMessage$Command.class, WChatMessage$Command$Builder.class);
        WChatMessage.unreadDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(5);
        String[] strArray6 = new String[]{"FolderId", "Num", "Content"};
        WChatMessage.unreadFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.unreadDescriptor, strArray6, WChatMessage$Unread.class, WChatMessage$Unread$Builder.class);
        WChatMessage.noticeDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(6);
        String[] strArray7 = new String[]{"Unread"};
        WChatMessage.noticeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.noticeDescriptor, strArray7, WChatMessage$Notice.class, WChatMessage$Notice$Builder.class);
        WChatMessage.getItemUnreadReqDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(7);
        String[] strArray8 = new String[]{"FolderId"};
        // A message with one field, such as GetItemUnreadReq here, still takes a one-element
        // array.
        WChatMessage.getItemUnreadReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.getItemUnreadReqDescriptor, strArray8, WChatMessage$GetItemUnreadReq.class, WChatMessage$GetItemUnreadReq$Builder.class);
        WChatMessage.getItemUnreadRespDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(8);
        String[] strArray9 = new String[]{"Unread"};
        WChatMessage.getItemUnreadRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.getItemUnreadRespDescriptor, strArray9, WChatMessage$GetItemUnreadResp.class, WChatMessage$GetItemUnreadResp$Builder.class);
        WChatMessage.folderSyncReqDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(9);
        String[] strArray10 = new String[]{"Id", "Key"};
        WChatMessage.folderSyncReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.folderSyncReqDescriptor, strArray10, WChatMessage$FolderSyncReq.class, WChatMessage$FolderSyncReq$Builder.class);
        WChatMessage.folderSyncRespDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(10);
        String[] strArray11 = new String[]{"Id", "NextKey", "IsFullSync", "ChildId"};
        // FolderSyncResp at index 10. A name like "IsFullSync" resolves to getIsFullSync and its
        // related methods on that message and its builder.
        WChatMessage.folderSyncRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.folderSyncRespDescriptor, strArray11, WChatMessage$FolderSyncResp.class, WChatMessage$FolderSyncResp$Builder.class);
        WChatMessage.folderCreateReqDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(11);
        String[] strArray12 = new String[]{"UserChatWith", "AnotherUser"};
        WChatMessage.folderCreateReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.folderCreateReqDescriptor, strArray12, WChatMessage$FolderCreateReq.class, WChatMessage$FolderCreateReq$Builder.class);
        WChatMessage.folderCreateRespDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(12);
        String[] strArray13 = new String[]{"FolderId", "UserChatWith", "AnotherUser"};
        WChatMessage.folderCreateRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.folderCreateRespDescriptor, strArray13, WChatMessage$FolderCreateResp.class, WChatMessage$FolderCreateResp$Builder.class);
        WChatMessage.folderDeleteReqDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(13);
        String[] strArray14 = new String[]{"UserChatWith", "IsContentOnly", "FolderId"};
        WChatMessage.folderDeleteReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.folderDeleteReqDescriptor, strArray14, WChatMessage$FolderDeleteReq.class, WChatMessage$FolderDeleteReq$Builder.class);
        WChatMessage.syncReqDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(14);
        String[] strArray15 = new String[]{"Key", "FolderId", "IsFullSync", "IsForward", "HintChildId", "ClientChanges"};
        // SyncReq at index 14 and SyncResp at index 15 both list ClientChanges and IsFullSync.
        // Each name binds separately to the methods of its own message class.
        WChatMessage.syncReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.syncReqDescriptor, strArray15, WChatMessage$SyncReq.class, WChatMessage$SyncReq$Builder.class);
        WChatMessage.syncRespDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(15);
        String[] strArray16 = new String[]{"NextKey", "FolderId", "IsFullSync", "ClientChanges", "ServerChanges"};
        WChatMessage.syncRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.syncRespDescriptor, strArray16, WChatMessage$SyncResp.class, WChatMessage$SyncResp$Builder.class);
        WChatMessage.metaSetDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(16);
        String[] strArray17 = new String[]{"Meta"};
        WChatMessage.metaSetFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.metaSetDescriptor, strArray17, WChatMessage$MetaSet.class, WChatMessage$MetaSet$Builder.class);
        WChatMessage.groupOperationDescriptor = (Descriptors.Descriptor) WChatMessage.getDescriptor().getMessageTypes().get(17);
        String[] strArray = new String[]{"GroupId", "Type", "Username", "Extend"};
        // GroupOperation at index 17, the last message type. Its name array has no number suffix
        // but is used in the same way as the others.
        WChatMessage.groupOperationFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.groupOperationDescriptor, strArray, WChatMessage$GroupOperation.class, WChatMessage$GroupOperation$Builder.class);
        // No extensions need registering, so null is returned and the library skips re-reading the
        // file's options.
        return null;
    }
}
