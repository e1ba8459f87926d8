/*
 * Holds one page of pending calls, with handled and connected counts and the current page and page
 * total.
 */
package com.ralsanex.xfj.bean;

import java.util.ArrayList;

/**
 * Unlike its neighbors this class is not Serializable, and mobile stays null until assigned.
 */
public class UnhandleBean {
    /**
     * 待处理通话数
     */
    public int unhandlecount;

    /**
     * 已接通数量
     */
    public int connectcount;

    /**
     * 未接通数量
     */
    public int unconnectcount;

    /**
     * 当前页
     */
    public int current_page;

    /**
     * 是否有待抢的400/回拨电话
     */
    public int rush400status;

    /**
     * 新房版日历灯是否显示
     */
    public int mobilesalebindstatus;
    /**
     * 总页数
     */
    public int page_total;

    /**
     * 待处理通话的集合
     */
    public ArrayList<UnHandlePhone> mobile;

}
