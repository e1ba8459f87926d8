/*
 * Buffers counted events in memory and drains them as one URL-encoded JSON array. Each recordEvent
 * overload scans the list for the first record it may merge with and adds its count (and sum) to
 * it. If none matches, it appends a new record stamped with the current time in seconds. The
 * segmented overloads merge only with a record of the same key whose segmentation map is equal,
 * while the unsegmented ones match on key alone. toEncodedJson empties the buffer, so each record
 * is sent once per drain, and every public method locks on the instance so recording and draining
 * can run on different threads.
 */
package matrix.sdk.countly;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventQueue
{
	private ArrayList events = new ArrayList();
	  public EventQueue()
	  {

	  }
	  /**
	   * Turns each record into a JSON object, then at the end serializes the array, clears the
	   * buffer and URL-encodes the text; an empty buffer gives the encoding of "[]". If UTF-8
	   * encoding throws, the raw JSON is returned, and either way the records are gone.
	   */
	  public final String toEncodedJson()
	  {
	    synchronized (this)
	    {
	      JSONArray jsonArray = new JSONArray();
	      for (int i = 0; ; i++)
	      {
	        JSONObject jsonObject;
	        if (i >= this.events.size())
	        {
	          String json = jsonArray.toString();
	          this.events.clear();
	          try
	          {
	            return URLEncoder.encode(json, "UTF-8");
	          }
	          catch (UnsupportedEncodingException e)
	          {
	          }
	        return json;
	        }
	        jsonObject = new JSONObject();
	        EventRecord event = (EventRecord)this.events.get(i);
	        try
	        {
	          jsonObject.put("key", event.key);
	          jsonObject.put("count", event.count);
	          jsonObject.put("sum", event.sum);
	          jsonObject.put("timestamp", event.timestamp);
	          if (event.segmentation != null)
	          {
	        	  // JSONObject(Map) turns the segmentation map into a nested object; a put failure
	        	  // is only printed, and the partly filled object is still added below.
	        	  JSONObject segmentationJson = new JSONObject(event.segmentation);
	            jsonObject.put("segmentation", segmentationJson);
	          }
	        }
	        catch (JSONException e)
	        {
	          e.printStackTrace();
	        }
	        jsonArray.put(jsonObject);
	      }
	    }
	  }

	  public final void recordEvent(String key, int count)
	  {
	    synchronized (this)
	    {
	      for (int i = 0; ; i++)
	      {
	        if (i >= this.events.size())
	        {
	          EventRecord record = new EventRecord();
	          record.key = key;
	          record.count = count;
	          // Timestamps are seconds with a fractional part, from milliseconds divided by 1000.
	          record.timestamp = (System.currentTimeMillis() / 1000.0D);
	          this.events.add(record);
	          break;
	        }
	        EventRecord existing = (EventRecord)this.events.get(i);
	        // Matches on key alone, so this can add into a record that carries segmentation from
	        // an earlier segmented call.
	        if (!existing.key.equals(key))
	          continue;
	        existing.count += count;
	        // Each merge moves the timestamp halfway toward now: an existing 100.0 merged at 110.0
	        // becomes 105.0, however many events the record already holds.
	        existing.timestamp = ((existing.timestamp + System.currentTimeMillis() / 1000.0D) / 2.0D);
	        return;
	      }
	    }
	  }

	  public final void recordEvent(String key, int count, double sum)
	  {
	    synchronized (this)
	    {
	      for (int i = 0; ; i++)
	      {
	        if (i >= this.events.size())
	        {
	          EventRecord record = new EventRecord();
	          record.key = key;
	          record.count = count;
	          record.sum = sum;
	          record.timestamp = (System.currentTimeMillis() / 1000.0D);
	          this.events.add(record);
	          break;
	        }
	        EventRecord existing = (EventRecord)this.events.get(i);
	        if (!existing.key.equals(key))
	          continue;
	        existing.count += count;
	        existing.sum += sum;
	        existing.timestamp = ((existing.timestamp + System.currentTimeMillis() / 1000.0D) / 2.0D);
	        return;
	      }
	    }
	  }

	  public final void recordEvent(String key, Map segmentation, int count)
	  {
	    synchronized (this)
	    {
	      for (int i = 0; ; i++)
	      {
	        if (i >= this.events.size())
	        {
	          EventRecord record = new EventRecord();
	          record.key = key;
	          record.segmentation = segmentation;
	          record.count = count;
	          record.timestamp = (System.currentTimeMillis() / 1000.0D);
	          this.events.add(record);
	          break;
	        }
	        EventRecord existing = (EventRecord)this.events.get(i);
	        if (!existing.key.equals(key))
	          continue;
	        // Records without segmentation are never merged here, and a null segmentation argument
	        // matches nothing because equals(null) is false, so such a call always appends.
	        if (existing.segmentation == null)
	          continue;
	        if (!existing.segmentation.equals(segmentation))
	          continue;
	        existing.count += count;
	        existing.timestamp = ((existing.timestamp + System.currentTimeMillis() / 1000.0D) / 2.0D);
	        return;
	      }
	    }
	  }

	  public final void recordEvent(String key, Map segmentation, int count, double sum)
	  {
	    synchronized (this)
	    {
	      for (int i = 0; ; i++)
	      {
	        if (i >= this.events.size())
	        {
	          EventRecord record = new EventRecord();
	          record.key = key;
	          record.segmentation = segmentation;
	          record.count = count;
	          record.sum = sum;
	          record.timestamp = (System.currentTimeMillis() / 1000.0D);
	          this.events.add(record);
	          break;
	        }
	        EventRecord existing = (EventRecord)this.events.get(i);
	        if (!existing.key.equals(key))
	          continue;
	        if (existing.segmentation == null)
	          continue;
	        if (!existing.segmentation.equals(segmentation))
	          continue;
	        existing.count += count;
	        existing.sum += sum;
	        existing.timestamp = ((existing.timestamp + System.currentTimeMillis() / 1000.0D) / 2.0D);
	        return;
	      }
	    }
	  }

	  public final int size()
	  {
	    synchronized (this) { int i = this.events.size(); return i; }
	  
	  }
	}
