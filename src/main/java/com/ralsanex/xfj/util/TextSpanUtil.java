/*
 * Styles TextViews. One helper places a drawable on a chosen side. The handlText overloads build
 * the text as prefix, then a styled number, then suffix, appending a SpannableString whose size,
 * color and typeface spans cover the whole number. The shorter overloads fill in the blue text
 * color and default_max_size, and all of them end in the five-argument version.
 */
package com.ralsanex.xfj.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.ralsanex.xfj.R;

public class TextSpanUtil
{
    public static float default_min_size = 0.7f;
    public static float default_max_size = 1.2f;

    public static void setTextDrawable(TextView mView, Drawable mDrawable, int orientation) {
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // used. An orientation outside 0–3 sets the bounds but attaches nothing.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        switch (orientation) {
            // left
            case 0:
                mView.setCompoundDrawables(mDrawable, null, null, null);
                break;
            // top
            case 1:
                mView.setCompoundDrawables(null, mDrawable, null, null);
                break;
            // right
            case 2:
                mView.setCompoundDrawables(null, null, mDrawable, null);
                break;
            // bottom
            case 3:
                mView.setCompoundDrawables(null, null, null, mDrawable);
                break;
        }
    }

    public static void handlTextWrap(TextView mView, Context mContext, String prefix, String num) {
        // Puts the number on its own line below the prefix, with no suffix.
        handlText(mView, mContext, prefix + "\n", num, "");
    }

    public static void handlText(TextView mView, Context mContext, String prefix, String num, String suffix) {
        handlText(mView, mContext.getResources().getColor(R.color.text_blue), default_max_size, prefix, num, suffix);
    }

    public static void handlText(TextView mView, int color, float size, String prefix, String num, String suffix) {
        // setText replaces whatever the view held before append adds the number and suffix, so
        // this order builds a fresh text each call.
        mView.setText(prefix);
        handlText(mView, color, size, num);
        mView.append(suffix);
    }

    /**
     * 处理文本
     * 
     * @param mView
     * @param num
     */
    public static void handlText(TextView mView, int color, float size, String num) {
        handlText(mView, color, size, -1, num);
    }

    /**
     * 处理文本
     * 
     * @param mView
     * @param num
     */
    public static void handlText(TextView mView, int color, float size, int style, String num) {
        SpannableString span = new SpannableString(num);
        // Each span is optional: size 1.0, color 0 and style -1 mean none. For example,
        // handlText(v, 0, 1.0f, "5") appends a plain "5".
        if (size != 1.0f) {
            span.setSpan(new RelativeSizeSpan(size), 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (color != 0) {
            span.setSpan(new ForegroundColorSpan(color), 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style != -1) {
            span.setSpan(new StyleSpan(style), 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mView.append(span);
    }
}
