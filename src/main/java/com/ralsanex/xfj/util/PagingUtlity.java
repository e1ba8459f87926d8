/*
 * Drives automatic paging for an AbsListView. A scroll listener notices when the last item is
 * visible and asks the PagingListener for more, and the caller returns results through addData or
 * addData2. isLoading blocks repeat requests between doMore or doRefresh and the matching addData
 * call. isMore, totalPage and page decide when paging has ended, and isAlert keeps the noMore
 * report to one until init, reset or doRefresh. page holds the next page to request and grows with
 * each non-null result. getPageList cuts the adapter's list into display pages.
 */
package com.ralsanex.xfj.util;

import android.content.Context;
import android.widget.AbsListView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.library.util.Logger;

import java.util.ArrayList;

public class PagingUtlity<T>
{
    /**
     * 预设每页数量
     */
    private int pageSize = 10;
    /**
     * 默认页数
     */
    public int DEFAULTPAGE = 1;
    /**
     * 当前页数
     */
    private int page = DEFAULTPAGE;
    /**
     * 总页数
     */
    private int totalPage = 0;
    /**
     * 是否正在加载
     */
    private boolean isLoading = false;
    /**
     * 是否还有更多
     */
    private boolean isMore = true;
    /**
     * 是否提醒到底了
     */
    private boolean isAlert = false;

    private LibAdapter<T> mAdapter;
    private PagingListener mListener;

    public PagingUtlity(Context mContext, AbsListView mListView, LibAdapter<T> mAdapter, PagingListener _mListener) {
        super();
        init(mContext, mListView, mAdapter, _mListener, 10);
    }

    public PagingUtlity(Context mContext, AbsListView mListView, LibAdapter<T> mAdapter, PagingListener _mListener,
            int pageSize) {
        super();
        init(mContext, mListView, mAdapter, _mListener, pageSize);
    }

    private void init(Context mContext, AbsListView mListView, LibAdapter<T> mAdapter, PagingListener _mListener,
            int pageSize) {
        this.mAdapter = mAdapter;
        this.mListener = _mListener;
        this.pageSize = pageSize;
        isLoading = false;
        isMore = true;
        isAlert = false;
        totalPage = 0;
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Fires only when the list is longer than the screen and its last item is visible.
                // A list whose items all fit never pages from scrolling; doMoreManual runs the
                // same checks without a scroll.
                if (visibleItemCount < totalItemCount) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (!isLoading) {
                            // Example: with pageSize 10, page 1 returns 7 items, so isMore becomes
                            // false and page 2 exceeds totalPage 0. The next scroll to the bottom
                            // sends noMore once instead of loading.
                            if (!isMore && page > totalPage) {
                                if (mListener != null && !isAlert) {
                                    isAlert = true;
                                    mListener.noMore();
                                }
                            }
                            else {
                                doMore();
                            }
                        }
                    }

                }
            }
        });
    }

    public void init() {
        this.page = DEFAULTPAGE;
        isLoading = false;
        isMore = true;
        isAlert = false;
        totalPage = 0;
        mAdapter.clear();
    }

    /**
     * 刷新
     */
    public void doRefresh() {
        // Leaves the adapter contents in place. The next addData clears them because page is back
        // at DEFAULTPAGE, so the old rows stay visible until new data arrives.
        isLoading = true;
        isMore = true;
        isAlert = false;
        page = DEFAULTPAGE;
        if (mListener != null) {
            mListener.onRefreshing();
        }
    }

    /**
     * 加载更多
     */
    private void doMore() {
    	// Set before the listener runs, so scroll events during the request do not request again.
    	// Only addData, addData2, init or reset clear it, so every onMore must be answered, even
    	// with null, or scroll paging stays blocked.
    	isLoading = true;
        if (mListener != null) {
            mListener.onMore();
        }
    }

    /**
     * 手动加载更多
     */
    public void doMoreManual() {
    	if (!isMore && page > totalPage) {
            if (mListener != null && !isAlert) {
                isAlert = true;
                mListener.noMore();
            }
        }else{
        	doMore();
        }
    }
    
    /**
     * 添加列表数据
     * 
     * @param mList
     */
    public void addData(ArrayList<T> mList) {
        // A null result counts as a failed load: loading ends without advancing page, so the same
        // page is requested on the next scroll.
        if (mList == null) {
            isLoading = false;
            return;
        }
        // A page shorter than pageSize marks the end, e.g. 7 items when 10 are expected.
        if (mList.size() < pageSize) {
            isMore = false;
        }
        // Page DEFAULTPAGE is the first or refreshed load, so the existing rows are replaced
        // rather than kept.
        if (page == DEFAULTPAGE) {
            mAdapter.clear();
        }
        page++;
        mAdapter.addAndUpdate(mList);
        isLoading = false;
    }

    /**
     * 添加列表数据
     * 
     * @param mList
     * @param isMore
     */
    public void addData2(ArrayList<T> mList, boolean isMore) {
        if (mList == null) {
            isLoading = false;
            return;
        }
        // true appends at the bottom and false inserts at the top. Either way page advances and
        // isMore is set back to true, so paging continues until setTotalPage ends it.
        if (isMore) {
            mAdapter.addAndUpdate(mList);
        }
        else {
            mAdapter.addToTopAndUpdate(mList);
        }
        page++;
        this.isMore = true;
        isLoading = false;
    }

    /**
     * 设置总页数
     * 
     * @param total
     */
    public void setTotalPage(int total) {
        // Clearing isMore makes the scroll check end paging once page passes total. noMore is also
        // sent at once when total is not above page.
        this.isMore = false;
        this.totalPage = total;
        if (total <= page) {
            mListener.noMore();
        }

    }

    /**
     * 获取页数参数
     * 
     * @return
     */
    public int getRequestPage() {
        // The next page to request, starting at DEFAULTPAGE and incremented by each non-null
        // addData or addData2.
        return this.page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 是否正在加载
     * 
     * @return true 正在加载，false加载完毕
     */
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * 清空数据
     */
    public void reset() {
        // Unlike init(), this keeps page, so the next request continues from the same page number
        // into an empty adapter.
        isLoading = false;
        isMore = true;
        isAlert = false;
        totalPage = 0;
        mAdapter.clear();
    }

    /**
     * 获取适配器总数量
     * 
     * @return
     */
    public int getCount() {
        return mAdapter.getCount();
    }

    /**
     * 获取适配器内list对象
     * 
     * @return
     */
    public ArrayList<T> getList() {
        // Returns the adapter's own list field, not a copy made here.
        return mAdapter.list;
    }

    /**
     * 获取分页列表
     * 
     * @param page
     *            当前页
     * @param displaySize
     *            每页显示数量
     * @return
     */
    public ArrayList<T> getPageList(int page, int displaySize) {
        ArrayList<T> mList = new ArrayList<T>();
        // Pages are 1-based. Example: with 25 items and displaySize 10, page 3 gives start 20 and
        // end 30, clipped to 25, so 5 items. A start past the end gives an empty list.
        int startCount = displaySize * (page - 1);
        if (mAdapter.list.size() < startCount) {
            return mList;
        }
        int endCount = (displaySize * page);
        if (mAdapter.list.size() < endCount) {
            endCount = mAdapter.list.size();
        }
        for (int i = startCount; i < endCount; i++) {
            mList.add(mAdapter.list.get(i));
        }

        Logger.d(mList.size() + ":size");

        return mList;
    }

    public interface PagingListener
    {
        public void onRefreshing();

        public void onMore();

        public void noMore();
    }
}
