/*
 * Animates a TextView's number, counting up from zero to a target or back down toward zero in
 * fixed steps. setValue sets the target and the step size. doPlus or doMinus then starts a handler
 * loop that redraws every 50 ms and stops at the goal. Each value is formatted with thousands
 * separators and two decimals. The current value, goal, step and direction are fields shared by
 * these methods and the handler.
 */
package com.ralsanex.xfj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AutoPlusAndMinusTextView extends TextView{

	private double mCurValue;
	private double mGalValue;//目的值
	private double mValue;//最大值
    private double mRate;
    private static final int REFRESH = 1;
    private static final double INTERVAL = 30; //刷新总次数
    private int rate = 1;
    DecimalFormat fnum  =   new  DecimalFormat("#,##0.00");
	

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH:
				// Multiplying by rate flips the test when counting down: with rate -1 it reads
				// mCurValue > mGalValue. Steps can overshoot, so the final tick shows the goal
				// itself.
				if (rate * mCurValue < mGalValue) {
					setText(fnum.format(mCurValue));
					mCurValue += mRate * rate;
					mHandler.sendEmptyMessageDelayed(REFRESH, 50);
				} else {
					setText(fnum.format(mGalValue));
					
				}
				break;
			}
		}

	};

	public AutoPlusAndMinusTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoPlusAndMinusTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoPlusAndMinusTextView(Context context) {
		super(context);
	}

	/**
	 * 设置到前面最终的累加值
	 * 
	 * @param value
	 *            累加的值
	 */
	public void setValue(double value) {
		mCurValue =  0;
		// While the view is not on screen the goal is zero, so a loop that is counting up shows
		// zero at its next tick. doPlus sets the goal back to the full value.
		mGalValue =  isShown() ? value : 0;
		mValue = value;
		// The step is a thirtieth of the value, rounded to two decimals, or the whole value when
		// that rounds to zero. For example, 100 gives
		// 3.33, so 31 frames at 50 ms pass before 100 is shown.
		mRate = mValue / INTERVAL;
		mRate = new BigDecimal(mRate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		if (mRate == 0) mRate = mValue;
	}
    
	
	
	public void doPlus(){
		rate = 1;
		mGalValue =  mValue;
		mHandler.sendEmptyMessage(REFRESH);
	}
	
	public void doMinus(){
		// The countdown starts from wherever mCurValue was left. After a finished doPlus that can
		// be up to one step past the value (103.23 for 100).
		rate = -1;
		mGalValue = 0;
		mHandler.sendEmptyMessage(REFRESH);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
