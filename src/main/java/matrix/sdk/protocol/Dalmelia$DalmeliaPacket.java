/*
 * Holds one Dalmelia packet: two int fields, three text fields, three byte fields and nested
 * HttpReq and HttpResp messages, with presence tracked in bitField0_. The static parseFrom and
 * parseDelimitedFrom overloads merge input into a fresh builder and return what the builder's
 * access$3800 yields, after which the getters read the stored fields. writeTo emits each present
 * field in ascending field-number order, then the unknown fields, after getSerializedSize has
 * computed and cached the byte count. Text fields switch between String and ByteString forms on
 * demand. The descriptor and accessor table come from static fields in Dalmelia that
 * DalmeliaDescriptorAssigner fills.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Protobuf message for the Dalmelia packet. Presence is kept in bitField0_, one bit per field in
 * declaration order rather than by field number, so fields 1 to 4 and 28 to 31 and 60 to 61 take
 * bits 0 through 9.
 */
public final class Dalmelia$DalmeliaPacket
        extends GeneratedMessage
        implements Dalmelia$DalmeliaPacketOrBuilder {
    public static final int SORT_FIELD_NUMBER = 1;
    public static final int CALLBACKID_FIELD_NUMBER = 2;
    public static final int CODE_FIELD_NUMBER = 3;
    public static final int TEXT_FIELD_NUMBER = 4;
    public static final int UID_FIELD_NUMBER = 28;
    public static final int URI_FIELD_NUMBER = 29;
    public static final int CONTENT_FIELD_NUMBER = 30;
    public static final int ATTACHE_FIELD_NUMBER = 31;
    public static final int HTTPREQ_FIELD_NUMBER = 60;
    public static final int HTTPRESP_FIELD_NUMBER = 61;
    /**
     * Shared empty packet. The no-arg constructor leaves its object fields null, so the static
     * block below fills in empty defaults; bitField0_ stays 0, so every has method on it returns
     * false.
     */
    private static final Dalmelia$DalmeliaPacket defaultInstance = new Dalmelia$DalmeliaPacket();
    /**
     * Presence bits, from bit 0 (0x1) for sort up to bit 9 (0x200) for httpResp. A getter returns
     * its stored value whether or not its bit is set.
     */
    int bitField0_;
    int sort_;
    /**
     * Holds either a String or a ByteString of the same text. The public getter and the private
     * bytes getter each store the form they produce, so the field type can change on any read.
     */
    Object callbackId_;
    int code_;
    Object text_;
    Object uid_;
    ByteString uri_;
    ByteString content_;
    ByteString attache_;
    Dalmelia$HttpReq httpReq_;
    Dalmelia$HttpResp httpResp_;
    /**
     * -1 until isInitialized first runs, then 1 for true or 0 for false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs. After that the cached total is returned without
     * reading the fields again, so a field changed later would not be reflected in it.
     */
    private int memoizedSerializedSize = -1;

    static {
        // Empty values, so getters on the default instance return 0, an empty string, empty bytes
        // or the nested types' default instances instead of null.
        defaultInstance.sort_ = 0;
        defaultInstance.callbackId_ = "";
        defaultInstance.code_ = 0;
        defaultInstance.text_ = "";
        defaultInstance.uid_ = "";
        defaultInstance.uri_ = ByteString.EMPTY;
        defaultInstance.content_ = ByteString.EMPTY;
        defaultInstance.attache_ = ByteString.EMPTY;
        defaultInstance.httpReq_ = Dalmelia$HttpReq.getDefaultInstance();
        defaultInstance.httpResp_ = Dalmelia$HttpResp.getDefaultInstance();
    }

    private Dalmelia$DalmeliaPacket(Dalmelia$DalmeliaPacket$Builder builder) {
        super(builder);
    }

    // Package-visible entry point used by the builder.
    Dalmelia$DalmeliaPacket(Dalmelia$DalmeliaPacket$Builder builder, byte b) {
        this(builder);
    }

    private Dalmelia$DalmeliaPacket() {
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // Set by DalmeliaDescriptorAssigner from index 0 of the file's message types, so it is
        // only usable once that assigner has run.
        return Dalmelia.dalmeliaPacketDescriptor;
    }

    public static Dalmelia$DalmeliaPacket parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        // Merges the bytes into a fresh builder and returns the packet that the builder's
        // access$3800 gives back. The other parseFrom overloads take the same path with another
        // input type and, where given, an extension registry.
        return Dalmelia$DalmeliaPacket$Builder.access$3800(newBuilder().mergeFrom(data));
    }

    public static Dalmelia$DalmeliaPacket parseFrom(ByteString data,
                                              ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return Dalmelia$DalmeliaPacket$Builder.access$3800(newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static Dalmelia$DalmeliaPacket parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return Dalmelia$DalmeliaPacket$Builder.access$3800(newBuilder().mergeFrom(data));
    }

    public static Dalmelia$DalmeliaPacket parseFrom(byte[] data,
                                              ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return Dalmelia$DalmeliaPacket$Builder.access$3800(newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static Dalmelia$DalmeliaPacket parseFrom(InputStream input)
            throws IOException {
        return Dalmelia$DalmeliaPacket$Builder.access$3800(newBuilder().mergeFrom(input));
    }

    public static Dalmelia$DalmeliaPacket parseFrom(InputStream input,
                                              ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return Dalmelia$DalmeliaPacket$Builder.access$3800(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static Dalmelia$DalmeliaPacket parseDelimitedFrom(InputStream input)
            throws IOException {
        Dalmelia$DalmeliaPacket$Builder builder = newBuilder();
        // mergeDelimitedFrom reads a varint length prefix and then that many bytes. It returns
        // false when the stream is already at its end, and null is then returned instead of a
        // packet, so a caller reading several packets can loop until null.
        return builder.mergeDelimitedFrom(input) ? Dalmelia$DalmeliaPacket$Builder.access$3800(builder) : null;
    }

    public static Dalmelia$DalmeliaPacket parseDelimitedFrom(InputStream input,
                                                       ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Dalmelia$DalmeliaPacket$Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input, extensionRegistry)
                ? Dalmelia$DalmeliaPacket$Builder.access$3800(builder) : null;
    }

    public static Dalmelia$DalmeliaPacket parseFrom(CodedInputStream input)
            throws IOException {
        return Dalmelia$DalmeliaPacket$Builder.access$3800(newBuilder().mergeFrom(input));
    }

    public static Dalmelia$DalmeliaPacket parseFrom(CodedInputStream input,
                                              ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return Dalmelia$DalmeliaPacket$Builder.access$3800(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static Dalmelia$DalmeliaPacket getDefaultInstance() {
        return defaultInstance;
    }

    public static Dalmelia$DalmeliaPacket$Builder newBuilder() {
        return Dalmelia$DalmeliaPacket$Builder.access$4400();
    }

    public static Dalmelia$DalmeliaPacket$Builder newBuilder(Dalmelia$DalmeliaPacket prototype) {
        // Starts from an empty builder and copies in the prototype's fields. toBuilder uses this
        // to give an editable copy of this packet.
        return newBuilder().mergeFrom(prototype);
    }

    protected final Dalmelia$DalmeliaPacket$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The parent lets a builder nested inside another message's builder report its changes to
        // that outer builder. The byte argument only selects this constructor.
        Dalmelia$DalmeliaPacket$Builder builder = new Dalmelia$DalmeliaPacket$Builder(parent, (byte) 0);
        return builder;
    }

    public final boolean hasSort() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public final int getSort() {
        return sort_;
    }

    public final boolean hasCallbackId() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public final String getCallbackId() {
        Object ref = callbackId_;
        if ((ref instanceof String)) {
            return ((String) ref);
        }
        ByteString bs = (ByteString) ref;
        // The bytes are decoded again on each call until they prove to be valid UTF-8, and only
        // then is the String cached. Malformed bytes therefore stay exactly as received, and
        // writeTo sends them on unchanged.
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            callbackId_ = s;
        }
        return s;
    }

    // Converts the cached string to UTF-8 bytes and keeps the bytes for later writes.
    private ByteString getCallbackIdBytes() {
        Object ref = callbackId_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);

            // Storing the bytes lets a later writeTo or size computation reuse them. A following
            // getCallbackId decodes them and caches the String again.
            callbackId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final boolean hasCode() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public final int getCode() {
        return code_;
    }

    public final boolean hasText() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public final String getText() {
        Object ref = text_;
        if ((ref instanceof String)) {
            return ((String) ref);
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Same rule as getCallbackId: if the bytes are not valid UTF-8, text_ stays in byte form.
        if (Internal.isValidUtf8(bs)) {
            text_ = s;
        }
        return s;
    }

    private ByteString getTextBytes() {
        Object ref = text_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);

            text_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final boolean hasUid() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public final String getUid() {
        Object ref = uid_;
        if ((ref instanceof String)) {
            return ((String) ref);
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            uid_ = s;
        }
        return s;
    }

    private ByteString getUidBytes() {
        Object ref = uid_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);

            uid_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public final boolean hasUri() {
        // For example, 0x20 is bit 5, the sixth declared field, whose field number is 29.
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public final ByteString getUri() {
        return uri_;
    }

    public final boolean hasContent() {
        return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public final ByteString getContent() {
        return content_;
    }

    public final boolean hasAttache() {
        return (bitField0_ & 0x00000080) == 0x00000080;
    }

    public final ByteString getAttache() {
        return attache_;
    }

    public final boolean hasHttpReq() {
        return (bitField0_ & 0x00000100) == 0x00000100;
    }

    public final Dalmelia$HttpReq getHttpReq() {
        return httpReq_;
    }

    public final Dalmelia$HttpReqOrBuilder getHttpReqOrBuilder() {
        // Returns the same stored message as getHttpReq, typed as the read-only OrBuilder
        // interface.
        return httpReq_;
    }

    public final boolean hasHttpResp() {
        return (bitField0_ & 0x00000200) == 0x00000200;
    }

    public final Dalmelia$HttpResp getHttpResp() {
        return httpResp_;
    }

    public final Dalmelia$HttpRespOrBuilder getHttpRespOrBuilder() {
        return httpResp_;
    }

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == -1) {
            // sort is the only field checked here, and nested messages are not examined. A packet
            // without sort, including the default instance, caches 0 and reports false.
            if (!hasSort()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
        } else if (isInitialized != 1) {
            // A cached 0 returns false without checking again.
            return false;
        }
        return true;
    }

    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the total size before any bytes are written. Its return value is not
        // needed here.
        getSerializedSize();
        // Each test compares the masked bit with the mask's own value. For example, uid is written
        // only when bitField0_ & 0x10 equals 16.
        if ((bitField0_ & 0x00000001) == 1) {
            output.writeInt32(1, sort_);
        }
        if ((bitField0_ & 0x00000002) == 2) {
            output.writeBytes(2, getCallbackIdBytes());
        }
        if ((bitField0_ & 0x00000004) == 4) {
            output.writeInt32(3, code_);
        }
        if ((bitField0_ & 0x00000008) == 8) {
            output.writeBytes(4, getTextBytes());
        }
        if ((bitField0_ & 0x00000010) == 16) {
            // Strings are written as length-delimited bytes through the bytes getter, which may
            // switch uid_ to its ByteString form.
            output.writeBytes(28, getUidBytes());
        }
        if ((bitField0_ & 0x00000020) == 32) {
            output.writeBytes(29, uri_);
        }
        if ((bitField0_ & 0x00000040) == 64) {
            output.writeBytes(30, content_);
        }
        if ((bitField0_ & 0x00000080) == 128) {
            output.writeBytes(31, attache_);
        }
        if ((bitField0_ & 0x00000100) == 256) {
            // A nested message is written behind a length prefix taken from its own serialized
            // size.
            output.writeMessage(60, httpReq_);
        }
        if ((bitField0_ & 0x00000200) == 512) {
            output.writeMessage(61, httpResp_);
        }
        // Unknown fields kept from parsing are written last, so they survive a parse-and-write
        // round trip.
        getUnknownFields().writeTo(output);
    }

    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each present field adds its tag plus its value. For example, sort = 5 adds 1 tag byte
        // and 1 varint byte. A negative sort or code takes 10 value bytes, because int32 is
        // sign-extended to 64 bits. uid, as field 28, needs a 2-byte tag, since (28 << 3) | 2 =
        // 226 no longer fits in one varint byte.
        size = 0;
        if ((bitField0_ & 0x00000001) == 1) {
            size += CodedOutputStream.computeInt32Size(1, sort_);
        }
        if ((bitField0_ & 0x00000002) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getCallbackIdBytes());
        }
        if ((bitField0_ & 0x00000004) == 4) {
            size += CodedOutputStream.computeInt32Size(3, code_);
        }
        if ((bitField0_ & 0x00000008) == 8) {
            size += CodedOutputStream.computeBytesSize(4, getTextBytes());
        }
        if ((bitField0_ & 0x00000010) == 16) {
            size += CodedOutputStream.computeBytesSize(28, getUidBytes());
        }
        if ((bitField0_ & 0x00000020) == 32) {
            size += CodedOutputStream.computeBytesSize(29, uri_);
        }
        if ((bitField0_ & 0x00000040) == 64) {
            size += CodedOutputStream.computeBytesSize(30, content_);
        }
        if ((bitField0_ & 0x00000080) == 128) {
            size += CodedOutputStream.computeBytesSize(31, attache_);
        }
        if ((bitField0_ & 0x00000100) == 256) {
            size += CodedOutputStream.computeMessageSize(60, httpReq_);
        }
        if ((bitField0_ & 0x00000200) == 512) {
            size += CodedOutputStream.computeMessageSize(61, httpResp_);
        }
        // Unknown fields are counted too, so the cached total matches exactly what writeTo emits.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    protected final Object writeReplace()
            throws ObjectStreamException {
        // Java serialization goes through the replacement object from GeneratedMessage rather than
        // through these fields directly.
        return super.writeReplace();
    }

    public final Dalmelia$DalmeliaPacket getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final Dalmelia$DalmeliaPacket$Builder newBuilderForType() {
        return newBuilder();
    }

    public final Dalmelia$DalmeliaPacket$Builder toBuilder() {
        return newBuilder(this);
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Built by DalmeliaDescriptorAssigner. Reflective access to fields by name goes through
        // this table.
        return Dalmelia.dalmeliaPacketFieldAccessorTable;
    }
}
