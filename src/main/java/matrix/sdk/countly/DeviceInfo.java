package matrix.sdk.countly;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The device as the collector sees it: its id and its metrics.
 */
class DeviceInfo {

	// "REPLACE_UDID" until OpenUDID_manager has settled; EventSendThread puts the id in at send time.
	static String getDeviceId() {
		return OpenUDID_manager.isInitialized() ? OpenUDID_manager.getOpenUDID() : "REPLACE_UDID";
	}

	// URL-encoded JSON: device, os, os version, resolution, locale, app version.
	static String getMetrics(Context context) {
		JSONObject json = new JSONObject();
		try {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			json.put("_device", Build.MODEL);
			json.put("_os", "Android");
			json.put("_os_version", Build.VERSION.RELEASE);
			json.put("_resolution", metrics.widthPixels + "x" + metrics.heightPixels);
			json.put("_locale", Locale.getDefault().toString());
			json.put("_app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (Exception e) {
		}
		try {
			return URLEncoder.encode(json.toString(), "UTF-8");
		} catch (Exception e) {
			return json.toString();
		}
	}
}
