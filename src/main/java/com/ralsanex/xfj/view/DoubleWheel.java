/*
 * A full-screen dialog with two wheels and cancel and OK buttons. Each wheel's change listener
 * records that wheel's latest old and new positions. OK hands all four values to the registered
 * OnChangeListener and then dismisses, while cancel or a tap on the root layout only dismisses.
 * Wheel contents are supplied through setAdapter1 and setAdapter2 after construction.
 */
package com.ralsanex.xfj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ralsanex.xfj.R;

public class DoubleWheel extends Dialog implements View.OnClickListener{
	private WheelView firstWheel;
	private WheelView secondWheel;
	private Button leftButton;
	private Button rightButton; 
	/**
	 * All four values stay 0 until the matching wheel reports a change, so confirming without
	 * scrolling passes zeros.
	 */
	private int oldValue1;
	private int newValue1;
	private int oldValue2;
	private int newValue2;
	private OnChangeListener mOnChangeListener;
	private String selectId;
	private ViewGroup rootView;
	private WheelAdapter viewAdapter1;
	private WheelAdapter viewAdapter2;
	private View targetView;
	private Context mContext;
	public DoubleWheel(Context context){
		super(context, R.style.wheel_dialog_menu);
		setContentView(R.layout.double_wheelview);
		mContext = context;
		setProperty();
		// initView must run after setContentView, because it looks up the wheels and buttons in
		// that layout, and before setListener, which needs rootView.
		initView();
		setListener();
	}
	
	public DoubleWheel(Context context,View v) {
		this(context);
		targetView = v;
	}

	private void initView(){
		rootView = (ViewGroup) findViewById(R.id.layout_root);
		firstWheel= (WheelView)findViewById(R.id.wheelView_view1);
		secondWheel= (WheelView)findViewById(R.id.wheelView_view2);
		leftButton = (Button) findViewById(R.id.wheel_button_cancel);
		rightButton = (Button) findViewById(R.id.wheel_button_ok);
		
		firstWheel.addChangingListener(firstChangedListener);
		secondWheel.addChangingListener(secondChangedListener);
		
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	private void setListener() {
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/**
	 * As a field initializer this is assigned before the constructor body runs, so initView can
	 * register it.
	 */
	OnWheelChangedListener firstChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			oldValue1 = oldValue;
			newValue1 = newValue;
		}
	};
	
	OnWheelChangedListener secondChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			oldValue2 = oldValue;
			newValue2 = newValue;
		}
	};
	
	private void setProperty(){
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		// 设置宽度和高度
		p.height = d.getHeight()*1;
		p.width = d.getWidth()*1;
		window.setAttributes(p);
	}
	
	/**
	 * Call after construction; the wheel is looked up in initView.
	 */
	public void setAdapter1(AbstractWheelTextAdapter adapter){
		firstWheel.setViewAdapter(adapter);
	}
	public void setAdapter2(AbstractWheelTextAdapter adapter){
		secondWheel.setViewAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.wheel_button_cancel:
			this.dismiss();
			break;
		case R.id.wheel_button_ok:
			if (mOnChangeListener != null) {
				// Only the first wheel is passed, together with both wheels' values; with no
				// listener set, OK behaves like cancel.
				mOnChangeListener.onChange(firstWheel, oldValue1,newValue1,oldValue2,newValue2);
			}
			this.dismiss();
			break;
		}
		
	}
	
	public	interface OnChangeListener {
		/**@param oldValue1 选择的第一个wheelview之前的值
		* @param newValue1 选择的第一个wheelview之后的值*/
		public void onChange(WheelView wheel, int oldValue1,int newValue1,int oldValue2,int newValue2);
	}

	public void setOnChangeListener(OnChangeListener listener) {
		mOnChangeListener = listener;
	}

}
