/*
 * Screen that shows three FollowedFragment tabs tagged "1", "2" and "3", each labelled with a
 * count taken from a StatisticsFollowed passed in the launching intent. The fragments report
 * changes through two OnUpdateListener callbacks: one sets a tab's count outright, the other moves
 * one item from one tab's count to another. Each callback updates both the shared
 * StatisticsFollowed and the matching tab's number view. On finish, followcount is recomputed as
 * the sum of the three counts, and the object is returned as the activity result.
 */
package com.ralsanex.xfj.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.StatisticsFollowed;

public class CustomFollowedAct extends BaseActivity implements FollowedFragment.OnUpdateListener {

	/**
	 * Used when the intent carries no flag, so tab "1" is selected by default.
	 */
	private static final int FLAG_DEFAULT = 1;
	public static final String EXTRA_FLAG_KEY = "flag";
	public static final String EXTRA_FOLLOWED_KEY = "followed";

	private FragmentTabHost tabHost;
	@ViewAnno(id = R.id.searchbar)
	public EditText mSearchBar;

	private View mTabIntereste;
	private View mTabVague;
	private View mTabBusy;
	private StatisticsFollowed mFollowed;

	/**
	 * Holds the tag of the tab to open, since setCurrentTabByTag is called with
	 * String.valueOf(flag); a flag of 2 opens tab "2".
	 */
	private int flag = FLAG_DEFAULT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_custom_followed);
		Intent intent = getIntent();
		if (intent != null) {
			// initView reads all three counts from mFollowed, so the launching intent must carry
			// this extra.
			mFollowed = (StatisticsFollowed) getIntent().getSerializableExtra(EXTRA_FOLLOWED_KEY);
			flag = getIntent().getIntExtra(EXTRA_FLAG_KEY, FLAG_DEFAULT);
		}
		// Resets FollowedFragment's shared static indexes to 0 before any tab fragment is built,
		// so values left by an earlier screen don't carry over.
		FollowedFragment.mStatusIndex = 0;
		FollowedFragment.mFromIndex = 0;
		FollowedFragment.mTimeIndex = 0;
		initView();
	}

	private void initView() {
		setTitle(R.string.custom_followed_title);
		mSearchBar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtility.intent2SearchFollowed(mContext);
			}
		});
		tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.tabcontent);

		mTabIntereste = createTab(mFollowed.haveintension, R.drawable.selector_tab_icon_intereste, R.string.custom_followed_tab_intereste);
		mTabVague = createTab(mFollowed.intensionnotclear, R.drawable.selector_tab_icon_vague, R.string.custom_followed_tab_vague);
		mTabBusy = createTab(mFollowed.intensionbusy, R.drawable.selector_tab_icon_busy, R.string.custom_followed_tab_busy);

		// Each fragment receives its tab tag under the same flag key, and it passes that string
		// back to the onUpdate callbacks.
		Bundle b1 = new Bundle();
		b1.putString(EXTRA_FLAG_KEY, "1");
		tabHost.addTab(tabHost.newTabSpec("1").setIndicator(mTabIntereste), FollowedFragment.class, b1);

		Bundle b2 = new Bundle();
		b2.putString(EXTRA_FLAG_KEY, "2");
		tabHost.addTab(tabHost.newTabSpec("2").setIndicator(mTabVague), FollowedFragment.class, b2);

		Bundle b3 = new Bundle();
		b3.putString(EXTRA_FLAG_KEY, "3");
		tabHost.addTab(tabHost.newTabSpec("3").setIndicator(mTabBusy), FollowedFragment.class, b3);

		// select the requested tab once the tabs exist
		tabHost.setCurrentTabByTag(String.valueOf(flag));
	}

	/**
	 * Inflates one tab indicator from tab_indicator, with the count in the num view and the icon
	 * drawn to the left of the title in the lable view.
	 */
	private View createTab(int num, int iconid, int titleid) {
		View view = LayoutInflater.from(this).inflate(R.layout.tab_indicator, null);

		TextView numText = (TextView) view.findViewById(R.id.num);
		TextView lableText = (TextView) view.findViewById(R.id.lable);

		numText.setText(String.valueOf(num));
		lableText.setCompoundDrawablesWithIntrinsicBounds(iconid, 0, 0, 0);
		lableText.setText(titleid);
		return view;
	}

	/**
	 * Maps a tag to its tab and count field, then stores and shows the new count. A tag other than
	 * "1", "2" or "3" changes nothing.
	 */
	private void updateTabNum(String flag, int num) {
		View tab = null;
		if ("1".equals(flag)) {
			tab = mTabIntereste;
			mFollowed.haveintension = num;
		} else if ("2".equals(flag)) {
			tab = mTabVague;
			mFollowed.intensionnotclear = num;
		} else if ("3".equals(flag)) {
			tab = mTabBusy;
			mFollowed.intensionbusy = num;
		}
		if (null != tab) {
			TextView numText = (TextView) tab.findViewById(R.id.num);
			numText.setText(String.valueOf(num));
		}
	}

	@Override
	public void onUpdate(String flag, int number) {
		updateTabNum(flag, number);
	}

	/**
	 * Moves one entry between tabs: the old tag's count is decremented and shown, then the new
	 * tag's count is incremented and shown. For example, counts 5/3/2 with oldtag "1" and newtag
	 * "3" become 4/3/3. An unknown tag on either side skips only that side.
	 */
	@Override
	public void onUpdate(String oldtag, String newtag) {
		View tab = null;
		int num = 0;
		if ("1".equals(oldtag)) {
			tab = mTabIntereste;
			num = --mFollowed.haveintension;
		} else if ("2".equals(oldtag)) {
			tab = mTabVague;
			num = --mFollowed.intensionnotclear;
		} else if ("3".equals(oldtag)) {
			tab = mTabBusy;
			num = --mFollowed.intensionbusy;
		}
		if (null != tab) {
			TextView numText = (TextView) tab.findViewById(R.id.num);
			numText.setText(String.valueOf(num));
		}

		tab = null;
		if ("1".equals(newtag)) {
			tab = mTabIntereste;
			num = ++mFollowed.haveintension;
		} else if ("2".equals(newtag)) {
			tab = mTabVague;
			num = ++mFollowed.intensionnotclear;
		} else if ("3".equals(newtag)) {
			tab = mTabBusy;
			num = ++mFollowed.intensionbusy;
		}
		if (null != tab) {
			TextView numText = (TextView) tab.findViewById(R.id.num);
			numText.setText(String.valueOf(num));
		}
	}

	@Override
	public void finish() {
		// The total is rebuilt from the three counts here, so moves and resets made while the
		// screen was open are reflected in the result.
		mFollowed.followcount = mFollowed.haveintension + mFollowed.intensionnotclear + mFollowed.intensionbusy;
		Intent data = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putSerializable(EXTRA_FOLLOWED_KEY, mFollowed);
		data.putExtras(mBundle);
		setResult(RESULT_OK, data);
		super.finish();
	}

}
