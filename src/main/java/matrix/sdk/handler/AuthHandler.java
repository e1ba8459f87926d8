/*
 * Answers an auth packet without reading its content: it sets the auth type from isOauth, turns on
 * the auth header and queues a handshake request on wChatStore.messageQ. If the put is
 * interrupted, the handshake is dropped without notice.
 */
package matrix.sdk.handler;

import matrix.sdk.protocol.Dalmelia;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.MessageEntity;
import matrix.sdk.util.DalmeliaUtil;

final class AuthHandler extends PacketHandler
{
  @Override
  public final void handle(Dalmelia.DalmeliaPacket packet)
  {
    if (this.managerCenter.isOauth())
      this.managerCenter.setAuthType("MWOAuth");
    else
      this.managerCenter.setAuthType("MWBasic");
    this.managerCenter.setAuthHeader(true);
    MessageEntity auth = new MessageEntity(DalmeliaUtil.generateRequestEntityHandshake("3"));
    if (DebugConfig.DEBUG)
      System.out.println("MAuthRespHandler processing...");
    try
    {
      this.wChatStore.messageQ.put(auth);
    }
    catch (InterruptedException e)
    {
    }
  }
}
