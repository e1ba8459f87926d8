/*
 * Shows a label with an optional top icon inside a clickable layout, and can paint a badge
 * drawable near the icon's top-right corner. The label, badge and icon come from styled
 * attributes, and the badge can later be replaced by a drawable or a resource id. setIshowBadge
 * toggles whether onDraw paints it. onMeasure records the view's centre, which onDraw uses to
 * place the badge.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.xfj.R;

public class BadgeTextView extends RelativeLayout {
	private boolean isShow = false;
	private Context mContext;
	private String mLable;
	private Drawable mDrawableTop;
	private Drawable mBadgeDrawable;
	private TextView mTextView;
	private int mCenterX;
	private int mCenterY;

	public BadgeTextView(Context context) {
		this(context, null);
	}

	public BadgeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BadgeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setClickable(true);
		// onDraw draws the badge; a layout skips it unless told otherwise
		setWillNotDraw(false);
		// Children never take focus, so the whole layout acts as one clickable item; the label
		// also mirrors this layout's pressed and selected state.
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BadgeTextView);
		// Styleable indexes 0, 1 and 2 are read as the label, the badge and the top icon.
		mLable = ta.getString(0);
		mDrawableTop = ta.getDrawable(2);
		mBadgeDrawable =  ta.getDrawable(1);
		ta.recycle();

		mContext = context;
		initView();
	}

	private void initView() {
		mTextView = new TextView(mContext);
		mTextView.setText(mLable);
		mTextView.setDuplicateParentStateEnabled(true);
		if (mDrawableTop != null) {
			mTextView.setCompoundDrawablesWithIntrinsicBounds(null, mDrawableTop, null, null);
		}

		addView(mTextView);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mCenterX = getMeasuredWidth() / 2;
		mCenterY = getMeasuredHeight() / 2;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mBadgeDrawable != null && isShow) {
			// The anchor is the top icon's top-right corner, measured from the view's centre. The
			// top icon must therefore exist whenever a badge is shown. Example: a 200x100 view
			// with a 40x40 icon gives the point (120, 30).
			drawImage(canvas, mBadgeDrawable, mCenterX + mDrawableTop.getMinimumWidth() / 2, mCenterY - mDrawableTop.getMinimumHeight() / 2);
		}
	}

	public static void drawImage(Canvas canvas, Drawable image, int leftx, int topy) {
		// The badge's bottom-left corner sits 5 px right of and 5 px above the given point. Its
		// width is the intrinsic width and its height is the minimum height. From (120, 30), a 20
		// px high badge spans top 5 to bottom 25, starting at left 125.
		image.setBounds(leftx + 5, topy - image.getMinimumHeight() - 5, image.getIntrinsicWidth() + leftx + 5, topy - 5);
		image.draw(canvas);
	}

	public void setBadgeResource(int id) {
		Drawable image = mContext.getResources().getDrawable(id);
		setBadge(image);
	}

	public void setIshowBadge(boolean isShow) {
		this.isShow = isShow;
		// postInvalidate can be called from any thread. setBadge uses invalidate, so it must run
		// on the UI thread.
		postInvalidate();
	}

	public void setBadge(Drawable d) {
		mBadgeDrawable = d;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
