package com.ralsanex.xfj;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.library.LibViewFinder;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.managers.LoginStateManager;

/**
 * Every screen's base: a title bar (btnLeft goes back, btnRight1/btnRight2 call
 * btnright1Click/btnright2Click) over the content that addView puts in and binds by @ViewAnno,
 * toasts, the loading and no-data dialogs, full-screen overlays, and the login observer, kept
 * under the class's simple name while the screen lives.
 */
public class BaseActivity extends FragmentActivity implements
		LoginStateManager.LoginStateObserveImpl {

	public Context mContext;
	public TextView btnLeft;
	public TextView btnRight1;
	public TextView btnRight2;
	TextView titleView;
	View titleBar;
	RelativeLayout baseContent;
	/** null while no loading dialog is shown. */
	public ProgressDialog loaddingDialog = null;
	Dialog noDataTipDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.layout_titlebar);
		titleBar = findViewById(R.id.titleBar);
		titleView = (TextView) findViewById(R.id.titleText);
		baseContent = (RelativeLayout) findViewById(R.id.baseContent);
		btnLeft = (TextView) findViewById(R.id.btnLeft);
		btnRight1 = (TextView) findViewById(R.id.btnRight1);
		btnRight2 = (TextView) findViewById(R.id.btnRight2);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnRight1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnright1Click();
			}
		});
		btnRight2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnright2Click();
			}
		});
		LoginStateManager.getInstance(getApplicationContext()).addLoginStateObserveImpl(
				getClass().getSimpleName(), this);
	}

	@Override
	protected void onDestroy() {
		LoginStateManager.getInstance(getApplicationContext()).removeLoginStateObserveImpl(
				getClass().getSimpleName());
		closeLoadingDialog();
		closeNoDataTipDialog();
		super.onDestroy();
	}

	/** Puts the layout under the title bar and binds the @ViewAnno fields. */
	public void addView(int layoutId) {
		LayoutInflater.from(this).inflate(layoutId, baseContent, true);
		LibViewFinder.findView(this);
	}

	public void addView(View view) {
		addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	public void addView(View view, RelativeLayout.LayoutParams params) {
		baseContent.addView(view, params);
		LibViewFinder.findView(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void hideTitleBar() {
		titleBar.setVisibility(View.GONE);
	}

	/** A title button's text; the screen shows or hides the button. */
	public void setButtonText(TextView button, String text) {
		button.setText(text);
	}

	/** A title button's icon; the screen shows or hides the button. */
	public void setButtonIcon(TextView button, int drawableId) {
		button.setText("");
		button.setBackgroundResource(drawableId);
	}

	protected void btnright1Click() {
	}

	protected void btnright2Click() {
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int textId) {
		Toast.makeText(this, textId, Toast.LENGTH_SHORT).show();
	}

	public void showLoadingDialog() {
		showLoadingDialog("正在加载数据，请稍候...", true);
	}

	public void showLoadingDialog(String message) {
		showLoadingDialog(message, true);
	}

	public void showLoadingDialog(boolean cancelable) {
		showLoadingDialog("正在加载数据，请稍候...", cancelable);
	}

	private void showLoadingDialog(String message, boolean cancelable) {
		if (isFinishing()) {
			return;
		}
		if (loaddingDialog == null) {
			loaddingDialog = new ProgressDialog(this);
			loaddingDialog.setCanceledOnTouchOutside(false);
		}
		loaddingDialog.setCancelable(cancelable);
		loaddingDialog.setMessage(message);
		loaddingDialog.show();
	}

	/** Safe when none is shown. */
	public void closeLoadingDialog() {
		if (loaddingDialog != null) {
			loaddingDialog.dismiss();
			loaddingDialog = null;
		}
	}

	/** Tells that a list came back empty; a tap outside closes it. */
	public void showNoDataTipDialog(String title, String message) {
		closeNoDataTipDialog();
		if (isFinishing()) {
			return;
		}
		noDataTipDialog = new Dialog(this);
		noDataTipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		noDataTipDialog.setContentView(R.layout.dialog_nodata_tipview);
		((TextView) noDataTipDialog.findViewById(R.id.dialog_title)).setText(title);
		((TextView) noDataTipDialog.findViewById(R.id.dialog_msg)).setText(message);
		noDataTipDialog.setCanceledOnTouchOutside(true);
		noDataTipDialog.show();
	}

	public void closeNoDataTipDialog() {
		if (noDataTipDialog != null) {
			noDataTipDialog.dismiss();
			noDataTipDialog = null;
		}
	}

	/** An overlay over the content, under the title bar. */
	public void addFullScreenView(View view) {
		baseContent.addView(view, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** An overlay over the whole window, title bar included (help pages). */
	public void addFullScreenView2(View view) {
		((ViewGroup) findViewById(android.R.id.content)).addView(view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Takes an overlay away; null or a view already gone is ignored. */
	public void removeView(View view) {
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	@Override
	public void onHasLonin(Agent agent) {
	}

	/** The login's own failure toast has told it already. */
	@Override
	public void onLoginError(String message) {
	}

	/** The session ended: a logged-in screen has nothing left to show. */
	@Override
	public void onLogout() {
		finish();
	}
}
