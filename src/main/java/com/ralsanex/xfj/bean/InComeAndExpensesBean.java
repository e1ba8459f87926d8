/*
 * Holds one month's group in the income and expense list: income and expense totals, month labels,
 * the detail entries in mlist, and whether those entries are expanded.
 */
package com.ralsanex.xfj.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 列表部分对应的月份集合信息
 */
public class InComeAndExpensesBean implements Serializable {

	private static final long serialVersionUID = -7189512654716353088L;
	/**
	 * 收入
	 */
	public String income;
	/**
	 * 支出
	 */
	public String expense;
	/**
	 * 月份
	 */
	public String month;
	/**
	 * 月，年
	 */
	public String month_year;
	/**
	 * 明细列表
	 */
	public ArrayList<IncomeAndExpenditureSubBean> mlist;
    /**
     * 是否展示二级目录
     */
    public boolean isShowSubList = false;

    public boolean isShowSubList() {
        return isShowSubList;
    }

    /**
     * The flag starts false, so a month's details stay collapsed until this is called with true.
     */
    public void setShowSubList(boolean showSubList) {
        isShowSubList = showSubList;
    }
}
