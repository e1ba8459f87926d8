/*
 * Holds the single DataBaseManager, created when this class is first loaded.
 */
package matrix.sdk.countly;

final class DataBaseManagerHolder
{
  static final DataBaseManager dbManager = new DataBaseManager();
}
