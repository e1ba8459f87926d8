/*
 * Owns access to the analytics database: a queue of payload strings in the connections table, and
 * per-network traffic counters for one day. offer, peek and delete let a sender push payloads and
 * take them back newest first by ID. updateTrafficData adds byte counts to the row for the current
 * network type; when the stored day in dbDate is earlier than today, it first reports every row as
 * a Countly event and then zeroes the counters under the new day. Every database handle is closed
 * in the same method that opened it.
 */
package matrix.sdk.countly;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import matrix.sdk.util.ManagerCenter;

public class DataBaseManager
{
  /**
   * Guards only the call that obtains a database from the helper; the queue methods also
   * synchronize on this manager.
   */
  Object dbLock = new Object();
  /**
   * Day of the counters as a yyyyMMdd number; 0 means it has not been loaded yet.
   */
  private int dbDate = 0;
  private SimpleDateFormat dateFormat;

  /**
   * Sorting by date and limiting to one row yields the smallest stored date, or 0 when the table
   * is empty or the read fails.
   */
  private int queryDBDate() {
    SQLiteDatabase db = getReadableDatabase();
    int date = 0;
    Cursor cursor = db.query(DataBaseHelper.TABLE_TRAFFIC_STATISTICS,new String[]{DataBaseHelper.FIELD_DATE},null,null,null,null,DataBaseHelper.FIELD_DATE,"1");
    try{
    	if (cursor!=null && cursor.getCount() > 0){
    	    cursor.moveToFirst();
    	    date = cursor.getInt(cursor.getColumnIndex(DataBaseHelper.FIELD_DATE));
    	  } 

    } catch(Exception e){
    }finally{
    	cursor.close();
        db.close();
    }
  
    return date;
  }
  
  public static DataBaseManager getInstance() {
		return DataBaseManagerHolder.dbManager;
	} 
  private SQLiteDatabase getReadableDatabase() {
    synchronized (dbLock) {
      return DataBaseHelper.getInstance().getReadableDatabase();
    }
  }
  
  private SQLiteDatabase getWritableDatabase() {
    synchronized (dbLock) {
      return DataBaseHelper.getInstance().getWritableDatabase();
    }
  }
  
  public synchronized boolean isEmpty() {
    SQLiteDatabase db = getReadableDatabase();
    Cursor cursor = db.query(DataBaseHelper.TABLE_CONNECTIONS_, null, null, null, null, null, "ID DESC", "1");
    boolean result = (cursor == null) || (cursor.getCount() <= 0);
    cursor.close();
    db.close();
    return result;
  }
  
  public synchronized void offer(String conn) {
    SQLiteDatabase db = getWritableDatabase();
    db.execSQL("INSERT INTO " + DataBaseHelper.TABLE_CONNECTIONS_ + "(" + "CONNECTION" + ") VALUES(?);", new Object[]{conn});
    db.close();
  }
  
  /**
   * Returns the newest queued row as {ID, CONNECTION}, read by column position in the table's
   * declared order; both entries stay null when the queue is empty.
   */
  public String[] peek() {
     synchronized (this) {
      SQLiteDatabase db = getReadableDatabase();
      Cursor cursor = db.query(DataBaseHelper.TABLE_CONNECTIONS_, null, null, null, null, null, "ID DESC", "1");
      String[] conn = new String[2];
      if ((cursor != null) && (cursor.getCount() > 0)) {
        cursor.moveToFirst();
        conn[0] = cursor.getString(0);
        conn[1] = cursor.getString(1);
      }
      cursor.close();
      db.close();
      return conn;
    }
  }
  
  /**
   * Removes the queued row whose ID matches; nothing happens when none does.
   */
  public synchronized void delete(String ID) {
    SQLiteDatabase db = getWritableDatabase();
    db.execSQL("DELETE FROM " + DataBaseHelper.TABLE_CONNECTIONS_ + " WHERE ID = ?;", new Object[]{ID});
    db.close();
  }
  
  public synchronized void updateTrafficData(String field, long len){
	  try{
		    // getCurrentDate gives eight digits, so parsing them makes days comparable as
		    // integers, and any later day is larger.
		    int currentDate = Integer.parseInt(getCurrentDate());
		    if (getDBDate() < currentDate) {
		      List<TrafficData> knownData = rawQueryTrafficData();
		      for (TrafficData data: knownData)
		      {
		        Map<String, String> segmentation = new HashMap<String, String>();
		        segmentation.put(DataBaseHelper.FIELD_DATE, String.valueOf(data.date));
		        segmentation.put(DataBaseHelper.FIELD_TOTAL, String.valueOf(data.total));
		        segmentation.put(DataBaseHelper.FIELD_API_REQUEST, String.valueOf(data.api_request));
		        segmentation.put(DataBaseHelper.FIELD_API_RESPONSE, String.valueOf(data.api_response));
		        segmentation.put(DataBaseHelper.FIELD_CHAT_REQUEST, String.valueOf(data.chat_request));
		        segmentation.put(DataBaseHelper.FIELD_CHAT_RESPONSE, String.valueOf(data.chat_response));
		        segmentation.put(DataBaseHelper.FIELD_STAT, String.valueOf(data.stat));
		        segmentation.put(DataBaseHelper.FIELD_OTHERS, String.valueOf(data.others));
		        segmentation.put(DataBaseHelper.FIELD_IMG, String.valueOf(data.img));
		        segmentation.put(DataBaseHelper.FIELD_3RDPARTY, String.valueOf(data.thirdparty));
	
		        // Each row becomes one event whose key is the row's type and whose segmentation
		        // carries its date and every counter as strings.
		        Countly.sharedInstance().recordEvent(data.type, segmentation, 1);
		      }
		      // The counters are reset only after every row has been read and queued as an event.
		      deleteTrafficData();
		    }
		  String type;
		    // With no network the byte count is dropped; any type other than WIFI is counted under
		    // the mobile row.
		    switch (ManagerCenter.getInstance().getNetworkType()) {
		    case WIFI:
		      type = TrafficData.TYPE_WIFI;
		      break;
		    case NONE:
		      return;
		    default:
		      type = TrafficData.TYPE_MOBILE;
		    }

		    SQLiteDatabase db = getWritableDatabase();
		    // field and len are written into the SQL text; for example, field api_request and len
		    // 512 give SET api_request=api_request+512,total=total+512 WHERE type=?.
		    String sql = "UPDATE " + DataBaseHelper.TABLE_TRAFFIC_STATISTICS + " SET " +                 
		                 field + "=" + field + "+" + len + "," + 
		                 DataBaseHelper.FIELD_TOTAL + "=" + DataBaseHelper.FIELD_TOTAL + "+" + len + " WHERE " +
		                 DataBaseHelper.FIELD_TYPE + "=?";
		    try{
		    	db.execSQL(sql, new Object[]{type}) ;
		    }catch(Exception e){
		    	e.printStackTrace();
		    }finally{
		    	db.close();
		    }
		  
	  }catch(Exception e){
	    	
	    }    
  }
  
  /**
   * Has no WHERE clause, so every type row is reset and restamped with today's date, which is
   * written unquoted because it is all digits.
   */
  public void deleteTrafficData(){
	  SQLiteDatabase db = getWritableDatabase();
	  String currentDate = getCurrentDate();
	
	  String sql = "UPDATE " + DataBaseHelper.TABLE_TRAFFIC_STATISTICS + " SET " +
              DataBaseHelper.FIELD_DATE + "= " + currentDate + ", " +
              DataBaseHelper.FIELD_TOTAL + "= 0, "+
              DataBaseHelper.FIELD_API_REQUEST + "= 0, "+
              DataBaseHelper.FIELD_API_RESPONSE + "= 0, "+
              DataBaseHelper.FIELD_CHAT_REQUEST + "= 0, "+
              DataBaseHelper.FIELD_CHAT_RESPONSE + "= 0, "+
              DataBaseHelper.FIELD_STAT + "= 0, "+
              DataBaseHelper.FIELD_OTHERS + "= 0, "+
              DataBaseHelper.FIELD_IMG + "= 0, "+
              DataBaseHelper.FIELD_3RDPARTY + "= 0";
	  try{
		  db.execSQL(sql);
		  // dbDate moves forward only when the update succeeded, so a failed reset is tried again
		  // at the next rollover check.
		  setDBDate(currentDate);
	  }catch(Exception e){
		  
	  }finally{
		 db.close();
	  }
  }
  
  public String getCurrentDate(){
	  // The formatter is built once and uses the GMT+8 zone, so the day turns over at that zone's
	  // midnight whatever the device's zone is.
	  if (this.dateFormat == null) {
      String datePattern = "yyyyMMdd";
      this.dateFormat = new SimpleDateFormat(datePattern);
      this.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    }

    return this.dateFormat.format(new Date());
  }
  
  public void setDBDate(int date) {
    this.dbDate = date;
  }
  
  public void setDBDate(String date){
    this.dbDate = Integer.parseInt(date);
  }
  
  /**
   * Reads every traffic row; on an empty table isAfterLast is true at once and an empty list comes
   * back, and on a read error the rows gathered so far are returned.
   */
  public List rawQueryTrafficData(){
	  SQLiteDatabase db = getReadableDatabase();
	  List data = new ArrayList();
	  Cursor cursor = db.rawQuery("SELECT * FROM " + DataBaseHelper.TABLE_TRAFFIC_STATISTICS, null);
	  try{
      
		cursor.moveToFirst();
	    while (!(cursor.isAfterLast())) {
	      TrafficData td = new TrafficData();
	      td.type = cursor.getString(cursor.getColumnIndex(DataBaseHelper.FIELD_TYPE));
	      td.date = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_DATE));
	      td.total = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_TOTAL));
	      td.api_request = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_API_REQUEST));
	      td.api_response = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_API_RESPONSE));
	      td.chat_request = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_CHAT_REQUEST));
	      td.chat_response = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_CHAT_RESPONSE));
	      td.stat = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_STAT));
	      td.others = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_OTHERS));
	      td.img = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_IMG));
	      td.thirdparty = cursor.getLong(cursor.getColumnIndex(DataBaseHelper.FIELD_3RDPARTY));

	      data.add(td);
	      cursor.moveToNext();
	    }
	  }catch(Exception e){
		  
	  }finally{
	    cursor.close();
	    db.close();
	  }

	  return data;
  }
  
  public int getDBDate() {
    // Because 0 marks a value not yet loaded, an empty table makes every call query again.
    if (this.dbDate == 0) {
      this.dbDate = queryDBDate();
    }

    return this.dbDate;
  }
}
