/*
 * Android screen that lists chat conversations fetched page by page from the
 * "chat/getconversation" endpoint, filtered by source type and sorted by time. Two TextViews keep
 * the chosen filter indexes as integer tags. Each change clears the adapter, resets paging and
 * reloads page 1. PagingUtil drives refresh and load-more by calling getData, and the HttpCallBack
 * methods route the results into updateTab. Tapping a row opens ChatActivity, and the
 * StatisticsMessage received at start is handed back as the result on finish.
 */
package com.ralsanex.xfj.custom;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.openchat.opensource.ChatActivity;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.CustomMessageAdapter;
import com.ralsanex.xfj.adapter.OnCustomEventListener;
import com.ralsanex.xfj.bean.RecordMessage;
import com.ralsanex.xfj.bean.StatisticsMessage;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.util.PagingUtil;
import com.ralsanex.xfj.view.DialogUtil;
import com.ralsanex.xfj.view.LoadingView;

import java.util.ArrayList;

public class CustomMessageAct extends BaseActivity implements HttpCallBack<ArrayList<RecordMessage>> {

	/**
	 * Read here in onCreate; finish writes the same key as the literal "message".
	 */
	public static final String EXTRA_MESSAGE_KEY = "message";

	@ViewAnno(id = R.id.searchbar)
	public EditText mSearchBar;

	/**
	 * The view's tag holds the selected index into imsourceTypeMap, and clicks go to orderByFrom.
	 */
	@ViewAnno(id = R.id.order_from, onClicK = "orderByFrom")
	public TextView mOrderFrom;
	/**
	 * The tag holds the selected index into the selecter_time array, and clicks go to orderByTime.
	 */
	@ViewAnno(id = R.id.order_time, onClicK = "orderByTime")
	public TextView mOrderTime;

	@ViewAnno(id = R.id.list)
	public PullToRefreshListView mMessageListView;
	@ViewAnno(id = R.id.loadingview)
	public LoadingView mLoadingView;

	private CustomMessageAdapter mMessageAdapter;
	/**
	 * Created only in initView, so it is null until initView has run.
	 */
	private PagingUtil<RecordMessage> mPagingUtil;
	private StatisticsMessage mMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_custom_message);

		Intent intent = getIntent();
		if (intent != null) {
			mMessage = (StatisticsMessage) getIntent().getSerializableExtra(
					EXTRA_MESSAGE_KEY);
		}

		// Must run before mPagingUtil.initPage(), because initView is where mPagingUtil is built.
		initView();
		mLoadingView.showLoadingView("数据加载中...");
		mPagingUtil.initPage();
		getData(1);
	}

	private void initView() {
		setTitle(R.string.custom_message_title);

		mSearchBar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtility.intent2SearchMessage(mContext);
			}
		});

		mMessageAdapter = new CustomMessageAdapter(this);
		mMessageAdapter.setOnEventListener(new OnCustomEventListener() {

			@Override
			public void onSms(View v) {

			}

			@Override
			public void onCall(View v) {

			}

			@Override
			public void onAdd(View view) {

				RecordMessage message = (RecordMessage) view.getTag();
				// The record key joins source and peer_id with an underscore: source "a" and
				// peer_id "42" give "a_42".
				IntentUtility.intent2CustomRecordFromMessage(
						CustomMessageAct.this, message.nick_name,
						7, message.source + "_"
								+ message.peer_id);
			}
		});
		mMessageListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Header views count toward the list position, so they are subtracted to
						// get the adapter index. With one header, tapped position 1 becomes item
						// 0.
						position = position
								- mMessageListView.getRefreshableView()
										.getHeaderViewsCount();
						RecordMessage message = mMessageAdapter
								.getItem(position);
						Intent intent = new Intent(mContext, ChatActivity.class);
						intent.putExtra("uid", message.peer_id);
						intent.putExtra("nickName", message.nick_name);
						intent.putExtra("source", message.source);
						startActivity(intent);
					}
				});
		mMessageListView.setAdapter(mMessageAdapter);
		mPagingUtil = new PagingUtil<RecordMessage>(mMessageListView,
				mMessageAdapter, new PagingUtil.PagingListener() {

					@Override
					public void onRefresh() {
						getData(1);
					}

					@Override
					public void onMore() {
						// Uses the page number PagingUtil tracks rather than a local counter.
						getData(mPagingUtil.getPage());
					}

					@Override
					public void noMore() {
						showToast("没有更多数据了！");
					}
				});
		
		// Both tags start at 0, so the first source and first time option are preselected. getData
		// reads these tags to build its request.
		mOrderFrom.setTag(0);
		Object[] objects = AppContext.agent.imsourceTypeMap.keySet().toArray();
		mOrderFrom.setText((AppContext.agent.imsourceTypeMap.get(objects[0])));
		
		mOrderTime.setTag(0);
		String[] times = getResources().getStringArray(R.array.selecter_time);
		mOrderTime.setText(times[0]);
	}

	private void getData(int page) {
		HttpXfjAuthClient<ArrayList<RecordMessage>> httpClient = new HttpXfjAuthClient<ArrayList<RecordMessage>>(
				this);
		httpClient.setLogTag("leju");
		httpClient.setUrlPath("chat/getconversation");
		httpClient.setGenericClass(String.class);
		httpClient.setHttpCallBack(this);

		// The index picks from keySet order, while orderByFrom lists values() of the same map.
		// Dialog choice i therefore maps to key i.
		int sourceIntIndex = (Integer) mOrderFrom.getTag();
		String sourceType = String.valueOf(AppContext.agent.imsourceTypeMap.keySet().toArray()[sourceIntIndex]);
		httpClient.addParam("source_type", sourceType);
		int timeIntIndex = (Integer) mOrderTime.getTag();
		String sort = "";
		// Tag 0 sends an empty sort, 1 sends "asc" and 2 sends "desc". Any other index leaves sort
		// empty.
		switch (timeIntIndex) {
		case 0:
			sort = "";
			break;
		case 1:
			sort = "asc";
			break;
		case 2:
			sort = "desc";
			break;
		}
		httpClient.addParam("sort", sort);
		httpClient.addParam("page", String.valueOf(page));
		// Page size is fixed at 8 items per request.
		httpClient.addParam("page_size",
				String.valueOf(8));
		httpClient.addNode("peer_list", RecordMessage.class);
		httpClient.addNode("total_page", Integer.class);
		httpClient.addNode("current_page", Integer.class);
		httpClient.sendGetRequest();
	}

	@Override
	public void onSuccess(ArrayList<RecordMessage> t, Object... objects) {
		// objects[0] is passed as total page and objects[1] as current page. total is -1 because
		// updateTab never uses it.
		updateTab(t, (Integer) objects[0], (Integer) objects[1], -1);
	}

	private void updateTab(ArrayList<RecordMessage> messages, int totalpage,
			int currPage, int total) {
		// The empty view appears only when page 1 comes back empty. An empty later page still goes
		// to PagingUtil.
		if ((messages == null || messages.size() == 0)
				&& currPage == 1) {
			mMessageAdapter.clear();
			mLoadingView.showMessageView("信息沟客户怎么没有？！",
					"没有信息沟通客户？难道是我的形象不够高大上？");
		} else {
			mPagingUtil.updateData(messages, currPage, totalpage);
			mLoadingView.showFinish();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// With items already on screen, a failure only toasts so the list stays visible. Otherwise
		// the full error view replaces it. A Throwable gets a generic text; without one, strMsg is
		// shown.
		if (mMessageAdapter.getCount() > 0) {
			if (t != null) {
				showToast("数据加载失败了，要不重新试试看～");
			} else {
				showToast(strMsg);
			}

		} else {
			if (t != null) {
				mLoadingView.showErrorView("加载失败了？！", "数据加载失败了，要不重新试试看～");
			} else {
				mLoadingView.showErrorView("加载失败了？！", strMsg);
			}
		}
	}

	@Override
	public void onFinish() {
		// Ends the pull-to-refresh indicator started by a refresh or load-more.
		mMessageListView.onRefreshComplete();
	}

	public void orderByFrom() {
		// The current tag is passed as the preselected dialog item.
		int _checkPostion = (Integer) mOrderFrom.getTag();
		int size = AppContext.agent.imsourceTypeMap.size();
		String[] sourceArray = new String[size];
		AppContext.agent.imsourceTypeMap.values().toArray(sourceArray);
		DialogUtil.showSelectorDialog(mContext, sourceArray, _checkPostion,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The tag is set before getData(1) because getData reads it. Clearing and
						// initPage make the new page 1 replace the old list.
						mOrderFrom.setTag(which);
						mOrderFrom.setText(sourceArray[which]);
						mMessageAdapter.clear();
						mLoadingView.showLoadingView("数据加载中...");
						mPagingUtil.initPage();
						getData(1);
					}
				});
	}

	public void orderByTime() {

		// Same reload flow as orderByFrom, driven by the selecter_time array.
		int _checkPostion = (Integer) mOrderTime.getTag();
		DialogUtil.showSelectorDialog(mContext, R.array.selecter_time,
				_checkPostion, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						mOrderTime.setTag(which);
						mOrderTime.setText(getResources().getStringArray(
								R.array.selecter_time)[which]);
						mMessageAdapter.clear();
						mLoadingView.showLoadingView("数据加载中...");
						mPagingUtil.initPage();
						getData(1);
					}
				});
	}

	@Override
	public void finish() {
		// Always reports RESULT_OK with mMessage, even if nothing on this screen changed.
		Intent data = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("message", mMessage);
		data.putExtras(mBundle);
		setResult(RESULT_OK, data);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == IntentUtility.REQUEST_CODE_RECORD
				&& resultCode == RESULT_OK) {
			// A missing or empty cid is ignored; otherwise the adapter's updateFollow receives it.
			String cid = data.getStringExtra("cid");
			if (!TextUtils.isEmpty(cid)) {
				mMessageAdapter.updateFollow(cid);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
