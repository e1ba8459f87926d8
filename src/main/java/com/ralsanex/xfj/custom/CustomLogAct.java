/*
 * Paged, pull-to-refresh list of follow-up log entries for one client, taken from the CustomBase
 * in the launching intent. PagingUtil wires refresh to page 1 and load-more to its current page.
 * Each request posts to client/getfollowlog and reports back to this activity, which passes
 * results into updateUI and failures into onFailure. On an empty first page the adapter is cleared
 * and a message view is shown instead.
 */
package com.ralsanex.xfj.custom;

import android.content.Intent;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.CustomLogAdapter;
import com.ralsanex.xfj.bean.CustomBase;
import com.ralsanex.xfj.bean.CustomLog;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.util.PagingUtil;
import com.ralsanex.xfj.view.LoadingView;

import java.util.ArrayList;

public class CustomLogAct extends BaseActivity implements HttpCallBack<ArrayList<CustomLog>> {

	public static final String EXTRA_CUSTOM_KEY = "custom";

	@ViewAnno(id = R.id.loadingview)
	public LoadingView mLoadingView;
	@ViewAnno(id = R.id.list)
	public PullToRefreshListView mLogListView;

	private CustomBase mCustomBase;
	private CustomLogAdapter mLogAdapter;
	private PagingUtil<CustomLog> mPagingUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_custom_log);
		Intent intent = getIntent();
		if (null != intent) {
			mCustomBase = (CustomBase) intent.getSerializableExtra(EXTRA_CUSTOM_KEY);
		}
		initView();
		mLoadingView.showLoadingView("数据加载中...");
		// initPage must run after initView creates mPagingUtil and before the first page is
		// requested.
		mPagingUtil.initPage();
		getData(1);
	}

	private void initView() {
		setTitle(R.string.custom_log_title);
		mLogAdapter = new CustomLogAdapter(this);
		mLogListView.setAdapter(mLogAdapter);
		mPagingUtil = new PagingUtil<CustomLog>(mLogListView, mLogAdapter, new PagingUtil.PagingListener() {

			@Override
			public void onRefresh() {
				getData(1);
			}

			@Override
			public void onMore() {
				// Loads the page number that PagingUtil tracks, rather than one computed here.
				getData(mPagingUtil.getPage());
			}

			@Override
			public void noMore() {
				showToast("没有更多数据了！");
			}

		});
	}

	/**
	 * Requests 12 entries per page, selected by the client's cid and sourcetype. The log_list,
	 * current_page and total_page nodes are registered for the response.
	 */
	private void getData(int page) {
		HttpXfjAuthClient<ArrayList<CustomLog>> httpClient = new HttpXfjAuthClient<ArrayList<CustomLog>>(this);
		httpClient.setLogTag("leju");
		httpClient.setUrlPath("client/getfollowlog");
		httpClient.setGenericClass(String.class);
		httpClient.setHttpCallBack(this);
		httpClient.addParam("page", page);
		httpClient.addParam("page_size", 12);
		httpClient.addParam("cid", mCustomBase.cid);
		httpClient.addParam("sourcetype", mCustomBase.sourcetype);
		httpClient.addNode("log_list", CustomLog.class);
		httpClient.addNode("current_page", Integer.class);
		httpClient.addNode("total_page", Integer.class);
		httpClient.sendPostRequest();
	}

	@Override
	public void onSuccess(final ArrayList<CustomLog> data, Object... params) {
		// Treats params[0] as the current page and params[1] as the total page count.
		updateUI(data, (Integer) params[0], (Integer) params[1]);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// If rows are already listed, only a toast is shown, so the list stays visible. Otherwise
		// the full error view replaces it. When error is null, the text in content is shown in
		// place of the generic message.
		if (mLogAdapter.getCount() > 0) {
			if (error != null) {
				showToast("数据加载失败了，要不重新试试看～");
			} else {
				showToast(content);
			}
		} else {
			if (error != null) {
				mLoadingView.showErrorView("加载失败了？！", "数据加载失败了，要不重新试试看～");
			} else {
				mLoadingView.showErrorView("加载失败了？！", content);
			}
		}
	}

	@Override
	public void onFinish() {
		// Stops the pull-to-refresh indicator once the request completes.
		mLogListView.onRefreshComplete();
	}

	private void updateUI(ArrayList<CustomLog> list, int currPage, int totalPage) {
		// Only an empty first page shows the empty-state message. An empty later page, such as
		// page 3 of 3 with no rows, goes to PagingUtil like any other page.
		if ((null == list || list.size() == 0) && currPage == 1) {
			mLogAdapter.clear();
			mLoadingView.showMessageView("跟进日志怎么没有？！", "暂时还没有记录，再等等～？");
		} else {
			mPagingUtil.updateData(list, currPage, totalPage);
			mLoadingView.showFinish();
		}
	}

}
