/*
 * Shows the guide layouts in a ViewPager, and the page that has a btnEnter button leaves for the
 * next screen. The adapter inflates each layout when it is needed and adds a click handler only
 * where the layout contains btnEnter. enter picks the destination from AppContext.agent and the
 * login type, starts it, and finishes this activity so Back does not come back here.
 */
package com.ralsanex.xfj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.managers.UserDateManager;
import com.ralsanex.xfj.usercenter.LoginSelceAct;

/**
 * The guide pages, shown by WelcomeAct once per version. The last page's button goes on as
 * WelcomeAct would have: to login, or to the logged-in user's main screen.
 */
public class GuideAct extends BaseActivity {

	@ViewAnno
	public ViewPager viewPager;

	/**
	 * The order of this array is the page order; getCount follows its length.
	 */
	private final int[] pages = { R.layout.view_guide_1, R.layout.view_guide_2 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_guide);
		hideTitleBar();
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = View.inflate(GuideAct.this, pages[position], null);
				View enter = page.findViewById(R.id.btnEnter);
				// Layouts without btnEnter return null here and get no handler.
				if (enter != null) {
					enter.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							enter();
						}
					});
				}
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	public void enter() {
		Class<?> next;
		// With no agent the user goes to login selection. A "manager" login type goes to
		// ACHMainActivity, and any other type goes to MainActivity.
		if (AppContext.agent == null) {
			next = LoginSelceAct.class;
		} else if (UserDateManager.getInstace(this).getLoginType().equals("manager")) {
			next = ACHMainActivity.class;
		} else {
			next = MainActivity.class;
		}
		startActivity(new Intent(getApplicationContext(), next));
		// Finishing removes the guide from the back stack.
		finish();
	}
}
