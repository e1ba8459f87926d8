/*
 * Adapts a list of any element type for a wheel view by turning each element into display text;
 * the constructor keeps the list reference itself, so later changes to that list show through.
 */
package com.ralsanex.xfj.view;

import android.content.Context;

import java.util.List;

/*** A simple implements of WheelViewAdapter */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    // items
    private List<? extends T> items;

    /**
     * Constructor
     * 
     * @param list the items
     */
    public ArrayWheelAdapter(Context context, List<? extends T> list) {
        super(context);
        this.items = list;
    }

    @Override
    public CharSequence getItemText(int index) {
        CharSequence text = null;
        // An index outside the list gives null instead of throwing. An element that is already a
        // CharSequence is used as is; any other element goes through toString.
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            if (item instanceof CharSequence) {
                text = (CharSequence) item;
            } else {
                text = item.toString();
            }
        }
        return text;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

}
