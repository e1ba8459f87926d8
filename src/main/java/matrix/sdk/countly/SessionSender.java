/*
 * Builds query-string payloads for session start, session updates, session end and event batches,
 * stores each one in the database queue through DataBaseManager, and then makes sure an
 * EventSendThread is running to deliver them. Every payload starts with app_key, then uid when
 * ManagerCenter has one, device_id and a Unix timestamp in whole seconds, followed by the fields
 * for its kind. A new thread is started only when there is no previous one or it has finished, and
 * the queue is not empty.
 */
package matrix.sdk.countly;

import android.content.Context;

import matrix.sdk.util.ManagerCenter;

final class SessionSender
{
  private String appKey;
  /**
   * Holds the server URL passed to Countly.setConfig; the field is package-visible.
   */
  String configKey;
  private Context context;
  /**
   * The last sender thread started; it is replaced once it has finished.
   */
  private Thread worker = null;

  DataBaseManager dbManager = DataBaseManager.getInstance();

  public SessionSender()
  {
  }

  // Starts a sender thread when none is running and connections are queued
  private void startSendingIfIdle()
  {
    // Because && short-circuits, the queue is queried only when no sender thread is alive.
    if (((this.worker == null) || (!this.worker.isAlive())) && 
      (!this.dbManager.isEmpty())) {
      this.worker = new EventSendThread(this);
      this.worker.start();
    }
  }

  public final void beginSession()
  {
    String data = "app_key=" + this.appKey;

    if(null != ManagerCenter.getInstance().getUid())
    {
    	data = data +"&uid=" + ManagerCenter.getInstance().getUid();
    }

    data = data + "&device_id=" + DeviceInfo.getDeviceId();

    // Dividing by 1000.0 and then casting drops the milliseconds; for example, 12345678 ms gives
    // 12345.
    data = data + "&timestamp=" + (long)(System.currentTimeMillis() / 1000.0D);

    data = data + "&sdk_version=1.1";

    data = data + "&begin_session=1";

    // The metrics are built from the context given to setContext.
    data = data + "&metrics=" + DeviceInfo.getMetrics(this.context);

    // Storing the payload first matters, because startSendingIfIdle starts no thread while the
    // queue is empty.
    this.dbManager.offer(data);

    startSendingIfIdle();
  }

  public final void endSession(int duration)
  {
    String data = "app_key=" + this.appKey;

    if(null != ManagerCenter.getInstance().getUid())
    {
    	data = data +"&uid=" + ManagerCenter.getInstance().getUid();
    }

    data = data + "&device_id=" + DeviceInfo.getDeviceId();

    data = data + "&timestamp=" + (long)(System.currentTimeMillis() / 1000.0D);

    data = data + "&end_session=1";

    // duration holds the whole seconds Countly computed, and Countly keeps the fractional
    // remainder.
    data = data + "&session_duration=" + duration;

    this.dbManager.offer(data);

    startSendingIfIdle();
  }

  /** The whole seconds of a session still open, counted since the last report. */
  public final void updateSession(int duration)
  {
    String data = "app_key=" + this.appKey;

    if(null != ManagerCenter.getInstance().getUid())
    {
    	data = data +"&uid=" + ManagerCenter.getInstance().getUid();
    }

    data = data + "&device_id=" + DeviceInfo.getDeviceId();

    data = data + "&timestamp=" + (long)(System.currentTimeMillis() / 1000.0D);

    data = data + "&session_duration=" + duration;

    this.dbManager.offer(data);

    startSendingIfIdle();
  }

  public final void setAppKey(String key)
  {
    this.appKey = key;
  }
  
  public final void setConfigKey(String key)
  {
    this.configKey = key;
  }

  
  public final void recordEvents(String events)
  {
    String data = "app_key=" + this.appKey;

    if(null != ManagerCenter.getInstance().getUid())
    {
    	data = data +"&uid=" + ManagerCenter.getInstance().getUid();
    }

    data = data + "&device_id=" + DeviceInfo.getDeviceId();

    data = data + "&timestamp=" + (long)(System.currentTimeMillis() / 1000.0D);

    // events is the encoded JSON batch from Countly's event queue, appended as given.
    data = data + "&events=" + events;

    this.dbManager.offer(data);

    startSendingIfIdle();
  }
  
  public final void setContext(Context ctx)
  {
    this.context = ctx;
  }
}
