/*
 * Answers every transaction the same way: it echoes the caller's first int, then writes the stored
 * "openudid" preference, or null if it is unset.
 */
package matrix.sdk.countly;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Parcel;

final class UdidBinder extends Binder
{
  final OpenUDID_service service;

  UdidBinder(OpenUDID_service service)
  {
	  this.service = service;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
  {
    SharedPreferences sharedPreferences = this.service.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
    reply.writeInt(data.readInt());
    reply.writeString(sharedPreferences.getString("openudid", null));
    return true;
  }
}
