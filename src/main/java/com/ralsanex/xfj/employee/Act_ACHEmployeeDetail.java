/*
 * Shows one sales adviser's call, follow-up and online statistics and profile for the uid passed
 * in the launching intent, and lets a manager call, text or remove that adviser from the current
 * property. onCreate builds the week helper and a three-item bottom menu, then calls getData.
 * getData posts the uid. Its success callback fills the phone and follow-up sections, then passes
 * the online record to setView and the user record to setUserView, which also stores the phone
 * number used by sendCall and sendMsg. The removal item goes through askDialog's confirmation to
 * doAction, which closes the screen when the server reports success.
 */
package com.ralsanex.xfj.employee;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.ach.EmployeeAdapter;
import com.ralsanex.xfj.bean.ach.Employee;
import com.ralsanex.xfj.bean.ach.UserProfiles;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.HttpXfjComplexAuthClient;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.util.TextSpanUtil;
import com.ralsanex.xfj.view.BottomMenuDialog;
import com.ralsanex.xfj.view.WeekViewHelper;
import com.umeng.analytics.MobclickAgent;

public class Act_ACHEmployeeDetail extends BaseActivity {
	@ViewAnno(id = R.id.trend)
	public TextView trend;
	@ViewAnno(id = R.id.statistics_str)
	public TextView statistics_str;
	@ViewAnno(id = R.id.online_str)
	public TextView online_str;
	// ====================portion 1=================
	@ViewAnno(id = R.id.phone_01)
	public TextView phone_01;
	@ViewAnno(id = R.id.phone_02)
	public TextView phone_02;
	@ViewAnno(id = R.id.phone_03)
	public TextView phone_03;
	@ViewAnno(id = R.id.phone_04)
	public TextView phone_04;
	@ViewAnno(id = R.id.phone_05)
	public TextView phone_05;
	@ViewAnno(id = R.id.phone_06)
	public TextView phone_06;
	// ====================portion 2=================
	@ViewAnno(id = R.id.follow_01)
	public TextView follow_01;
	@ViewAnno(id = R.id.follow_02)
	public TextView follow_02;
	@ViewAnno(id = R.id.follow_03)
	public TextView follow_03;
	@ViewAnno(id = R.id.follow_04)
	public TextView follow_04;
	@ViewAnno(id = R.id.follow_05)
	public TextView follow_05;
	@ViewAnno(id = R.id.follow_06)
	public TextView follow_06;
	@ViewAnno(id = R.id.week_layout)
	public LinearLayout week_layout;
	/**
	 * Built in onCreate over week_layout; setView passes it the seven-day online flags from the
	 * detail response.
	 */
	public WeekViewHelper mWeekHelper;
	// ====================portion 5=================
	@ViewAnno(id = R.id.nameView)
	public TextView nameView;
	@ViewAnno(id = R.id.score)
	public TextView score;
	@ViewAnno(id = R.id.projectName)
	public TextView projectName;
	@ViewAnno(id = R.id.photoView)
	public ImageView photoView;
	@ViewAnno(id = R.id.telview)
	public TextView telview;
	@ViewAnno(id = R.id.sendMsg, onClicK = "sendMsg")
	public View sendMsg;
	@ViewAnno(id = R.id.sendCall, onClicK = "sendCall")
	public View sendCall;

	/**
	 * Stays empty until setUserView copies the loaded number, so sendCall and sendMsg refuse to
	 * act before the request returns or after it fails.
	 */
	public String phone = "";

	// ====================portion User=================
	@ViewAnno(id = R.id.photoView2)
	public ImageView photoView2;
	@ViewAnno(id = R.id.nameView2)
	public TextView nameView2;
	@ViewAnno(id = R.id.score2)
	public TextView score2;
	
	// ====================portion User imformation
	@ViewAnno(id = R.id.is_400right)
	public TextView is_400right;
	@ViewAnno(id = R.id.is_saleoffice)
	public TextView is_saleoffice;
	@ViewAnno(id = R.id.is_certificate)
	public TextView is_certificate;
	
	/**
	 * Created once in onCreate and reused; each press of the right title button shows it again.
	 */
	public BottomMenuDialog mBottomMenuDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_ach_employeedetail);
		setTitle(R.string.ach_employeedetail_title);
		// The right title button opens the bottom menu; onFailure hides it again if the detail
		// request fails.
		btnRight2.setVisibility(View.VISIBLE);
		btnRight2.setBackgroundResource(R.drawable.title_record_selector);
		mWeekHelper = new WeekViewHelper(week_layout, mContext);

		mBottomMenuDialog = new BottomMenuDialog(mContext);
		mBottomMenuDialog.addItem("呼叫Ta", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCall();
			}
		});
		mBottomMenuDialog.addItem("短信Ta", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMsg();
			}
		});
		mBottomMenuDialog.addItem("将Ta调离当前楼盘", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a uid in the intent there is nobody to remove, so this item then does
				// nothing and no confirmation appears.
				if (!TextUtils.isEmpty(getIntent().getStringExtra("uid"))) {
					askDialog();
				}

			}
		});
		// Runs last, after mWeekHelper exists, because the success callback's setView writes into
		// it.
		getData();
	}
	
	@Override
	protected void btnright2Click() {
		// The menu is shown before the base class handles the click.
		mBottomMenuDialog.show();
		super.btnright2Click();
	}

	/**
	 * Posts the uid to the adviser-info endpoint behind a loading dialog and fills every
	 * statistics section from one response.
	 */
	public void getData() {
		showLoadingDialog();
		final HttpXfjAuthClient<Integer> httpClient = new HttpXfjAuthClient<Integer>(
				Act_ACHEmployeeDetail.this);
		// The callback reads these nodes by position: the first arrives as object and each later
		// one as objects[0], objects[1] and so on in registration order, so inserting or
		// reordering a node shifts every index used below.
		httpClient.addNode("call_count", Integer.class);
		httpClient.addNode("connect_count", Integer.class);
		httpClient.addNode("connect_rate", String.class);
		httpClient.addNode("dial_count", Integer.class);
		httpClient.addNode("day_dial_count", Integer.class);
		httpClient.addNode("yesterday_dial_count", Integer.class);
		httpClient.addNode("im_count", Integer.class);
		httpClient.addNode("im_rate", String.class);
		httpClient.addNode("unfollow_count", Integer.class);
		httpClient.addNode("follow_count", Integer.class);
		httpClient.addNode("imfollow_count", Integer.class);
		httpClient.addNode("imfollow_rate", String.class);
		httpClient.addNode("intention5_count", Integer.class);
		httpClient.addNode("intention5_rate", String.class);
		httpClient.addNode("intention6_count", Integer.class);
		httpClient.addNode("intention6_rate", String.class);
		httpClient.addNode("intention8_count", Integer.class);
		httpClient.addNode("intention8_rate", String.class);
		httpClient.addNode("latest_seven_online",
				UserProfiles.Latest_seven_online.class);
		httpClient.addNode("user", Employee.class);

		httpClient.setLogTag("xfj");
		httpClient.addParam("uid", getIntent().getStringExtra("uid"));
		httpClient.setUrlPath(XFJApi.manager_salerinfo);
		httpClient.setHttpCallBack(new HttpCallBack<Integer>() {
			@Override
			public void onSuccess(Integer object, Object... objects) {
				int text_blue = mContext.getResources().getColor(
						R.color.text_blue);
				int text_red = mContext.getResources().getColor(
						R.color.text_red);
				// ====================portion 1=================
				TextSpanUtil
						.handlTextWrap(phone_01, mContext, "累计来电",
								String.valueOf(object));
				// 未接通
				int unconectCount = object - (Integer) objects[0];
				// Unconnected calls are total calls minus connected ones, e.g. 120 calls with 90
				// connected shows 30, drawn in red at the large size.
				phone_02.setText("未接通\n");
				TextSpanUtil.handlText(phone_02, text_red,
						TextSpanUtil.default_max_size,
						String.valueOf(unconectCount));
				TextSpanUtil.handlTextWrap(phone_03, mContext, "已接通",
						String.valueOf(objects[0]));
				// The connect rate follows the connected count in small blue brackets; follow_03
				// to follow_06 repeat this count-then-rate pattern.
				TextSpanUtil.handlText(phone_03, text_blue,
						TextSpanUtil.default_min_size, "(" + objects[1] + ")");
				TextSpanUtil.handlTextWrap(phone_04, mContext, "累计拨打",
						String.valueOf(objects[2]));
				// objects[3] 日均拨打
				TextSpanUtil.handlTextWrap(phone_05, mContext, "日均拨打",
						String.valueOf(objects[3]));
				// objects[4] 昨日拨打
				TextSpanUtil.handlTextWrap(phone_06, mContext, "昨日拨打",
						String.valueOf(objects[4]));
				// 设置下降或者上升
				if ((Integer) objects[3] > (Integer) objects[4]) {
					// A daily average above yesterday's count, e.g. 12 against 10, shows the down
					// icon; every other case, equal counts included, shows the up icon.
					TextSpanUtil.setTextDrawable(trend,
							getResources().getDrawable(R.drawable.icon_down),
							0);
				} else {
					TextSpanUtil.setTextDrawable(trend,
							getResources().getDrawable(R.drawable.icon_up), 0);
				}

				// ====================portion 2=================
				statistics_str.setText("通过移动售楼处方式,\n该职业顾问进行了");
				// setText, this span and the final append must run in this order so the blue
				// count, drawn 1.5 times larger, sits between the two fixed phrases.
				TextSpanUtil.handlText(statistics_str, getResources()
						.getColor(R.color.text_blue), 1.5f, 1, String
						.valueOf(objects[5]));
				statistics_str.append("人次效果沟通。");
				// objects[7] 待跟进客户
				TextSpanUtil.handlTextWrap(follow_01, mContext, "待跟进客户",
						String.valueOf(objects[7]));
				// objects[8] 已跟进客户
				TextSpanUtil.handlTextWrap(follow_02, mContext, "已跟进客户",
						String.valueOf(objects[8]));
				// objects[9] 信息沟通客户
				TextSpanUtil.handlTextWrap(follow_03, mContext, "信息沟通客户",
						String.valueOf(objects[9]));
				TextSpanUtil.handlText(follow_03, text_blue,
						TextSpanUtil.default_min_size, "(" + objects[10] + ")");
				// objects[11] 有意向
				TextSpanUtil.handlTextWrap(follow_04, mContext, "有意向",
						String.valueOf(objects[11]));
				TextSpanUtil.handlText(follow_04, text_blue,
						TextSpanUtil.default_min_size, "(" + objects[12] + ")");
				// objects[13] 意向不明确
				TextSpanUtil.handlTextWrap(follow_05, mContext, "意向不明确",
						String.valueOf(objects[13]));
				TextSpanUtil.handlText(follow_05, text_blue,
						TextSpanUtil.default_min_size, "(" + objects[14] + ")");
				// objects[15] 占线/挂断
				TextSpanUtil.handlTextWrap(follow_06, mContext, "占线/挂断",
						String.valueOf(objects[15]));
				TextSpanUtil
						.handlText(follow_06, text_blue,
								TextSpanUtil.default_min_size,
								"(" + objects[16] + ")");
				// 设置音柱
				setView((UserProfiles.Latest_seven_online) objects[17]);
				// ====================portion User imformation=================
				// 设置UserInfo
				setUserView((Employee) objects[18]);

			}

			@Override
			public void onFinish() {
				// Closes the loading dialog opened at the start of getData.
				closeLoadingDialog();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(content);
				// Hiding the menu button keeps the call, SMS and removal actions out of reach when
				// no profile was loaded.
				btnRight2.setVisibility(View.GONE);
			}
		});
		httpClient.sendPostRequest();
	}
	
	/**
	 * Writes the day count and bracketed rate into one line after the fixed label and passes the
	 * per-day online flags to the week helper.
	 */
	private void setView(UserProfiles.Latest_seven_online mOnline) {
		int text_blue = mContext.getResources().getColor(R.color.text_blue);
		online_str.setText("最近七日在线率");
		TextSpanUtil.handlText(online_str, text_blue, 1.0f,
				1, mOnline.count + "天");
		TextSpanUtil.handlText(online_str,  text_blue,
				TextSpanUtil.default_min_size, -1, "("
						+ mOnline.rate + ")");
		// 设置音柱是否开启
		mWeekHelper.setIsOnlineView(mOnline.online);

	}

	private void setUserView(Employee mEmployee) {
		// The same photo fills both the upper card and the second user card.
		EmployeeAdapter.displayUserPhoto(mEmployee.facephoto, photoView);
		EmployeeAdapter.displayUserPhoto(mEmployee.facephoto, photoView2);

		TextSpanUtil.handlText(nameView, 0, TextSpanUtil.default_max_size, 1,
				mEmployee.realname);
		// The employee id is appended right after the name and also shown alone in score2; when
		// empty, both keep their earlier text.
		if (!TextUtils.isEmpty(mEmployee.employee_id)) {
			nameView.append(mEmployee.employee_id);
			score2.setText(mEmployee.employee_id);
		}
		TextSpanUtil
				.handlText(score, 0, TextSpanUtil.default_max_size, 1,
						mEmployee.level);
		// Level and points share one line, e.g. 350 points appends " 350积分" after the level.
		score.append(" " + mEmployee.points + "积分");

		telview.setText(mEmployee.phone);
		projectName.setText(mEmployee.house_name);
		// Storing the number here enables sendCall and sendMsg from both the buttons and the
		// bottom menu.
		phone = mEmployee.phone;
		TextSpanUtil.handlText(nameView2, 0,
				TextSpanUtil.default_max_size, 1, mEmployee.realname);
		TextSpanUtil.handlText(nameView2, getResources().getColor(R.color.text_yellow), 1.0f, 1,
				"  " + mEmployee.level);
		
		int is_gray = getResources().getColor(R.color.text_gray);
		int is_done = getResources().getColor(R.color.text_orange);
		// Each flag counts as done only when it equals exactly 1, drawn orange and selected; any
		// other value draws the gray text and clears the selection.
		if (mEmployee.is_400right==1) {
			is_400right.setSelected(true);
			TextSpanUtil.handlText(is_400right,  is_done, 1.0f,"已抢注");
		}else{
			is_400right.setSelected(false);
			TextSpanUtil.handlText(is_400right,  is_gray, 1.0f,"未抢注");
		}
		
		if (mEmployee.is_saleoffice==1) {
			is_saleoffice.setSelected(true);
			TextSpanUtil.handlText(is_saleoffice,  is_done, 1.0f,"已入驻");
		}else{
			is_saleoffice.setSelected(false);
			TextSpanUtil.handlText(is_saleoffice,  is_gray, 1.0f,"未入驻");
		}
		
		// Unlike the two flags above, this view only changes colour and text; its selected state
		// is never set.
		if (mEmployee.is_certificate==1) {
			TextSpanUtil.handlText(is_certificate,  is_done, 1.0f,"已认证");
		}else{
			TextSpanUtil.handlText(is_certificate,  is_gray, 1.0f,"未认证");
		}
		
	}

	public void sendCall() {
		// Guards against the empty number left when the profile has not loaded.
		if (TextUtils.isEmpty(phone)) {
			showToast("电话未加载");
		} else {
			// The analytics event is logged before the dialer intent starts; sendMsg does the same
			// with its own event key.
			MobclickAgent.onEvent(mContext, "acxiaoshoucall2Key");
			IntentUtility.callPhone(mContext, phone);
		}
	}

	public void sendMsg() {
		if (TextUtils.isEmpty(phone)) {
			showToast("电话未加载");
		} else {
			MobclickAgent.onEvent(mContext, "acxiaoshoufaxinxi2Key");
			IntentUtility.sendSMS(mContext, phone, "");
		}
	}
	
	/**
	 * Asks for confirmation; only the positive button sends the removal, and the negative one just
	 * closes the dialog.
	 */
	public void askDialog() {
		AlertDialog.Builder mDialog = new AlertDialog.Builder(mContext);
		mDialog.setTitle("您确定要将Ta调离当前楼盘吗?");
		mDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		mDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Re-reads the uid from the intent, which the menu item already checked to be
				// non-empty before opening this dialog.
				doAction(getIntent().getStringExtra("uid"), "manager_uncert");
			}
		});
		mDialog.create().show();
	}

	/**
	 * On success this shows the server's message and closes the screen. On failure the error text
	 * is shown and the screen stays open, though onFinish still closes the loading dialog.
	 */
	public void doAction(String uid, String action) {
		showLoadingDialog();
		final HttpXfjComplexAuthClient<String> httpClient = new HttpXfjComplexAuthClient<String>(
				Act_ACHEmployeeDetail.this);
		httpClient.setLogTag("xfj");
		// The removal sends the adviser's uid and the action name as the type parameter.
		httpClient.addParam("uid", uid);
		httpClient.addParam("type", action);
		httpClient.setUrlPath(XFJApi.manager_usercert);
		// Unlike getData, no nodes are registered; the reply is read under this mode as a plain
		// String, which onSuccess shows as a toast.
		httpClient.setMode(HttpClent.MODE_NO_DATANODE);
		httpClient.setGenericClass(String.class);
		httpClient.setHttpCallBack(new HttpCallBack<String>() {
			@Override
			public void onSuccess(String object, Object... objects) {
				showToast(object);
				// Closing the screen after success leaves the detail view of a removed adviser no
				// longer visible.
				finish();
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(content);
			}
		});
		httpClient.sendPostRequest();
	}

}
