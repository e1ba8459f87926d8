package com.ralsanex.xfj.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.core.observer.ObserverIface;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.util.ConversationSupport;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageNumManager {
	private static MessageNumManager instanceManager = null;
	HashMap<String, MessageNumObserveImpl> impls = new HashMap<String, MessageNumObserveImpl>();
	ArrayList<ConversionFinder> finderimpls = new ArrayList<MessageNumManager.ConversionFinder>();
	
	Context context = null;
	AddOrUpdateConversationObserverImpl conversationObserverImpl;
	private Handler mHandler;
	
	private MessageNumManager(Context context){
		this.context = context;
		mHandler = new Handler();
		conversationObserverImpl = new AddOrUpdateConversationObserverImpl();
		sp = context.getSharedPreferences("leju_xfj", Context.MODE_PRIVATE);  
	}
	
	public static MessageNumManager getInstance(Context context){
		if(instanceManager == null){
			instanceManager = new MessageNumManager(context);
		}
		return instanceManager;
	}
	
	public void init(){
		ObserverManager.getInstance().addAddOrUpdateConversationObserver(conversationObserverImpl);
	}
	
	public synchronized void weixinMessageChanged(int changedNum){
		int num = ConversationSupport.getInstance().getMessageNum("weixin");
		for(MessageNumObserveImpl impl:impls.values()){
			impl.onWeiXinMessageNumChange(num);
		}
	}
	
	public synchronized void weiboMessageChanged(int changedNum){
		int num = ConversationSupport.getInstance().getMessageNum("weibo");
		for(MessageNumObserveImpl impl:impls.values()){
			impl.onWeiBoMessageNumChange(num);
		}
	}
	
	public synchronized void officeMessageChanged(int changedNum){
		int num = ConversationSupport.getInstance().getMessageNum("app");
		for(MessageNumObserveImpl impl:impls.values()){
			impl.onOfficeMessageNumChange(num);
		}
	}
	
	public void addMessageNumObserveImpl(String key,MessageNumObserveImpl impl){
		if(impls.containsKey(key)){
			impls.remove(key);
		}
		impls.put(key, impl);
	}
	
	public void removeMessageNumObserveImpl(String key){
		impls.remove(key);
	}
	
	public static interface MessageNumObserveImpl{
		public void onWeiBoMessageNumChange(int num);
		public void onWeiXinMessageNumChange(int num);
		public void onOfficeMessageNumChange(int num);
	}
	
	public void addConversationFinder(ConversionFinder finder){
		if(!finderimpls.contains(finder)){
			finderimpls.add(finder);
		}
	}
	
	public void removeConversationFinder(ConversionFinder finder){
		if(finderimpls.contains(finder)){
			finderimpls.remove(finder);
		}
	}
	
	public void startfindConversation(String keyword){
		for(ConversionFinder finder : finderimpls){
			finder.find(keyword);
		}
	}
	
	public static interface ConversionFinder{
		public void find(String keyword);
	}
	
	 SharedPreferences sp = null; 
	class AddOrUpdateConversationObserverImpl implements ObserverIface.AddOrUpdateConversationObserver{

		@Override
		public void handle(final Conversation conversation) {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					String curChanle = ConversationSupport.getConversationChanel(conversation);
					if(!AppContext.wm_id.equals(conversation.getExtra())){
						String name = ConversationSupport.getConversationName(conversation);
						SharedPreferences.Editor editor = sp.edit();  
					    editor.putString(conversation.getExtra(), name);  
					    editor.commit();  
					}
					if(curChanle.equals("weibo")){
						MessageNumManager.getInstance(null).weiboMessageChanged(1);
					}else if(curChanle.equals("weixin")){
						MessageNumManager.getInstance(null).weixinMessageChanged(1);
					}else{
						MessageNumManager.getInstance(null).officeMessageChanged(1);
					}

					UploadRecordMessageManager.getInstance(context).handle(conversation);

				}
			});
		}

		/** Read, sent or cleared: the counts are read again. */
		@Override
		public void handle(String conversationId) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					ConversationSupport.getInstance().initMessageNum(context);
				}
			});
		}
	}
	
	public String getConversionName(Conversation conversation){
		return sp.getString(conversation.getExtra(), ConversationSupport.getConversationName(conversation));
	}

}
