/*
 * Shows a static safety and help page with a fixed title.
 */
package com.ralsanex.xfj.wallet;

import android.os.Bundle;
import android.view.View;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;

/**
 * 安全保障,帮助页
 * 
 *
 */
public class SafeAndHelpAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(View.inflate(this, R.layout.fnj_safe_and_help, null));
		initTitle();
	}

	private void initTitle() {
		setTitle("安全保障&帮助");
	}
}
