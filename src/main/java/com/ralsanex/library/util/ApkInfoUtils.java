package com.ralsanex.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The installed app's versionName and versionCode.
 */
public class ApkInfoUtils {

	private static PackageInfo getInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getVersion(Context context) {
		PackageInfo info = getInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/**
	 * At least 1, since it is used as the database version.
	 */
	public static int getVersionCode(Context context) {
		PackageInfo info = getInfo(context);
		return info == null ? 1 : Math.max(1, info.versionCode);
	}
}
