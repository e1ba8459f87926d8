/*
 * Draws a six-segment level bar from seven bitmaps decoded once in init, with a marker image hung
 * below the segment boundary matching the current level. setLevel stores the level and schedules a
 * redraw, onDraw picks each segment's image by its position and by whether the level passes it,
 * and onMeasure ignores the specs and sizes the view to the bitmaps.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralsanex.xfj.R;

public class LevelProgressBar extends View{
	
	/**
	 * 按钮总数
	 */
	private final int COUNT = 6;
	/**
	 * 按钮间隙
	 */
	private int gap = 2;
	/**
	 * 当前级别；0：无级别，6：六级
	 */
	private int level = 0;
	/**
	 * 图片数组
	 */
	private Bitmap[] bitmaps;
	
	
	public LevelProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LevelProgressBar(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Slots 0/1, 2/3 and 4/5 are the first, middle and last segment images, the odd slot drawn
	 * once the level passes that segment; slot 6 is the marker.
	 */
	private void init(){
		bitmaps = new Bitmap[7];
		bitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.levelprogressbar_state1);
		bitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.levelprogressbar_state1_);
		bitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.levelprogressbar_state2);
		bitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.levelprogressbar_state2_);
		bitmaps[4] = BitmapFactory.decodeResource(getResources(), R.drawable.levelprogressbar_state3);
		bitmaps[5] = BitmapFactory.decodeResource(getResources(), R.drawable.levelprogressbar_state3_);
		bitmaps[6] = BitmapFactory.decodeResource(getResources(), R.drawable.levelprogressbar_vernier);
	}
	
	
	public void setLevel(int level){
		this.level = level;
		postInvalidate();
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint paint = new Paint();
		
		for(int i=0; i<COUNT; i++){
			// Segments start half a marker width in so the marker can sit on a boundary; with
			// segment width 40, gap 2 and marker width 20, segment 2 starts at 2*42+10 = 94.
			int left = i * (bitmaps[0].getWidth() + gap) + bitmaps[6].getWidth()/2;
			if( level > i ){
				switch (i) {
				case 0:
					canvas.drawBitmap(bitmaps[1], left, 0, paint);
					break;
				// COUNT is a final int constant, so COUNT-1 is allowed as a case label.
				case COUNT-1:
					canvas.drawBitmap(bitmaps[5], left, 0, paint);
					break;
				default:
					canvas.drawBitmap(bitmaps[3], left, 0, paint);
					break;
				}
			}else {
				switch (i) {
				case 0:
					canvas.drawBitmap(bitmaps[0], left, 0, paint);
					break;
				case COUNT-1:
					canvas.drawBitmap(bitmaps[4], left, 0, paint);
					break;
				default:
					canvas.drawBitmap(bitmaps[2], left, 0, paint);
					break;
				}
			}
			if( level == i ){
				// With the same sizes, level 2 puts the marker at 84-1 = 83, while level 0 is
				// pinned to 0.
				int animLeft = i * (bitmaps[0].getWidth() + gap) - gap/2;
				if(level == 0)animLeft = 0;
				canvas.drawBitmap(bitmaps[6], animLeft, bitmaps[0].getHeight(), paint);
			}
		}
		// The loop never reaches i == 6, so level 6 draws its end marker here; levels above 6 fill
		// every segment and draw no marker.
		if(level == 6)canvas.drawBitmap(bitmaps[6], COUNT * (bitmaps[0].getWidth() + gap) - gap/2, bitmaps[0].getHeight(), paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For the example sizes this is 240+12+20 = 272 wide.
		int width = COUNT * bitmaps[0].getWidth() + COUNT * gap + bitmaps[6].getWidth();
		setMeasuredDimension(width, bitmaps[0].getHeight() + bitmaps[6].getHeight());
	}
}
