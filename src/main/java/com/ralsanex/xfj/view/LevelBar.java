/*
 * Draws a level gauge: a rounded bar split into diverNum segments and gradient-filled from the
 * left up to the current level. Score labels sit above the segment boundaries, lv1 to lv6 labels
 * sit below them, and a triangle marker points at the current level. All geometry is computed once
 * in the constructor from the screen width and dimension resources, and onDraw only reads it.
 * setLevel changes level and requests a redraw.
 */
package com.ralsanex.xfj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.ralsanex.xfj.R;

@SuppressLint("DrawAllocation") public class LevelBar extends View {
	/**
	 * Zero-based: setLevel(l) stores l - 1, so values run from 0 to 5, and the default 4
	 * highlights lv5.
	 */
	private int level = 4;
	int backgrounColor = 0xFF4FEFC9;
	int diverColer = 0xFF45CBBB;
	float barHeight = 0,height = 0, widht = 0;
	int diverNum = 5 ;//分割栏
	float diverWidth = 0;
	float barPadding = 0;//左padding
	float edgeX = 0, edgeY = 0;//边缘间隙
	float diverLineWidht = 0;
	int[] shadeColors = new int[] {0xFFFFFADC,0xFFFFF1A3,0xFFFFFB80,0xFFFFE44C,0xFFFFDD23};  
	float[] shadePositions = new float[] { 0.0f, 0.25f, 0.5f, 0.75f, 1.0f }; 
	float dpSize = 0;
	
	public LevelBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		WindowManager wm = (WindowManager) getContext()
	            .getSystemService(Context.WINDOW_SERVICE);
		widht = wm.getDefaultDisplay().getWidth();
		DisplayMetrics dm = new DisplayMetrics();  
		dpSize = getResources().getDimension(R.dimen.unit);
		height = getResources().getDimension(R.dimen.level_bar_height);
	    barHeight = getResources().getDimension(R.dimen.unit) * 20;
	    diverLineWidht = 1 * dpSize;
	    edgeX = dpSize * 14 ;
	    barPadding = dpSize * 10;
	    edgeY = dpSize * 16;
	    // With screen width 1080 and dpSize 3: barPadding is 30, diverWidth is (1080 - 60) / 5 =
	    // 204, and edgeX comes out as (1080 - 1020) / 2 = 30, the same as barPadding.
	    diverWidth = (widht - barPadding * 2) / diverNum;
	    edgeX = (widht - diverWidth * diverNum) / 2;
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		
		// The bar is drawn once in the plain colour, then again with the gradient under a clip
		// that ends at the current level.
		RectF r = new RectF(barPadding, edgeY, widht - barPadding, edgeY+ barHeight);
		paint.setColor(backgrounColor);
		canvas.save();
		
		canvas.drawRoundRect(r, barHeight / 2, barHeight / 2, paint);
		
		// With diverWidth 204 and level 2, the fill ends at x = 30 + 408 = 438; at level 5 it
		// covers the whole bar.
		canvas.clipRect(barPadding, 0, barPadding + diverWidth * level , edgeY+ barHeight);
		
		Shader mShader = new LinearGradient(widht / 2, edgeY, widht / 2, edgeY+ barHeight, 
				shadeColors, shadePositions, Shader.TileMode.CLAMP);
		paint.setShader(mShader);
		
		canvas.drawRoundRect(r, barHeight / 2, barHeight / 2, paint);
		
		canvas.restore();
		
		canvas.save();
		canvas.clipRect(0, 0, widht, height);
		paint.setShader(null);
		paint.setColor(diverColer);
		paint.setTextSize(diverLineWidht);
		paint.setStrokeWidth(diverLineWidht);

		// Dividers go only at inner boundaries 1 to diverNum - 1, so the rounded ends stay
		// unbroken.
		for (int i = 1; i < diverNum; i++) {
			canvas.drawLine(barPadding + diverWidth * i, edgeY, barPadding + diverWidth * i, edgeY + barHeight, paint);
		}
		canvas.restore();
		
		String[] score = new String[6];
		score[0] = "100";
		score[1] = "1000";
		score[2] = "5000";
		score[3] = "10000";
		score[4] = "20000";
		score[5] = "50000";
		
		float textBottom = edgeY - 6 * dpSize;
		// The label matching level is drawn larger and in yellow. The first label is left-aligned
		// at a fixed 10 dp, the last ends at the bar's right boundary, and the rest are centred on
		// their boundary.
		for (int i = 0; i < score.length; i++) {
			if(i == level){
				paint.setColor(0xFFFFFF00);
				paint.setTextSize(14 * dpSize);
			} else {
				paint.setColor(0xFFFFFFFF);
				paint.setTextSize(11 * dpSize);
			}
			if(i == 0){
				canvas.drawText(score[0], 10 * dpSize, textBottom, paint);
			} else if(i == 5){
				float textlen = paint.measureText(score[i]);
				
				canvas.drawText(score[i], edgeX +  diverWidth * i - paint.measureText(score[i]), textBottom, paint);
			} else {
				canvas.drawText(score[i], edgeX +  diverWidth * i - paint.measureText(score[i]) / 2, textBottom, paint);
			}
		}
		
		String[] levels = {"lv1", "lv2", "lv3", "lv4", "lv5", "lv6"};
		
		Typeface font = Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD);
		paint.setTypeface(font);
		for (int i = 0; i < levels.length; i++) {
			if(i == level){
				paint.setColor(0xFFFFFF00);
				paint.setTextSize(15 * dpSize);
			} else {
				paint.setColor(0xFFFFFFFF);
				paint.setTextSize(11 * dpSize);
			}
			// The baseline depends on the current text size, so the larger highlighted label sits
			// slightly lower.
			float textbottomPs = edgeY + barHeight + (3 * dpSize ) + paint.getTextSize();

			if(i == 0){
				canvas.drawText(levels[0], 10 * dpSize, textbottomPs, paint);
			} else if(i == 5){
				float textlen = paint.measureText(levels[i]);
				
				canvas.drawText(levels[i], edgeX +  diverWidth * i - paint.measureText(levels[i]), textbottomPs, paint);
			}  else {
				canvas.drawText(levels[i], edgeX +  diverWidth * i  - paint.measureText(levels[i]) / 2, textbottomPs, paint);
			}
		}
		
		Path path = new Path();
		paint.setColor(0xFFF7F7F7);
		path.reset();
		float angleY = edgeY + barHeight + 21 * dpSize;
		float angleX = 0;
		// The marker tip sits on the level's boundary, except at levels 0 and 5, where it moves to
		// 1.5 × barPadding from the edge. This keeps the triangle, which is 3 × barPadding wide,
		// on screen: at level 0 its left corner lands at x = 0.
		if(level == 0){
			angleX = barPadding * 1.5f;
		} else if(level == diverNum){
			angleX = widht - barPadding * 1.5f;
		} else {
			angleX = barPadding + diverWidth * level;
		}
		path.moveTo(angleX, angleY);
		path.lineTo(angleX - barPadding * 1.5f, 14 * dpSize + angleY);
		path.lineTo(angleX + barPadding * 1.5f, 14 * dpSize + angleY);
		path.close();
		canvas.drawPath(path, paint);
		super.onDraw(canvas);
	}
	
	/**
	 * level is stored and a redraw is requested only when l is between 1 and 6.
	 */
	public void setLevel(int l){
		if(l >= 1 && l <= 6){
			this.level = l - 1;
			invalidate();
		}
	}
}
