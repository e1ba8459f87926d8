/*
 * Builds a row of dropdown buttons, one per menu in the list, each starting with its menu's first
 * entry, and opens a list dialog of that menu's names when a button is tapped. Picking an entry
 * writes its name onto the button. When the pick differs from the stored choice and a listener is
 * set, it also records the index in mStates and reports the menu and entry positions to the
 * listener. The constructor fills mStates and builds every view, so getView() can be added to a
 * layout right after construction.
 */
package com.ralsanex.xfj.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.ralsanex.xfj.R;

import java.util.ArrayList;
import java.util.List;

public class DropMenusView {
	private Context mContext;
	private List<Menu[]> mMenuItems;
	/**
	 * One entry per menu holding the index of its last reported choice; each starts at
	 * defaultIndex.
	 */
	private List<Integer> mStates;
	private List<AlwaysMarqueeTextView> mMenuViews; 
	private onSelectListener mListener;
	private ViewGroup mParentView;	
	private int menuTextSize = 15;//默认字体大小
	private int defaultIndex = 0;//默认显示字段索引位置
	
	public DropMenusView(Context ctx, List<Menu[]> menu, onSelectListener listener){
		mContext = ctx;
		mMenuItems = menu;
		mStates = new ArrayList<Integer>();
		for (int i = 0; i < menu.size(); i++) {
			mStates.add(defaultIndex);
		}
		mMenuViews = new ArrayList<AlwaysMarqueeTextView>();
		mListener = listener;
		init();
	}
	
	private void init(){
		ViewGroup tempView;
		// Up to four menus share the width of a plain row; five or more go inside a
		// HorizontalScrollView, which takes a single child, so the buttons are added to an inner
		// LinearLayout instead.
		if(mMenuItems.size() < 5){
			mParentView = new LinearLayout(mContext);
			mParentView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			tempView =  mParentView;
		} else {
			mParentView = new HorizontalScrollView(mContext);
			mParentView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			LinearLayout mLinearLayout = new LinearLayout(mContext);
			mLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			mParentView.addView(mLinearLayout);
			tempView = mLinearLayout;
		}
		
		for (int i = 0; i < mMenuItems.size(); i++) {
			AlwaysMarqueeTextView mButton = new AlwaysMarqueeTextView(mContext);
			// The tag holds the menu index that the click handler passes to showMenu.
			mButton.setTag(i);
			// Each menu array needs at least defaultIndex + 1 entries, or this lookup fails during
			// construction.
			mButton.setText(mMenuItems.get(i)[defaultIndex].name);
			mButton.setGravity(Gravity.CENTER);
			mButton.setTextColor(mContext.getResources().getColor(R.color.text_grey));
			mButton.setBackgroundResource(R.drawable.fnl_btn_dropdown_selector);
			int padding = mContext.getResources().getDimensionPixelSize(R.dimen.fnl_text_padding);
			mButton.setPadding(padding, padding * 2, padding, padding * 2);
			// menuTextSize is read here during construction, and setMenuTextSize() also applies
			// it to buttons that are already built.
			mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, menuTextSize);
			Drawable nextDrawble = mContext.getResources().getDrawable(R.drawable.fnl_icon_dropdown_selector);
			nextDrawble.setBounds(0, 0, nextDrawble.getMinimumWidth(), nextDrawble.getMinimumHeight());
			mButton.setCompoundDrawables(null, null, nextDrawble, null);
			// Zero width with weight 1 splits the row evenly between buttons, e.g. with three
			// menus each button takes a third.
			LayoutParams mBtnLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
			mBtnLayoutParams.weight = 1.0f;
			mButton.setLayoutParams(mBtnLayoutParams);
			mButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showMenu(((Integer) v.getTag()).intValue());
				}
			});
			mMenuViews.add(mButton);
			tempView.addView(mButton);
			// A divider follows every button, including the last one.
			View mLineView = new View(mContext);
			LayoutParams mViewParams = new LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.fnl_line_width), LayoutParams.FILL_PARENT);
			mLineView.setBackgroundResource(R.drawable.fnl_line);
			mLineView.setLayoutParams(mViewParams);
			tempView.addView(mLineView);
		}
	}
	
	private void showMenu(int position){
		final Menu[] items = mMenuItems.get(position);
		String[] names = new String[items.length];
		for (int j = 0; j < items.length; j++) {
			names[j] = items[j].name;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The button text changes on every pick, even when the same entry is chosen again.
				mMenuViews.get(position).setText(items[which].name);
				if(mListener != null && mStates.get(position).intValue() != which){
					mStates.set(position, which);
					mListener.onSelect(position, which);
				}
			}
		});
		builder.show();
	}
	
	public View getView(){
		return mParentView;
	}
	
	/**
	 * Returns the live list, so callers see later selections, and any change they make is seen
	 * here too.
	 */
	public List<Integer> getStates(){
		return mStates;
	}
	
	public interface onSelectListener{
		void onSelect(int position, int which);
	}
	
	public void setMenuTextSize(int size){
		menuTextSize = size;
		for (AlwaysMarqueeTextView view : mMenuViews) {
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, menuTextSize);
		}
	}
	
	public static  class Menu{
		public String name, id;
		public Menu(String id, String name){
			this.id = id;
			this.name = name;
		}
	}

}
