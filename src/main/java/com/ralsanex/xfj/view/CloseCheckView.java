/*
 * A labelled tile that switches between a plain state and a selected state, with a close button in
 * its top-right corner. Tapping the tile selects it and shows the button. Tapping the button, or
 * calling close, deselects it and hides the button. An optional listener is told of each change.
 * The label and top icon are read from the same styleable as the badge view.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.xfj.R;

public class CloseCheckView extends RelativeLayout implements
		android.view.View.OnClickListener {

	private Context mContext;
	private String mLable;
	private Drawable mDrawableTop;
	private TextView mTextView;
	private ImageButton mCloseBtn;
	private OnCloseClickListener mListener;

	public CloseCheckView(Context context) {
		this(context, null);
	}

	public CloseCheckView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CloseCheckView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Styleable indexes 0 and 2 are read as the label and the top icon.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.BadgeTextView);

		mLable = ta.getString(0);
		mDrawableTop = ta.getDrawable(2);
		ta.recycle();

		mContext = context;
		initView();

		setClickable(true);
		// One object listens to both the tile's clicks and the close button's clicks; onClick
		// tells them apart by the view passed in.
		setOnClickListener(this);
	}

	private void initView() {
		mCloseBtn = new ImageButton(mContext);
		mCloseBtn.setImageResource(R.drawable.selector_btn_recordphones_close);
		// In the layout editor the close button is created but not added, and the label is never
		// created.
		if (!isInEditMode()) {
			LayoutParams closeParams = new LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			mCloseBtn.setVisibility(View.GONE);
			addView(mCloseBtn, closeParams);
			mCloseBtn.setOnClickListener(this);

			mTextView = new TextView(mContext);
			mTextView.setText(mLable);
			if (mDrawableTop != null) {
				mTextView.setCompoundDrawablesWithIntrinsicBounds(null,
						mDrawableTop, null, null);
			}

			LayoutParams textParams = new LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			addView(mTextView, textParams);
		}

	}

	@Override
	public void onClick(View v) {
		if (v == mCloseBtn) {
			// The tile is deselected before the listener hears onClose; on selection the order is
			// reversed.
			setSelected(false);
			mCloseBtn.setVisibility(View.GONE);
			if (mListener != null) {
				mListener.onClose(this);
			}

		} else {
			// A tap on a tile that is already selected does nothing, so the listener's onClick
			// fires once per selection.
			if (!isSelected()) {
				mCloseBtn.setVisibility(View.VISIBLE);
				if (mListener != null) {
					mListener.onClick(this);
				}
				// Selection is set after the listener runs, so inside onClick the tile still
				// reports itself as not selected.
				setSelected(true);
			}
		}

	}

	public void setOnCloseClickListener(OnCloseClickListener listener) {
		this.mListener = listener;
	}

	/**
	 * Acts like a tap on the close button, and notifies the listener even when the tile was
	 * already closed.
	 */
	public void close() {
		mCloseBtn.setVisibility(View.GONE);
		setSelected(false);
		if (mListener != null) {
			mListener.onClose(this);
		}
	}

	/**
	 * Receives onClick when the tile becomes selected, and onClose when it is closed by its button
	 * or by close.
	 */
	public interface OnCloseClickListener {
		public void onClose(View v);

		public void onClick(View v);

	}
}
