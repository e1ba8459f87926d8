package com.ralsanex.xfj.view;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when the scrolling within wheel view started.
 * <p>The onScrollingFinished() method is called after the scrolling within wheel view finishes.
 */
public interface OnWheelScrollListener {
	
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
