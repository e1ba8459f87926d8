/*
 * An image button the user drags up and down inside a RelativeLayout parent; each move rewrites
 * its top margin. A press that never travels more than 40 px vertically from where it started
 * still counts as a click on release. The touch listener consumes every event and calls
 * performClick itself.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**拖动按钮*/
public class DragButton extends ImageView {
	private int ParentHeight = 0;
	int startx;
	int starty;
	int initstartx;
	int initstarty;
	Rect mRect;
	
	boolean isVertical = true;
	
	boolean isClick = true; //是否为点击（未拖动）

	public DragButton(Context context) {
		super(context);
		init();
	}

	public DragButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public void setParentHeight(int _ParentHeight_){
		ParentHeight = _ParentHeight_;
	}



	
	final String TAG ="DragButton";
	private void init() {
		setOnTouchListener(mTouchListener);
		
		Log.i(TAG, "init");
	}
	
	 View.OnTouchListener mTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {	
			// Re-read from the parent on every event, so any value given to setParentHeight is
			// replaced at the first touch.
			ParentHeight = ((View)getParent()).getHeight();
			switch (event.getAction()) {
		
			case MotionEvent.ACTION_DOWN:
				setPressed(true);
                Log.i(TAG, "ACTION_DOWN");

				// 获取到手指处的横坐标和纵坐标
				startx = (int) event.getRawX();
				starty = (int) event.getRawY();
				initstartx = (int) event.getRawX();
				initstarty = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int x = (int) event.getRawX();
				int y = (int) event.getRawY();
				// 获取手指移动的距离
				int i = x - startx;
				int dy = y - starty;

				// Only vertical travel from the down point counts, and past 40 px the gesture
				// stays a drag until up or cancel resets isClick.
				if(Math.abs(y-initstarty) >40)
				{
					isClick = false;
					Log.i(TAG, "ACTION_MOVE");
				}
				else Log.i(TAG, "NO ACTION_MOVE");

				int l =getLeft();
				int r=getRight();
				
				int t=getTop();
				int b=getBottom();

				Log.i(TAG, "ACTION_MOVE t:" + t +":"+dy+":"+getHeight()+":"+ParentHeight);
				
				// 在父布局范围内通过topMargin纵向移动
				RelativeLayout.LayoutParams mLP = (RelativeLayout.LayoutParams)getLayoutParams();			
				// Moves only if the whole button stays inside the parent: top 100, step 30, height
				// 80 and parent 400 give 210 < 400 and a margin of 130. Clearing CENTER_VERTICAL
				// lets the margin take effect.
				if(t +dy+getHeight() <ParentHeight && t+dy >0){

					mLP.addRule(RelativeLayout.CENTER_VERTICAL, 0);
					mLP.topMargin = t+dy;
					  
					setLayoutParams(mLP);
				}

				startx = (int) event.getRawX();
				starty = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				Log.i(TAG, "\u624b\u6307\u79bb\u5f00\u5c4f\u5e55");
				if(isClick) performClick();
				setPressed(false);
				isClick = true;
				break;
			case MotionEvent.ACTION_CANCEL:
				setPressed(false);
				isClick = true;
				break;
			}
			return true;
			
		}
	};


}
