/*
 * A min/max input pair inflated from view_numberrange, with optional unit and separator labels.
 * The constructor first inflates and looks up the children, then applies XML attributes to them,
 * so initData needs initView to have run first; both steps are skipped in the layout editor. The
 * getters and setters read and write the two fields' text as strings.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.xfj.R;

public class NumberRangeView extends LinearLayout{
	
	private EditText mMinText;
	
	private EditText mMaxText;
	
	private TextView mUnitView;
	
	private TextView mSeparatorView;
	
	private Context mContext;
	
	private CharSequence mHintMin;
	
	private CharSequence mHintMax;
	

	public NumberRangeView(Context context) {
		this(context,null);
	}

	public NumberRangeView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	
	public NumberRangeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		this.mContext = context;
		initView();
		initData(context,attrs);
	}
	
	private void initView(){
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// In the editor preview nothing is inflated and the child fields stay null.
		if(!isInEditMode()){
			inflater.inflate(R.layout.view_numberrange, this, true);
			mMinText = (EditText) findViewById(R.id.num_min);
			mMaxText = (EditText) findViewById(R.id.num_max);
			mUnitView = (TextView) findViewById(R.id.num_unit);
			mSeparatorView = (TextView) findViewById(R.id.num_separator);
		}
	}
	
	private void initData(Context context, AttributeSet attrs){
		if(!isInEditMode()){
			// getIndex reports only attributes actually set in XML, so unit and separator labels
			// keep the layout's visibility unless their attribute is given.
			TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.NumberRangeView);
			int count = typedArray.getIndexCount();
			for(int idx=0;idx<count;idx++){
				int attr = typedArray.getIndex(idx);
				// indices into R.styleable.NumberRangeView
				switch (attr) {
				case 0:
					// Hint for the max field, which also requests focus; case 1 does the same for
					// the min field, so when both hints are set the field that requests last keeps
					// focus.
					mHintMax = typedArray.getText(attr);
					mMaxText.setHint(mHintMax);
					mMaxText.requestFocus();
					break;
				case 1:
					mHintMin = typedArray.getText(attr);
					mMinText.setHint(mHintMin);
					mMinText.requestFocus();
					break;
				case 2:
					// The same ems value goes to both fields so the pair stays the same width.
					int widthMin = typedArray.getInt(attr, -1);
					mMaxText.setMinEms(widthMin);
					mMinText.setMinEms(widthMin);
					break;
				case 3:
					int widthMax = typedArray.getInt(attr, -1);
					mMaxText.setMaxEms(widthMax);
					mMinText.setMaxEms(widthMax);
					break;
				case 4:
					mUnitView.setVisibility(VISIBLE);
					mUnitView.setText(typedArray.getText(attr));
					break;
				case 5:
					mSeparatorView.setVisibility(VISIBLE);
					mSeparatorView.setText(typedArray.getText(attr));
					break;
				default:
					break;
				}
			}
			// A TypedArray must be recycled after use and is not read again here.
			typedArray.recycle();
		}
	}
	
	
	public String getStartText(){
		Editable text = mMinText.getEditableText();
		// Null only when the field has no editable text; otherwise the current contents, possibly
		// empty.
		return text != null ? text.toString() : null;
	}
	
	public String getEndText(){
		Editable text = mMaxText.getEditableText();
		return text != null ? text.toString() : null;
	}
	
	public void setStartText(String text){
		mMinText.setText(text);
	}
	
	public void setEndText(String text){
		mMaxText.setText(text);
	}
	
	
	
}
