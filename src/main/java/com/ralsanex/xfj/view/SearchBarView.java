/*
 * Builds a search box from an inflated layout holding an `EditText` and a clear button. The hint
 * comes from the first attribute of the `SearchBarView` styleable and can be replaced later with
 * `setHint`. Releasing the Enter key passes the current text to `onSearch` of the registered
 * listener. The clear button empties the field and then calls `onCancle`. In layout-editor preview
 * nothing is inflated, so `mEditText` stays null and the text accessors would throw there.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.ralsanex.xfj.R;

public class SearchBarView extends FrameLayout implements View.OnClickListener {
	private static final String TAG = "EditDelText";   
    // 搜索控件的回调函数
    private OnSearchListener mOnSearchListener;

    /**
     * 点击一下search按钮回调的函数
     *
     */
    public interface OnSearchListener {
        /**
         * 点击搜索
         * @param text 当前搜索框的内容
         */
        void onSearch(String text);
        void onCancle();
    }

    private EditText mEditText;
    private ImageButton mClearButton;
    private CharSequence mSerachHint;
	private Context mContext;

    public SearchBarView(Context context) {
        this(context, null);
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 提取属性
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.SearchBarView);
        // Index 0 of the `SearchBarView` styleable holds the hint; it is null when the attribute
        // is not set. The `TypedArray` must be recycled after reading.
        mSerachHint = a.getString(0);
        a.recycle();
		mContext = context;
        init();
    }

    private void init(){
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating is skipped in edit mode, so the designer preview gets an empty frame.
		if (!isInEditMode()){
			inflater.inflate(R.layout.view_searchbar, this, true);
			mEditText = (EditText) findViewById(R.id.search_edit_text);
			mEditText.setHint(mSerachHint);
			mClearButton = (ImageButton) findViewById(R.id.search_clear_btn);
			mClearButton.setOnClickListener(this);
			mEditText.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean state = false;
					//when you press the go key you will search the key word
					if((KeyEvent.KEYCODE_ENTER == keyCode)
							&&(event.getAction() == KeyEvent.ACTION_UP)
							&& mOnSearchListener != null){
						mOnSearchListener.onSearch(getText());
						state = true;
					}
					return state;
				}
			});
		}
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_clear_btn:
				cancleSerachBar();
				break;

			default:
				break;
		}
	}

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        mOnSearchListener = onSearchListener;
    }
	
	/**
	 * Returns null if the field has no `Editable`; otherwise it returns the current text, which
	 * may be empty.
	 */
	public String getText(){
		Editable editable = mEditText.getEditableText();
		if (editable != null){
			return editable.toString();
		}
		return null;
	}

	public void setText(String content){
		mEditText.setText(content);
	}
	
	public void setInputType(int type){
		mEditText.setInputType(type);
	}
	
	public void setHint(CharSequence text){
		mSerachHint = text;
		mEditText.setHint(mSerachHint);
	}
	
	public void cancleSerachBar(){
		// The field is emptied before `onCancle` is called, so the listener already sees an empty
		// box.
		mEditText.setText("");
		if (mOnSearchListener != null){
			mOnSearchListener.onCancle();
		}
	}

}
