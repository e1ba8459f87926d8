/*
 * Lists the sales agents bound to this office under a list header that shows the current binding
 * rules. onCreate attaches the header and adapter, shows a loading state, then posts to
 * "saleoffice/getsalelist.json" and asks for the "salelist" and "rules" nodes. On success the list
 * and the rules string go to updateUI. On failure the loading view switches to an error screen.
 */
package com.ralsanex.xfj.office;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.ACHAgentAdapter;
import com.ralsanex.xfj.bean.ACHSalesInfo;
import com.ralsanex.xfj.http.Http400AuthClient;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.util.TextSpanUtil;
import com.ralsanex.xfj.view.LoadingView;

import java.util.ArrayList;

public class ACHBindSalesManageAct extends BaseActivity {

	@ViewAnno(id = R.id.listview)
	public ListView mListView;
	@ViewAnno(id = R.id.loadingview)
	public LoadingView mLoadingView;
	private ACHAgentAdapter mAgentAdapter;
	private View mHeaderView;
	/**
	 * The last rules string received; it is only set and read in updateUI.
	 */
	String mRuleStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.ach_act_sales_manage);

		initView();
		mLoadingView.showLoadingView("数据加载中...");

		getData();
	}

	private void initView() {

		setTitle(R.string.ach_bindsales_title);

		// The header is added before setAdapter, so it sits above the agent rows.
		mHeaderView = getLayoutInflater().inflate(R.layout.ach_listheader_promotelog, null);
		mListView.addHeaderView(mHeaderView);

		mAgentAdapter = new ACHAgentAdapter(mContext);
		mListView.setAdapter(mAgentAdapter);
	}

	private void getData() {

		Http400AuthClient<ArrayList<ACHSalesInfo>> httpClient = new Http400AuthClient<ArrayList<ACHSalesInfo>>(mContext);
		httpClient.setLogTag("leju");
		httpClient.setUrlPath("saleoffice/getsalelist.json");
		httpClient.setGenericClass(ACHSalesInfo.class);
		httpClient.setHttpCallBack(new HttpCallBack<ArrayList<ACHSalesInfo>>() {

			@Override
			public void onSuccess(ArrayList<ACHSalesInfo> m, Object... obj) {
				// The first node registered fills m, and the later nodes arrive in obj in the
				// order they were registered. So obj[0] is the "rules" string.
				updateUI(m, (String)obj[0]);
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFailure(Throwable t, String error) {

				// If there is a throwable, a generic retry message is shown. Otherwise the error
				// text from the callback is shown as it is.
				if (t != null) {
					mLoadingView.showErrorView("加载失败了？！", "数据加载失败了，要不重新试试看～");
				} else {
					mLoadingView.showErrorView("加载失败了？！", error);
				}
			}
		});
		httpClient.addNode("salelist", ACHSalesInfo.class);
		httpClient.addNode("rules", String.class);
		httpClient.sendPostRequest();
	}

	private void updateUI(ArrayList<ACHSalesInfo> list, String rules) {

		// A null list leaves the adapter unchanged and does not call showFinish. Any existing rows
		// are replaced, not appended.
		if (list != null) {
			mAgentAdapter.clear();
			mAgentAdapter.addAndUpdate(list);
			
			mLoadingView.showFinish();
		}
		
		// This runs after the list branch, so an empty reply and a null reply on first load both
		// end on the "no agents" message.
		if (mAgentAdapter.getCount() == 0){
			mLoadingView.showMessageView("销售员们怎么没有去入驻售楼处？！", "让您的销售员们赶快去入驻乐居4大移动售楼处吧。");
		}
		
		// The rules header is refreshed on every success, even when the list is null.
		mRuleStr = rules;
		
		TextView rule_view = (TextView) mHeaderView.findViewById(R.id.bind_rule);
		rule_view.setText("当前入驻规则:");
		TextSpanUtil.handlText(rule_view, getResources().getColor(R.color.text_orange), 1.0f, mRuleStr);
		
	}
}
