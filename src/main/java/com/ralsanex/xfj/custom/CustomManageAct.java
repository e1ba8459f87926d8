/*
 * Shows and edits one customer's follow-up record. onCreate reads a CustomBase that holds only an
 * id from the intent, loadCustomData fetches the full CustomFollowedDetails from
 * client/getoneclientinfo, and updateUI copies it into the header, the state progress bar, the
 * tool badges and the paired show/edit panels. A move on the progress bar, or a save from the edit
 * panel, posts to client/addclient, and mCustomDetails is changed only after the server accepts,
 * so the record and the views stay in step. The tool buttons pass mCustomDetails to IntentUtility
 * for calls, SMS, shares and quick texts, and deletion goes through client/delclient. finish()
 * always hands the current details back to the caller and flags a deletion when mCustomBase has
 * been cleared.
 */
package com.ralsanex.xfj.custom;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.CustomBase;
import com.ralsanex.xfj.bean.CustomFollowedDetails;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.view.BadgeTextView;
import com.ralsanex.xfj.view.DialogUtil;
import com.ralsanex.xfj.view.LoadingView;
import com.ralsanex.xfj.view.NumberRangeView;
import com.ralsanex.xfj.view.StateProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CustomManageAct extends BaseActivity implements View.OnClickListener {
	/**
	 * The onClicK strings name the methods clickCustomInfo, clickCustomLog and clickCustomEdit
	 * below by their text, so they must stay in step with those method names.
	 */
	@ViewAnno(id = R.id.loadingview)
	public LoadingView mLoadingView;
	@ViewAnno(id = R.id.progress)
	public StateProgressBar mProgressBar;
	@ViewAnno(id = R.id.layout_custom_info, onClicK = "clickCustomInfo")
	public View mCustomInfo;
	@ViewAnno(id = R.id.layout_custom_log, onClicK = "clickCustomLog")
	public View mCustomLog;
	@ViewAnno(id = R.id.tools_sms)
	public BadgeTextView mToolsSms;
	@ViewAnno(id = R.id.tools_call)
	public BadgeTextView mToolsCall;
	@ViewAnno(id = R.id.tools_weibo)
	public BadgeTextView mToolsWeibo;
	@ViewAnno(id = R.id.tools_weixin)
	public BadgeTextView mToolsWeixin;
	@ViewAnno(id = R.id.tools_im)
	public BadgeTextView mToolsIM;
	@ViewAnno(id = R.id.tools_address)
	public BadgeTextView mToolsAddress;
	@ViewAnno(id = R.id.tools_brief)
	public BadgeTextView mToolsBrief;
	@ViewAnno(id = R.id.tools_text)
	public BadgeTextView mToolsText;
	private TextView mName, mMobile, mProject;
	/**
	 * On entry it carries the id, and initToolsView also reads its sourcetype; delCustom sets it
	 * to null, and finish() reads that as the deletion marker.
	 */
	private CustomBase mCustomBase;
	/**
	 * Null until the first successful load; the upload, delete and update methods dereference it,
	 * so they assume that load has completed.
	 */
	private CustomFollowedDetails mCustomDetails;

	/**
	 * Used only as the request parameter name for the customer id, never as an intent extra.
	 */
	public static final String EXTRA_CID_KEY = "cid";
	/**
	 * Serves as the intent extra key, the result bundle key and also the SharedPreferences key for
	 * the help overlay flag.
	 */
	public static final String EXTRA_BASE_KEY = "custom";

	@ViewAnno(id = R.id.layout_edit)
	public View mEditView;
	@ViewAnno(id = R.id.btn_edit_done, onClicK = "clickCustomEdit")
	public TextView mBtnEdit;
	/**
	 * The tags hold the selected codes as Integer: intention uses 5, 6 or 8, and house type uses
	 * the index into R.array.model_room.
	 */
	TextView mEditIntention, mEditHouseType;
	NumberRangeView mEditBudget, mEditArea;
	CheckBox mEditIsfirst;
	TextView mEditRemark;

	@ViewAnno(id = R.id.layout_show)
	public View mShowView;
	TextView mShowIntention, mShowHouseType, mShowBudget, mShowArea,
			mShowIsfirst, mShowRemark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_custom_manage);
		Intent intent = getIntent();
		if (intent != null)
			mCustomBase = (CustomBase) intent.getSerializableExtra(EXTRA_BASE_KEY);
		// A missing record or a non-positive id ends the screen at once, before initView could
		// dereference mCustomBase.
		if (mCustomBase == null || mCustomBase.id <= 0) {// 进入时intent传递的mCustomBase中只包含id
			showToast("客户信息错误 ："+(mCustomBase == null ? "null":mCustomBase.toString()));
			finish();
			return;
		}
		initView();
		loadCustomData();
	}

	private void initView() {
		setTitle(R.string.custom_manage_title);
		// btnRight1 is shown and labelled for deletion, and the btnright1Click override below
		// handles its taps.
		btnRight1.setVisibility(View.VISIBLE);
		setButtonText(btnRight1, "删除");
		// Tapping the loading view's tip retries the fetch, so this is how the error views set by
		// loadCustomData recover.
		mLoadingView.setTouchTipListener(new LoadingView.OnTouchTipListener() {
			public void onTouchTip() {
				loadCustomData();// 进入时intent传递的mCustomBase中只包含id，需要通过网络获取
			}
		});
		initBaseView();
		initProgressView();
		initToolsView();
		initEditView();
		initShowView();
		final SharedPreferences sp = getSharedPreferences(
				getClass().getSimpleName(), MODE_PRIVATE);
		// The help overlay shows until it is first tapped: the flag lives in preferences named
		// after this class under the "custom" key, defaults to true, and becomes false when the
		// overlay is tapped and removed.
		if (sp.getBoolean(EXTRA_BASE_KEY, true)) {
			final View view = View.inflate(this, R.layout.help_custom_manage, null);
			addFullScreenView2(view);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean(EXTRA_BASE_KEY, false);
					editor.commit();
					view.setVisibility(View.GONE);
					removeView(view);
				}
			});
		}
	}

	private void initBaseView() {
		mName = (TextView) mCustomInfo.findViewById(R.id.name);
		mMobile = (TextView) mCustomInfo.findViewById(R.id.mobile);
		mProject = (TextView) mCustomInfo.findViewById(R.id.project);
	}

	private void initProgressView() {
		mProgressBar
				.setOnUpdateListener(new StateProgressBar.OnUpdateListener() {

					public void onUpdate(int progress) {
						// uploadStatus reads the new value back from the bar rather than using
						// this argument.
						uploadStatus(progress);
					}
				});
	}

	private void initToolsView() {
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				onClickTools(v);
			}
		};
		// One shared listener sends all eight tool buttons to onClickTools, which switches on the
		// view id.
		mToolsSms.setOnClickListener(listener);
		mToolsCall.setOnClickListener(listener);
		mToolsWeibo.setOnClickListener(listener);
		mToolsWeixin.setOnClickListener(listener);
		mToolsIM.setOnClickListener(listener);
		mToolsAddress.setOnClickListener(listener);
		mToolsBrief.setOnClickListener(listener);
		mToolsText.setOnClickListener(listener);

		/*****
		 * 根据手机安装应用情况，设置工具按钮实用性
		 *****/
		if (!isAvilible(this, "com.sina.weibo")) {
			mToolsWeibo.setEnabled(false);
		}
		if (!isAvilible(this, "com.tencent.mm")) {
			mToolsWeixin.setEnabled(false);
		}
		// The IM tool is enabled only when sourcetype is 7, while the Weibo and WeChat tools above
		// are disabled when their package is not installed.
		if (mCustomBase.sourcetype == 7) {
			mToolsIM.setEnabled(true);
		} else {
			mToolsIM.setEnabled(false);
		}
	}

	private void initEditView() {
		mEditIntention = (TextView) mEditView.findViewById(R.id.edit_intention);
		// Only the intention and house type fields open selector dialogs through onClick; the
		// ranges, checkbox and remark are edited in place.
		mEditIntention.setOnClickListener(this);
		mEditHouseType = (TextView) mEditView.findViewById(R.id.edit_houstype);
		mEditHouseType.setOnClickListener(this);
		mEditBudget = (NumberRangeView) mEditView.findViewById(R.id.edit_budget);
		mEditArea = (NumberRangeView) mEditView.findViewById(R.id.edit_area);
		mEditIsfirst = (CheckBox) mEditView.findViewById(R.id.edit_isfirst);
		mEditRemark = (EditText) mEditView.findViewById(R.id.edit_remark);
	}

	private void initShowView() {
		mShowIntention = (TextView) mShowView.findViewById(R.id.show_intention);
		mShowHouseType = (TextView) mShowView.findViewById(R.id.show_houstype);
		mShowBudget = (TextView) mShowView.findViewById(R.id.show_budget);
		mShowArea = (TextView) mShowView.findViewById(R.id.show_area);
		mShowIsfirst = (TextView) mShowView.findViewById(R.id.show_isfirst);
		mShowRemark = (TextView) mShowView.findViewById(R.id.show_remark);
	}

	public void clickCustomInfo() {
		MobclickAgent.onEvent(mContext, "xskehuchakan2Key");
		IntentUtility.intent2CustomInfo(this, mCustomDetails);
	}

	public void clickCustomLog() {
		Intent intent = new Intent();
		intent.setClass(this, CustomLogAct.class);
		Bundle mBundle = new Bundle();
		// The log screen gets the full details, not the id-only CustomBase, under the same
		// "custom" key.
		mBundle.putSerializable(EXTRA_BASE_KEY, mCustomDetails);
		intent.putExtras(mBundle);
		startActivity(intent);
	}

	/**
	 * 点击“编辑”按钮，保存并转换
	 */
	public void clickCustomEdit() {
		// The button toggles. In edit mode it saves through uploadIntention, which returns to the
		// show panel only after the server accepts; otherwise it opens the edit panel, whose
		// fields updateCustomFollowedDetails has already filled.
		if (mEditView.getVisibility() == View.VISIBLE) {
			uploadIntention();
		} else {
			mEditView.setVisibility(View.VISIBLE);
			mShowView.setVisibility(View.GONE);
			mBtnEdit.setText("完成");
		}
	}

	private void loadCustomData() {
		// The message tells a first load apart from a retry, because mCustomDetails stays null
		// until a load succeeds.
		if (mCustomDetails == null)
			mLoadingView.showLoadingView("数据加载中...");
		else
			mLoadingView.showLoadingView("数据重新加载中...");
		HttpXfjAuthClient<CustomFollowedDetails> httpClient = new HttpXfjAuthClient<CustomFollowedDetails>(
				this);
		httpClient.setLogTag("leju");
		httpClient.setUrlPath("client/getoneclientinfo");
		httpClient.setHttpCallBack(new HttpCallBack<CustomFollowedDetails>() {
			public void onSuccess(CustomFollowedDetails result,
					Object... others) {
				// A null body counts as a failure and leaves mCustomDetails as it was.
				if (result == null) {
					mLoadingView.showErrorView("加载失败了？！", "数据加载失败了，要不重新试试看～");
				} else {
					mCustomDetails = result;
					mLoadingView.showFinish();
					updateUI();
				}
			}

			public void onFinish() {
			}

			public void onFailure(Throwable error, String content) {
				// With an exception a fixed message is shown; without one the server's content
				// text is shown instead.
				if (error != null)
					mLoadingView.showErrorView("加载失败了？！", "数据加载失败了，要不重新试试看～");
				else
					mLoadingView.showErrorView("加载失败了？！", content);
			}
		});
		httpClient.setGenericClass(CustomFollowedDetails.class);
		httpClient.addParam(EXTRA_CID_KEY,String.valueOf(mCustomBase.id));
		httpClient.sendPostRequest();
	}

	/**
	 * 客户信息中编辑 “状态” ，上传状态到服务器
	 **/
	private void uploadStatus(final int status) {
		// The dialog is closed in onFinish, not in the success or failure branch.
		showLoadingDialog(false);
		HttpXfjAuthClient<String> httpClient = new HttpXfjAuthClient<String>(
				this);
		httpClient.setTokenType(1);
		httpClient.setLogTag("leju");
		httpClient.setUrlPath("client/addclient");
		httpClient.setGenericClass(String.class);
		httpClient.setHttpCallBack(new HttpCallBack<String>() {
			@Override
			public void onSuccess(String result, Object... others) {
				// The stored status is taken from the bar only on success.
				mCustomDetails.status = mProgressBar.getProgress();
				updateStatus();
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// updateStatus resets the bar to the last stored status, which undoes the user's
				// step: with a stored 1, a move to 2 that fails puts the bar back at 1.
				updateStatus();
			}
		});
		httpClient.addParam("citycode", AppContext.agent.user.citycode);
		httpClient.addParam("id", mCustomDetails.id);
		httpClient.addParam("sourcetype", mCustomDetails.sourcetype);
		// The same id is sent both as id and as cid.
		httpClient.addParam(EXTRA_CID_KEY, mCustomDetails.id);
		int progress = mProgressBar.getProgress();
		httpClient.addParam("status", progress);// 更新客户跟进状态
		httpClient.addNode("cid", String.class);
		httpClient.addNode("status", Integer.class);
		httpClient.sendPostRequest();
	}

	/** 客户信息编辑/保存 上传意向信息到服务器 **/
	private void uploadIntention() {
		showLoadingDialog(false);
		HttpXfjAuthClient<String> httpClient = new HttpXfjAuthClient<String>(
				this);
		httpClient.setTokenType(1);
		httpClient.setLogTag("leju");
		httpClient.setUrlPath("client/addclient");
		httpClient.setGenericClass(Integer.class);
		httpClient.setHttpCallBack(new HttpCallBack<String>() {
			@Override
			public void onSuccess(String result, Object... others) {
				// On success the values are copied from the same widgets that were posted, so the
				// local record matches what the server received.
				mCustomDetails.intention = (Integer) mEditIntention.getTag();
				mCustomDetails.model_room = (Integer) mEditHouseType.getTag();
				try {
					mCustomDetails.square_start = Integer.valueOf(mEditArea
							.getStartText());
					mCustomDetails.square_end = Integer.valueOf(mEditArea
							.getEndText());
					mCustomDetails.budget_start = Integer.valueOf(mEditBudget
							.getStartText());
					mCustomDetails.budget_end = Integer.valueOf(mEditBudget
							.getEndText());
				} catch (NumberFormatException e) {
					loadCustomData();
				}
				// is_first is 1 when checked and 2 otherwise, and updateCustomFollowedDetails
				// treats only 1 as checked.
				mCustomDetails.is_first = mEditIsfirst.isChecked() ? 1 : 2;
				mCustomDetails.mark_text = mEditRemark.getText().toString();
				updateCustomFollowedDetails();
				mEditView.setVisibility(View.GONE);
				mShowView.setVisibility(View.VISIBLE);
				mBtnEdit.setText("编辑");
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast("保存失败，请重试");
			}
		});
		httpClient.addParam("citycode",	AppContext.agent.user.citycode);
		httpClient.addParam("id", mCustomDetails.id);
		// Both tags must already hold Integers, which updateCustomFollowedDetails sets after a
		// load; a null tag would throw here on unboxing.
		httpClient.addParam("intention", ((Integer) mEditIntention.getTag()).intValue());
		// Range values are posted as the raw text of the NumberRangeView fields, without parsing.
		httpClient.addParam("square_start", mEditArea.getStartText());
		httpClient.addParam("square_end", mEditArea.getEndText());
		httpClient.addParam("model_room", ((Integer) mEditHouseType.getTag()).intValue());
		httpClient.addParam("budget_start", mEditBudget.getStartText());
		httpClient.addParam("budget_end", mEditBudget.getEndText());
		httpClient.addParam("is_first", mEditIsfirst.isChecked() ? 1 : 2);
		httpClient.addParam("mark_text", mEditRemark.getText().toString());
		httpClient.addParam("sourcetype", mCustomDetails.sourcetype);
		httpClient.addParam(EXTRA_CID_KEY, mCustomDetails.id);
		int progress = mProgressBar.getProgress();
		// Each intention save also sends the current bar step, so both requests to
		// client/addclient carry status.
		httpClient.addParam("status", progress);// 更新客户跟进状态
		httpClient.addNode("cid", String.class);
		httpClient.addNode("status", Integer.class);
		httpClient.sendPostRequest();
	}

	/**
	 * All three steps read mCustomDetails, so they run only after a load has set it.
	 */
	private void updateUI() {
		updateCustomBaseInfo();
		updateStatus();
		updateCustomFollowedDetails();
	}

	private void updateCustomBaseInfo() {
		mName.setText(mCustomDetails.name);
		// Sex 1 gets the male icon; any other value, including 0, gets the female icon.
		int sexIcon = (mCustomDetails.sex == 1) ? R.drawable.icon_male
				: R.drawable.icon_female;
		mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, sexIcon, 0);
		mMobile.setText(mCustomDetails.phone_number);
		mProject.setText(mCustomDetails.house_name);
	}

	private void updateStatus() {
		mProgressBar.setProgress(mCustomDetails.status);
		updateToolsRemind();
	}

	private void updateToolsRemind() {
		// Statuses 0, 1 and 3 badge only SMS and call, and 2 badges those plus address, brief and
		// text. Other values leave the badges as they were, and Weibo, WeChat and IM get no badge
		// here.
		switch (mCustomDetails.status) {
		case 0:
		case 1:
		case 3:
			mToolsSms.setIshowBadge(true);
			mToolsCall.setIshowBadge(true);
			mToolsAddress.setIshowBadge(false);
			mToolsBrief.setIshowBadge(false);
			mToolsText.setIshowBadge(false);
			break;
		case 2:
			mToolsSms.setIshowBadge(true);
			mToolsCall.setIshowBadge(true);
			mToolsAddress.setIshowBadge(true);
			mToolsBrief.setIshowBadge(true);
			mToolsText.setIshowBadge(true);
			break;
		default:
			break;
		}
	}

	private void updateCustomFollowedDetails() {
		// Both panels are filled from the same record, so switching from show to edit starts from
		// the current values.
		mShowIntention.setText(mCustomDetails.getIntention());
		mShowHouseType.setText(mCustomDetails.getModelRoom(this));
		mShowBudget.setText(mCustomDetails.getBudget());
		mShowArea.setText(mCustomDetails.getArea());
		mShowIsfirst.setText(mCustomDetails.getIsFirst());
		mShowRemark.setText(mCustomDetails.mark_text);

		mEditIntention.setText(mCustomDetails.getIntention());
		// The tags carry the raw codes that uploadIntention posts, while the text shows their
		// labels.
		mEditIntention.setTag(mCustomDetails.intention);
		mEditHouseType.setText(mCustomDetails.getModelRoom(this));
		mEditHouseType.setTag(mCustomDetails.model_room);
		// Numbers become text here, and uploadIntention parses them back with Integer.valueOf.
		mEditBudget.setStartText(String.valueOf(mCustomDetails.budget_start));
		mEditBudget.setEndText(String.valueOf(mCustomDetails.budget_end));
		mEditArea.setStartText(String.valueOf(mCustomDetails.square_start));
		mEditArea.setEndText(String.valueOf(mCustomDetails.square_end));
		mEditIsfirst.setChecked((mCustomDetails.is_first == 1));
		mEditRemark.setText(mCustomDetails.mark_text);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_intention:
			Object value = mEditIntention.getTag();
			int id;
			if (value == null)
				id = mCustomDetails.model_room;
			else
				id = (Integer) value;
			int checkedPostion;
			// Codes map to list positions: 5 to 0, 8 to 2, and 6 or any other code to 1.
			switch (id) {
			case 5:
				checkedPostion = 0;
				break;
			case 6:
			default:
				checkedPostion = 1;
				break;
			case 8:
				checkedPostion = 2;
				break;
			}
			DialogUtil.showSelectorDialog(mContext, R.array.model_intention,
					checkedPostion,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							String[] values = getResources().getStringArray(
									R.array.model_intention);
							mEditIntention.setText(values[which]);
							// Writes back the code for the chosen position, so picking position 2
							// stores 8 and picking position 0 stores 5.
							switch (which) {
							case 0:
								mEditIntention
										.setTag(Integer.valueOf(5));
								break;
							case 2:
								mEditIntention
										.setTag(Integer.valueOf(8));
								break;
							case 1:
								mEditIntention
										.setTag(Integer.valueOf(6));
								break;
							default:
								break;
							}
						}
					});
			break;
		case R.id.edit_houstype:
			// House type uses the tag directly as the list position and stores the picked position
			// back, so its codes are indexes into R.array.model_room.
			int houseType = (Integer) mEditHouseType.getTag();
			DialogUtil.showSelectorDialog(mContext, R.array.model_room,
					houseType,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							String[] values = getResources().getStringArray(
									R.array.model_room);
							mEditHouseType.setText(values[which]);
							mEditHouseType.setTag(which);
						}
					});
			break;
		}
	}

	@Override
	protected void btnright1Click() {
		// Deletion starts only from the confirm button; the cancel button does nothing.
		new AlertDialog.Builder(this)
				.setMessage("确认删除该客户吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								delCustom();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						}).create().show();
	}

	private void delCustom() {
		// This request uses the complex auth client against UrlControler.SERVER_URL in
		// MODE_NO_DATANODE, sending uid and cid, unlike the load and upload requests.
		HttpComplexAuthClient<Object> mClient = new HttpComplexAuthClient<Object>(
				this);
		mClient.setUrlServer(UrlControler.SERVER_URL);
		mClient.setUrlPath("client/delclient");
		mClient.addParam("uid", AppContext.agent.user.uid);
		mClient.addParam(EXTRA_CID_KEY, mCustomDetails.id);
		mClient.setLogTag("lp");
		mClient.setGenericClass(Object.class);
		mClient.setMode(HttpClent.MODE_NO_DATANODE);
		mClient.setHttpCallBack(new HttpCallBack<Object>() {
			public void onSuccess(Object result, Object... others) {
				// The server's result is shown as the toast text.
				Toast.makeText(mContext, result.toString(), Toast.LENGTH_SHORT)
						.show();
				// Clearing mCustomBase before finish() makes finish add isDel=true to the result.
				mCustomBase = null;
				finish();
			}

			public void onFinish() {
			}

			public void onFailure(Throwable error, String content) {
				Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
			}
		});
		mClient.sendPostRequest();
	}

	public void onClickTools(View v) {
		switch (v.getId()) {
		case R.id.tools_address:// 楼盘地址
			// The address and brief texts come from the agent's current house in AppContext, not
			// from the customer record.
			IntentUtility.followAddress(this, mCustomDetails,
					"楼盘地址：" + AppContext.agent.house.address);
			MobclickAgent.onEvent(mContext, "xsloupandizhi3Key");
			break;
		case R.id.tools_brief:// 楼盘简介
			IntentUtility.followBrief(this, mCustomDetails,
					AppContext.agent.house.info);
			MobclickAgent.onEvent(mContext, "xsloupanjianjie3Key");
			break;
		case R.id.tools_text:// 快捷文本
			// The quick-text tool both opens the selection dialog and calls
			// IntentUtility.followText.
			showTextDialog();
			IntentUtility.followText(this, mCustomDetails);
			MobclickAgent.onEvent(mContext, "xskuaijiewenben3Key");
			break;
		case R.id.tools_sms:// 发信息
			IntentUtility.followSMS(this, mCustomDetails, "");
			MobclickAgent.onEvent(mContext, "xsfaxinxiKey");
			break;
		case R.id.tools_call:// 打电话
			IntentUtility.followPhone(this, mCustomDetails);
			MobclickAgent.onEvent(mContext, "xsdadianhuaKey");
			break;
		case R.id.tools_weibo:// 分享微博
			IntentUtility.followWeibo(this, mCustomDetails, "");
			MobclickAgent.onEvent(mContext, "xsfaweiboKey");
			break;
		case R.id.tools_weixin:// 分享微信
			IntentUtility.followWeixin(this, mCustomDetails, "");
			MobclickAgent.onEvent(mContext, "xsfaweixinKey");
			break;
		case R.id.tools_im:// 即时信息
			// An exception from the IM call is caught and printed so the tap does not end the
			// screen, and the analytics event is then skipped.
			try {
				IntentUtility.followIM(this, mCustomDetails);
				MobclickAgent.onEvent(mContext, "xsjishixiaoxiKey");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	public void showTextDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("快捷文本");
		ChoiceOnClickListener choiceListener = new ChoiceOnClickListener();
		// The agent's msgnote list is copied into an array for the single-choice list, in which
		// the first item starts checked.
		final String[] textArray = new String[AppContext.agent.msgnote.size()];
		for (int i = 0; i < textArray.length; i++)
			textArray[i] = AppContext.agent.msgnote.get(i);
		builder.setSingleChoiceItems(textArray, 0, choiceListener);
		DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialogInterface,
					int whichButton) {
				// With no notes the button does nothing, since index 0 would be out of range.
				if (textArray.length == 0)
					return;
				// Sends the text at the position choiceListener recorded last; it starts at 0 to
				// match the preselected item.
				IntentUtility.sendSMS(CustomManageAct.this,
						mCustomDetails.phone_number,
						textArray[choiceListener.which]);
			}
		};
		builder.setPositiveButton("发送短信", btnListener);
		builder.setNegativeButton("复制文本", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				if (textArray.length == 0)
					return;
				copyTextToSystem(CustomManageAct.this,
						textArray[choiceListener.which]);
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Remembers the last tapped list position, because the button handlers receive a button id
	 * instead of the list position.
	 */
	private class ChoiceOnClickListener implements DialogInterface.OnClickListener {
		private int which = 0;

		public void onClick(DialogInterface dialogInterface, int which) {
			this.which = which;
		}
	}

	/**
	 * Puts the text on the system clipboard as plain text with a null label.
	 */
	@SuppressLint("NewApi")
	public static void copyTextToSystem(Context context, CharSequence text) {
		((ClipboardManager) (context
				.getSystemService(Context.CLIPBOARD_SERVICE)))
				.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for REQUEST_CODE_INFO is handled: the CustomBase returned under "key"
		// is merged into mCustomDetails and only the header is redrawn.
		if (requestCode == IntentUtility.REQUEST_CODE_INFO
				&& resultCode == RESULT_OK) {
			CustomBase followedBase = (CustomBase) data
					.getSerializableExtra("key");
			if (followedBase != null) {
				mCustomDetails.updateBase(followedBase);
				updateCustomBaseInfo();
			}
		}
	}

	/**
	 * Every exit sets RESULT_OK with the current details under "custom" and adds isDel=true
	 * whenever mCustomBase is null, as after delCustom.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_BASE_KEY, mCustomDetails);
		if (mCustomBase == null)
			bundle.putBoolean("isDel", true);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	/**
	 * 判断手机是否安装应用
	 */
	public static boolean isAvilible(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			// A null package list leaves pName empty, so the check returns false.
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}

}
