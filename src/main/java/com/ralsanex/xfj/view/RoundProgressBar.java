/*
 * Draws a full background ring, then a progress arc starting at the top in the progress colour,
 * then optionally the whole percent as text. The size comes from the shorter side, with the ring
 * placed at the top-left. Layout attributes set the colours, widths, max, text and style, each
 * with a default. The setters change progress or colours and then redraw.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralsanex.xfj.R;

/**
 * A ring filled clockwise from the top as far as progress / max, with the percent in its middle
 * when textIsDisplayable. Style FILL fills a sector instead of stroking an arc.
 */
public class RoundProgressBar extends View {
	/**
	 * Style 0 strokes an arc; any other value fills a sector and draws no percent text.
	 */
	private static final int STROKE = 0;

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mOval = new RectF();
	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private int numberColor;
	private float numberSize;
	private int max;
	private boolean textIsDisplayable;
	private int style;
	/** the percent takes the progress colour */
	private boolean sameColor = false;
	private int progress = 0;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One dp in pixels, so the default ring is 4 dp wide and the default text 14 dp.
		float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, 0xFFDDDDDD);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, 0xFF54BCC1);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 4 * dp);
		numberColor = a.getColor(R.styleable.RoundProgressBar_numberColor, 0xFF333333);
		numberSize = a.getDimension(R.styleable.RoundProgressBar_numberSize, 14 * dp);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float center = Math.min(getWidth(), getHeight()) / 2f;
		// Pulling the radius in by half the stroke keeps the ring inside the view. For a 100 px
		// view and an 8 px ring the radius is 46, and the stroke spans 42 to 50 px from the
		// centre.
		float radius = center - roundWidth / 2;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(roundWidth);
		mPaint.setColor(roundColor);
		canvas.drawCircle(center, center, radius, mPaint);

		mPaint.setColor(roundProgressColor);
		mOval.set(center - radius, center - radius, center + radius, center + radius);
		if (style == STROKE) {
			// The sweep is proportional: progress 25 of 100 gives 90 degrees, running from -90
			// (the top) to 0.
			canvas.drawArc(mOval, -90, 360f * progress / max, false, mPaint);
		} else {
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawArc(mOval, -90, 360f * progress / max, true, mPaint);
		}

		if (textIsDisplayable && style == STROKE) {
			// Integer division truncates: progress 2 of 3 shows 66%.
			String percent = progress * 100 / max + "%";
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setStrokeWidth(0);
			mPaint.setColor(sameColor ? roundProgressColor : numberColor);
			mPaint.setTextSize(numberSize);
			// x centres the text's measured width, and adding half the text size to the baseline
			// puts the text roughly in the vertical middle.
			canvas.drawText(percent, center - mPaint.measureText(percent) / 2, center + numberSize / 2, mPaint);
		}
	}

	public void setSameColor(boolean sameColor) {
		this.sameColor = sameColor;
		invalidate();
	}

	public void setCricleProgressColor(int color) {
		roundProgressColor = color;
		invalidate();
	}

	/**
	 * progress runs from 0 to max (100 unless the layout sets it).
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}
}
