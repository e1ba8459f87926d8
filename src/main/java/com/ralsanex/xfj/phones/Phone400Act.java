/*
 * Drives the 400 call-forwarding home screen from a single state object, mAgentHome, fetched from
 * the server. Each response replaces mAgentHome and calls initView with its status. initView hides
 * the optional sections, then shows the ones that fit: holder names, time slot, tips, share
 * checkbox and the main button's text. The main button's action in doSubmit also depends on that
 * status, and on the agent's certification state when the status is 0. Status 3 starts a countdown
 * from the server times; when it ends, the screen switches to status 0 locally without asking the
 * server again.
 */
package com.ralsanex.xfj.phones;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Phone400_AgentHome;
import com.ralsanex.xfj.http.Http400AuthClient;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.mine.AuthenticationAct;

import java.util.ArrayList;

/**
 * 首页400呼叫
 * 
 */
public class Phone400Act extends BaseActivity {
	@ViewAnno(id = R.id.premises_name) public TextView premises_name;
	@ViewAnno(id = R.id.premises_phone) public TextView premises_phone;
	@ViewAnno(id = R.id.premises_time) public TextView premises_time;
	@ViewAnno(id = R.id.premises_tip1) public TextView premises_tip1;
	@ViewAnno(id = R.id.premises_tip2) public TextView premises_tip2;

	@ViewAnno(id = R.id.time_layout) public View time_layout;

	@ViewAnno(id = R.id.timebucket) public TextView timebucket;
	@ViewAnno(id = R.id.timebucketdesc) public TextView timebucketdesc;

	@ViewAnno(id = R.id.userlist_layout) public ViewGroup userlist_layout;
	@ViewAnno(id = R.id.btn_submit, onClicK = "doSubmit") public Button btn_submit;
	@ViewAnno(id = R.id.btn_tip, onClicK = "doSubmit") public TextView btn_tip;
	@ViewAnno(id = R.id.isShare) public CheckBox isShare;

	/**
	 * Kept so that a new countdown or onDestroy can cancel the running one, leaving at most one
	 * timer alive.
	 */
	private Phone400CountDownTimer mTimer = null;

	private Phone400_AgentHome mAgentHome;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.layout_phone400);
		setTitle(R.string.phone400_title);

		btnRight2.setVisibility(View.VISIBLE);
		setButtonIcon(btnRight2, R.drawable.selector_btn_rule);

		// An empty object is set before the first response so that the rule button and doSubmit
		// can read it even before the server has answered.
		mAgentHome = new Phone400_AgentHome();
		doAgentHome(XFJApi.fnb_getagenthome);

		SharedPreferences mPre = getSharedPreferences("leju_pref",
				Context.MODE_PRIVATE);
		// The guide opens automatically while this preference is true; nothing in this class sets
		// it to false.
		boolean isFirst = mPre.getBoolean("isFirst_400", true);

		if (isFirst) {
			Intent mIntent = new Intent(this, Phone400GuideAct.class);
			startActivity(mIntent);
		}
	}

	@Override protected void btnright2Click() {
		Intent mIntent = new Intent(this, Phone400GuideAct.class);
		mIntent.putExtra(Phone400_AgentHome.class.getSimpleName(), mAgentHome);
		startActivity(mIntent);

		super.btnright1Click();
	}

	@Override protected void onDestroy() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		super.onDestroy();
	}

	private void initView(int status) {
		premises_name.setText(mAgentHome.lx_name);
		premises_phone.setText(AppContext.agent.house.getPhone_extension());
		premises_time.setText(String.format(
				getString(R.string.phone400_premises_time),
				mAgentHome.current_startdate, mAgentHome.current_enddate));
		setTip1Text(premises_tip1, String.valueOf(mAgentHome.call_count));
		setTip2Text(premises_tip2, String.valueOf(mAgentHome.vote),
				String.valueOf(mAgentHome.vote_count));

		// Every optional section is hidden first so that views left over from an earlier status do
		// not stay visible after a re-render.
		time_layout.setVisibility(View.GONE);
		((View) timebucket.getParent()).setVisibility(View.GONE);
		btn_tip.setVisibility(View.GONE);
		isShare.setVisibility(View.GONE);

		switch (status) {
		case 0:
			initUsers();
			switch (AppContext.agent.RenZhengState()) {
			case 0: // 未认证
				btn_tip.setVisibility(View.VISIBLE);
				btn_tip.setText("您还未进行身份认证，暂时不能抢注400转接权。");
				btn_submit.setText("即刻前往");
				break;
			case 1: // 审核中
				btn_tip.setVisibility(View.VISIBLE);
				btn_tip.setText("您的认证信息正在审核，请稍后再试。");
				setButtonStartText(btn_submit, getRank());
				btn_submit.setEnabled(false);
				break;
			case 2: // 有效
				// The share option is only offered when the user has a weibouid that is neither
				// empty nor "0".
				if (!TextUtils.isEmpty(AppContext.agent.user.weibouid)
						&& !"0".equals(AppContext.agent.user.weibouid)) {
					isShare.setChecked(true);
					isShare.setVisibility(View.VISIBLE);
				}
				setButtonStartText(btn_submit, getRank());
				break;
			}
			break;
		case 1:
			initUsers();
			initTimeBucket();
			btn_tip.setVisibility(View.VISIBLE);
			btn_tip.setText("放弃接听权后，您将不再接听400转接的客户电话。");
			setButtonGiveUpText(btn_submit,
					getUserRank(AppContext.agent.user.realname));
			break;
		case 2:
			initUsers();
			initTimeBucket();
			setButtonGiveUpText2(btn_submit);
			break;
		case 3:
			initCountDown();
			initTimeBucket();
			setButtonWaitText(btn_submit, "一");
			break;
		}
	}

	private void initCountDown() {
		// If either time is missing, no countdown is shown. Values that are present must parse as
		// longs, or Long.valueOf throws NumberFormatException.
		if (TextUtils.isEmpty(mAgentHome.server_time)
				|| TextUtils.isEmpty(mAgentHome.server_rushtime))
			return;

		time_layout.setVisibility(View.VISIBLE);

		// The difference is in seconds; for example, a rushtime of 1000 and a server time of 940
		// give 60, which becomes a 60000 ms timer that ticks every second.
		long extra_time = Long.valueOf(mAgentHome.server_rushtime)
				- Long.valueOf(mAgentHome.server_time);

		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}

		mTimer = new Phone400CountDownTimer(extra_time * 1000, 1000);
		mTimer.setParams(this, findViewById(R.id.linear_time));
		mTimer.start();
		mTimer.setTimerListener(new Phone400CountDownTimer.TimerListener() {
			@Override public void onFinish() {
				// The status is changed locally to 0, so the screen shows the rush options without
				// fetching new data.
				mAgentHome.status = 0;
				initView(0);
			}
		});
	}

	private void setTip1Text(TextView textView, String num) {
		String tip1 = String.format(getString(R.string.phone400_tip1), num);
		SpannableString spannable1 = new SpannableString(tip1);
		// The span covers the last num.length()+1 characters. For example, a 20-character string
		// with num "12" is styled from 17 to 20, which assumes the formatted text ends with the
		// number followed by one character.
		spannable1.setSpan(new RelativeSizeSpan(1.2f),
				tip1.length() - 1 - num.length(), tip1.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable1.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.text_orange)), tip1.length() - 1 - num.length(), tip1
				.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable1);
	}

	private void setTip2Text(TextView textView, String cur, String total) {
		String tip2 = String.format(getString(R.string.phone400_tip2), cur,
				"100", total);
		SpannableString spannable2 = new SpannableString(tip2);
		// The span assumes cur starts at character 6 of the formatted string; the middle value
		// passed in is always the fixed text "100".
		spannable2.setSpan(new RelativeSizeSpan(1.2f), 6, cur.length() + 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable2.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.text_orange)), 6, cur.length() + 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable2);
	}

	/**
	 * Returns the rank of the first empty holder slot, from first to third, or an empty string
	 * when all three slots are taken.
	 */
	private String getRank() {
		String rank = "";
		if (TextUtils.isEmpty(mAgentHome.first_rush_agentname)) {
			rank = "一";
		} else if (TextUtils.isEmpty(mAgentHome.second_rush_agentname)) {
			rank = "二";
		} else if (TextUtils.isEmpty(mAgentHome.third_rush_agentname)) {
			rank = "三";
		}
		return rank;
	}

	/**
	 * Calls equals on name, so a null realname throws NullPointerException. A name found in none
	 * of the slots gives an empty rank.
	 */
	private String getUserRank(String name) {
		String rank = "";
		if (name.equals(mAgentHome.first_rush_agentname)) {
			rank = "一";
		} else if (name.equals(mAgentHome.second_rush_agentname)) {
			rank = "二";
		} else if (name.equals(mAgentHome.third_rush_agentname)) {
			rank = "三";
		}
		return rank;
	}

	private void initTimeBucket() {
		((View) timebucket.getParent()).setVisibility(View.VISIBLE);
		timebucket
				.setText(new StringBuilder(String.valueOf(mAgentHome.rush_time1))
						.append("  ").append(mAgentHome.rush_time2).toString());
		timebucketdesc.setText(mAgentHome.rush_desc);
	}

	private void initUsers() {
		ArrayList<String> names = new ArrayList<String>();
		names.add(mAgentHome.first_rush_agentname);
		names.add(mAgentHome.second_rush_agentname);
		names.add(mAgentHome.third_rush_agentname);

		userlist_layout.setVisibility(View.VISIBLE);

		// Assumes the second child of userlist_layout holds at least three rows, one per slot.
		// Each row has the name TextView at index 0 and a second TextView at index 1.
		ViewGroup mGroup = (ViewGroup) userlist_layout.getChildAt(1);
		int emptyCount = 0;
		for (int i = 0; i < names.size(); i++) {
			if (TextUtils.isEmpty(names.get(i))) {
				emptyCount++;
				mGroup.getChildAt(i).setVisibility(View.GONE);
			} else {
				mGroup.getChildAt(i).setVisibility(View.VISIBLE);
				((TextView) ((ViewGroup) mGroup.getChildAt(i)).getChildAt(0))
						.setText(names.get(i));
				// The current user's row is coloured orange, but the colour is never reset for
				// other rows on a later render.
				if (names.get(i).equals(AppContext.agent.user.realname)) {
					((TextView) ((ViewGroup) mGroup.getChildAt(i)).getChildAt(0))
							.setTextColor(getResources().getColor(
									R.color.text_orange));
					((TextView) ((ViewGroup) mGroup.getChildAt(i)).getChildAt(1))
							.setTextColor(getResources().getColor(
									R.color.text_orange));
				}
			}
		}
		// When all three slots are empty, the whole list is hidden instead of showing an empty
		// frame.
		if (emptyCount == 3) {
			userlist_layout.setVisibility(View.GONE);
		}
	}

	private void setButtonWaitText(Button textView, String type) {
		textView.setBackgroundResource(R.drawable.selector_btn_green);
		textView.setSelected(false);
		String startStr = String.format(getString(R.string.phone400_btn_wait),
				type);
		SpannableString spannable = new SpannableString(startStr);
		spannable.setSpan(new RelativeSizeSpan(1.1f), 0, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable);
	}

	private void setButtonStartText(Button textView, String type) {
		textView.setBackgroundResource(R.drawable.selector_btn_yellow);
		textView.setSelected(false);
		String startStr = String.format(
				getString(R.string.phone400_btn_start), type);
		SpannableString spannable = new SpannableString(startStr);
		spannable.setSpan(new RelativeSizeSpan(1.1f), 0, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable);
	}

	private void setButtonGiveUpText2(Button textView) {
		textView.setBackgroundResource(R.drawable.selector_btn_green);
		textView.setSelected(false);
		String startStr = getString(R.string.phone400_btn_giveup2);
		SpannableString spannable = new SpannableString(startStr);
		spannable.setSpan(new RelativeSizeSpan(1.1f), 0, startStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable);
	}

	private void setButtonGiveUpText(Button textView, String type) {
		textView.setBackgroundResource(R.drawable.selector_btn_green);
		// Only the give-up button is marked selected, so its selector drawable shows a different
		// state from the start and wait buttons, which use the same green background for the wait
		// button.
		textView.setSelected(true);
		String startStr = String.format(
				getString(R.string.phone400_btn_giveup), type);
		SpannableString spannable = new SpannableString(startStr);
		spannable.setSpan(new RelativeSizeSpan(1.1f), 0, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable);
	}

	HttpCallBack<Phone400_AgentHome> callBack = new HttpCallBack<Phone400_AgentHome>() {
		@Override public void onFinish() {
			closeLoadingDialog();
		}

		@Override public void onSuccess(Phone400_AgentHome m,
				Object... objects) {
			mAgentHome = m;
			// Used both for the plain fetch and for the rush request, so a successful rush redraws
			// the screen from the returned state.
			initView(mAgentHome.status);
		}

		@Override public void onFailure(Throwable e, String message) {
			Logger.i(message);
			// Prefixing with "" makes a null message show as the text "null" instead of passing
			// null.
			showToast("" + message);
		}

	};

	HttpCallBack<Object> callBack2 = new HttpCallBack<Object>() {
		@Override public void onFinish() {
			closeLoadingDialog();
		}

		@Override public void onSuccess(Object m, Object... objects) {
			// Reads the status from before the request. After a give-up from status 1 the state is
			// fetched again, while status 2 only shows a confirmation.
			switch (mAgentHome.status) {
			case 1:
				doAgentHome(XFJApi.fnb_getagenthome);
				break;
			case 2:
				showToast("通知设置成功.");
				break;
			}
		}

		@Override public void onFailure(Throwable e, String message) {
			Logger.i(message);
			showToast("" + message);
		}

	};

	public void doSubmit() {
		// Status 3 and any status not listed here do nothing, so the button only acts in the
		// states that initView configures with an action.
		switch (mAgentHome.status) {
		case 0:
			switch (AppContext.agent.RenZhengState()) {
			case 0: // 未认证
				startActivity(new Intent(mContext, AuthenticationAct.class));
				break;
			case 1: // 审核中

				break;
			case 2: // 有效
				// Certified agents send the rush request through doAgentHome, so the server's
				// reply becomes the new mAgentHome.
				doAgentHome(XFJApi.fnb_rushhome);
				break;
			}
			break;
		case 1:
			doAgentHome2(XFJApi.fnb_derushhome);
			break;
		case 2:
			doAgentHome2(XFJApi.fnb_degoldnotify);
			break;
		}
	}

	private void doAgentHome(String url) {
		showLoadingDialog();
		Http400AuthClient<Phone400_AgentHome> client = new Http400AuthClient<Phone400_AgentHome>(
				this);
		client.setUrlPath(url);
		client.setHttpCallBack(callBack);
		client.setGenericClass(Phone400_AgentHome.class);
		// The share flag is sent with every call, including the plain state fetch, and follows the
		// checkbox even when it is hidden.
		client.addParam("share_weibo",
				isShare.isChecked() == true ? "1" : "0");
		client.setLogTag("Phone400Act");
		client.sendPostRequest();
	}

	private void doAgentHome2(String url) {
		showLoadingDialog();
		Http400AuthClient<Object> client = new Http400AuthClient<Object>(this);
		client.setUrlPath(url);
		client.setHttpCallBack(callBack2);
		// The response body is parsed as a plain Object, and callBack2 does not use its content.
		client.setGenericClass(Object.class);
		client.setLogTag("Phone400Act");
		client.sendPostRequest();
	}
}
