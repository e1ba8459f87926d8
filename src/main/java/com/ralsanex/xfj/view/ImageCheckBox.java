/*
 * Stacks an icon image above a RadioButton in a vertical, centred layout. The icon drawable and
 * the button drawable are read from the ImageCheckBox styled attributes once, at construction. The
 * constructor keeps them in fields and builds both child views from them.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ralsanex.xfj.R;

public class ImageCheckBox extends LinearLayout {
	private Drawable mButton,mIcon;
	private RadioButton mCheckBox;
	private ImageView mIconView;
	private Context mContext;

	public ImageCheckBox(Context context) {
		this(context, null);
	}

	public ImageCheckBox(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOrientation(LinearLayout.VERTICAL);
		mContext = context;
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageCheckBox);
		// Indexes 0 and 1 follow the attribute order declared in the ImageCheckBox styleable; a
		// missing attribute yields null.
		mIcon = ta.getDrawable(0);
		mButton = ta.getDrawable(1);
		ta.recycle();
		initView();
		// Set after the children are added; it centres the icon and the button inside this layout.
		this.setGravity(Gravity.CENTER);
	}
	
	private void initView(){
		mIconView = new ImageView(mContext);
		mIconView.setImageDrawable(mIcon);
		mIconView.setScaleType(ScaleType.CENTER);
		mIconView.setPadding(0, 0, 0, 0);
		addView(mIconView);
		mCheckBox = new RadioButton(mContext);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.setMargins(0, 0, 0, 0);
		mCheckBox.setPadding(0, 0, 0, 0);
		mCheckBox.setCompoundDrawablePadding(0);
		// Without a button drawable, the RadioButton keeps its default indicator.
		if (mButton != null) {
			mCheckBox.setButtonDrawable(mButton);
		}
		addView(mCheckBox, param);
	}


}
