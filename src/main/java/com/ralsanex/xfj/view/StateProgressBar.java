/*
 * A horizontal step indicator built from the text array in the `StateProgressBar` attribute, with
 * one label per state and an image connector between neighbouring labels. Progress is zero-based
 * for callers but stored one-based in `mProgress`. `mProgress` 0 means no step is reached.
 * `updateProgress` paints each label as done, current or upcoming, choosing left, middle or right
 * shapes. Tapping a label makes it the current step and then tells the listener its zero-based
 * index.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.xfj.R;

public class StateProgressBar extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	private int mProgress = 0;
	private CharSequence[] stateStr;
	private OnUpdateListener mListener;
	public StateProgressBar(Context context) {
		this(context,null);
	}
	
	public StateProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public StateProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		mContext = context;
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.StateProgressBar);
		stateStr = a.getTextArray(0);
		a.recycle();
		if(!isInEditMode()){
			// `stateNum` must be set before `updateProgress`, which uses it to find the last step.
			// In edit mode, building the children is skipped altogether.
			stateNum = stateStr.length;
			init();
			updateProgress();
		}
	}
	
	private int stateNum;
	
	/**
	 * Children are laid out as label 0 at index 0, then for each later state i an image at 2i-1
	 * and a label at 2i. With three states that gives label, image, label, image, label, five
	 * children in all. Images take width weight 1, so the connectors share the spare width.
	 */
	private void init(){
		TextView view = new TextView(mContext);
		view.setGravity(Gravity.CENTER);
		LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		addView(view,params);
		view.setTextSize(14);
		view.setText(stateStr[0]);
		view.setTag(0);
		view.setOnClickListener(this);
		for(int i=1 ;i<stateStr.length; i++){
			ImageView mImageView = new ImageView(mContext);
			LayoutParams imageParams = new LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			imageParams.gravity = Gravity.CENTER_VERTICAL;
			addView(mImageView, imageParams);
			TextView mTextView = new TextView(mContext);
			mTextView.setGravity(Gravity.CENTER);
			LayoutParams textParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textParams.gravity = Gravity.CENTER_VERTICAL;
			addView(mTextView, textParams);
			mTextView.setTextSize(14);
			mTextView.setText(stateStr[i]);
			mTextView.setTag(i);
			mTextView.setOnClickListener(this);
		}
		// Resetting to 0 means that the `updateProgress` call right after construction paints
		// every step as upcoming.
		mProgress = 0;
	}
	
	/**
	 * Step i, counted from 1, has its label at child 2i-2 and the connector before it at 2i-3. For
	 * step 1 that connector index is -1, and `getChildAt` returns null for it, hence the image
	 * null checks. For example, with three states and `mProgress` 2, label 0 is done; image 1 and
	 * label 2 are current; image 3 and label 4 are upcoming.
	 */
	private void updateProgress(){
		int i = 1;
		for(; i<mProgress; i++){
			ImageView mImageView = (ImageView) getChildAt(i*2-3);
			TextView mTextView = (TextView) getChildAt(i*2-2);
			if(mImageView != null){
				mImageView.setBackgroundResource(R.drawable.state_progress_before);
			}
			mTextView.setTextColor(mContext.getResources().getColor(R.color.text_white));
			if(i==1){
				mTextView.setBackgroundResource(R.drawable.state_progress_left_before);
			}
			else{
				mTextView.setBackgroundResource(R.drawable.state_progress_middle_before);
			}
		}
		// When `mProgress` is 0, both indexes are negative and both views are null, so only the
		// upcoming loop paints anything.
		ImageView mImageView = (ImageView) getChildAt(mProgress*2-3);
		TextView mTextView = (TextView) getChildAt(mProgress*2-2);
		if(mImageView != null){
			mImageView.setBackgroundResource(R.drawable.state_progress_before);
		}
		if(mTextView != null){
			mTextView.setTextColor(mContext.getResources().getColor(R.color.text_blue));
			// Step 1 takes the left shape even when it is also the last step.
			if(mProgress == 1){
				mTextView.setBackgroundResource(R.drawable.state_progress_left_now);
			}
			else if(mProgress == stateNum){
				mTextView.setBackgroundResource(R.drawable.state_progress_right_now);
			}
			else{
				mTextView.setBackgroundResource(R.drawable.state_progress_middle_now);
			}
		}
		i = mProgress+1;
		for(; i<=stateNum; i++){
			ImageView mImageView1 = (ImageView) getChildAt(i*2-3);
			TextView mTextView1 = (TextView) getChildAt(i*2-2);
			mTextView1.setTextColor(mContext.getResources().getColor(R.color.text_white));
			if(mImageView1 != null){
				mImageView1.setBackgroundResource(R.drawable.state_progress_after);
			}
			// The last step is checked before the first, so a lone upcoming step gets the right
			// shape.
			if(i==stateNum){
				mTextView1.setBackgroundResource(R.drawable.state_progress_right_after);
			}
			else if(i==1){
				mTextView1.setBackgroundResource(R.drawable.state_progress_left_after);
			}
			else{
				mTextView1.setBackgroundResource(R.drawable.state_progress_middle_after);
			}
		}
	}
	
	public void setProgress(int progress){
		// `progress` is zero-based and is expected to be between 0 and the number of states minus
		// 1. `setProgress(0)` stores 1 and marks the first label as current.
		mProgress = progress+1;
		updateProgress();
	} 
	
	public int getProgress(){
		return mProgress-1;
	}

	@Override
	public void onClick(View v) {
		// The tag is the zero-based state index set in `init`.
		int postion = (Integer) v.getTag();
		setProgress(postion);
		if(mListener != null){
			// `mProgress - 1` is the same zero-based index that was just passed to `setProgress`.
			mListener.onUpdate(mProgress - 1);
		}
	}
	
	public void setOnUpdateListener(OnUpdateListener listener){
		this.mListener = listener;
	}
	
	public interface OnUpdateListener {
		public void onUpdate(int position);
	}

}
