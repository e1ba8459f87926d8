/*
 * Background loop that uploads stored requests one at a time while on Wi-Fi. It peeks an entry
 * from the sender's store, posts its body to configKey plus "/i", records the body length as
 * "stat" traffic and deletes the entry. The thread ends when the store is empty, a post fails, the
 * UDID is not ready, or it is interrupted while waiting.
 */
package matrix.sdk.countly;

import matrix.sdk.message.NetworkType;
import matrix.sdk.util.ManagerCenter;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

final class EventSendThread extends Thread
{
	final SessionSender dispatcher;
	EventSendThread(SessionSender sessionSender)
	{
		this.dispatcher = sessionSender;
	}
	
	 @Override
	 final public void run()
	 {
		while(true)
		{
	     // only send while the device is on Wi-Fi, otherwise keep polling
	     if (ManagerCenter.getInstance().getNetworkType().equals(NetworkType.WIFI))
	     {
	       String[] entry = dispatcher.dbManager.peek();
	       // peek gives an id and body pair; a null body means nothing is left, so the thread
	       // exits.
	       if (entry[1] != null)
	       {
	         String data = entry[1];
	         if (data.indexOf("REPLACE_UDID") != -1)
	         {
	           // The placeholder needs the OpenUDID; without it the thread exits and the entry
	           // stays stored.
	           if (!OpenUDID_manager.isInitialized())
	             return;
	           data = data.replaceFirst("REPLACE_UDID", OpenUDID_manager.getOpenUDID());
	         }
	         DefaultHttpClient httpClient = new DefaultHttpClient();
	         try
	         {
	           HttpPost httpPost = new HttpPost(new StringBuilder(String.valueOf(dispatcher.configKey)).append("/i").toString());
	           StringEntity stringEntity = new StringEntity(data);
	           httpPost.setEntity(stringEntity);
	           HttpResponse httpResponse = httpClient.execute(httpPost);
	           httpResponse.getStatusLine().getStatusCode();
	           httpClient.getConnectionManager().shutdown();
			   DataBaseManager dbManager = DataBaseManager.getInstance();
			  
			   dbManager.updateTrafficData("stat", data.length());
			  
	           // The entry is deleted only after execute returns; on an exception it is kept and
	           // the thread exits.
	           dispatcher.dbManager.delete(entry[0]);
	         }
	         catch (Exception e)
	         {
			   httpClient.getConnectionManager().shutdown();
			   return;
	         }
	       }
	       else
	         return;
	      }
	     else
	     {
	       // off Wi-Fi: look again in a second rather than spin
	       try
	       {
	         Thread.sleep(1000L);
	       }
	       catch (InterruptedException e)
	       {
	         return;
	       }
	     }
		}
	    }
}
