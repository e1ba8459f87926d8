package com.bellabex.openchat.util;

import android.content.Context;

public class ApplicationUtil {

	/** The app's label, as the launcher shows it. */
	public static String getApplicationName(Context context) {
		return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
	}
}
