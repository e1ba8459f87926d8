/*
 * Connects a pull-to-refresh list to a LibAdapter and tracks the current and total page numbers.
 * Pulling down calls the listener's onRefresh. Pulling up calls onMore while pages remain; on the
 * last page it calls noMore and stops the spinner. The caller fetches data and reports it back
 * through updateData. Page DEFAULTPAGE replaces the adapter contents and any later page appends,
 * and getPage gives the number to request next.
 */
package com.ralsanex.xfj.util;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.library.LibAdapter;

import java.util.ArrayList;

public class PagingUtil<T>
{
    public static int PageSize = 10;

    public int DEFAULTPAGE = 1;

    private PullToRefreshListView mListView;
    private int mPage = DEFAULTPAGE;
    /**
     * Total starts equal to the current page, so a pull-up before any updateData reports noMore.
     */
    private int mTotalPage = mPage;
    private PagingListener mListener;
    private LibAdapter<T> mAdapter;

    public PagingUtil(PullToRefreshListView listView, LibAdapter<T> adapter, PagingListener pagingListener) {
        super();
        this.init(listView, adapter, pagingListener);
    }

    private void init(PullToRefreshListView listView, LibAdapter<T> adapter, PagingListener pagingListener) {
        this.mListView = listView;
        this.mAdapter = adapter;
        this.mListener = pagingListener;
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doMore();
            }
        });
    }

    /**
     * 刷新
     */
    public void doRefresh() {
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /**
     * 加载更多
     */
    private void doMore() {
        if (mListener != null) {
            // Example: after updateData(list, 2, 3), pull-up calls onMore. After updateData(list,
            // 3, 3) it calls noMore and ends the refresh here, because no request is started that
            // would end it.
            if (mPage >= mTotalPage) {
                mListener.noMore();
                mListView.onRefreshComplete();
            }
            else {
                mListener.onMore();
            }
        }
    }

    /**
     * 加载更多添加数据列表
     * 
     * @param list
     */
    public void addData(ArrayList<T> list) {
        // Decides by the stored mPage rather than by an argument, and leaves mPage unchanged.
        if (mPage == DEFAULTPAGE) {
            mAdapter.clear();
            mAdapter.addAndUpdate(list);
        }
        else {
            mAdapter.addAndUpdate(list);
        }
    }

    /**
     * 刷新重置或添加数据列表
     * 
     * @param list
     * @param currPage
     * @param totalPage
     */
    public void updateData(ArrayList<T> list, int currPage, int totalPage) {
        // On the first page the list is replaced and the totals reset; any other page appends and
        // records currPage and totalPage.
        if (currPage == DEFAULTPAGE) {
            mAdapter.clear();
            mAdapter.addAndUpdate(list);
            mPage = DEFAULTPAGE;
            mTotalPage = totalPage;
        }
        else {
            mPage = currPage;
            mTotalPage = totalPage;
            mAdapter.addAndUpdate(list);
        }

    }

    /**
     * 初始化分页
     */
    public void initPage() {
        // Resets to page 1 of 1, so pull-up reports noMore until updateData supplies a total.
        mPage = DEFAULTPAGE;
        mTotalPage = mPage;
        mAdapter.clear();
    }

    /**
     * Returns the page after the last one loaded, e.g. 2 after the first page.
     */
    public int getPage() {
        return mPage + 1;
    }

    public interface PagingListener
    {
        public void onRefresh();

        public void onMore();

        public void noMore();
    }

}
