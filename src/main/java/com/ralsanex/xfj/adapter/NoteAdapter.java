/*
 * Shows each Note as a TextView of its info text, built in code rather than from a layout, using
 * the context and item access that LibAdapter provides. The adapter also acts as a long-click
 * listener that reports every long click as not handled.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Note;

import java.io.Serializable;

public class NoteAdapter extends LibAdapter<Note> implements AdapterView.OnItemLongClickListener, Serializable {
    private static final long serialVersionUID = 116031703792190045L;

    public NoteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        TextView tv;
        // Every row this adapter creates is a bare TextView, so a recycled view can be cast
        // directly.
        if (v != null)
            tv = (TextView) v;
        else {
            tv = new TextView(mContext);
            // Padding is 15 times the unit dimension in pixels, and the left side gets double; a
            // unit of 2px gives 30px padding and 60px on the left.
            int pad = (int) (mContext.getResources().getDimension(R.dimen.unit) * 15);
            // A plain float passed to setTextSize is taken as sp.
            tv.setTextSize(16);
            tv.setTextColor(Color.BLACK);
            tv.setBackgroundColor(0xffe5e5ea);
            tv.setPadding(pad * 2, pad, pad, pad);
        }
        Note n = getItem(pos);
        tv.setText(n.info);
        return tv;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long click unconsumed, so it is not treated as handled.
        return false;
    }
}
