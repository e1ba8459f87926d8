package com.bellabex.openchat.lib;

import com.ralsanex.xfj.R;

/**
 * The SDK's styles, from the R of the app that holds its resources.
 */
public class ResStyle {

	public static int getStype_chat_common_style() {
		return R.style.wm_chat_common_style;
	}
}
