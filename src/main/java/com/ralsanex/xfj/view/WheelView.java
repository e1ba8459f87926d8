/*
 * Draws up to seven item views around the current one, shifted by scrollingOffset; item size is
 * measured once from item 0, and the view is five items tall. Drags feed doScroll directly. A
 * fling or a settle runs a Scroller whose position scrollStep feeds to doScroll frame by frame,
 * and justify then animates to the nearest item. Only doScroll changes currentItem and notifies
 * listeners.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items, the current one in the middle between two lines. A drag
 * or fling turns it; it then settles on the nearest item. Every change of the current item goes to
 * the changing listeners.
 */
public class WheelView extends View {
	/**
	 * The view is this many items tall; two extra view slots let partly scrolled items above and
	 * below be drawn too.
	 */
	private static final int VISIBLE_ITEMS = 5;
	private static final int LINE_COLOR = 0xFF999999;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	/** How far the items are moved down from their rest place, under one item's height. */
	private int scrollingOffset = 0;
	/**
	 * Zero means not measured yet: measureItem fills it lazily, and setViewAdapter resets it so a
	 * new adapter is measured again.
	 */
	private int itemHeight = 0;
	private int itemWidth = 0;
	private View[] itemViews = new View[VISIBLE_ITEMS + 2];
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Scroller scroller;
	private int lastScrollY;
	private GestureDetector gestureDetector;
	private Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, gestureListener);
		linePaint.setColor(LINE_COLOR);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		viewAdapter = adapter;
		itemHeight = 0;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void measureItem() {
		if (itemHeight == 0 && getItemsCount() > 0) {
			View item = viewAdapter.getItem(0, null, null);
			int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			item.measure(spec, spec);
			itemHeight = item.getMeasuredHeight();
			itemWidth = item.getMeasuredWidth();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureItem();
		setMeasuredDimension(resolveSize(itemWidth, widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		measureItem();
		if (itemHeight == 0) {
			return;
		}
		int centerTop = (getHeight() - itemHeight) / 2;
		// half is 3 for seven slots, so the items drawn run from currentItem-3 to currentItem+3,
		// and indexes outside the adapter are skipped.
		int half = itemViews.length / 2;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= getItemsCount()) {
				continue;
			}
			View item = viewAdapter.getItem(index, itemViews[i + half], null);
			itemViews[i + half] = item;
			item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			item.layout(0, 0, getWidth(), itemHeight);
			canvas.save();
			// With height 40 and view height 200, centreTop is 80, so item -1 at offset 10 is
			// drawn at 80 - 40 + 10 = 50.
			canvas.translate(0, centerTop + i * itemHeight + scrollingOffset);
			item.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
	}

	/**
	 * Moves the items by delta pixels (down when positive); each whole item passed changes the
	 * current item. The wheel stops at its first and last items.
	 */
	private void doScroll(int delta) {
		if (itemHeight == 0) {
			return;
		}
		scrollingOffset += delta;
		int last = getItemsCount() - 1;
		// Each whole itemHeight of offset moves the wheel one item. With height 40, current 5 and
		// offset 90, 90 / 40 = 2 gives pos 3, and the offset drops to 90 - 80 = 10. The clamp
		// stops pos at 0 and at last.
		int pos = Math.max(0, Math.min(last, currentItem - scrollingOffset / itemHeight));
		scrollingOffset -= (currentItem - pos) * itemHeight;
		// At the first item the wheel cannot move further down, nor at the last item further up,
		// so the leftover offset is dropped there.
		if ((pos == 0 && scrollingOffset > 0) || (pos == last && scrollingOffset < 0)) {
			scrollingOffset = 0;
		}
		if (pos != currentItem) {
			int old = currentItem;
			currentItem = pos;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, pos);
			}
		}
		invalidate();
	}

	/** Settles on the nearest item. */
	private void justify() {
		// Scrolls back by the offset, or on to the next item when more than half of one was
		// passed. With height 40 and offset 25, the distance is -25 + 40 = 15, which ends at
		// offset 40, and doScroll turns that into one more item.
		if (scrollingOffset != 0) {
			int distance = -scrollingOffset;
			if (Math.abs(scrollingOffset) > itemHeight / 2) {
				distance += scrollingOffset > 0 ? itemHeight : -itemHeight;
			}
			startScroll(distance);
		}
	}

	private void startScroll(int distance) {
		// Reset because the Scroller restarts from 0 and doScroll takes only the change since the
		// previous frame.
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance);
		postOnAnimation(scrollStep);
	}

	private Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
			if (more && !scroller.isFinished()) {
				postOnAnimation(this);
			} else {
				justify();
			}
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// An up that the detector does not consume, so not a fling, settles the wheel at once; a
		// fling settles when its scroll ends.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// A new touch stops any running fling or settle, so the finger takes over from where
			// the items are.
			scroller.forceFinished(true);
			removeCallbacks(scrollStep);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			lastScrollY = 0;
			// The huge range lets the fling decay on its own, while doScroll stops the wheel at
			// its ends.
			scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
			postOnAnimation(scrollStep);
			return true;
		}
	};
}
