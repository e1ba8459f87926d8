/*
 * A `TextView` that styles the first occurrence of a given substring in its current text, using a
 * foreground color, a background color or an absolute size. Each styling method rebuilds a
 * `SpannableString` from `getText().toString()`, which drops any spans already applied. Calls
 * therefore do not stack: a later call removes the styling of an earlier one. If the substring is
 * empty or absent, or the view holds no text, nothing changes.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class SpanTextView extends TextView {

	public SpanTextView(Context context) {
		super(context);
	}

	public SpanTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextColor(String text, int color) {
		Position position = getTextPosition(text);
		if (position != null) {
			SpannableString sp = new SpannableString(getText().toString());
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
			sp.setSpan(colorSpan, position.start, position.end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			setText(sp);
		}
	}

	public void setTextBackGroudColor(String text, int color) {
		Position position = getTextPosition(text);
		if (position != null) {
			SpannableString sp = new SpannableString(getText().toString());
			BackgroundColorSpan colorSpan = new BackgroundColorSpan(color);
			sp.setSpan(colorSpan, position.start, position.end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			setText(sp);
		}
	}

	public void setTextSize(String text, int dip) {
		Position position = getTextPosition(text);
		if (position != null) {
			SpannableString sp = new SpannableString(getText().toString());
			// The second argument `true` makes the size be read in dip rather than in pixels.
			AbsoluteSizeSpan span = new AbsoluteSizeSpan(dip, true);
			sp.setSpan(span, position.start, position.end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			setText(sp);
		}
	}

	/**
	 * Returns null when either string is empty or the substring does not occur. Otherwise it
	 * returns the half-open range of the first match: for "abcabc" and "bc", start is 1 and end is
	 * 3.
	 */
	private Position getTextPosition(String text) {
		Position position = null;
		if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(getText().toString())) {
			position = new Position();
			String source = getText().toString();
			if (source.contains(text)) {
				position.start = source.indexOf(text);
				position.end = position.start + text.length();
			} else {
				position = null;
			}
		}
		return position;
	}

	class Position {
		public int start = 0;
		public int end = 0;
	}
}
