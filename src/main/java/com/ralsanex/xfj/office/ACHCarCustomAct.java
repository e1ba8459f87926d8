/*
 * A paged list of customers for the agent's current house, fetched from "didi/getlist", with
 * keyword search and a sort-order picker. The activity is its own HttpCallBack. getData(page)
 * stops any pending request and builds a new one carrying the house id, a page size of 12, the
 * sort order taken from the order button's tag, the page number and the keyword. onSuccess passes
 * the list and page numbers to updateData. That method either shows an empty message for page one
 * or hands everything to PagingUtil, which calls back onRefresh, onMore or noMore. Searching,
 * cancelling a search, changing the sort order, pulling to refresh and tapping the error tip all
 * reload from page 1.
 */
package com.ralsanex.xfj.office;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.ach.CustomCarAdapter;
import com.ralsanex.xfj.bean.ach.CustomCar;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.util.PagingUtil;
import com.ralsanex.xfj.view.DialogUtil;
import com.ralsanex.xfj.view.LoadingView;
import com.ralsanex.xfj.view.SearchBarView;

import java.util.ArrayList;

public class ACHCarCustomAct extends BaseActivity implements
		HttpCallBack<ArrayList<CustomCar>> {

	@ViewAnno(id = R.id.list)
	public PullToRefreshListView mCustomCarListView;
	@ViewAnno(id = R.id.searchbar)
	public SearchBarView mSearchEdit;
	@ViewAnno(id = R.id.loadingview)
	public LoadingView mLoadingView;
	@ViewAnno(id = R.id.order_time, onClicK = "orderByTime")
	public TextView mOrderTime;
	private CustomCarAdapter mCustomCarAdapter;
	private PagingUtil<CustomCar> mPagingUtil;
	/**
	 * The most recent request, kept so that a new load or a cancelled search can stop it first.
	 */
	private HttpXfjAuthClient<ArrayList<CustomCar>> httpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addView(R.layout.ach_act_carcustom);
		initView();

		mLoadingView.showLoadingView("数据加载中...");
		// Tapping the tip on the loading view retries from page 1.
		mLoadingView.setTouchTipListener(new LoadingView.OnTouchTipListener() {
			public void onTouchTip() {
				getData(1);
			}
		});
		// mPagingUtil is created in initView, so initView must run before this reset.
		mPagingUtil.initPage();
		getData(1);
	}

	private void initView() {
		
		setTitle(R.string.ach_custom_didi_title);

		mSearchEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		mSearchEdit.setOnSearchListener(new SearchBarView.OnSearchListener() {

			public void onSearch(String word) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(ACHCarCustomAct.this
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// The old rows are cleared and paging is reset before the fetch, so results for
				// the new keyword are not mixed with the old ones.
				mCustomCarAdapter.clear();
				mLoadingView.showLoadingView("数据加载中...");
				mPagingUtil.initPage();
				getData(1);
			}

			// Clearing the search stops the pending request, drops the rows and reloads page 1
			// with whatever keyword the search bar now holds.
			public void onCancle() {
				httpClient.stop();

				mCustomCarAdapter.clear();

				mPagingUtil.initPage();
				getData(1);
			}
		});

		mCustomCarAdapter = new CustomCarAdapter(this);
		mCustomCarListView.setAdapter(mCustomCarAdapter);

		// PagingUtil connects the pull-to-refresh list and the adapter. A pull-down loads page 1,
		// "more" loads the page PagingUtil reports from getPage(), and noMore shows a toast.
		mPagingUtil = new PagingUtil<CustomCar>(mCustomCarListView,
				mCustomCarAdapter, new PagingUtil.PagingListener() {

					public void onRefresh() {
						getData(1);
					}

					public void onMore() {
						getData(mPagingUtil.getPage());
					}

					public void noMore() {
						showToast("没有更多数据了！");
					}
				});

		// The tag holds the selected index into R.array.selecter_time. It starts at 0, the first
		// entry, which getData sends as "desc".
		mOrderTime.setTag(0);
		String[] time_arr = getResources().getStringArray(R.array.selecter_time);
		mOrderTime.setText(time_arr[0]);
	}

	private void getData(int page) {
		Logger.v("page : " + page);
		if (httpClient != null) {
			httpClient.stop();
		}
		httpClient = new HttpXfjAuthClient<ArrayList<CustomCar>>(this);
		httpClient.setLogTag("lp");
		httpClient.setUrlPath("didi/getlist");
		httpClient.setGenericClass(CustomCar.class);
		httpClient.setHttpCallBack(this);
		httpClient.addParam("house_id", AppContext.agent.house.house_id);
		httpClient.addParam("page_size", 12);
		// Index 0 sends sort=desc and index 1 sends sort=asc. Any other index sends no sort
		// parameter. For example, picking the second entry sets the tag to 1, and the next request
		// carries sort=asc.
		int postion = (Integer) mOrderTime.getTag();
		switch (postion) {
		case 0:
			httpClient.addParam("sort", "desc");
			break;
		case 1:
			httpClient.addParam("sort", "asc");
			break;
		}

		httpClient.addParam("page", page);
		httpClient.addParam("keyword", mSearchEdit.getText());
		// client_list becomes the result list. The other nodes arrive in obj in this order:
		// total_page, current_page, total.
		httpClient.addNode("client_list", CustomCar.class);
		httpClient.addNode("total_page", Integer.class);
		httpClient.addNode("current_page", Integer.class);
		httpClient.addNode("total", Integer.class);
		httpClient.sendPostRequest();
	}

	@Override
	public void onSuccess(ArrayList<CustomCar> m, Object... obj) {
		// obj[0] is total_page and obj[1] is current_page. total is not read, so -1 is passed for
		// allTotal.
		updateData(m, (Integer) obj[0], (Integer) obj[1], -1);
	}

	@Override
	public void onFailure(Throwable t, String error) {
		// If rows are already showing, a failure is only a toast and the list stays. If there are
		// none, the error screen replaces it, and its tip retries.
		if (mCustomCarAdapter.getCount() > 0) {
			if (t != null) {
				showToast("数据加载失败了，要不重新试试看～");
				
				Logger.v(t.toString());
			} else {
				showToast(error);
			}
		} else {
			if (t != null) {
				mLoadingView.showErrorView("加载失败了？！", "数据加载失败了，要不重新试试看～");
			} else {
				mLoadingView.showErrorView("加载失败了？！", error);
			}
		}
	}

	@Override
	public void onFinish() {
		// Ends the pull-to-refresh indicator once the client reports the request has finished.
		mCustomCarListView.onRefreshComplete();
	}

	@Override
	public void finish() {
		super.finish();
	}

	private void updateData(ArrayList<CustomCar> list, int totalPage,
			int currPage, int allTotal) {
		// Only an empty first page counts as "no results". For example, a keyword that matches
		// nothing returns an empty list with current_page 1 and shows the message. An empty later
		// page still goes to PagingUtil.
		if ((list == null || list.size() == 0) && currPage == 1) {
			mCustomCarAdapter.clear();
			mLoadingView.showMessageView("搜索结果怎么没有？！",
					"根据您的“暗号”我们啥也木找到T-T，您换个试试呗～");

		} else {
			mPagingUtil.updateData(list, currPage, totalPage);
			mLoadingView.showFinish();
		}
	}

	public void orderByTime() {
		int _checkPostion = (Integer) mOrderTime.getTag();
		DialogUtil.showSelectorDialog(mContext, R.array.selecter_time,
				_checkPostion, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Picking the entry already selected only closes the dialog. A different
						// entry stores its index, updates the label and reloads from page 1.
						if (which != (Integer) mOrderTime.getTag()) {

							mOrderTime.setTag(which);
							String[] time_arr = getResources().getStringArray(
									R.array.selecter_time);

							mOrderTime.setText(time_arr[which]);

							mCustomCarAdapter.clear();
							mLoadingView.showLoadingView("数据加载中...");
							mPagingUtil.initPage();
							getData(1);
						}
					}
				});
	}
}
