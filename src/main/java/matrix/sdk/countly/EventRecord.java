/*
 * Mutable record of one event key with its count, sum and timestamp.
 */
package matrix.sdk.countly;

import java.util.Map;

final class EventRecord
{
  public String key = null;
  public Map segmentation = null;
  public int count = 0;
  public double sum = 0.0D;
  public double timestamp = 0.0D;
}
