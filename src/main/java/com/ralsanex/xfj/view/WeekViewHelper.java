/*
 * Fills a week summary inside a given group. Child 0 of the group holds the day labels and child 2
 * holds the value labels. Both are collected once, at construction, into lists in child order.
 * `setIsOnlineView` hides the value row, writes the dates and colors the online days blue.
 * `setAvg_OnlineView` writes dates and whole percentages, then marks the highest value red with an
 * up icon and the lowest light green with a down icon.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ach.UserProfiles;
import com.ralsanex.xfj.util.TextSpanUtil;

import java.util.ArrayList;

public class WeekViewHelper {

    private Context mContext;
    private ArrayList<TextView> weekList = new ArrayList<TextView>();
    private ArrayList<TextView> dataList = new ArrayList<TextView>();
    ViewGroup mViewGroup;

    public WeekViewHelper(ViewGroup view, Context mContext) {
        this.mContext = mContext;
        this.mViewGroup = view;
        initView();
    }

    public void initView() {
        getTextView((ViewGroup) mViewGroup.getChildAt(0), weekList);
        getTextView((ViewGroup) mViewGroup.getChildAt(2), dataList);
    }

    /**
     * Only direct `TextView` children are collected, in child order, so list index i is the i-th
     * `TextView`. Any other views in between are skipped.
     */
    public void getTextView(ViewGroup mGroup, ArrayList<TextView> list) {
        for (int i = 0; i < mGroup.getChildCount(); i++) {
            if (mGroup.getChildAt(i) instanceof TextView) {
                list.add((TextView) mGroup.getChildAt(i));
            }
        }
    }
    public void setIsOnlineView(ArrayList<UserProfiles.Avg_online> mList){
        // The value row is hidden before the empty check, so it is hidden even when there is no
        // data. A list longer than the number of day labels throws `IndexOutOfBoundsException`.
        mViewGroup.getChildAt(2).setVisibility(View.GONE);
        int color=mContext.getResources().getColor(R.color.text_blue);
        if (mList==null||mList.isEmpty()) return;
        for (int i = 0; i < mList.size(); i++) {
            weekList.get(i).setText(mList.get(i).date);
            // Only online days are recolored; the other labels keep whatever color they already
            // had.
            if(mList.get(i).isOnline()){
                weekList.get(i).setTextColor(color);
            }
        }
    }
    public void setAvg_OnlineView(ArrayList<UserProfiles.Avg_online> mList) {
        if (mList == null || mList.isEmpty()) return;
        // Comparisons are strict, so ties keep the earliest index. For example, per [0.5, 0.8,
        // 0.8, 0.2] gives a max at index 1 and a min at index 3. Percentages are truncated, so
        // 0.456 is shown as 45%.
        int index_max = 0, index_min = 0;
        float max = mList.get(0).per, min = mList.get(0).per;
        weekList.get(0).setText(mList.get(0).date);
        dataList.get(0).setText(new StringBuilder().append((int)(mList.get(0).per * 100)).append("%").toString());
        for (int i = 1; i < mList.size(); i++) {
            if (mList.get(i).per > max) {
                max = mList.get(i).per;
                index_max = i;
            }
            if (mList.get(i).per < min) {
                min = mList.get(i).per;
                index_min = i;
            }
            weekList.get(i).setText(mList.get(i).date);
            dataList.get(i).setText(new StringBuilder().append((int)(mList.get(i).per * 100)).append("%").toString());
        }
        weekList.get(index_max).setTextColor(mContext.getResources().getColor(R.color.text_red));
        dataList.get(index_max).setTextColor(mContext.getResources().getColor(R.color.text_red));
        TextSpanUtil
                .setTextDrawable(dataList.get(index_max), mContext.getResources().getDrawable(R.drawable.icon_up), 3);
        // Min styling is applied after max styling. When all values are equal, both indexes are 0,
        // so that day ends up green with the down icon.
        weekList.get(index_min).setTextColor(mContext.getResources().getColor(R.color.text_light_green));
        dataList.get(index_min).setTextColor(mContext.getResources().getColor(R.color.text_light_green));
        TextSpanUtil.setTextDrawable(dataList.get(index_min), mContext.getResources().getDrawable(R.drawable.icon_down),
                3);
    }
}
