/*
 * Drives the home screen, which fills a profile header, a notice ticker, a pager of recommended
 * phone contacts, a missed-call card and a message summary from server data and message counters.
 * After the activity exists, getPageInfo posts one request and its success callback fills the
 * static recommendation list and call record before handlePhone1, handlePhone2 and handleMessage
 * read them. getRecords reloads only the call record and rebuilds the call card. A
 * MessageNumManager observer and onShow update weiboNum, weixiNum and the IM button, and
 * updataMessage combines them into the message card. Results from launched activities come back
 * through onActivityResult, which refreshes the call data.
 */
package com.ralsanex.xfj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.ach.EmployeeAdapter;
import com.ralsanex.xfj.bean.FirstPage;
import com.ralsanex.xfj.bean.UnHandlePhone;
import com.ralsanex.xfj.bean.UnhandleBean;
import com.ralsanex.xfj.home.LejuLoanAct;
import com.ralsanex.xfj.http.Http400AuthClient;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.managers.MessageNumManager;
import com.ralsanex.xfj.messagecenter.MessageCenterAct;
import com.ralsanex.xfj.messagecenter.PushService;
import com.ralsanex.xfj.mine.EnterSalesOfficeWebAct;
import com.ralsanex.xfj.mine.PersonalInfo;
import com.ralsanex.xfj.phones.Phone400Act;
import com.ralsanex.xfj.phones.RecordPhonesAct;
import com.ralsanex.xfj.util.ConversationSupport;
import com.ralsanex.xfj.view.DragButton;
import com.ralsanex.xfj.view.LevelProgressBar;
import com.ralsanex.xfj.view.PhonePager;
import com.ralsanex.xfj.view.RoundImageView;
import com.ralsanex.xfj.wallet.MyWalletActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
	/**
	 * Total number of recommendations reported by the server; handlePhone1 uses it to cap the page
	 * counter in the title and to decide when to add the finish page.
	 */
	public static int user_count = 0;
	/**
	 * Static so that the static handlePhone1 can read it; getPageInfo clears and refills it, and
	 * onShow treats an empty list as a sign that the page must be reloaded.
	 */
	public static ArrayList<UnHandlePhone> mIntentList = new ArrayList<UnHandlePhone>();
	/**
	 * Latest call record, set by getPageInfo and getRecords before handlePhone2 reads it; it stays
	 * null until one of them succeeds.
	 */
	public static UnhandleBean mUnhandleBean;
	@ViewAnno(id = R.id.levelbar)
	public LevelProgressBar mLevelBar;
	@ViewAnno(id = R.id.msg_tip1)
	public TextView msg_tip1;
	@ViewAnno(id = R.id.msg_tip2)
	public TextView msg_tip2;
	@ViewAnno(id = R.id.user_photo)
	public RoundImageView user_photo;
	@ViewAnno(id = R.id.user_name)
	public TextView user_name;
	@ViewAnno(id = R.id.user_level)
	public TextView user_level;
	
	@ViewAnno(id = R.id.user_level_desc)
	public TextView user_level_desc;
	
	@ViewAnno(id = R.id.point2)
	public ImageView messageCount;

	@ViewAnno(id = R.id.messageview)
	public View messageview;

	@ViewAnno(id = R.id.btn_03, onClicK = "gotoCalculator")
	public TextView mBtnCalculator;
	@ViewAnno(id = R.id.btn_im)
	public DragButton mBtnIM;
	@ViewAnno(id = R.id.btn_01, onClicK = "gotoLejuLoan")
	public TextView mBtnLoan;
	@ViewAnno(id = R.id.btn_02, onClicK = "gotoLejuPrices")
	public TextView mBtnPrices;
	@ViewAnno(id = R.id.news)
	public ViewFlipper tipsFlipper;
	@ViewAnno(id = R.id.btn_04, onClicK = "gotoWallet")
	public TextView mBtnWallet;

	@ViewAnno(id = R.id.phonesTitle)
	public TextView mPhoneTitle;
	@ViewAnno(id = R.id.phonesTitle2)
	public TextView mPhoneTitle2;
	@ViewAnno(id = R.id.phonesTitle2str1)
	public TextView mPhoneTitle2str1;
	@ViewAnno(id = R.id.phonesTitle2str2)
	public TextView mPhoneTitle2str2;
	@ViewAnno(id = R.id.phonesTitle2str3)
	public TextView mPhoneTitle2str3;
	@ViewAnno(id = R.id.phonesView)
	public PhonePager mPhonePager;
	@ViewAnno(id = R.id.phone2_emptyview)
	public View phone2_emptyview;
	@ViewAnno(id = R.id.phone2_intentview)
	public View phone2_intentview;

	@ViewAnno(id = R.id.phonesTitlenum3)
	public TextView mphonesTitlenum3;
	@ViewAnno(id = R.id.phonesTitlenum2)
	public TextView mphonesTitlenum2;

	@ViewAnno(id = R.id.btn_bind_wechat)
	public View btn_bind_wechat;
	@ViewAnno(id = R.id.btn_bind_weibo)
	public View btn_bind_weibo;

	@ViewAnno(id = R.id.btn_home_left)
	public View btn_home_left;
	@ViewAnno(id = R.id.btn_home_right)
	public View btn_home_right;
	
	/**
	 * Each message moves the phone pager one page forward with animation; returning false lets the
	 * Handler's own handleMessage run as well.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			mPhonePager.setCurrentItem(mPhonePager.getCurrentItem() + 1, true);
			return false;
		}
	});
	View mView;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 复用已创建的视图，先从旧的父布局中移除
		if (view == null) {
			// Inflated only once and cached in the field, so later calls return the same view tree
			// with its current state.
			view = inflater.inflate(R.layout.fragment_index, container, false);
		}
		// A view can have only one parent, so the cached view must leave its old container before
		// it is returned again, or adding it would throw IllegalStateException.
		ViewGroup p = (ViewGroup) view.getParent();
		if (p != null) {
			p.removeView(view);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reads AppContext.agent directly, so the agent with its user and house must already be
		// loaded when the fragment attaches.
		handleUserInfo();
		// The prices button opens price_url in gotoLejuPrices, so it is disabled when no URL is
		// set.
		if (TextUtils.isEmpty(AppContext.agent.house.price_url))
			mBtnPrices.setEnabled(false);
		else
			mBtnPrices.setEnabled(true);

		tipsFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in));
		tipsFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out));
		mBtnIM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "xsgerenxiaoxiKey");
				((MainActivity) getActivity()).showFragment(MainActivity.INDEX_MESSAGE);
			}
		});

		mBtnIM.setSelected(false);
		mphonesTitlenum3.setTag(0);

		messageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "xsgerenxiaoxiKey");
				((MainActivity) getActivity()).showFragment(MainActivity.INDEX_MESSAGE);
			}
		});
		
		// Registered under the class's simple name. The WeChat and Weibo counts are stored and
		// merged by updataMessage, while the office count only toggles the IM button's selected
		// state.
		MessageNumManager.getInstance(MainActivity.getInstance()).addMessageNumObserveImpl(getClass().getSimpleName(), new MessageNumManager.MessageNumObserveImpl() {
			@Override
			public void onWeiXinMessageNumChange(int weixinMessageNum) {
				Logger.i("weixinMessageNum:"+weixinMessageNum);
				weixiNum=weixinMessageNum;
				updataMessage();
				
			}
			
			@Override
			public void onWeiBoMessageNumChange(int weiBoMessageNum) {
				Logger.i("weiBoMessageNum:"+weiBoMessageNum);
				weiboNum=weiBoMessageNum;
				updataMessage();
				
			}
			
			@Override
			public void onOfficeMessageNumChange(int officeMessageNum) {
				Logger.i("officeMessageNum:"+officeMessageNum);
				updateImButton(officeMessageNum);
			}
		});
		
		// The page request comes last because its callback uses the views and listeners set up
		// above.
		getPageInfo();
	}

	public void setUserName(TextView text, String name, String house) {
		// For example, name "Li" and house "A" give "Li(A)"; an empty or null house gives "Li()".
		// Only the name part, here 0 to 2, is drawn at 1.5 times size.
		String result = name + "(" + (TextUtils.isEmpty(house) ? "" : house) + ")";
		SpannableString ss = new SpannableString(result);
		RelativeSizeSpan rss = new RelativeSizeSpan(1.5f);
		ss.setSpan(rss, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setText(ss);
	}

	public void setUserLevel(TextView text, String level, String jifen) {
		// For example, level "LV3" and points "250" give "LV3  250分", and the bold span covers
		// only the first three characters.
		String result = level + "  " + jifen + "分";
		SpannableString ss = new SpannableString(result);
		// 加粗等级部分
		StyleSpan sp = new StyleSpan(android.graphics.Typeface.BOLD);

		ss.setSpan(sp, 0, level.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		text.setText(ss);
	}
	
	public void setUserLevel2(TextView text, int level, int addjifen) {
		// For example, level 3 and 120 points give "LV3  +120分即可进入LV4"; the bold span ends after
		// "LV3", at the length of that prefix.
		String result = "LV"+level+"  +" + addjifen + "分即可进入LV" + (level+1);
		SpannableString ss = new SpannableString(result);
		// 加粗等级部分
		StyleSpan sp = new StyleSpan(android.graphics.Typeface.BOLD);
		
		ss.setSpan(sp, 0, ("LV" + level).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 

		text.setText(ss);
	}

	/**
	 * A null list returns before flipping starts. New tips replace the flipper's existing
	 * children.
	 */
	private void setTip(List<String> listTips) {
		if (listTips != null) {
			// Flipping starts only after the new children are in place, so the ticker never cycles
			// old and new tips together.
			tipsFlipper.removeAllViews();
			for (String tip : listTips) {
				View view = View.inflate(getActivity(), R.layout.item_tip, null);
				((TextView) view.findViewById(R.id.intent_phone_tips)).setText(tip);
				tipsFlipper.addView(view);
			}
		} else
			return;
		tipsFlipper.startFlipping();
	}

	public void handleUserInfo() {
		setUserName(user_name, AppContext.agent.user.realname, AppContext.agent.house.name);
		// The level texts and level bar are set only for levels up to 6; above that they keep
		// whatever they showed before, while the name and photo are always updated.
		if (AppContext.agent.user.level <=6) {
			setUserLevel(user_level, "LV"+AppContext.agent.user.level, AppContext.agent.user.points);
			setUserLevel2(user_level_desc,AppContext.agent.user.level,AppContext.agent.user.upgrade_distance);
			mLevelBar.setLevel(AppContext.agent.user.level);			
		}
		EmployeeAdapter.displayUserPhoto(AppContext.agent.user.facephoto, user_photo);
	}

	/**
	 * Static, so it works with any BaseFragment and pager given to it. It takes its data from
	 * mIntentList and user_count, rebinds the pager adapter and its listeners, and selects the
	 * last page.
	 */
	public static void handlePhone1(final PhonePager mPhonePager, final BaseFragment mFragment, final TextView mPhoneTitle, final int strid) {
		if (mIntentList == null || mIntentList.isEmpty()) return;
		// 全部推荐都已显示时，在末尾追加一个结束页
		if (mIntentList.size() == user_count && mIntentList.get(user_count - 1).status == UnHandlePhone.Status.isLock) {
			UnHandlePhone mUn = new UnHandlePhone();
			mUn.setStatus(UnHandlePhone.Status.showFinish);
			mIntentList.add(mUn);
		}
		// The adapter's list is cleared and refilled from mIntentList, so the pager shows a copy
		// of the current static list, not older data.
		mPhonePager.getAdapter().getData().clear();
		mPhonePager.getAdapter().addData(mIntentList);
		mPhonePager.setImageListener(new PhonePager.onImageClickListener() {
			@Override
			public void onClick(int position) {
				MobclickAgent.onEvent(mFragment.getActivity(), "xstebietuijiancall1Key");
				IntentUtility.callPhone(mFragment, mPhonePager.getAdapter().getData().get(position));
			}
		});

		mPhonePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int arg0) {
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageSelected(int page) {
				try {
					if (UnHandlePhone.Status.showFinish.equals(mPhonePager.getAdapter().getData().get(page).getStatus())) {
						// On the finish page the title shows the full count, for example "5/5"
						// when user_count is 5.
						mPhoneTitle.setText(Html.fromHtml(String.format(mFragment.getActivity().getResources().getString(strid), String.valueOf(user_count), String.valueOf(user_count))));
					} else {
						// Positions start at 0, so page 2 shows 3, capped at user_count. With
						// user_count 5, page 5 would also show 5.
						int tempCount = page + 1;
						if (tempCount > user_count) {
							tempCount = user_count;
						}
						mPhoneTitle.setText(Html.fromHtml(String.format(mFragment.getActivity().getResources().getString(strid), String.valueOf(tempCount), String.valueOf(user_count))));

						// Opening a page marked showLock turns it into isLock, and the lock
						// overlay of the page view tagged with this position is hidden.
						if (UnHandlePhone.Status.showLock.equals(mPhonePager.getAdapter().getData().get(page).getStatus())) {
							mPhonePager.getAdapter().getData().get(page).setStatus(UnHandlePhone.Status.isLock);
						}

						View islockView = ((ViewGroup) mPhonePager.findViewWithTag(page)).findViewById(R.id.islock);
						if (islockView != null) {
							islockView.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {

				}
			}
		});

		// Same cap as in onPageSelected. For example, five recommendations plus the finish page
		// give a count of 6, shown as 5, and the pager jumps to index 5, the last page.
		int tempCount = mIntentList.size();
		if (tempCount > user_count) {
			tempCount = user_count;
		}
		mPhoneTitle.setText(Html.fromHtml(String.format(mFragment.getActivity().getResources().getString(strid), String.valueOf(tempCount), String.valueOf(user_count))));
		mPhonePager.setCurrentItem(mIntentList.size() - 1);
	}

	/**
	 * Fills one call row from an UnHandlePhone entry; the call icon dials that same entry through
	 * IntentUtility.callPhone.
	 */
	public static void handleIntentPhone(final BaseFragment mFragment, final View mView, final UnHandlePhone mIntentPhone) {
		TextView mTextType = (TextView) mView.findViewById(R.id.intent_type);
		TextView mTextDate = (TextView) mView.findViewById(R.id.intent_date);
		TextView mTextState = (TextView) mView.findViewById(R.id.intent_state);
		TextView mTextPhone = (TextView) mView.findViewById(R.id.intent_phone);
		mTextType.setText(mIntentPhone.getSource());
		mTextDate.setText(mIntentPhone.getDate());
		mTextState.setText(mIntentPhone.getState());
		mTextPhone.setText(mIntentPhone.mobile);
		mView.findViewById(R.id.icon_call).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtility.callPhone(mFragment, mIntentPhone);
			}
		});
	}

	private void handlePhone2() {
		getView().findViewById(R.id.phonesTitle2_arrow).setVisibility(View.INVISIBLE);
		mPhoneTitle2.setText(Html.fromHtml(String.format(getString(R.string.index_title2), "")));

		// The guide overlay appears while the "isFirst_index" preference is still true. Tapping
		// guide_index_02 hides it and stores false, so it is not shown again.
		SharedPreferences sp = getActivity().getSharedPreferences("leju_pref", Activity.MODE_PRIVATE);
		if (sp.getBoolean("isFirst_index", true)) {
			((View)getView().findViewById(R.id.guide_index_01).getParent()).setVisibility(View.VISIBLE);
			getView().findViewById(R.id.guide_index_02).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((View)getView().findViewById(R.id.guide_index_01).getParent()).setVisibility(View.GONE);

					SharedPreferences sp = getActivity().getSharedPreferences("leju_pref", Activity.MODE_PRIVATE);
					sp.edit().putBoolean("isFirst_index", false).commit();
				}
			});

		}

		// Status 1 for both means 400 forwarding and the sales-office phone are both bound. Then
		// an empty record shows the no-missed-calls text, while both statuses 0 lead to the
		// binding prompts.
		if (mUnhandleBean != null && mUnhandleBean.rush400status == 1 && mUnhandleBean.mobilesalebindstatus == 1) {
			// 都绑定了
			if (mUnhandleBean == null || mUnhandleBean.mobile == null || mUnhandleBean.mobile.isEmpty()) {
				handlePhone2Empty2();
			} else {
				handlePhone2HasData();
			}
		} else if (mUnhandleBean != null && mUnhandleBean.rush400status == 0 && mUnhandleBean.mobilesalebindstatus == 0) {
			handlePhone2Empty();
		} else {
			// A mixed status or a null bean also lands here, so a null record shows the empty
			// card.
			if (mUnhandleBean == null || mUnhandleBean.mobile == null || mUnhandleBean.mobile.isEmpty()) {
				handlePhone2Empty();
			} else {
				handlePhone2HasData();
			}
		}

	}

	/**
	 * Callers reach this only when mobile is non-empty, since the last line reads its first entry.
	 * Tapping the count's parent opens the call list.
	 */
	private void handlePhone2HasData() {
		((View) mphonesTitlenum2.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "xsyixianglaidianenterKey");
				IntentUtility.intent2PhoneCalls(getActivity());
			}
		});
		
		getView().findViewById(R.id.phonesTitle2_arrow).setVisibility(View.VISIBLE);

		phone2_emptyview.setVisibility(View.GONE);
		phone2_intentview.setVisibility(View.VISIBLE);
		// The unhandled count badge appears only for positive counts.
		if (mUnhandleBean != null && mUnhandleBean.unhandlecount > 0) {
			mphonesTitlenum2.setVisibility(View.VISIBLE);
			mphonesTitlenum2.setText(String.valueOf(mUnhandleBean.unhandlecount));
		} else {
			mphonesTitlenum2.setVisibility(View.GONE);
		}
		handleIntentPhone(this, phone2_intentview, mUnhandleBean.mobile.get(0));
	}

	/**
	 * The empty card and handlePhone2Empty2 switch the same three text views, so each sets the
	 * visibility of all three.
	 */
	private void handlePhone2Empty() {
		phone2_intentview.setVisibility(View.GONE);
		mphonesTitlenum2.setVisibility(View.GONE);
		
		
		
		phone2_emptyview.setVisibility(View.VISIBLE);
		mPhoneTitle2str1.setVisibility(View.GONE);
		mPhoneTitle2str2.setVisibility(View.VISIBLE);
		mPhoneTitle2str3.setVisibility(View.VISIBLE);

		// The 400-forwarding link appears only when rush400status is 0. With a null bean both
		// links are hidden.
		if (mUnhandleBean != null && mUnhandleBean.rush400status == 0) {
			phone2_emptyview.findViewById(R.id.phonesTitle2str2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(getActivity(), Phone400Act.class);
					MobclickAgent.onEvent(getActivity(), "xs400zhuanjie2Key");
					// Request code 1003 makes onActivityResult call getRecords when this activity
					// returns, so the card reflects any new binding.
					startActivityForResult(mIntent, 1003);
				}
			});

		} else {
			phone2_emptyview.findViewById(R.id.phonesTitle2str2).setVisibility(View.GONE);
		}

		if (mUnhandleBean != null && mUnhandleBean.mobilesalebindstatus == 0) {
			phone2_emptyview.findViewById(R.id.phonesTitle2str3).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(getActivity(), EnterSalesOfficeWebAct.class);
					MobclickAgent.onEvent(getActivity(), "xsruzhushoulouchu2Key");
					startActivityForResult(mIntent, 1003);
				}
			});
		} else {
			phone2_emptyview.findViewById(R.id.phonesTitle2str3).setVisibility(View.GONE);
		}
	}

	/**
	 * Used when both services are bound but the record has no calls; it shows only the
	 * no-missed-calls text.
	 */
	private void handlePhone2Empty2() {
		phone2_intentview.setVisibility(View.GONE);
		mphonesTitlenum2.setVisibility(View.GONE);
		phone2_emptyview.setVisibility(View.VISIBLE);
		mPhoneTitle2str1.setText("暂无意向客户未接来电");
		mPhoneTitle2str1.setVisibility(View.VISIBLE);
		mPhoneTitle2str2.setVisibility(View.GONE);
		mPhoneTitle2str3.setVisibility(View.GONE);

	}

	private void handleMessage() {
		// Weibo counts as bound when weibouid is neither empty nor "0", and WeChat when its id is
		// non-empty. The buttons' selected states then serve as the bound flags read by
		// updataMessage.
		if (TextUtils.isEmpty(AppContext.agent.user.weibouid) || "0".equals(AppContext.agent.user.weibouid)) {
			btn_bind_weibo.setSelected(false);
		} else {
			btn_bind_weibo.setSelected(true);
		}

		if (TextUtils.isEmpty(AppContext.agent.user.weixin)) {
			btn_bind_wechat.setSelected(false);
		} else {
			btn_bind_wechat.setSelected(true);
		}

		// 微信和微博都没有绑定
		if (!btn_bind_weibo.isSelected() && !btn_bind_wechat.isSelected()) {
			msg_tip1.setText("没有客户留言咨询?");
			String tip = "即刻绑定微博,微信售楼处";
			SpannableString sps = new SpannableString(tip);
			sps.setSpan(new RelativeSizeSpan(1.1f), 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sps.setSpan(new ForegroundColorSpan(Color.parseColor("#FD6800")), 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			msg_tip2.setText(sps);
			Drawable drawable = getResources().getDrawable(R.drawable.arrow_right_orange);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			msg_tip2.setCompoundDrawables(null, null, drawable, null);

			// With neither account bound the message badge is hidden and no counts are shown.
			mphonesTitlenum3.setVisibility(View.INVISIBLE);
		} else {
			updataMessage();
		}
	}
	
	/**
	 * Last known Weibo and WeChat message counts, set by the observer or by onShow and added
	 * together in updataMessage.
	 */
	public int weiboNum=0;
	public int weixiNum=0;
	
	public void updataMessage() {
		// For example, 2 Weibo and 3 WeChat messages give 5. With both bound, 5 is shown and the
		// second tip line is hidden; with only Weibo bound, the second line says WeChat is not
		// bound.
		int tipCount=weiboNum+weixiNum;
		if (tipCount == 0) {
			msg_tip1.setText("暂无最新客户留言咨询");
			mphonesTitlenum3.setVisibility(View.INVISIBLE);
		} else if (btn_bind_weibo.isSelected() && btn_bind_wechat.isSelected()) {
			msg_tip1.setText("微信,微博售楼处留言");
			msg_tip2.setVisibility(View.GONE);

			mphonesTitlenum3.setVisibility(View.VISIBLE);
			mphonesTitlenum3.setText(String.valueOf(tipCount));

		} else if (btn_bind_weibo.isSelected()) {
			msg_tip1.setText("来自微博售楼处的留言");
			msg_tip2.setText("您还未绑定微信售楼处");
			mphonesTitlenum3.setVisibility(View.VISIBLE);
			mphonesTitlenum3.setText(String.valueOf(tipCount));
		} else if (btn_bind_wechat.isSelected()) {
			msg_tip1.setText("来自微信售楼处的留言");
			msg_tip2.setText("您还未绑定微博售楼处");
			mphonesTitlenum3.setVisibility(View.VISIBLE);
			mphonesTitlenum3.setText(String.valueOf(tipCount));
		}
	}
	public void updateImButton(int OfficeMessageNum) {
		// The IM button's selected state shows whether office messages are waiting: 0 clears it
		// and any other value sets it.
		if (OfficeMessageNum == 0) {
			mBtnIM.setSelected(false);
		} else {
			mBtnIM.setSelected(true);
		}
	}

	@Override
	public void onShow() {
		super.onShow();
		// A null pager means the views are not bound yet, so nothing is refreshed.
		if (mPhonePager != null) {
			// An empty list means the first page request has not filled the data, so the whole
			// page is requested again instead of being refreshed from memory.
			if (mIntentList == null || mIntentList.isEmpty()) {
				getPageInfo();
			} else {
				handleUserInfo();
				handleMessage();
				getRecords();
				handlePhone1(mPhonePager, this, mPhoneTitle, R.string.index_title);
				// Counts are re-read from ConversationSupport under the keys "weibo", "weixin" and
				// "", covering changes made while the fragment was hidden.
				weiboNum = ConversationSupport.getInstance().getMessageNum("weibo");
				weixiNum = ConversationSupport.getInstance().getMessageNum("weixin");
				int OfficeMessageNum = ConversationSupport.getInstance().getMessageNum("");
				updataMessage();
				updateImButton(OfficeMessageNum);
			}
		}
	}

	public void getPageInfo() {
		// Nothing is requested unless the agent is bound to a house, and the loading dialog then
		// stays closed.
		if (AppContext.agent.isBindHouse()) {
			((BaseActivity) getActivity()).showLoadingDialog();
			final HttpXfjAuthClient<FirstPage> mClient = new HttpXfjAuthClient<FirstPage>(getActivity());
			mClient.setUrlPath(XFJApi.firstpage);
			mClient.setLogTag("firstpage");
			mClient.addParam("lx_id", AppContext.agent.house.lx_id);
			mClient.addParam("time", PushService.getTime(getActivity()));
			mClient.addParam("citycode", AppContext.agent.user.citycode);
			mClient.setGenericClass(FirstPage.class);
			mClient.setHttpCallBack(new HttpCallBack<FirstPage>() {
				@Override
				public void onSuccess(FirstPage firstPage, Object... orther) {

					// 判断是否提示信息数量
					if (firstPage.sms) {
						messageCount.setVisibility(View.VISIBLE);
					} else {
						messageCount.setVisibility(View.INVISIBLE);
					}

					user_photo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(getActivity(), "xstouxiang1Key");
							startActivity(new Intent(getActivity().getApplicationContext(), PersonalInfo.class));
						}
					});

					btn_home_left.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(getActivity(), "xsqianbao1Key");
							startActivity(new Intent(getActivity().getApplicationContext(), MyWalletActivity.class));
						}

					});

					btn_home_right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(getActivity(), "xsgerenxiaoxiKey");
							Intent messageIntent = new Intent(getActivity(), MessageCenterAct.class);
							startActivity(messageIntent);
							//进入消息中心后去掉消息提示
							messageCount.setVisibility(View.INVISIBLE);
						}
					});

					setTip(firstPage.notice);

					mPhoneTitle.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(getActivity(), "xstebietuijianenterKey");
							((MainActivity) getActivity()).showFragment(MainActivity.INDEX_TEL);
						}
					});
					// user_count and the list must be set before handlePhone1, and mUnhandleBean
					// before handlePhone2, because those methods read the static fields, not
					// parameters.
					user_count = firstPage.recommend.user_count;
					mIntentList.clear();
					mIntentList.addAll(firstPage.recommend.getRecommendList());
					handlePhone1(mPhonePager, HomeFragment.this, mPhoneTitle, R.string.index_title);
					mUnhandleBean = firstPage.call;
					handlePhone2();
					handleMessage();
				}

				@Override
				public void onFinish() {
					// The dialog is closed only while the fragment is still attached, since
					// getActivity is null after it detaches.
					if (getActivity() != null)
						((BaseActivity) getActivity()).closeLoadingDialog();
				}

				@Override
				public void onFailure(Throwable e, String msg) {
					// A non-empty failure message is shown as a toast; exceptions from showing it,
					// for example when the fragment is detached, are ignored.
					if (!TextUtils.isEmpty(msg)) {
						try {
							Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
						} catch (Exception e2) {
						}
					}
				}
			});
			mClient.sendPostRequest();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {

		Logger.i("requestCode:" + requestCode + "resultCode:" + resultCode);
		switch (resultCode) {
		// Case Update has no break: it rebinds the pager and then falls through to Update2's
		// getRecords. If request code 1003 also matches, getRecords runs a second time below.
		case RecordPhonesAct.Action_RecordPhones_Update:
			HomeFragment.handlePhone1(mPhonePager, HomeFragment.this, mPhoneTitle, R.string.index_title);
		case RecordPhonesAct.Action_RecordPhones_Update2:
			getRecords();
			break;
		}

		switch (requestCode) {
		case 1003:
			getRecords();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getRecords() {
		// Asks the 400 service for the latest records, replaces mUnhandleBean on success and
		// rebuilds only the call card. Failures leave the card unchanged.
		Http400AuthClient<UnhandleBean> client = new Http400AuthClient<UnhandleBean>(getActivity());

		client.setUrlPath(XFJApi.phones_getrecord);
		client.setHttpCallBack(new HttpCallBack<UnhandleBean>() {
			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(UnhandleBean responeBean, Object... orther) {
				mUnhandleBean = responeBean;
				HomeFragment.this.handlePhone2();

			}

			@Override
			public void onFailure(Throwable ex, String strMsg) {
			}
		});
		client.setGenericClass(UnhandleBean.class);
		client.setLogTag("CallPhonesAct");
		client.addParam("returncount", String.valueOf(2));// 返回条数
		client.addParam("isconnect", "N");// 是否获取已接来电记录；N为不获取
		client.sendPostRequest();
	}

	public void gotoLejuLoan() {
		MobclickAgent.onEvent(getActivity(), "xsfangniudaiKey");
		Intent intent = new Intent(getActivity(), LejuLoanAct.class);
		startActivity(intent);
	}

	public void gotoLejuPrices() {
		MobclickAgent.onEvent(getActivity(), "xsgufangjiaKey");
		IntentUtility.intent2WebView(getActivity(), AppContext.agent.house.price_url, "房价点评");
	}

	public void gotoCalculator() {
		MobclickAgent.onEvent(getActivity(), "xsjisuanqi1Key");
		// The calculator page's address is built from the server base URL and a fixed path, and
		// opened in the app's web view.
		IntentUtility.intent2WebView(getActivity(), UrlControler.SERVER_URL + "touch/h5/jsqrk.html", "计算器");
	}

	public void gotoWallet() {
		MobclickAgent.onEvent(getActivity(), "xsqianbao2Key");
		Intent messageIntent = new Intent(getActivity().getApplicationContext(), MyWalletActivity.class);
		startActivity(messageIntent);
	}

}
