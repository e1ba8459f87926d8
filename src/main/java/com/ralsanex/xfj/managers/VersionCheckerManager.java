package com.ralsanex.xfj.managers;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.library.util.ApkInfoUtils;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpSimpleAuthClient;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class VersionCheckerManager extends HttpSimpleAuthClient<String> implements HttpCallBack<String>{
	static VersionCheckerManager instance = null;
	private String version = null;
	boolean isNeedUpdate = false;
	private String downLoadUrl = null;
	CheckVersonCallBack callBack;
	
	LinkedHashMap<String,CheckVersonCallBack> callBackMaps = new LinkedHashMap<String,CheckVersonCallBack>();
	
	private VersionCheckerManager(Context context) {
		super(context);
		setUrlPath("pub/fnjver");
		setHttpCallBack(this);
	}
	
	public static VersionCheckerManager getInstace(Context context){
		if(instance == null){
			instance = new VersionCheckerManager(context);
		}
		return instance;
	}
	
	public void addCallBack(String tag,CheckVersonCallBack callBack){
		if(!TextUtils.isEmpty(version)&&!TextUtils.isEmpty(downLoadUrl)){
			if(isNeedUpdate){
				callBack.onNeedUpload(version, downLoadUrl);
			}else{
				callBack.onNoNeedUpload("");
			}
		}else{
			if(callBackMaps.containsKey(tag)){
				callBackMaps.remove(tag);
			}
			callBackMaps.put(tag, callBack);
		}
	}
	
	@Override
	public void parseBySetp(final String result) {
		
		if (!TextUtils.isEmpty(result)) {	
			try {
				JSONObject object = new JSONObject(result).optJSONObject("android");
				downLoadUrl = object.optString("web_url");
				version = object.optString("latest_version");
				isNeedUpdate = isNeedUpdate(ApkInfoUtils.getVersion(mContext), version);
				Collection<CheckVersonCallBack> values = callBackMaps.values();
				if(isNeedUpdate){
					for(CheckVersonCallBack callback:values){
						callback.onNeedUpload(version, downLoadUrl);
					}
				}else{
					for(CheckVersonCallBack callback:values){
						callback.onNoNeedUpload(null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Collection<CheckVersonCallBack> values = callBackMaps.values();
				for(CheckVersonCallBack callback:values){
					callback.onNoNeedUpload("json格式错误");
				}
			}
		}else{
			for(CheckVersonCallBack callback:callBackMaps.values()){
				callback.onNoNeedUpload("数据为空");
			}
		}
		callBackMaps.clear();
	}

	@Override
	public void onSuccess(String result, Object... subObjs) {
		

	}

	@Override
	public void onFailure(Throwable error, String content) {

		for(CheckVersonCallBack callback:callBackMaps.values()){
			callback.onNoNeedUpload(content);
		}
		callBackMaps.clear();
	}

	@Override
	public void onFinish() {
		
	}
	
	private boolean isNeedUpdate(String curVersionName,String lastestVersionName){
		boolean result = false;
		String[] cur = curVersionName.split("\\.");
		String[] last = lastestVersionName.split("\\.");
		for(int k = 0; k < Math.max(cur.length, last.length); k++){
			String a = k < cur.length ? cur[k].trim() : "0";
			String b = k < last.length ? last[k].trim() : "0";
			int i;
			try {
				i = Long.valueOf(a).compareTo(Long.valueOf(b));
			} catch (NumberFormatException e) {
				i = a.compareTo(b);
			}
			if(i != 0){
				result = i<0;
				break;
			}
		}
		return result;
	}
	
	public interface CheckVersonCallBack{
		public void onNeedUpload(String version,String upDataUrl);
		public void onNoNeedUpload(String error);
	}

}
