package matrix.sdk.countly;

import java.util.TimerTask;

/**
 * Each tick is forwarded to Countly.onTimerTick with the Countly given here.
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
	Countly.onTimerTick(countly);
  }
}
