/*
 * Fetches the user's withdrawal records from mywallet/extractlist in one POST, lists them, and
 * opens CashRemovalDetailActivity for a tapped row. listData is set only by the success callback
 * and is the same list the adapter shows, so a row position indexes it directly.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.CashRemovalRecordAdapter;
import com.ralsanex.xfj.bean.CashRemovalRecordBean;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class CashRemovalRecordActivity extends BaseActivity {

	private ListView listView;
	/**
	 * Null until the first successful load; taps can only arrive after rows exist.
	 */
	private List<CashRemovalRecordBean> listData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.fnj_cash_record_list);
		initTitle();
		// Looked up before initView, which attaches the click listener to it.
		listView = (ListView) findViewById(R.id.record_listview);
		initView();
		loadDataHttp(); // 加载数据
	}
	
	private void initTitle() {
		setTitle(R.string.str_cash_removal_record);
	}
	
	private void initView() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CashRemovalRecordActivity.this, CashRemovalDetailActivity.class);
				// Each row's bean is sent whole under the key "bean", which is the key the detail
				// screen reads.
				intent.putExtra("bean", (Serializable) listData.get(position));
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 加载提现记录信息
	 */
	private void loadDataHttp() {
		showLoadingDialog();
		HttpClent<ArrayList<CashRemovalRecordBean>> clent = new HttpComplexAuthClient<ArrayList<CashRemovalRecordBean>>(
				this);
		clent.setUrlPath("mywallet/extractlist");
		// Tells the client to parse the response items as CashRemovalRecordBean.
		clent.setGenericClass(CashRemovalRecordBean.class);
		clent.setHttpCallBack(new HttpCallBack<ArrayList<CashRemovalRecordBean>>() {

			@Override
			public void onSuccess(ArrayList<CashRemovalRecordBean> list,
					Object... objects) {
				listData = list;
				// The adapter is set even for a null or empty result, so the list shows nothing
				// and the no-data toast follows.
				listView.setAdapter(new CashRemovalRecordAdapter(CashRemovalRecordActivity.this, 
						listData));
				if (listData == null || listData.isEmpty()) {
					showToast(R.string.no_data);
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
}
