/*
 * Holds one shared DataBaseHelper, built from the ManagerCenter context when this class first
 * loads.
 */
package matrix.sdk.countly;

import matrix.sdk.util.ManagerCenter;

final class DataBaseHolder
{
  static final DataBaseHelper dbHelper = new DataBaseHelper(ManagerCenter.getInstance().getContext(), (byte)0);
}
