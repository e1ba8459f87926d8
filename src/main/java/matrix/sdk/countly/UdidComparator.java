/*
 * Orders keys by descending count in udidManager.udidCounts: counts 3 and 1 compare to -1, so the
 * key with 3 sorts first, and equal counts give 0. The byte constructor argument is ignored.
 */
package matrix.sdk.countly;

import java.util.Comparator;

final class UdidComparator implements Comparator
{
  final OpenUDID_manager udidManager;

  private UdidComparator(OpenUDID_manager udidManager)
  {
    this.udidManager = udidManager;
  }

  UdidComparator(OpenUDID_manager udidManager, byte unused)
  {
    this(udidManager);
  }

  @Override
  public final int compare(Object first, Object second)
  {
    if (this.udidManager.udidCounts.get(first).intValue() < this.udidManager.udidCounts.get(second).intValue())
      return 1;
    if (this.udidManager.udidCounts.get(first).intValue() == this.udidManager.udidCounts.get(second).intValue())
      return 0;
    return -1;
  }
}
