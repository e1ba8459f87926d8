/*
 * Stores one app-wide flag, whether images should load only over Wi-Fi, in private
 * SharedPreferences, and applies it to the shared LibImageLoader. setEnble and getEnble write and
 * read the flag, and CheckState combines it with the current Wi-Fi state.
 */
package com.ralsanex.xfj.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralsanex.library.LibImageLoader;

public class ImageDownloadSwitch {

	SharedPreferences preferences = null;
	Context mContext = null;
	private ImageDownloadSwitch(Context ctx) {
		preferences = ctx.getSharedPreferences("leju", Context.MODE_PRIVATE);
		mContext = ctx;
	}

	private static ImageDownloadSwitch instance;

	/**
	 * Creates the instance lazily. The first caller's Context is kept from then on, and contexts
	 * passed later are ignored.
	 */
	public static ImageDownloadSwitch getInstance( Context ctx ) {
		
		if (instance == null) {
			instance = new ImageDownloadSwitch( ctx );
		}
		return instance;
	}
	
	public void setEnble( boolean enble ){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("only_wifi_loadimage", enble);
		
		editor.commit();
	}
	
	public boolean getEnble(){
		return (preferences.getBoolean("only_wifi_loadimage", false));
	}
	
	public void CheckState(){
		ConnectivityManager conMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mWifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		// With Wi-Fi connected, network loading is always allowed. Otherwise cache-only mode
		// follows the stored flag, which defaults to false.
		if( mWifi != null && mWifi.isConnected() )
			LibImageLoader.getInstance().setLoadImageForCacheOnly(false);
		else
			LibImageLoader.getInstance().setLoadImageForCacheOnly( getEnble() );
			
	}
}
