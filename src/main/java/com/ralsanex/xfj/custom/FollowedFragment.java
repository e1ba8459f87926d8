/*
 * Shows one page-by-page list of followed customers for the category given by the "flag" argument.
 * The list is loaded from the server and can be filtered by status, by source and by time order.
 * onActivityCreated builds the list through initView and asks for page 1 with getData. The HTTP
 * client reports back through onSuccess, onFailure and onFinish, and onSuccess hands the rows to
 * updateTab, which feeds PagingUtil and reports the total to the host activity. The three filter
 * indices are static, so every instance shares them and they outlast the fragment.
 * onActivityResult applies edits made on the detail screen to the list without fetching it again.
 */
package com.ralsanex.xfj.custom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.CustomFollowedAdapter;
import com.ralsanex.xfj.adapter.OnCustomEventListener;
import com.ralsanex.xfj.bean.CustomBase;
import com.ralsanex.xfj.bean.CustomFollowedDetails;
import com.ralsanex.xfj.fragment.BaseFragment;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.util.PagingUtil;
import com.ralsanex.xfj.view.DialogUtil;
import com.ralsanex.xfj.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FollowedFragment extends BaseFragment implements HttpCallBack<ArrayList<CustomBase>> {
	
	private Context mContext;
	private String mFlag;
	/**
	 * Index 0 of each selector means "no filter". getData turns these indices into request
	 * parameters.
	 */
	public static int mStatusIndex = 0; 
	public static int mFromIndex = 0;
	public static int mTimeIndex = 0;
	
	@ViewAnno(id = R.id.list)
	public PullToRefreshListView mFollowedListView;
	@ViewAnno(id = R.id.loadingview)
	public LoadingView mLoadingView;

	@ViewAnno(id = R.id.order_status, onClicK = "orderByStatus")
	public TextView mOrderStatus;
	@ViewAnno(id = R.id.order_from, onClicK = "orderByFrom")
	public TextView mOrderFrom;
	@ViewAnno(id = R.id.order_time, onClicK = "orderByTime")
	public TextView mOrderTime;

	private PagingUtil<CustomBase> mPagingUtil;
	private CustomFollowedAdapter mFollowedAdapter;
	/**
	 * Holds the request in flight so getData can stop it before it starts a new one.
	 */
	HttpXfjAuthClient<ArrayList<CustomBase>> httpClient;

	/**
	 * 更新客户筛选条件数量
	 */
	private OnUpdateListener mOnUpdateListener;
	/**
	 * The host activity must implement this. onCreateView casts getActivity() to it, and the
	 * fragment calls it after each load and after each local removal.
	 */
	public  interface OnUpdateListener {
		void onUpdate(String flag, String count);

		void onUpdate(String flag, int total);
	}

	private void initView() {
		//点击重新加载
		mLoadingView.setTouchTipListener(new LoadingView.OnTouchTipListener() {
			@Override
			public void onTouchTip() {
				// Tapping the retry tip reloads from page 1.
				getData(1);
			}
		});

		mFollowedAdapter = new CustomFollowedAdapter(mContext);
		mFollowedListView.setAdapter(mFollowedAdapter);
		
		mFollowedAdapter.setOnEventListener(new OnCustomEventListener() {
			@Override
			public void onSms(View v) {
				CustomBase followed = (CustomBase) v.getTag();
				IntentUtility.followSMS(getActivity(), followed , "");
				MobclickAgent.onEvent(mContext, "xskehufaduanxinKey");
				
			}

			@Override
			public void onCall(View v) {
				CustomBase followed = (CustomBase) v.getTag();
				IntentUtility.intent2CustomManageFromCall(FollowedFragment.this, followed);
				MobclickAgent.onEvent(mContext, "xskehucallKey");
			}

			@Override
			public void onAdd(View v) {}
		});
		mFollowedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView positions count the header views too, so the header count is taken off
				// to get the adapter index. With one pull-to-refresh header, a tap at position 1
				// gives adapter item 0.
				int _position = position - mFollowedListView.getRefreshableView().getHeaderViewsCount();
				CustomBase followed = mFollowedAdapter.getItem(_position);
				IntentUtility.intent2CustomManage(FollowedFragment.this,followed);
				MobclickAgent.onEvent(mContext, "xskehuchakan1Key");
			}
		});
		
		// PagingUtil pairs the list with the adapter. Pull-to-refresh reloads page 1, and a
		// load-more request fetches whatever page PagingUtil reports next.
		mPagingUtil = new PagingUtil<CustomBase>(mFollowedListView, mFollowedAdapter, new PagingUtil.PagingListener() {
			@Override
			public void onRefresh() {
				getData(1);
			}

			@Override
			public void onMore() {
				getData(mPagingUtil.getPage());
			}

			@Override
			public void noMore() {
				showToast("没有更多数据了！");
			}
		});

		//status
		mOrderStatus.setTag(mStatusIndex);
		String[] statusArray = getResources().getStringArray(R.array.selector_custom_state);
		mOrderStatus.setText(statusArray[mStatusIndex]);
		//from
		mOrderFrom.setTag(mFromIndex);
		// Source labels are looked up by position in the map's key order. orderByFrom builds its
		// dialog from values() of the same map, so a dialog index and a key index point to the
		// same entry.
		Object [] keyArray = AppContext.agent.followedTypeMap.keySet().toArray();
		mOrderFrom.setText(AppContext.agent.followedTypeMap.get(keyArray[mFromIndex]));
		//time
		mOrderTime.setTag(mTimeIndex);
		String[] timerArray = getResources().getStringArray(R.array.selecter_time);
		mOrderTime.setText(timerArray[mTimeIndex]);
	}

	//状态
	public void orderByStatus() {
		final String[] statusArray = getResources().getStringArray(R.array.selector_custom_state);
		DialogUtil.showSelectorDialog(mContext, statusArray, mStatusIndex,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Picking the current option closes the dialog and changes nothing.
						if (which == (Integer)mOrderStatus.getTag()) {
							return;
						}
						mStatusIndex = which;
						mOrderStatus.setTag(which);
						mOrderStatus.setText(statusArray[which]);

						// A new filter throws away the loaded rows and resets paging before it
						// asks for page 1, so the old and new results never mix.
						mFollowedAdapter.clear();
						mLoadingView.showLoadingView("数据加载中...");
						mPagingUtil.initPage();
						getData(1);
					}
				});
	}
	//来源
	public void orderByFrom() {
		int size = AppContext.agent.followedTypeMap.size();
		final String[] sourceArray = new String[size];
		AppContext.agent.followedTypeMap.values().toArray(sourceArray);
		DialogUtil.showSelectorDialog(mContext, sourceArray, mFromIndex,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (which == (Integer)mOrderFrom.getTag()) {
							return;
						}
						mFromIndex = which;
						mOrderFrom.setTag(which);
						mOrderFrom.setText(sourceArray[which]);

						mFollowedAdapter.clear();
						mLoadingView.showLoadingView("数据加载中...");
						mPagingUtil.initPage();
						getData(1);
					}
				});
	}
	//时间
	public void orderByTime() {
		DialogUtil.showSelectorDialog(mContext, R.array.selecter_time, mTimeIndex,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (which == (Integer) mOrderTime.getTag()) {
							return;
						}
						mTimeIndex = which;
						mOrderTime.setTag(which);
						String[] timerArray = getResources().getStringArray(R.array.selecter_time);
						mOrderTime.setText(timerArray[which]);
						
						mFollowedAdapter.clear();
						mLoadingView.showLoadingView("数据加载中...");
						mPagingUtil.initPage();
						getData(1);
					}
				});
	}

	/**
	 * The previous client is stopped before a new one replaces it. Each refresh, load-more or
	 * filter change sends a fresh POST for up to 8 rows of the given page.
	 */
	private void getData(int page) {
		if (httpClient != null) {
			httpClient.stop();
		}
		httpClient = new HttpXfjAuthClient<ArrayList<CustomBase>>(getActivity());
		httpClient.setLogTag("leju");
		httpClient.setUrlPath("client/getclientinfolist");
		httpClient.setGenericClass(CustomBase.class);
		httpClient.setHttpCallBack(this);
		httpClient.addParam("flag", mFlag);
		httpClient.addParam("page", String.valueOf(page));
		httpClient.addParam("page_size", String.valueOf(8));

		// 索引0表示不限状态
		int status = mStatusIndex - 1;
		if (status >= 0) {
			httpClient.addParam("status", status);
		}

		Object [] keyArray = AppContext.agent.followedTypeMap.keySet().toArray();
		// The source is sent as the map key at mFromIndex. Index 0 sends no source parameter.
		if (mFromIndex > 0) {
			httpClient.addParam("sourcetype", String.valueOf(keyArray[mFromIndex]));
		}
		
		// Time index 0 sends no sort, index 1 sends ascending, and index 2 or higher sends
		// descending.
		switch (mTimeIndex) {
		case 0:
			break;
		case 1:
			httpClient.addParam("sort", "asc");
			break;
		case 2:
			httpClient.addParam("sort", "desc");
			break;
		default:
			httpClient.addParam("sort", "desc");
			break;
		}
		
		// The response nodes are registered in this order, and onSuccess reads total, total_page
		// and current_page from the extra values by that position.
		httpClient.addNode("client_list", CustomBase.class);
		httpClient.addNode("total", Integer.class);
		httpClient.addNode("total_page", Integer.class);
		httpClient.addNode("current_page", Integer.class);
		httpClient.sendPostRequest();
	}

	/**
	 * An empty first page clears the adapter and shows the empty-list message. Any other result,
	 * including an empty later page, goes to PagingUtil with the page numbers. Either way the host
	 * is told the total.
	 */
	private void updateTab(ArrayList<CustomBase> list, int total, int totalpage, int currPage) {
		if ((list == null || list.size() == 0) && currPage == 1) {
			mFollowedAdapter.clear();
			mLoadingView.showMessageView("已跟进客户怎么没有？！", "暂无跟进客户，赶紧拨打客户电话吧～");
		} else {
			mPagingUtil.updateData(list, currPage, totalpage);
			mLoadingView.showFinish();
		}

		//列表数目更新
		mOnUpdateListener.onUpdate(mFlag, total);
	}

	@Override
	public void onSuccess(ArrayList<CustomBase> list, Object... objects) {
		// Indexes 0 to 2 follow the addNode order in getData after client_list.
		int total = (Integer)objects[0];
		int totalpage = (Integer)objects[1];
		int currPage =  (Integer)objects[2];
		updateTab(list, total, totalpage, currPage);
	}

	@Override
	public void onFailure(Throwable e, String failureInfo) {
		// When rows are already showing, a failure only shows a toast so the list stays visible.
		// With an empty list, the full error view is shown instead. A thrown exception gets a
		// generic message, while a failure with no exception shows the failureInfo text.
		if (mFollowedAdapter.getCount() > 0) {
			if (e != null) {
				showToast("数据加载失败了，要不重新试试看～");
			} else {
				showToast(failureInfo);
			}
		} else {
			if (e != null) {
				mLoadingView.showErrorView("加载失败了？！", "数据加载失败了，要不重新试试看～");
			} else {
				mLoadingView.showErrorView("加载失败了？！", failureInfo);
			}
		}
	}

	@Override
	public void onFinish() {
		// Ends the pull-to-refresh indicator once the request finishes.
		mFollowedListView.onRefreshComplete();
	}

	/**
	 * These lifecycle overrides only log under the "lp" tag and pass the call to the superclass.
	 */
	@Override
	public void onAttach(Activity activity) {
		Log.v("lp", "onAttach");
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v("lp", "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("lp", "onCreateView");
		View view = inflater.inflate(R.layout.fragment_custom_followed, container, false);
		mContext = getActivity();
		// The host activity is taken as the update listener here, before any request can call it.
		mOnUpdateListener = (OnUpdateListener)getActivity();
		Bundle bundle = getArguments();
		// Without arguments mFlag stays null, and getData sends it as the "flag" parameter
		// unchanged.
		if (bundle != null) {
			mFlag = getArguments().getString("flag");
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.v("lp", "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		// initView creates the adapter and PagingUtil, so it must run before they are reset and
		// before the first request.
		initView();
		mLoadingView.showLoadingView("数据加载中...");
		mPagingUtil.initPage();
		mFollowedAdapter.clear();
		getData(1);
	}

	@Override
	public void onStart() {
		Log.v("lp", "onStart");
		super.onStart();
	}

	@Override
	public void onResume() {
		Log.v("lp", "onResume");
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.v("lp", "onPause");
		super.onPause();
	}

	@Override
	public void onStop() {
		Log.v("lp", "onStop");
		super.onStop();

	}

	@Override
	public void onDestroyView() {
		Log.v("lp", "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Log.v("lp", "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		Log.v("lp", "onDetach");
		super.onDetach();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.v("lp", "onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.v("lp", "onViewCreated");
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		Log.v("lp", "onViewStateRestored");
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onShow() {
		Log.v("lp", "onShow");
		super.onShow();
	}

	@Override
	public void onHide() {
		Log.v("lp", "onHide");
		super.onHide();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == IntentUtility.REQUEST_CODE_MANAGE) {
			if (resultCode == Activity.RESULT_OK) {
				// The detail screen sends back the changed customer and whether it was deleted.
				CustomFollowedDetails followed = (CustomFollowedDetails) data.getSerializableExtra("custom");
				boolean isDel = data.getBooleanExtra("isDel", false);

				if (followed != null) {
					// A deleted customer is removed and the host is told "0". Otherwise the
					// customer stays only while its intention matches this list's flag: 5 for flag
					// "1", 6 for flag "2" and 8 for flag "3". A customer on flag "1" whose
					// intention becomes 6 is removed.
					if (isDel) {
						mFollowedAdapter.removeItem(followed);
						mOnUpdateListener.onUpdate(mFlag, "0");
					} else if (("1".equals(mFlag) && followed.intention != 5)
							|| ("2".equals(mFlag) && followed.intention != 6)
							|| ("3".equals(mFlag) && followed.intention != 8)) {
						mFollowedAdapter.removeItem(followed);
						// The host is told which flag the moved customer now belongs to. An
						// intention that matches none of the three cases removes the row without
						// telling the host.
						switch (followed.intention) {
							case 5:
								mOnUpdateListener.onUpdate(mFlag, "1");
								break;
							case 6:
								mOnUpdateListener.onUpdate(mFlag, "2");
								break;
							case 8:
								mOnUpdateListener.onUpdate(mFlag, "3");
								break;
						}
					} else {
						// The intention still matches this flag, so the row is updated in place.
						mFollowedAdapter.replaceItem(followed);
					}
				}
			}
		}
	}
}
