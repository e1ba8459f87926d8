/*
 * A white overlay that switches between a loading spinner, a message and an error prompt, and
 * stays hidden until a show method is called. Each show method records the state in mCurrStatus
 * and toggles the child views inflated from layout_loading; showFinish hides the overlay again. A
 * click on the overlay reaches the registered OnTouchTipListener only while the state is
 * STATUS_ERROR.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.xfj.R;

public class LoadingView extends RelativeLayout{
	/**
	 * Read by the click handler; it starts as loading even though the view begins hidden.
	 */
	public int mCurrStatus = STATUS_LOADING;
	
	public static final int STATUS_LOADING = 0;
	
	public static final int STATUS_ERROR = 1;
	
	public static final int STATUS_MESSAGE = 2;
	
	public static final int STATUS_FNISH = 3;
	
	
	
	
	private TextView mTipTitle;
	
	private TextView mTipDesc;
	
	private ProgressBar mTipProgress;
	
	private ImageView mTipIcon;
	
	private Context mContext;
	
	private OnTouchTipListener mTouchTipListener;
	
	public LoadingView(Context context) {
		this(context,null);
	}
	
	public LoadingView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	private void init(){
		inflate(mContext, R.layout.layout_loading, this);
		// setPadding takes pixels, so this is 46 px whatever the screen density.
		int mPadding = 46;
		setPadding(mPadding, mPadding, mPadding, mPadding);
		setGravity(Gravity.CENTER_HORIZONTAL);
		mTipProgress = (ProgressBar) findViewById(R.id.tip_progress);
		mTipIcon = (ImageView) findViewById(R.id.tip_icon);
		mTipTitle = (TextView) findViewById(R.id.tip_title);
		mTipDesc = (TextView) findViewById(R.id.tip_desc);
		setVisibility(GONE);
		// Returns false so events reach onTouchEvent. The view is clickable, so touches still stop
		// here and do not reach views underneath the overlay.
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// In the loading, message or finished states the click is consumed and nothing
				// else happens.
				if(mCurrStatus == STATUS_ERROR && mTouchTipListener != null){
					mTouchTipListener.onTouchTip();
				}
			}
		});
		setBackgroundColor(Color.WHITE);
	}
	
	public void setTouchTipListener(OnTouchTipListener touchTipListener) {
		this.mTouchTipListener = touchTipListener;
	}
	
	/**
	 * resid is a string resource resolved through the context's resources.
	 */
	public void showLoadingView(int resid){
		showLoadingView(mContext.getResources().getText(resid));
	}
	
	/**
	 * Only the description text is set here; the title is made visible with whatever text it last
	 * held.
	 */
	public void showLoadingView(CharSequence desc){
		mCurrStatus = STATUS_LOADING;
		setVisibility(VISIBLE);
		mTipProgress.setVisibility(VISIBLE);
		mTipIcon.setVisibility(GONE);
		mTipTitle.setVisibility(VISIBLE);
		mTipDesc.setText(desc);
	}
	
	public void showMessageView(int titleTip,int descTip){
		showMessageView(mContext.getResources().getText(titleTip),mContext.getResources().getText(descTip));
	}
	
	public void showMessageView(CharSequence title,CharSequence desc){
		mCurrStatus = STATUS_MESSAGE;
		setVisibility(VISIBLE);
		mTipProgress.setVisibility(GONE);
		mTipIcon.setVisibility(VISIBLE);
		mTipTitle.setText(title);
		mTipDesc.setText(desc);
	}
	
	/**
	 * Same view setup as showMessageView; only the recorded state differs, and that state is what
	 * enables the click callback.
	 */
	public void showErrorView(CharSequence title,CharSequence desc){
		mCurrStatus = STATUS_ERROR;
		setVisibility(VISIBLE);
		mTipProgress.setVisibility(GONE);
		mTipIcon.setVisibility(VISIBLE);
		mTipTitle.setText(title);
		mTipDesc.setText(desc);
	}
	
	/**
	 * Hides the whole overlay; the child views keep their last visibility and text for the next
	 * show call.
	 */
	public void showFinish(){
		mCurrStatus = STATUS_FNISH;
		setVisibility(GONE);
	}
	
	
	public interface OnTouchTipListener{
		public void onTouchTip();
	}
	
}
