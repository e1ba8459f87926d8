/*
 * Shows a paged list of unanswered calls, with filters for call source and time order. The screen
 * loads its data when it resumes, and again when the list asks for more or a filter changes. Each
 * of these goes through getData, which posts the current source, timesorting and page to the
 * server. A successful response appends rows through mPagingUtlity, keeps the bean in
 * mUnhandleBean, and then calls initView to redraw the answered and missed counts. The tags on
 * order_from and order_time hold the option index chosen in each filter dialog.
 */
package com.ralsanex.xfj.phones;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.CallPhoneAdapter;
import com.ralsanex.xfj.bean.UnHandlePhone;
import com.ralsanex.xfj.bean.UnhandleBean;
import com.ralsanex.xfj.http.Http400AuthClient;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.util.PagingUtlity;
import com.ralsanex.xfj.view.DialogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * [未接来电]数据列表
 * 
 */
public class CallPhonesAct extends BaseActivity implements View.OnClickListener {
	@ViewAnno(id = R.id.list) public ListView mListView;
	@ViewAnno(id = R.id.received_call_str) public TextView received_call_str;
	@ViewAnno(id = R.id.missed_call_str) public TextView missed_call_str;
	@ViewAnno(id = R.id.order_from) public TextView order_from;
	@ViewAnno(id = R.id.order_time) public TextView order_time;
	private PagingUtlity<UnHandlePhone> mPagingUtlity;

	private CallPhoneAdapter mAdapter;

	private UnhandleBean mUnhandleBean;
	private String source = "";
	private String timesorting = "";

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_callphones);
		setTitle(getString(R.string.callphones_title));

		mAdapter = new CallPhoneAdapter(this);
		mListView.setAdapter(mAdapter);
		mPagingUtlity = new PagingUtlity<UnHandlePhone>(mContext, mListView,
				mAdapter, new PagingUtlity.PagingListener() {
					@Override public void onRefreshing() {
					}

					// Only loading more pages is handled here, and each one goes through the same
					// request as the first load.
					@Override public void onMore() {
						getData();
					}

					@Override public void noMore() {
					}
				});

		// These tags store the index of the chosen filter option, so a starting value of 0
		// preselects the first entry in each dialog.
		order_from.setTag(0);
		order_time.setTag(0);
	}

	@Override protected void onResume() {
		// The adapter is cleared and paging is reset on every resume, so coming back to this
		// screen rebuilds the list instead of adding to the old rows.
		mAdapter.clear();
		mPagingUtlity.init();
		getData();
		super.onResume();
	}

	/**
	 * Reads mUnhandleBean, so it must only run after a successful response has set it. It rebinds
	 * the click listeners each time it runs.
	 */
	public void initView() {
		received_call_str.setText(Html.fromHtml(String
				.format(getString(R.string.callphones_str1),
						String.valueOf(mUnhandleBean.connectcount))));
		missed_call_str.setText(String.format(
				getString(R.string.callphones_str2),
				String.valueOf(mUnhandleBean.unconnectcount)));

		received_call_str.setOnClickListener(this);
		((View) order_from.getParent())
				.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						orderByFrom();
					}
				});
		((View) order_time.getParent())
				.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						orderByTime();
					}
				});
	}

	private void getData() {
		closeNoDataTipDialog();
		showLoadingDialog();
		Http400AuthClient<UnhandleBean> client = new Http400AuthClient<UnhandleBean>(
				this);
		client.setUrlPath(XFJApi.phones_getrecord);
		client.setHttpCallBack(new HttpCallBack<UnhandleBean>() {
			@Override public void onSuccess(UnhandleBean bean,
					Object... objects) {
				mUnhandleBean = bean;
				// The rows are appended, not replaced, which lets later pages add to what is
				// already shown.
				mPagingUtlity.addData(bean.mobile);
				mPagingUtlity.setTotalPage(bean.page_total);

				// The adapter's count is checked after appending, so the empty tip only shows when
				// no page has returned any rows.
				if (mAdapter.getCount() == 0) {
					showNoDataTipDialog("未接来电怎么为空？！", "暂无意向客户来电，再等等～");
				}

				initView();
			}

			@Override public void onFinish() {
				closeLoadingDialog();
			}

			@Override public void onFailure(Throwable e, String failureInfo) {
			}
		});
		client.setGenericClass(UnhandleBean.class);
		client.setLogTag("CallPhonesAct");
		client.addParam("source", String.valueOf(this.source));
		client.addParam("timesorting", String.valueOf(this.timesorting));
		// This request always asks for unconnected calls; the source and timesorting values above
		// narrow the results further.
		client.addParam("isconnect", "N");
		client.addParam("page", String.valueOf(mPagingUtlity.getRequestPage()));
		client.sendPostRequest();

	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.received_call_str:
			MobclickAgent.onEvent(this,"xsdaigenjinkehu1Key");
			IntentUtility.intent2CustomUnfollowed(mContext);
			break;
		default:
			break;
		}
	}

	public void orderByFrom() {
		int checkedPosition = (Integer) order_from.getTag();
		final int size = AppContext.agent.followedTypeMap.size();

		final String[] sourceArray = new String[size];
		AppContext.agent.followedTypeMap.values().toArray(sourceArray);

		DialogUtil.showSelectorDialog(mContext, sourceArray, checkedPosition,
				new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						// Choosing the option that is already selected only closes the dialog and
						// does not send a new request.
						if (which != (Integer) order_from.getTag()) {
							order_from.setTag(which);
							order_from.setText(sourceArray[which]);
							// the key of the chosen label
							source = String.valueOf(AppContext.agent.followedTypeMap.keySet()
									.toArray()[which]);
							mPagingUtlity.init();
							getData();
						}
					}
				});
	}

	public void orderByTime() {
		int checkedPosition = (Integer) order_time.getTag();
		DialogUtil.showSelectorDialog(mContext, R.array.selecter_time,
				checkedPosition, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						if (which != (Integer) order_time.getTag()) {
							order_time.setTag(which);
							order_time
									.setText(getResources().getStringArray(
											R.array.selecter_time)[which]);
							// The sort parameter is the index of the chosen entry as a string; for
							// example, picking the third entry of selecter_time sends "2".
							timesorting = String.valueOf(which);
							mPagingUtlity.init();
							getData();
						}
					}
				});
	}

	@Override public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 102:
			if (resultCode == Activity.RESULT_OK) {
				showToast("成功");
			} else {
				showToast("失败");
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
