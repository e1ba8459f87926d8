package matrix.sdk.countly;

import java.util.TimerTask;

/**
 * Each tick is forwarded to onTimer of the Countly given here.
 */
final class CountlyTimerTask extends TimerTask
{
  final Countly countly;

  CountlyTimerTask(Countly countly)
  {
    this.countly = countly;
  }

  @Override
  public final void run()
  {
	countly.onTimer();
  }
}
