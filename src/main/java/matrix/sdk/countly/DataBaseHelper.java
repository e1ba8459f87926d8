/*
 * Defines the SQLite schema for the analytics store: a connections table that queues outgoing
 * payloads, and a traffic_statistics table of per-network byte counters. On first creation both
 * tables are made and one counter row is seeded for each network type, stamped with the current
 * day, all inside a single transaction. Callers reach the helper through getInstance, which
 * returns the instance held by DataBaseHolder.
 */
package matrix.sdk.countly;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
  /**
   * AUTOINCREMENT keeps IDs rising, so ID order is insertion order.
   */
  public static final String CONNECTIONS_TABLE_CREATE = "CREATE TABLE connections (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, CONNECTION TEXT NOT NULL);";
  public static final String TABLE_CONNECTIONS_ = "connections";
  public static final String TABLE_TRAFFIC_STATISTICS = "traffic_statistics";
  /**
   * The counters are declared VARCHAR with default '0', yet SQLite still treats them as numbers in
   * the arithmetic updates made elsewhere.
   */
  private final String trafficTableCreate = "CREATE TABLE IF NOT EXISTS traffic_statistics (rowid INTEGER PRIMARY KEY, type VARCHAR, date VARCHAR DEFAULT '0', total VARCHAR DEFAULT '0', api_request VARCHAR DEFAULT '0', api_response VARCHAR DEFAULT '0', chat_request VARCHAR DEFAULT '0', chat_response VARCHAR DEFAULT '0', stat VARCHAR DEFAULT '0', others VARCHAR DEFAULT '0', img VARCHAR DEFAULT '0', thirdparty  VARCHAR DEFAULT '0')";
  /**
   * Inserts a row with only type and date set, so every counter takes its '0' default.
   */
  private final String trafficInsertSql = "REPLACE INTO traffic_statistics(type,date)VALUES(?,?)";
  
  public static final String FIELD_TOTAL = "total";
  public static final String FIELD_API_REQUEST = "api_request";
  public static final String FIELD_API_RESPONSE = "api_response";
  public static final String FIELD_CHAT_REQUEST = "chat_request";
  public static final String FIELD_CHAT_RESPONSE = "chat_response";
  public static final String FIELD_STAT = "stat";
  public static final String FIELD_OTHERS = "others";
  public static final String FIELD_IMG = "img";
  public static final String FIELD_3RDPARTY = "thirdparty";
  
  public static final String FIELD_DATE = "date";
  public static final String FIELD_TYPE = "type";
  public static final String DATABASE_NAME = "dalmelia_sdk_db";
  public static final int DATABASE_VERSION = 1;

  public static DataBaseHelper getInstance() {
		return DataBaseHolder.dbHelper;
	} 
  private DataBaseHelper(Context context) {
    super(context, "dalmelia_sdk_db", null, 1);
  }

  // Package-level entry used by the singleton holder
  DataBaseHelper(Context context, byte unused) {
    this(context);
  }

  public void onCreate(SQLiteDatabase db)
  {
    // The day is read before the transaction starts and recorded in the manager only after the
    // inserts are marked successful.
    String dbDate = DataBaseManager.getInstance().getCurrentDate();
    try {
      db.beginTransaction();
      db.execSQL(CONNECTIONS_TABLE_CREATE);
      db.execSQL(trafficTableCreate);
      db.execSQL(trafficInsertSql, new Object[] { TrafficData.TYPE_WIFI, dbDate });
      db.execSQL(trafficInsertSql, new Object[] { TrafficData.TYPE_MOBILE, dbDate });
      db.setTransactionSuccessful();

      DataBaseManager.getInstance().setDBDate(dbDate);
    } catch (Exception e) {
    }
    finally {
      // endTransaction commits only when setTransactionSuccessful was reached; after an exception
      // the tables and seed rows are rolled back together.
      db.endTransaction();
    }
  }
  
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }
}
