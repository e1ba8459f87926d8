/*
 * Draws a row of dots for a paged view, one per page, with the current page in white and the rest
 * in translucent gray. Dot size is the unit dimension times ten; setPropertise sets the count and
 * resizes the layout params to fit the row, while setCurrentPosition only moves the highlight and
 * redraws.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.xfj.R;

public class PageIndicatorView extends View{
	
	private int num = 3;
	private int curPosition;
	private int spacing = 10;
	
	float radio = 0;
	
	private int selectedColor = -1;//选中的颜色
	private int defaultColor = -7829368;//默认为灰色
	
	private Context context;
	
	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// getDimension returns pixels, so the dot diameter follows the unit dimension.
		radio = getResources().getDimension(R.dimen.unit)*10;
	}
	
	private int style = STYLE_BITMAP;//0为图片模式,1为颜色模式
	public static final int STYLE_BITMAP = 0;
	public static final int STYLE_COLOR = 1;
	
	/**
	 * 设置指示器的风格，传入0则为图片指示器，传入1则为颜色指示器
	 * @param style
	 */
	public void setStyle(int style){
		this.style = style;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		
		// Top 0 and bottom radio fix each dot's height; left and right are set per dot in the
		// loop.
		RectF mRectF = new RectF(0, 0, 1, radio);
		for (int i = 0; i < num; i++) {
			if(i==curPosition){
				// With radio 30 and spacing 10, dot 2 spans 80 to 110.
				mRectF.left = i*(radio+spacing);
				mRectF.right = mRectF.left+radio;
				mPaint.setColor(0xffffffff);
			}else{
				mRectF.left = i*(radio+spacing);
				mRectF.right = mRectF.left+radio;
				mPaint.setColor(0xAA666666);
			}
			canvas.drawOval(mRectF, mPaint);
		}
	}
	
	
	ViewGroup.LayoutParams layoutParams;
	/**
	 * 传入数据
	 * @param num
	 * @param curPosition
	 */
	public void setPropertise(int num,int curPosition){
		this.num = num;
		this.curPosition = curPosition;
		
		layoutParams = getLayoutParams();
		// The width includes a trailing gap after the last dot: 3 dots of 30 with spacing 10 give
		// 120. getLayoutParams must be non-null, so the view needs a parent before this is called.
		layoutParams.width = (int) (num*(radio+spacing));
		layoutParams.height = (int) radio;
		setLayoutParams(layoutParams);
		invalidate();
		
		
	}
	
	/**
	 * 设置当前的位置
	 * @param position
	 */
	public void setCurrentPosition(int position){
		this.curPosition = position;
		invalidate();
	}

	public void setPropertise(int num){
		this.num = num;
		layoutParams = getLayoutParams();
		layoutParams.width = (int) (num*(radio+spacing));
		layoutParams.height = (int) radio;
		setLayoutParams(layoutParams);
		invalidate();
	}
	
	
	
	
}
