/*
 * Lists balance records grouped by month in an ExpandableListView. firstLoadData fetches the month
 * groups from "mywallet/expendrecodemonth" and only then attaches the adapter. loadData later
 * fetches one month's entries from "mywallet/balpayrecords" into that group's bean. Both requests
 * send a type derived from the FROM_WHERE extra.
 */
package com.ralsanex.xfj.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.IncomeAndExpensesAdapter;
import com.ralsanex.xfj.bean.InComeAndExpensesBean;
import com.ralsanex.xfj.bean.IncomeAndExpenditureSubBean;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;

import java.util.ArrayList;

public class IncomeAndExpensesActivity extends BaseActivity {

	private ExpandableListView listview;
	private IncomeAndExpensesAdapter adapter;
	private View mRoot;
	private ArrayList<InComeAndExpensesBean> listData;
	private String from = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRoot = View.inflate(this, R.layout.act_income_expenses, null);
		// Read before initView and firstLoadData, since getFromType needs it for the first
		// request.
		from = getIntent().getStringExtra("FROM_WHERE");
		addView(mRoot);
		initTitle();
		initView();
		firstLoadData();

	}

	private void initTitle() {
		setTitle(getString(R.string.str_income_expenses));
	}

	private void initView() {

		listview = (ExpandableListView) findViewById(R.id.listview);
		// The footer is added here, before firstLoadData sets the adapter. Older Android versions
		// require addFooterView to come before setAdapter.
		listview.addFooterView(View.inflate(this, R.layout.list_income_expenses_footer, null));
		listview.setGroupIndicator(null);
		adapter = new IncomeAndExpensesAdapter(this);
	}

	/**
	 * month is sent as the request parameter and also used as the group position to collapse on an
	 * empty reply, so callers must pass a value that serves as both. On success the list replaces
	 * bean.mlist and the adapter refreshes in place.
	 */
	public void loadData(final int month, final InComeAndExpensesBean bean) {
		showLoadingDialog();
		HttpClent<ArrayList<IncomeAndExpenditureSubBean>> clent = new HttpComplexAuthClient<ArrayList<IncomeAndExpenditureSubBean>>(
				this);
		clent.setUrlPath("mywallet/balpayrecords");
		clent.setGenericClass(IncomeAndExpenditureSubBean.class);
		clent.addParam("month", month);
		clent.addParam("type", getFromType());
		clent.setHttpCallBack(new HttpCallBack<ArrayList<IncomeAndExpenditureSubBean>>() {

			@Override
			public void onSuccess(ArrayList<IncomeAndExpenditureSubBean> list, Object... objects) {
				if (list == null || list.isEmpty()) {
					showToast(getString(R.string.no_data));
					listview.collapseGroup(month);
				} else {
					bean.mlist = list;
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

			@Override
			public void onFailure(Throwable e, String failureInfo) {
				showToast(failureInfo);
			}

		});
		clent.sendPostRequest();
	}

	public void firstLoadData() {
		showLoadingDialog();
		HttpClent<ArrayList<InComeAndExpensesBean>> clent = new HttpComplexAuthClient<ArrayList<InComeAndExpensesBean>>(
				this);
		clent.setUrlPath("mywallet/expendrecodemonth");
		clent.setGenericClass(InComeAndExpensesBean.class);
		clent.addParam("type", getFromType());
		clent.setHttpCallBack(new HttpCallBack<ArrayList<InComeAndExpensesBean>>() {

			@Override
			public void onSuccess(ArrayList<InComeAndExpensesBean> list, Object... objects) {
				// The adapter is attached only on a non-empty first load, so with no data the list
				// never gets one.
				if (null != list && list.size() > 0) {
					adapter.addData(list);
					listview.setAdapter(adapter);
				} else {
					showToast(getString(R.string.no_data));
				}
			}

			@Override
			public void onFailure(Throwable e, String failureInfo) {
				showToast(failureInfo);
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

		});
		clent.sendPostRequest();
	}

	/**
	 * Maps the entry point to the server type: "all_record" to "3", "charge_record" to "1" and
	 * "union_record" to "8". Any other value, including a missing extra, gives null.
	 */
	private String getFromType(){
		String type = null;
		if("all_record".equals(from))
			type = 3+"";
		else if("charge_record".equals(from))
			type = 1+"";
		else if("union_record".equals(from))
			type = 8+"";
		return type;
	}
}
