/*
 * Shows a paged, filterable list of commission logs under a summary header. loadData posts to
 * ld/jltotallog with the agent uid, the chosen reward type and a page number. A page-1 result
 * replaces the totals and the latest-log header, and every page's rows go through PagingUtil into
 * the adapter. Pull-to-refresh and load-more reach loadData through pagingListener, and changing
 * the type filter calls doRefresh. Tapping a row opens CommissionDetailAct unless its type is 其他.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.CommissionAdapter;
import com.ralsanex.xfj.bean.CommInfoBean;
import com.ralsanex.xfj.bean.CommLogBean;
import com.ralsanex.xfj.bean.CommTotalBean;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.util.PagingUtil;
import com.ralsanex.xfj.view.DropMenusView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 佣金
 */
public class CommissionAct extends BaseActivity {

	// 当前总佣金
	@ViewAnno(id=R.id.curr_amount)
	public TextView mCurrAmount;

	// 最后的佣金
	@ViewAnno(id = R.id.new_comm)
	public ViewGroup mNewComm;
	/**
	 * Found inside mNewComm in initContent, which reads mNewComm without looking it up, so the
	 * annotated groups must already be bound by then.
	 */
	private TextView mNewAmount;
	private TextView mNewTime;

	// 汇总统计
	@ViewAnno(id = R.id.total_comm)
	public ViewGroup mTotalComm;
	private TextView mTotalNum;
	private TextView mTotalAmount;

	@ViewAnno(id=R.id.listview)
	public PullToRefreshListView mListView;
	
	private CommissionAdapter mAdapter;

	/**
	 * Tracks paging state and feeds rows into mAdapter; onMore asks it for the next page number.
	 */
	private PagingUtil<CommInfoBean> mPagingUtil;

	/**
	 * Replaced only by page-1 results; updateTotal shows zeros while it is null or empty.
	 */
	private List<CommTotalBean> mTotalBean;
	/**
	 * Starts as an empty bean so that updateTotal and updateList can read it before the first
	 * response arrives.
	 */
	private CommLogBean mLogBean = new CommLogBean();

	public static String mDataFormat = "yyyy-MM-dd kk:mm:ss";
	
	public TextView mTopText;

	public TextView mBottomText;

	@ViewAnno(id = R.id.menulayout)
	public LinearLayout menuLayout;
	List<DropMenusView.Menu[]> menus = new ArrayList<DropMenusView.Menu[]>();

	/**
	 * Empty to start with; set from the drop-down entry's id and sent as the jl_type parameter.
	 */
	private String jl_type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_link_commission);
		initTitleBar();
		initContent();
		// Runs before any data arrives, so the header first shows the zero totals and the starting
		// sum.
		updateTotal();
		updateList();
		loadData(1);
	}

	private void initTitleBar() {
		setTitle(R.string.fnl_jlyj);
		btnRight1.setVisibility(View.VISIBLE);
		btnRight1.setText(R.string.wallet);
	}

	private void initContent() {
		mListView = (PullToRefreshListView) findViewById(R.id.listview);
		mListView.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						clickCommLog(view, position);
					}
				});

		mNewAmount = (TextView) mNewComm.findViewById(R.id.new_amount);
		mNewTime = (TextView) mNewComm.findViewById(R.id.new_time);

		mTotalNum = (TextView) mTotalComm.findViewById(R.id.total_num);
		mTotalAmount = (TextView) mTotalComm.findViewById(R.id.total_amount);
		addMenuView();
		mAdapter = new CommissionAdapter(this);
		mListView.setAdapter(mAdapter);
		mPagingUtil = new PagingUtil<CommInfoBean>(mListView, mAdapter,
				pagingListener);
		View emptyView = findViewById(R.id.emptyView);
		mTopText = (TextView) emptyView.findViewById(R.id.noDataTipTitle);
		mBottomText = (TextView) emptyView.findViewById(R.id.noDataTipInfo);
		// The empty view shows when the list has no rows; its two text lines are hidden.
		mListView.setEmptyView(emptyView);
		mTopText.setVisibility(View.GONE);
		mBottomText.setVisibility(View.GONE);
		mPagingUtil = new PagingUtil<CommInfoBean>(mListView, mAdapter,
				pagingListener);

	}

	private void loadData(final int page) {
		showLoadingDialog();
		HttpClent<ArrayList<CommTotalBean>> clent = new HttpComplexAuthClient<ArrayList<CommTotalBean>>(
				this);
		// onSuccess reads log_list as objects[0] and total_page as objects[1].
		clent.addNode("total_list", CommTotalBean.class);
		clent.addNode("log_list", CommLogBean.class);
		clent.addNode("total_page", Integer.class);
		clent.setUrlPath("ld/jltotallog");
		clent.addParam("agent_uid", AppContext.agent.user.uid);
		clent.addParam("user_from", "fnj");
		clent.addParam("jl_type", jl_type);
		// Refresh asks for page 1, load-more for PagingUtil's next page.
		clent.addParam("page", String.valueOf(page));
		clent.addParam("page_size", "");

		clent.setHttpCallBack(new HttpCallBack<ArrayList<CommTotalBean>>() {
			@Override
			public void onSuccess(ArrayList<CommTotalBean> totalList,
					Object... objects) {
				CommLogBean logBean = (CommLogBean) objects[0];
				// The totals and the latest log come with page 1; the rows gather in the adapter.
				if (page == 1) {
					mTotalBean = totalList;
					mLogBean = logBean;
					updateTotal();
				}
				mPagingUtil.updateData(logBean.logs, page, (Integer) objects[1]);
				// The header sum comes from mLogBean, which only a page-1 response replaces.
				updateList();
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
				// The refresh indicator is also stopped in onFailure.
				mListView.onRefreshComplete();
			}

			@Override
			public void onFailure(Throwable e, String failureInfo) {
				showToast(failureInfo);
				mListView.onRefreshComplete();
			}
		});
		clent.sendPostRequest();
	}

	/**
	 * 点击记录
	 */
	public void clickCommLog(View view, int position) {
		// Adapter positions exclude the list's header views; for example, with one header a tap at
		// position 3 reads item 2.
		position -= mListView.getRefreshableView().getHeaderViewsCount();
		CommInfoBean bean = mAdapter.getItem(position);
		// 佣金类型为其他的时候不让跳
		if (!"其他".equals(bean.getJLType())) {
			Intent intent = new Intent(CommissionAct.this,
					CommissionDetailAct.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("detail", bean);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * Links PagingUtil to the network: refresh reloads page 1, and more requests the page
	 * PagingUtil reports.
	 */
	PagingUtil.PagingListener pagingListener = new PagingUtil.PagingListener() {

		@Override
		public void onRefresh() {
			loadData(1);
		}

		@Override
		public void onMore() {
			loadData(mPagingUtil.getPage());
		}

		@Override
		public void noMore() {
			showToast("已经是最后一页了");
		}

	};

	private void addMenuView() {
		// Choosing the first entry sets jl_type back to the empty string it starts with; each
		// other entry sends its short id.
		DropMenusView.Menu[] sub = { new DropMenusView.Menu("", "奖励类型"),
				new DropMenusView.Menu("dk", "带看"),
				new DropMenusView.Menu("rc", "认筹"),
				new DropMenusView.Menu("rg", "认购"),
				new DropMenusView.Menu("cx", "成销"),
				new DropMenusView.Menu("qt", "其他"), };
		menus.add(sub);
		DropMenusView mMenuView = new DropMenusView(this, menus,
				new DropMenusView.onSelectListener() {
					@Override
					public void onSelect(int menuPosition, int subPosition) {

						// Only menu 0 exists, so only that branch changes jl_type; any selection
						// then refreshes through PagingUtil.
						String tag = menus.get(menuPosition)[subPosition].id;
						switch (menuPosition) {
						case 0:
							jl_type = tag; // 0位置
							break;
						default:
							break;
						}

						mPagingUtil.doRefresh();
					}
				});
		menuLayout.addView(mMenuView.getView());

	}

	@Override
	protected void btnright1Click() {
		Intent intent = new Intent(CommissionAct.this, MyWalletActivity.class);
		startActivity(intent);
	}

	/**
	 * 更新统计
	 */
	private void updateTotal() {
		// With no totals the header shows 0 and "0.00".
		int totalNum = 0;
		String totalAmount = "0.00";
		if (mTotalBean != null && !mTotalBean.isEmpty()) {
			totalNum = mTotalBean.get(0).number;
			totalAmount = mTotalBean.get(0).amount;
		}

		mTotalNum.setText(Html.fromHtml(getString(R.string.link_commission_num,
				totalNum)));
		mTotalAmount.setText(Html.fromHtml(getString(
				R.string.link_commission_amount, totalAmount)));

		// The latest-commission row becomes visible only when a log exists. Its time is in seconds
		// and is multiplied by 1000 to get milliseconds, so 1500000000 becomes 1500000000000.
		if (mLogBean.logs != null && mLogBean.logs.size() > 0) {
			CommInfoBean bean = mLogBean.logs.get(0);
			mNewComm.setVisibility(View.VISIBLE);
			mNewAmount.setText(Html.fromHtml(getString(
					R.string.link_commission_new_amount, bean.amount_total)));
			mNewTime.setText(getDateString(bean.time * 1000L,
					"yyyy-MM-dd"));

		}
	}

	/**
	 * Builds a new SimpleDateFormat on each call, using the default locale and time zone.
	 */
	public static String getDateString(long time, String format) {
		Date date = new Date(time);
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(date);
	}

	/**
	 * 更新列表
	 */
	private void updateList() {
		// Shows mLogBean.sum, which changes only when a page-1 response replaces mLogBean.
		mCurrAmount.setText(Html.fromHtml(getString(
				R.string.link_commission_curr_amount, mLogBean.sum)));
	}

}
