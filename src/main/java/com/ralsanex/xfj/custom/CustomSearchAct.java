/*
 * Runs a paged search over one of three customer lists (followed, unfollowed, or message
 * conversations), chosen by an intent extra read in onCreate. That type fixes the adapter, the
 * search bar's keyboard and hint, the HTTP endpoint and response nodes, and the request parameter
 * that carries the search text. A search clears the list, resets PagingUtil and requests page 1.
 * PagingUtil's refresh and load-more callbacks also call getData, and the one shared HttpCallBack
 * passes each parsed page to updateList. When a manage or record screen returns, onActivityResult
 * patches the shown rows in place instead of reloading.
 */
package com.ralsanex.xfj.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.openchat.opensource.ChatActivity;
import com.ralsanex.library.LibAdapter;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.CustomFollowedAdapter;
import com.ralsanex.xfj.adapter.CustomMessageAdapter;
import com.ralsanex.xfj.adapter.CustomUnfollowedAdapter;
import com.ralsanex.xfj.adapter.OnCustomEventListener;
import com.ralsanex.xfj.bean.CustomBase;
import com.ralsanex.xfj.bean.CustomFollowedDetails;
import com.ralsanex.xfj.bean.CustomUnfollowed;
import com.ralsanex.xfj.bean.RecordMessage;
import com.ralsanex.xfj.http.Http400AuthClient;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpSimpleAuthClient;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.util.PagingUtil;
import com.ralsanex.xfj.view.LoadingView;
import com.ralsanex.xfj.view.SearchBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CustomSearchAct extends BaseActivity {
	// 界面传参key
	public static String EXTRA_TYPE_KEY = "type";
	// 跟进
	public static final int TYPE_FOLLOWED = 0;
	// 待跟进
	public static final int TYPE_UNFOLLOWED = 1;
	// 信息沟通
	public static final int TYPE_MESSAGE = 2;

	/**
	 * Set only in onCreate and read by every later switch; a value other than the three TYPE_
	 * constants makes initView and initClient call finish().
	 */
	private int mStatus = TYPE_FOLLOWED;

	/**
	 * Created in initView once the adapter exists; it tracks the page to request next, which
	 * onMore reads through getPage().
	 */
	private PagingUtil mPagingUtil;

	@ViewAnno(id = R.id.btn_back, onClicK = "clickBack")
	public View mBtnBack;// 返回
	@ViewAnno(id = R.id.btn_cancel, onClicK = "clickCancel")
	public View mBtnCancel;// 搜索栏取消按钮

	@ViewAnno(id = R.id.list)
	public PullToRefreshListView mListView;
	@ViewAnno(id = R.id.loadingview)
	public LoadingView mLoadingView;
	@ViewAnno(id = R.id.searchbar)
	public SearchBarView mSearchEdit;

	/**
	 * One client per activity, reused for every page; getData stops it and adds the page and
	 * search text again before each request.
	 */
	private HttpClent<?> mClient;
	HttpCallBack<?> mCallBack;
	private LibAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_custom_search);

		Intent intent = getIntent();
		if (intent != null) {
			mStatus = intent.getIntExtra(EXTRA_TYPE_KEY, TYPE_FOLLOWED);
		}

		// initView creates the adapter and paging helper that the client's callback and getData
		// use; requests start only from a search or a paging gesture, after both methods have run.
		initView();
		initClient();
	}

	private void initView() {
		this.hideTitleBar();

		mSearchEdit.setOnSearchListener(new SearchBarView.OnSearchListener() {

			@Override
			public void onSearch(String action) {
				
				// Hides the keyboard so the results list is not covered.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
				
				// Empties the old results and resets paging before requesting page 1, so the
				// response is treated as a fresh first page.
				mAdapter.clear();
				mLoadingView.showLoadingView("数据加载中...");
				mPagingUtil.initPage();
				getData(1);
			}

			@Override
			public void onCancle() {
				// Stops any pending request so a late response cannot refill the list that was
				// just cleared.
				mClient.stop();
				mAdapter.clear();
			}
		});

		// Each type gets its own adapter, keyboard type and hint; row buttons find their item
		// through the clicked view's tag.
		switch (mStatus) {
		case TYPE_FOLLOWED:
			mAdapter = new CustomFollowedAdapter(mContext);
			
			mSearchEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT);
			mSearchEdit.setHint(getString(R.string.custom_search_followed_hint));
			((CustomFollowedAdapter) mAdapter)
					.setOnEventListener(new OnCustomEventListener() {
						@Override
						public void onCall(View view) {
							CustomBase followedBase = (CustomBase) view
									.getTag();
							IntentUtility.intent2CustomManageFromCall(
									CustomSearchAct.this, followedBase);
							
							MobclickAgent.onEvent(mContext, "xskehucallKey");
						}

						@Override
						public void onSms(View view) {
							CustomBase followedBase = (CustomBase) view
									.getTag();
							IntentUtility.followSMS(CustomSearchAct.this,
									followedBase, "");
							
							MobclickAgent.onEvent(mContext, "xskehufaduanxinKey");
						}

						@Override
						public void onAdd(View view) {

						}
					});
			break;
		case TYPE_UNFOLLOWED:
			mAdapter = new CustomUnfollowedAdapter(mContext);
			
			// Unfollowed customers are searched by phone number, sent as "searchmobile" in
			// getData, so a numeric keyboard is used.
			mSearchEdit.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
			mSearchEdit.setHint(getString(R.string.custom_search_unfollowed_hint));
			((CustomUnfollowedAdapter) mAdapter)
					.setOnEventListener(new OnCustomEventListener() {

						@Override
						public void onCall(View view) {
							CustomUnfollowed unFollowed = (CustomUnfollowed) view
									.getTag();
							IntentUtility.intent2CustomRecordFromCall(
									CustomSearchAct.this, unFollowed.mobile,
									unFollowed.source, unFollowed.customer_id);
							
							MobclickAgent.onEvent(CustomSearchAct.this, "xsdaigenjincallKey");
						}

						@Override
						public void onAdd(View view) {
							CustomUnfollowed unFollowed = (CustomUnfollowed) view
									.getTag();
							IntentUtility.intent2CustomRecordFromCustom(
									CustomSearchAct.this, unFollowed.mobile,
									unFollowed.source, unFollowed.customer_id);
							
							MobclickAgent.onEvent(mContext, "xsdaigenjintianjiaKey");
						}

						@Override
						public void onSms(View view) {

						}
					});
			break;
		case TYPE_MESSAGE:
			mAdapter = new CustomMessageAdapter(mContext);
			
			mSearchEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT);
			mSearchEdit.setHint(getString(R.string.custom_search_message_hint));
			((CustomMessageAdapter) mAdapter).setOnEventListener(new OnCustomEventListener() {
						@Override
						public void onAdd(View view) {
							RecordMessage recordMessage = (RecordMessage) view.getTag();
							// The last argument joins source and peer_id with an underscore; for
							// example, source "a" and peer_id "b" give "a_b".
							IntentUtility.intent2CustomRecordFromMessage(CustomSearchAct.this,
									recordMessage.nick_name,7,new StringBuilder()
									.append(recordMessage.source).append("_")
									.append(recordMessage.peer_id).toString());
							
							MobclickAgent.onEvent(mContext, "xsyigenjintianjiaKey");
						}

						@Override
						public void onSms(View view) {

						}

						@Override
						public void onCall(View view) {
							
						}
					});
			break;
		default:
			finish();
			break;
		}

		mListView.setAdapter(mAdapter);
		// Pull-to-refresh reloads page 1; load-more asks for the page that PagingUtil has tracked
		// since its last updateData.
		mPagingUtil = new PagingUtil<Object>(mListView, mAdapter,
				new PagingUtil.PagingListener() {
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
		
		mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						// 减去列表头部的数量得到数据下标
						int position = pos - mListView.getRefreshableView().getHeaderViewsCount();
						// Only followed and message rows open another screen; clicks on unfollowed
						// rows do nothing here.
						switch (mStatus) {
						case TYPE_FOLLOWED:
							IntentUtility.intent2CustomManage(CustomSearchAct.this,
									(CustomBase) mAdapter.getItem(position));
							
							MobclickAgent.onEvent(mContext, "xskehuchakan1Key");
							break;
						case TYPE_MESSAGE:
							RecordMessage message = ((RecordMessage) mAdapter
									.getItem(position));
							Intent intent = new Intent(mContext, ChatActivity.class);
							intent.putExtra("uid", message.peer_id);
							intent.putExtra("nickName", message.nick_name);
							intent.putExtra("source", message.source);
							startActivity(intent);
							break;
						default:
							break;
						}
					}
				});
	}

	/**
	 * 初始化请求对象
	 **/
	private void initClient() {
		// Each branch sets the endpoint and the node names to parse: the list node, then total
		// pages, then current page. The callback below reads paramObjs[0] as the total and
		// paramObjs[1] as the current page.
		switch (mStatus) {
		case TYPE_FOLLOWED:
			// 跟进
			mClient = new HttpXfjAuthClient<Object>(this);
			mClient.setUrlPath("client/getclientinfolist");
			mClient.addNode("client_list", CustomBase.class);
			mClient.addNode("total_page", Integer.class);
			mClient.addNode("current_page", Integer.class);
			break;
		case TYPE_UNFOLLOWED:
			// 待跟进
			mClient = new Http400AuthClient<Object>(this);
			mClient.setUrlPath("phone/getrecord.json");
			mClient.addNode("mobile", CustomUnfollowed.class);
			mClient.addNode("page_total", Integer.class);
			mClient.addNode("current_page", Integer.class);
			break;
		case TYPE_MESSAGE:
			// 信息沟通
			mClient = new HttpXfjAuthClient<Object>(this);
			mClient.setUrlPath("chat/getconversation");
			mClient.addNode("peer_list", RecordMessage.class);
			mClient.addNode("total_page", Integer.class);
			mClient.addNode("current_page", Integer.class);
			break;
		default:
			finish();
			break;
		}

		// 分析获取总页数,当前页
		((HttpSimpleAuthClient) mClient)
				.setHttpCallBack(new HttpCallBack<ArrayList<?>>() {
					@Override
					public void onSuccess(ArrayList<?> t, Object... paramObjs) {
						int currPage = (Integer) paramObjs[1];
						int toalPage = (Integer) paramObjs[0];
						updateList(t, currPage, toalPage);
					}

					@Override
					public void onFinish() {
						mListView.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable error, String msg) {
						// If rows are already shown, a failure only shows a toast and keeps them;
						// with an empty list the error view replaces the content. A null error
						// means the server sent a message, which is shown as is.
						if (mAdapter.getCount() > 0) {
							if (error != null) {
								showToast("数据加载失败了，要不重新试试看～");
							} else {
								showToast(msg);
							}
						} else {
							if (error != null) {
								mLoadingView.showErrorView("加载失败了？！", "数据加载失败了，要不重新试试看～");
							} else {
								mLoadingView.showErrorView("加载失败了？！", msg);
							}
						}
					}
				});
		// Page size is set once; the page number and search text are added again on every request
		// in getData.
		mClient.addParam("page_size", String.valueOf(8));
		mClient.setLogTag("leju");
	}

	/**
	 * 获取数据,page:要获取的页数
	 **/
	private void getData(int page) {
		// Cancels the previous request so a response for an older page or keyword cannot arrive
		// after this one.
		mClient.stop();
		mClient.addParam("page", page);
		String key = mSearchEdit.getText();
		switch (mStatus) {
		case TYPE_FOLLOWED:
			mClient.addParam("keyword", key);
			mClient.sendPostRequest();
			break;
		case TYPE_UNFOLLOWED:
			mClient.addParam("searchmobile", key);
			mClient.sendPostRequest();
			break;
		case TYPE_MESSAGE:
			mClient.addParam("nick_name", key);
			// The conversation search is sent as a GET, while the other two types are sent as
			// POSTs.
			mClient.sendGetRequest();
			break;
		default:
			break;
		}
	}

	/**
	 * 数据加载完以后更新页面数据
	 * */
	private void updateList(ArrayList<?> list, int currPage, int totalPage) {
		// Only an empty first page shows the type's empty message. An empty later page, for
		// example page 3, still goes to PagingUtil.
		if ((list == null || list.size() == 0) && (currPage == 1)) {
			mAdapter.clear();
			switch (mStatus) {
			case TYPE_FOLLOWED:
				mLoadingView.showMessageView("已跟进客户怎么没有？！",
						"暂无跟进客户，赶紧拨打客户电话吧～");
				break;
			case TYPE_UNFOLLOWED:
				mLoadingView.showMessageView("待跟进客户怎么没有？！",
						"暂无意向客户来电，再等等～");
				break;
			case TYPE_MESSAGE:
				mLoadingView.showMessageView("信息沟客户怎么没有？！", "没有信息沟通客户？难道是我的形象不够高大上？");
				break;
			default:
				break;
			}
			return;
		} else {
			// PagingUtil appends or replaces rows based on currPage and decides when there are no
			// more pages; the loading overlay is then hidden.
			mPagingUtil.updateData(list, currPage, totalPage);
			mLoadingView.showFinish();
		}
	}

	/**
	 * 返回按钮
	 * */
	public void clickBack() {
		finish();
	}

	/**
	 * 取消按钮
	 * */
	public void clickCancel() {
		// The cancel button is routed to the search bar.
		mSearchEdit.cancleSerachBar();
	}

	/**
	 * 添加新客户界面返回。需要更新列表。
	 * */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the manage screen returns OK, the row with the same id is replaced by the returned
		// customer. This cast assumes the list holds CustomBase items.
		if (requestCode == IntentUtility.REQUEST_CODE_MANAGE) {
			// 客户管理界面返回
			if (resultCode == RESULT_OK) {
				// 更新item
				CustomBase followedBase = (CustomBase) data
						.getSerializableExtra("custom");
				// The linear scan stops at the first matching id; if no id matches, the list is
				// left unchanged but still redrawn.
				if (mAdapter.list != null && followedBase != null) {
					int count = mAdapter.list.size();
					for (int i = 0; i < count; i++) {
						CustomBase item = (CustomBase) (mAdapter.list.get(i));
						if (item.id == followedBase.id) {
							mAdapter.list.set(i, followedBase);
							break;
						}
					}
					mAdapter.notifyDataSetChanged();
				}
				// The followed list also handles a deletion flag: it removes the item, or
				// otherwise replaces it through its own adapter method.
				if (mStatus == TYPE_FOLLOWED) {
					CustomFollowedDetails base = (CustomFollowedDetails) data
							.getSerializableExtra("custom");
					// If the flag is missing it defaults to false, so the item is replaced, not
					// removed.
					boolean isDel = data.getBooleanExtra("isDel", false);
					if (isDel)
						mAdapter.removeItem(base);
					else
						((CustomFollowedAdapter) mAdapter).replaceItem(base);
				}
			}
		} else if (requestCode == IntentUtility.REQUEST_CODE_RECORD
				&& resultCode == RESULT_OK) {
			// 添加新客户成功后更新item
			String cid = data.getStringExtra("cid");
			// The record screen returns the new customer id; the unfollowed and message adapters
			// mark the matching rows as followed, and an empty id or a null list changes nothing.
			if (!TextUtils.isEmpty(cid) && mAdapter.list != null) {
				switch (mStatus) {
				case TYPE_UNFOLLOWED:
					((CustomUnfollowedAdapter) mAdapter).updateFollow(cid);
					break;
				case TYPE_MESSAGE:
					((CustomMessageAdapter) mAdapter).updateFollow(cid);
					break;
				default:
					break;
				}
			}
		}
	}
}
