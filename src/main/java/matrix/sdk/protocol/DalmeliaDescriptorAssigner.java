/*
 * Fills Dalmelia's static descriptor fields once the protobuf library hands over the built file
 * descriptor. For each of the four message types, taken by index 0 to 3, it stores the descriptor.
 * It then builds a FieldAccessorTable from that descriptor, a list of camel-cased field names, and
 * the message and builder classes. Dalmelia$DalmeliaPacket reads its pair back in getDescriptor
 * and internalGetFieldAccessorTable.
 */
package matrix.sdk.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Does the same for the Dalmelia file: four message types at indices 0 to 3, in declaration order.
 */
final class DalmeliaDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        // Stored first, because the lookups below all read message types through
        // Dalmelia.getDescriptor().
        Dalmelia.fileDescriptor = root;
        Dalmelia.dalmeliaPacketDescriptor = (Descriptors.Descriptor) Dalmelia.getDescriptor().getMessageTypes().get(0);
        // Ten names, one per field of Dalmelia$DalmeliaPacket in declaration order. For example,
        // "CallbackId" binds getCallbackId, hasCallbackId and the builder's setter.
        String[] strArray = new String[]{
                "Sort",
                "CallbackId",
                "Code",
                "Text",
                "Uid",
                "Uri",
                "Content",
                "Attache",
                "HttpReq",
                "HttpResp"
        };
        Dalmelia.dalmeliaPacketFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Dalmelia.dalmeliaPacketDescriptor, strArray, Dalmelia$DalmeliaPacket.class, Dalmelia$DalmeliaPacket$Builder.class);
        Dalmelia.httpReqDescriptor = (Descriptors.Descriptor) Dalmelia.getDescriptor().getMessageTypes().get(1);
        // One name for HttpReq's single field. Names pair with the descriptor's fields by
        // position, so each array needs exactly one name per field, in the same order.
        String[] strArray2 = new String[]{
                "Headers",
        };
        Dalmelia.httpReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Dalmelia.httpReqDescriptor, strArray2, Dalmelia$HttpReq.class, Dalmelia$HttpReq$Builder.class);
        Dalmelia.httpRespDescriptor = (Descriptors.Descriptor) Dalmelia.getDescriptor().getMessageTypes().get(2);
        String[] strArray3 = new String[]{
                "Code",
                "Headers"
        };
        Dalmelia.httpRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Dalmelia.httpRespDescriptor, strArray3, Dalmelia$HttpResp.class, Dalmelia$HttpResp$Builder.class);
        Dalmelia.attributeDescriptor = (Descriptors.Descriptor) Dalmelia.getDescriptor().getMessageTypes().get(3);
        String[] strArray4 = new String[]{
                "Name",
                "Value"
        };
        Dalmelia.attributeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Dalmelia.attributeDescriptor, strArray4, Dalmelia$Attribute.class, Dalmelia$Attribute$Builder.class);
        // Returning null tells the library that no extension registry is needed to re-read the
        // file's options.
        return null;
    }
}
