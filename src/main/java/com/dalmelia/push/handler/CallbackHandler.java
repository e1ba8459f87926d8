/*
 * Implements IHandler by decoding each packet's body bytes as a protocol-buffer WpnsPacket.
 */
package com.dalmelia.push.handler;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dalmelia.push.data.Packet;
import com.dalmelia.push.protocol.DalmeliaPushProtos;

public class CallbackHandler implements IHandler {


    @Override
    public void handler(Packet packet) {
        try {
            DalmeliaPushProtos.WpnsPacket body = DalmeliaPushProtos.WpnsPacket.parseFrom(packet.body);
        } catch (InvalidProtocolBufferException e) {
            // A malformed body only prints a stack trace; handler does not rethrow, so the caller
            // never sees the failure.
            e.printStackTrace();
        }
    }
}
