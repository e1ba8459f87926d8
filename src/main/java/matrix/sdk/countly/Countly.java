/*
 * Tracks how long an app session lasts and batches custom events, handing both to a SessionSender.
 * onStart and onStop calls are counted, so only the first start opens a session and only the
 * matching last stop closes it, while a two-hour timer reports the time that passes in between.
 * Durations are kept as fractional seconds and only whole seconds are sent, with the remainder
 * carried into the next report. One instance is shared through sharedInstance, and every public
 * method swallows its own exceptions.
 */
package matrix.sdk.countly;

import android.content.Context;

import java.util.Map;
import java.util.Timer;

public class Countly {
  SessionSender sender = new SessionSender();
  EventQueue eventQueue = new EventQueue();
  private static Countly instance = null;
  private Timer timer = new Timer();
  boolean sessionActive;
  /**
   * Seconds measured but not yet reported; after each report only the sub-second remainder is left
   * here.
   */
  double accumulatedDuration;
  /**
   * Number of onStart calls not yet matched by an onStop.
   */
  private int activeCount;
  double sessionStart;
  
  private Countly()
  {
    // The first run and every repeat come 7,200,000 ms (two hours) apart, and the timer runs even
    // before any session begins.
    timer.schedule(new CountlyTimerTask(this), 7200000L, 7200000L);
    sessionActive = false;
    accumulatedDuration = 0.0D;
    activeCount = 0;
  }
  
  // Periodic tick: reports the whole seconds since the last report and flushes queued events
  synchronized void onTimer()
  {
    try {
      if (sessionActive) {
        double currTime = System.currentTimeMillis() / 1000.0D;
        // Example: a carried 0.4 plus 7200.3 elapsed gives 7200.7, so 7200 is sent and 0.7 stays
        // for the next report.
        accumulatedDuration += currTime - sessionStart;
        // Moving the start forward keeps the same span from being counted twice.
        sessionStart = currTime;
        int sessionLengthInSeconds = (int)accumulatedDuration;
        sender.updateSession(sessionLengthInSeconds);
        accumulatedDuration -= sessionLengthInSeconds;
        if ((eventQueue != null) && (eventQueue.size() > 0)) {
          sender.recordEvents(eventQueue.toEncodedJson());
        }
      }
    } catch (Exception e) {
    }
  }
  
  /**
   * Creates the instance on the first call, which also starts its timer.
   */
  public static Countly sharedInstance()
  {
    if (instance == null) {
      instance = new Countly();
    }
    return instance;
  }
  
  public void init(Context appContext)
  {
    try
    {
      OpenUDID_manager.sync(appContext);

      sender.setContext(appContext);
    } catch (Exception e) {
    }
  }
  
  public synchronized void onStart() {
    try {
      activeCount += 1;
      // Only the first of nested starts opens a session; later starts just raise the count.
      if (activeCount == 1) {
        sessionStart = (System.currentTimeMillis() / 1000.0D);
        sender.beginSession();
        sessionActive = true;
      }
    } catch (Exception e) {
    }
  }
  
  public synchronized void onStop() {
    try {
      activeCount -= 1;
      // Only the stop that brings the count back to zero flushes queued events and ends the
      // session.
      if (activeCount == 0) {
        if ((eventQueue != null) && (eventQueue.size() > 0)) {
          sender.recordEvents(eventQueue.toEncodedJson());
        }
        
        double currTime = System.currentTimeMillis() / 1000.0D;
        accumulatedDuration += currTime - sessionStart;
        int sessionLengthInSeconds = (int)accumulatedDuration;
        sender.endSession(sessionLengthInSeconds);
        accumulatedDuration -= sessionLengthInSeconds;
        sessionActive = false;
      }
    } catch (Exception e) {
    }
  }
  
  public void recordEvent(String key, int count)
  {
    try {
      if (eventQueue != null) {
        eventQueue.recordEvent(key, count);
        // Thirty queued events trigger an immediate send, without waiting for the timer or the end
        // of the session.
        if (eventQueue.size() >= 30) {
          sender.recordEvents(eventQueue.toEncodedJson());
        }
      }
    } catch (Exception e) {
    }
  }
  
  public void recordEvent(String key, int count, double sum)
  {
    try
    {
      if (eventQueue != null) {
        eventQueue.recordEvent(key, count, sum);
        if (eventQueue.size() >= 30) {
          sender.recordEvents(eventQueue.toEncodedJson());
        }
      }
    } catch (Exception e) {
    }
  }
  
  public void recordEvent(String key, Map<String, String> segmentation, int count)
  {
    try {
      if (eventQueue != null) {
        eventQueue.recordEvent(key, segmentation, count);
        if (eventQueue.size() >= 30) {
          sender.recordEvents(eventQueue.toEncodedJson());
        }
      }
    }
    catch (Exception e)
    {
    }
  }
  
  public void recordEvent(String key, Map<String, String> segmentation, int count, double sum)
  {
    try {
      if (eventQueue != null) {
        eventQueue.recordEvent(key, segmentation, count, sum);
        if (eventQueue.size() >= 30) {
          sender.recordEvents(eventQueue.toEncodedJson());
        }
      }
    } catch (Exception e) {
    }
  }
  
  /**
   * The server URL goes into the sender's configKey field, and the app key goes into every payload
   * the sender builds.
   */
  public void setConfig(String serverURL, String appKey)
  {
    try {
      sender.setConfigKey(serverURL);
      sender.setAppKey(appKey);
    } catch (Exception e) {
    }
  }
}
