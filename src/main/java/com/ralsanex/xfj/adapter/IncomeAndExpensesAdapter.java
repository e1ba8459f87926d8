/*
 * Backs an expandable list in which each group is a month summary and each child is an entry of
 * that month. Groups arrive through addData. A group's mlist stays null until onGroupExpanded asks
 * the hosting IncomeAndExpensesActivity to load it. Until then getChildrenCount reports zero, so
 * an unloaded group opens empty and fills once the activity refreshes the adapter.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.InComeAndExpensesBean;
import com.ralsanex.xfj.bean.IncomeAndExpenditureSubBean;
import com.ralsanex.xfj.wallet.IncomeAndExpensesActivity;

import java.util.ArrayList;

/**
 * 收支明细: a group per month, its entries as children. A month's entries are loaded by the
 * activity the first time its group opens.
 */
public class IncomeAndExpensesAdapter extends BaseExpandableListAdapter {
	/**
	 * This must be an IncomeAndExpensesActivity, because onGroupExpanded casts it; any other
	 * context throws a ClassCastException on the first expand.
	 */
	private Context mContext;
	private ArrayList<InComeAndExpensesBean> list = new ArrayList<InComeAndExpensesBean>();

	/**
	 * context is the IncomeAndExpensesActivity that loads the entries.
	 */
	public IncomeAndExpensesAdapter(Context context) {
		mContext = context;
	}

	public void addData(ArrayList<InComeAndExpensesBean> data) {
		// Appends and never replaces; a month passed twice shows twice.
		list.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		InComeAndExpensesBean bean = list.get(groupPosition);
		// Loads only while mlist is null, so a month whose load returned an empty list is not
		// requested again.
		if (bean.mlist == null) {
			((IncomeAndExpensesActivity) mContext).loadData(groupPosition, bean);
		}
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		ArrayList<IncomeAndExpenditureSubBean> children = list.get(groupPosition).mlist;
		// A null mlist counts as zero children, so the list never calls getChild for an unloaded
		// month.
		return children == null ? 0 : children.size();
	}

	@Override
	public InComeAndExpensesBean getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public IncomeAndExpenditureSubBean getChild(int groupPosition, int childPosition) {
		// This relies on mlist being non-null, which holds because the list asks only for
		// positions below getChildrenCount.
		return list.get(groupPosition).mlist.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions serve as ids, which is consistent with hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.list_income_expenses, null);
		}
		InComeAndExpensesBean bean = getGroup(groupPosition);
		((TextView) convertView.findViewById(R.id.month_year)).setText(bean.month_year);
		((TextView) convertView.findViewById(R.id.income)).setText("收入 " + bean.income);
		((TextView) convertView.findViewById(R.id.expense)).setText("支出 " + bean.expense);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.fnj_income_and_expenditure_subview, null);
		}
		// Only status "1" gets a minus sign; any other value, null included, gets a plus. For
		// example, status "1" with money "50" shows "-50".
		IncomeAndExpenditureSubBean bean = getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.typename)).setText(bean.typename);
		((TextView) convertView.findViewById(R.id.date)).setText(bean.date);
		// status 0 - 收益 1 - 支出
		((TextView) convertView.findViewById(R.id.money)).setText(("1".equals(bean.status) ? "-" : "+") + bean.money);
		((TextView) convertView.findViewById(R.id.balance)).setText("余额 " + bean.balance);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Entry rows do not respond to selection.
		return false;
	}
}
