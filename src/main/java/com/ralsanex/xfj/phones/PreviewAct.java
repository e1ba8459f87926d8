/*
 * Opens a screen titled 预览 that adds the act_preview layout to the base activity's content and
 * does nothing else.
 */
package com.ralsanex.xfj.phones;

import android.os.Bundle;
import android.widget.ImageView;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;

public class PreviewAct extends BaseActivity {

	ImageView mImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_preview);
		setTitle("预览");
	}
}
