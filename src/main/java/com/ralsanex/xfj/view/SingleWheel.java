package com.ralsanex.xfj.view;

import android.content.Context;
import android.view.View;

import com.ralsanex.xfj.R;

/**
 * The one-wheel picker: DoubleWheel's dialog with its second wheel hidden. OK hands the first
 * wheel's last change to the listener; a wheel never turned reports 0 for both values.
 */
public class SingleWheel extends DoubleWheel {

	public SingleWheel(Context context) {
		super(context);
		findViewById(R.id.wheelView_view2).setVisibility(View.GONE);
	}

	public void setAdapter(AbstractWheelTextAdapter adapter) {
		setAdapter1(adapter);
	}

	public void setOnChangeListener(final OnChangeListener listener) {
		setOnChangeListener(new DoubleWheel.OnChangeListener() {
			@Override
			public void onChange(WheelView wheel, int oldValue1, int newValue1, int oldValue2, int newValue2) {
				listener.onChange(wheel, oldValue1, newValue1);
			}
		});
	}

	public interface OnChangeListener {
		public void onChange(WheelView wheel, int oldValue, int newValue);
	}
}
