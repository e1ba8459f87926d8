/*
 * Shows three customer-statistics panels (unfollowed, followed, messages) and opens a detail
 * screen for each one. The data comes from the "client/gettalknumber" endpoint. mStatistics holds
 * the latest data. A successful response replaces all of it and redraws every panel. A detail
 * screen's result replaces only its own section and redraws only that panel. The request is sent
 * after the activity is created and again on every resume. A help overlay covers the main activity
 * until the user taps it once.
 */
package com.ralsanex.xfj.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.CustomStatistics;
import com.ralsanex.xfj.bean.StatisticsFollowed;
import com.ralsanex.xfj.bean.StatisticsMessage;
import com.ralsanex.xfj.bean.StatisticsUnfollowed;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.umeng.analytics.MobclickAgent;

public class CustomFragment extends BaseFragment implements
		HttpCallBack<CustomStatistics> {
	@ViewAnno(id = R.id.layout_unfllowed, onClicK = "clickUnfollowed")
	public View mLayoutUnfollowed;
	@ViewAnno(id = R.id.layout_fllowed, onClicK = "clickFollowed")
	public View mLayoutFollowed;
	@ViewAnno(id = R.id.layout_message, onClicK = "clickMessage")
	public View mLayoutMessage;
	@ViewAnno(id = R.id.title)
	public TextView mTitle;
	private Context mContext;

	/**
	 * This starts as an empty object, so initView and the click handlers have something to read
	 * before the first response arrives; the update methods hide the unfollowed and followed
	 * panels while their section is null.
	 */
	public CustomStatistics mStatistics = new CustomStatistics();

	private MainActivity mMainActivity;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast needs the host to be a MainActivity; any other host throws ClassCastException
		// here.
		mMainActivity = (MainActivity) getActivity();
		mContext = getActivity();
		return inflater.inflate(R.layout.fragment_custom, container, false);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Drawing before the request puts the panels in their empty state straight away, instead
		// of showing layout defaults until the reply arrives.
		initView();
		getData();
		// The preferences file is named after this class and is private. "custom" defaults
		// to true, so the overlay shows until it is tapped once.
		final SharedPreferences sp = getActivity().getSharedPreferences(
				getClass().getSimpleName(), Context.MODE_PRIVATE);
		if (sp.getBoolean("custom", true)) {
			final View view = View.inflate(getActivity(),
					R.layout.help_custom, null);
			mMainActivity.addFullScreenView2(view);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("custom", false);
					// commit writes synchronously, so the flag is stored before the overlay is
					// removed and cannot reappear on the next launch.
					editor.commit();
					view.setVisibility(View.GONE);
					mMainActivity.removeView(view);
				}
			});
		}
	}

	private void initView() {
		mTitle.setText(R.string.custom_title);
		upDateUI();
	}

	/**
	 * Each panel is redrawn from its own section of mStatistics. The lock is on the fragment
	 * instance, which keeps full redraws from interleaving with each other.
	 */
	public synchronized void upDateUI() {
		if (mStatistics != null) {
			updateUnfollowNum(mStatistics.unfollow);
			updateFollowNum(mStatistics.follow);
			updateMessageNum(mStatistics.info);
		}
	}

	/**
	 * This fragment is passed as the callback, so the parsed CustomStatistics arrives in onSuccess
	 * or onFailure. Both parameters come from AppContext.agent without a null check, so the
	 * agent's user and house must already be loaded.
	 */
	public void getData() {
		HttpXfjAuthClient<CustomStatistics> httpClient = new HttpXfjAuthClient<CustomStatistics>(
				getActivity(), this, CustomStatistics.class,
				"client/gettalknumber");
		httpClient.setLogTag("leju");
		httpClient.addParam("agent_phone", AppContext.agent.user.phone);
		httpClient.addParam("lx_id", AppContext.agent.house.lx_id);
		httpClient.sendPostRequest();
	}

	private void updateUnfollowNum(StatisticsUnfollowed unfollowed) {
		// Only show == 0 displays the panel. For example, show = 1 hides it and leaves its text
		// views unchanged.
		if (unfollowed == null || unfollowed.show != 0) {
			mLayoutUnfollowed.setVisibility(View.GONE);

		} else {
			TextView unfollowedNum = (TextView) mLayoutUnfollowed
					.findViewById(R.id.unfollowed_total);
			// The string resource is formatted with the count and then parsed as HTML, so any
			// markup in the resource styles the number.
			unfollowedNum.setText(Html.fromHtml(getString(
					R.string.custom_unfollowed_total, unfollowed.waitfollow)));

			TextView unfollowedPotential = (TextView) mLayoutUnfollowed
					.findViewById(R.id.unfollowed_leju400);
			unfollowedPotential.setText(Html.fromHtml(getString(
					R.string.custom_unfollowed_leju400,
					unfollowed.leju400count)));

			TextView unfollowedUn = (TextView) mLayoutUnfollowed
					.findViewById(R.id.unfollowed_salesoffices);
			unfollowedUn.setText(Html.fromHtml(getString(
					R.string.custom_unfollowed_salesoffices,
					unfollowed.salesofficescount)));

			mLayoutUnfollowed.setVisibility(View.VISIBLE);
		}

	}

	private void updateFollowNum(StatisticsFollowed followed) {

		// This uses the same show == 0 rule as the unfollowed panel.
		if (followed == null || followed.show != 0) {
			mLayoutFollowed.setVisibility(View.GONE);
		} else {

			TextView followedNum = (TextView) mLayoutFollowed
					.findViewById(R.id.followed_total);
			followedNum.setText(Html.fromHtml(getString(
					R.string.custom_followed_total, followed.followcount)));

			TextView followedPotential = (TextView) mLayoutFollowed
					.findViewById(R.id.followed_intention);

			followedPotential
					.setText(Html.fromHtml(getString(
							R.string.custom_followed_intention,
							followed.haveintension)));

			TextView followedUn = (TextView) mLayoutFollowed
					.findViewById(R.id.followed_notclear);
			followedUn.setText(Html.fromHtml(getString(
					R.string.custom_followed_notclear,
					followed.intensionnotclear)));

			mLayoutFollowed.setVisibility(View.VISIBLE);
		}

	}

	private void updateMessageNum(StatisticsMessage message) {
		// While hiding the panel, this resets all five counters to 0 rather than leaving earlier
		// numbers in the text views.
		if (message == null || message.show != 0) {
			mLayoutMessage.setVisibility(View.GONE);
			TextView messageNum = (TextView) mLayoutMessage
					.findViewById(R.id.message_total);
			messageNum.setText(Html.fromHtml(getString(
					R.string.custom_message_total, 0)));

			TextView messageKoudai = (TextView) mLayoutMessage
					.findViewById(R.id.message_koudai);
			messageKoudai.setText(Html.fromHtml(getString(
					R.string.custom_message_app, 0)));

			TextView messageMobile = (TextView) mLayoutMessage
					.findViewById(R.id.message_mobile);
			messageMobile.setText(Html.fromHtml(getString(
					R.string.custom_message_touch, 0)));

			TextView messageWeixin = (TextView) mLayoutMessage
					.findViewById(R.id.message_weixin);
			messageWeixin.setText(Html.fromHtml(getString(
					R.string.custom_message_weixin, 0)));

			TextView messageWeibo = (TextView) mLayoutMessage
					.findViewById(R.id.message_weibo);
			messageWeibo.setText(Html.fromHtml(getString(
					R.string.custom_message_weibo, 0)));
		} else {
			// The visible branch fills the total plus the four per-channel counts. For example,
			// with infomationcount 7 and app 2, the total and app lines show 7 and 2.
			TextView messageNum = (TextView) mLayoutMessage
					.findViewById(R.id.message_total);
			messageNum.setText(Html.fromHtml(getString(
					R.string.custom_message_total, message.infomationcount)));

			TextView messageKoudai = (TextView) mLayoutMessage
					.findViewById(R.id.message_koudai);
			messageKoudai.setText(Html.fromHtml(getString(
					R.string.custom_message_app, message.app)));

			TextView messageMobile = (TextView) mLayoutMessage
					.findViewById(R.id.message_mobile);
			messageMobile.setText(Html.fromHtml(getString(
					R.string.custom_message_touch, message.touch)));

			TextView messageWeixin = (TextView) mLayoutMessage
					.findViewById(R.id.message_weixin);
			messageWeixin.setText(Html.fromHtml(getString(
					R.string.custom_message_weixin, message.weixin)));

			TextView messageWeibo = (TextView) mLayoutMessage
					.findViewById(R.id.message_weibo);

			messageWeibo.setText(Html.fromHtml(getString(
					R.string.custom_message_weibo, message.weibo)));
			mLayoutMessage.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * This passes the current section to the detail screen; it may still be null if no response
	 * has arrived yet.
	 */
	public void clickUnfollowed() {
		IntentUtility.intent2CustomUnfollowed(this, mStatistics.unfollow);
		MobclickAgent.onEvent(mContext, "xsdaigenjinkehu2Key");
	}

	public void clickFollowed() {
		IntentUtility.intent2CustomFollowed(this, mStatistics.follow);
		MobclickAgent.onEvent(mContext, "xsyigenjinkehuKey");
	}

	public void clickMessage() {
		IntentUtility.intent2RecordMessage(this, mStatistics.info);
		MobclickAgent.onEvent(mContext, "xsxinxigoutongKey");
	}

	@Override
	public void onResume() {
		super.onResume();
		// On first display, onActivityCreated and onResume both run, so getData is called twice.
		// After that, each return to this screen fetches again.
		getData();
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onFailure(Throwable e, String failureInfo) {

	}

	@Override
	public void onSuccess(CustomStatistics statistics, Object... args) {
		// A null result is ignored, which keeps the previous data instead of blanking every panel.
		if (statistics != null) {
			mStatistics = statistics;
			upDateUI();
		}

	}

	// 根据子页面返回的统计数据刷新对应区域
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each case accepts a result only with RESULT_OK and a non-null extra of the matching key.
		// For example, a followed screen that returns "followed" replaces mStatistics.follow and
		// redraws only the followed panel. A cancelled screen leaves everything unchanged.
		switch (requestCode) {
		case IntentUtility.REQUESRCODE_UNFOLLOWED:
			if (resultCode == Activity.RESULT_OK && data != null) {
				StatisticsUnfollowed statisticsUnfollowed = (StatisticsUnfollowed) data
						.getSerializableExtra("unfollowed");
				if (statisticsUnfollowed != null) {
					mStatistics.unfollow = statisticsUnfollowed;
					updateUnfollowNum(mStatistics.unfollow);
				}
			}
			break;
		case IntentUtility.REQUESRCODE_FOLLOWED:
			if (resultCode == Activity.RESULT_OK && data != null) {
				StatisticsFollowed statisticsFollowed = (StatisticsFollowed) data
						.getSerializableExtra("followed");
				if (statisticsFollowed != null) {
					mStatistics.follow = statisticsFollowed;
					updateFollowNum(mStatistics.follow);
				}
			}
			break;
		case IntentUtility.REQUESRCODE_MESSAGE:
			if (resultCode == Activity.RESULT_OK && data != null) {
				StatisticsMessage statisticsMessage = (StatisticsMessage) data
						.getSerializableExtra("message");
				if (statisticsMessage != null) {
					mStatistics.info = statisticsMessage;
					updateMessageNum(mStatistics.info);
				}
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
