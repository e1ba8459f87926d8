package com.ralsanex.xfj.managers;

import android.content.Context;
import android.os.Handler;

import com.bellabex.openchat.bean.Conversation;
import com.ralsanex.library.LibBaseDAO;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.bean.RecordMessage;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpSimpleAuthClient;
import com.ralsanex.xfj.util.ConversationSupport;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadRecordMessageManager implements HttpCallBack<Object>,Runnable{
	private static UploadRecordMessageManager instance = null; 
	Handler mHandler = new Handler();
	LibBaseDAO<RecordMessage> messageDao = null;
	HttpClent<Object> client = null;
	ArrayList<RecordMessage> messages = new ArrayList<RecordMessage>();
	volatile boolean isLogin = false;
	private volatile Thread mThread = null;
	private Context mContext;
	
	private UploadRecordMessageManager(Context context){
		mContext = context;
		messageDao = new LibBaseDAO<RecordMessage>(context, RecordMessage.class);
		client = new HttpSimpleAuthClient<Object>(mContext);
		client.setHttpCallBack(this);
		client.setMode(HttpClent.MODE_NO_DATANODE);
		client.setUrlPath("chat/saveconversation");
	}
	
	public static UploadRecordMessageManager getInstance(Context context){
		if(instance == null){
			instance = new UploadRecordMessageManager(context);
		}
		return instance;
	}
	
	public void startUpload(){
		isLogin = true;
		mThread = new Thread(this);
		mThread.start();
	}
	
	public void stopUpload(){
		isLogin = false;
		if(mThread!=null){
			mThread.interrupt();
		}
	}
	
	private void upLoadRecord(){
		HashMap<String, String> map =  new HashMap<String, String>();
		map.put("uid",AppContext.agent.user.uid);
		ArrayList<RecordMessage> list = messageDao.find(map);
		// the rows still kept, a failed round's among them, each once
		messages.clear();
		if(list!=null&&list.size()>0){
			messages.addAll(list);
		}
		if(messages.size()>0){
			JSONArray array = new JSONArray();
			try{
				for(RecordMessage message:messages){
					JSONObject object = new JSONObject();
					object.put("peer_id", message.peer_id);
					object.put("nick_name", message.nick_name);
					object.put("source", message.source);
					object.put("time", message.time);
					array.put(object);
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
			
		    try {
		    	
		    	client.addParam("house_id", AppContext.agent.house.house_id);
				client.addParam("peer_list", new String(array.toString().getBytes("UTF-8")));
				client.setLogTag("leju");
				client.sendPostRequest();
			} catch (Exception e) {
				e.printStackTrace();
			}
		    	
		}
	}

	@Override
	public void onSuccess(Object result, Object... subObjs) {
		Logger.e("上传记录成功");
		for(RecordMessage message:messages){
			RecordMessage current = messageDao.findById(message.peer_id);
			if(current!=null&&current.time==message.time){
				messageDao.delete(message);
			}
		}
		messages.clear();
	}

	@Override
	public void onFailure(Throwable e, String failureInfo) {
		
	}

	@Override
	public void onFinish() {
		
	}

	public void handle(Conversation conversation) {
		if(conversation!=null){
			RecordMessage message = new RecordMessage();
			message.uid = AppContext.agent.user.uid;
			message.nick_name = ConversationSupport.getConversationName(conversation);
			message.source = ConversationSupport.getConversationChanel(conversation);
			message.time = System.currentTimeMillis()/1000;
			message.peer_id = conversation.getExtra();
			RecordMessage findmessage = messageDao.findById(message.peer_id);
			if(findmessage!=null){
				messageDao.update(message);
			}else{
				messageDao.insert(message);
			}
		}
	}

	@Override
	public void run() {
		while(isLogin&&Thread.currentThread()==mThread){
			try {
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						upLoadRecord();
					}
				});

				Thread.sleep(60*1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
