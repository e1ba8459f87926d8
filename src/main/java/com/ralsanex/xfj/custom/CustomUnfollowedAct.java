/*
 * Shows a paged, pull-to-refresh list of customers awaiting follow-up, fetched by POST to
 * "phone/getrecord.json" with a source filter and a time-sort filter. The two filters are stored
 * as selected indices in the tags of the two selector views. onCreate reads a StatisticsUnfollowed
 * from the launching intent, wires up the adapter and PagingUtil, then requests page 1. Refresh,
 * load-more, the retry tip and each changed filter all go through getData. Results return through
 * the HttpCallBack methods: onSuccess hands rows and page numbers to updateData, onFailure picks a
 * toast or an error view, and onFinish ends the refresh animation. finish hands the statistics
 * object back as the activity result.
 */
package com.ralsanex.xfj.custom;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.CustomUnfollowedAdapter;
import com.ralsanex.xfj.adapter.OnCustomEventListener;
import com.ralsanex.xfj.bean.CustomUnfollowed;
import com.ralsanex.xfj.bean.StatisticsUnfollowed;
import com.ralsanex.xfj.http.Http400AuthClient;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.util.PagingUtil;
import com.ralsanex.xfj.view.DialogUtil;
import com.ralsanex.xfj.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 待跟进客户
 */
public class CustomUnfollowedAct extends BaseActivity implements HttpCallBack<ArrayList<CustomUnfollowed>> {

    /**
     * The same key is used to read the incoming statistics extra in onCreate and to return it in
     * finish.
     */
    public static final String EXTRA_UNFOLLOWED_KEY = "unfollowed";

    @ViewAnno(id = R.id.searchbar)
    public EditText mSearchBar;
    /**
     * The tag holds the index of the chosen entry in R.array.selecter_time, and getData sends it
     * as "timesorting".
     */
    @ViewAnno(id = R.id.order_time, onClicK = "orderByTime")
    public TextView mOrderTime;
    /**
     * The tag holds an index into the key order of unfollowedTypeMap, and getData sends the key at
     * that index as "source".
     */
    @ViewAnno(id = R.id.order_from, onClicK = "orderByFrom")
    public TextView mOrderFrom;
    @ViewAnno(id = R.id.loadingview)
    public LoadingView mLoadingView;
    @ViewAnno(id = R.id.list)
    public PullToRefreshListView mUnfollowedListView;

    private PagingUtil<CustomUnfollowed> mPagingUtil;
    private CustomUnfollowedAdapter mUnfollowedAdapter;

    /**
     * Kept so that a running request can be stopped before getData starts a new one.
     */
    private Http400AuthClient<ArrayList<CustomUnfollowed>> httpClient;

    /**
     * In this class it is only assigned in onCreate, and it is passed back unchanged in finish.
     */
    private StatisticsUnfollowed mUnfollowed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_custom_unfollowed);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent this stays null, and finish then returns a null extra.
            mUnfollowed = (StatisticsUnfollowed) getIntent().getSerializableExtra(EXTRA_UNFOLLOWED_KEY);
        }
        initView();
        mLoadingView.showLoadingView("数据加载中...");
        // Tapping the tip on the loading, error or message view retries from page 1.
        mLoadingView.setTouchTipListener(new LoadingView.OnTouchTipListener() {
            @Override
            public void onTouchTip() {
                getData(1);
            }
        });
        // mPagingUtil is created in initView, so initView must run before this call and before any
        // getData.
        mPagingUtil.initPage();
        getData(1);
    }

    private void initView() {
        setTitle(R.string.custom_unfollowed_title);
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtility.intent2SearchUnfollowed(mContext);
            }
        });
        mUnfollowedAdapter = new CustomUnfollowedAdapter(this);
        mUnfollowedListView.setAdapter(mUnfollowedAdapter);
        mUnfollowedAdapter.setOnEventListener(new OnCustomEventListener() {
            @Override
            public void onSms(View v) {

            }

            @Override
            public void onCall(View v) {
                CustomUnfollowed unfollowed = (CustomUnfollowed) v.getTag();
                // Relies on the tapped view's tag holding that row's CustomUnfollowed.
                IntentUtility.intent2CustomRecordFromCall(CustomUnfollowedAct.this, unfollowed.mobile, unfollowed.source, unfollowed.customer_id);
                MobclickAgent.onEvent(CustomUnfollowedAct.this, "xsdaigenjincallKey");
            }

            @Override
            public void onAdd(View v) {
                CustomUnfollowed unfollowed = (CustomUnfollowed) v.getTag();
                IntentUtility.intent2CustomRecordFromCustom(CustomUnfollowedAct.this, unfollowed.mobile, unfollowed.source, unfollowed.customer_id);
                MobclickAgent.onEvent(mContext, "xsdaigenjintianjiaKey");
            }
        });
        // Refresh always reloads page 1, while load-more asks PagingUtil which page to fetch next.
        mPagingUtil = new PagingUtil<CustomUnfollowed>(mUnfollowedListView, mUnfollowedAdapter, new PagingUtil.PagingListener() {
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
        // Both tags start at 0 so the Integer casts in getData and the dialogs succeed, which
        // selects the first map key and the first time entry. keyArray[0] throws if the map is
        // empty.
        mOrderFrom.setTag(0);
        // keySet and values of the same map iterate in the same order, so an index here matches
        // the labels that orderByFrom builds from values.
        Object[] keyArray = AppContext.agent.unfollowedTypeMap.keySet().toArray();
        mOrderFrom.setText(AppContext.agent.unfollowedTypeMap.get(keyArray[0]));
        mOrderTime.setTag(0);
        String[] timeArray = getResources().getStringArray(R.array.selecter_time);
        mOrderTime.setText(timeArray[0]);
    }

    private void getData(int page) {
        Logger.v("page : " + page);
        if (httpClient != null) {
            httpClient.stop();
        }
        httpClient = new Http400AuthClient<ArrayList<CustomUnfollowed>>(this);
        httpClient.setLogTag("leju");
        httpClient.setUrlPath("phone/getrecord.json");
        httpClient.setGenericClass(CustomUnfollowed.class);
        httpClient.setHttpCallBack(this);
        httpClient.addParam("isconnect", "Y");
        // These casts require the Integer tags that initView sets.
        int sort = (Integer) mOrderTime.getTag();
        int from = (Integer) mOrderFrom.getTag();
        Object[] keyArray = AppContext.agent.unfollowedTypeMap.keySet().toArray();
        // For example, tag 1 sends the second key of unfollowedTypeMap.
        httpClient.addParam("source", String.valueOf(keyArray[from]));
        httpClient.addParam("timesorting", sort);
        httpClient.addParam("page", page);
        // These nodes register the extra response fields. onSuccess treats the first two extra
        // callback values as total pages and current page.
        httpClient.addNode("mobile", CustomUnfollowed.class);
        httpClient.addNode("page_total", Integer.class);
        httpClient.addNode("current_page", Integer.class);
        httpClient.addNode("unhandlecount", String.class);
        httpClient.addNode("unconnectcount", String.class);
        httpClient.addNode("connectcount", String.class);
        httpClient.addNode("mobilesalebindstatus", Integer.class);
        httpClient.addNode("rush400status", Integer.class);
        httpClient.sendPostRequest();
    }

    @Override
    public void onSuccess(ArrayList<CustomUnfollowed> arrayList, Object... object) {
        // The last argument, -1, is not read by updateData.
        updateData(arrayList, (Integer) object[0], (Integer) object[1], -1);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // If rows are already on screen, a toast keeps them visible; otherwise the full-screen
        // error view replaces the list. A null error means content carries a message to show
        // as-is.
        if (mUnfollowedAdapter.getCount() > 0) {
            if (error != null) {
                showToast("数据加载失败了，要不重新试试看～");
            } else {
                showToast(content);
            }
        } else {
            if (error != null) {
                mLoadingView.showErrorView("加载失败了？！", "数据加载失败了，要不重新试试看～");
            } else {
                mLoadingView.showErrorView("加载失败了？！", content);
            }
        }
    }

    @Override
    public void onFinish() {
        // Runs after both success and failure, so the pull-to-refresh header always closes.
        mUnfollowedListView.onRefreshComplete();
    }

    @Override
    public void finish() {
        // Overriding finish sets RESULT_OK with the statistics on every exit, including the back
        // key.
        Intent data = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(EXTRA_UNFOLLOWED_KEY, mUnfollowed);
        data.putExtras(mBundle);
        setResult(RESULT_OK, data);
        super.finish();
    }

    private void updateData(ArrayList<CustomUnfollowed> list, int totalPage, int currPage, int total) {
        // Only an empty first page shows the empty message. For example, an empty page 3 still
        // goes to PagingUtil with currPage 3, so the rows already loaded stay on screen.
        if ((list != null && list.size() != 0) || currPage != 1) {
            mPagingUtil.updateData(list, currPage, totalPage);
            mLoadingView.showFinish();
        } else {
            mUnfollowedAdapter.clear();
            mLoadingView.showMessageView("待跟进客户怎么没有？！", "暂无意向客户来电，再等等～");
        }
    }

    public void orderByFrom() {
        // The dialog opens with the current source index preselected.
        final int _checkPostion = (Integer) mOrderFrom.getTag();
        final int size = AppContext.agent.unfollowedTypeMap.size();
        final String[] sourceArray = new String[size];
        AppContext.agent.unfollowedTypeMap.values().toArray(sourceArray);
        DialogUtil.showSelectorDialog(mContext, sourceArray, _checkPostion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Picking the entry that is already selected does nothing. Otherwise the list is
                // cleared, paging is reset and page 1 is reloaded with the new source.
                if (which != (Integer) mOrderFrom.getTag()) {
                    mOrderFrom.setTag(which);
                    mOrderFrom.setText(sourceArray[which]);
                    mUnfollowedAdapter.clear();
                    mLoadingView.showLoadingView("数据加载中...");
                    mPagingUtil.initPage();
                    getData(1);
                }
            }
        });
    }

    public void orderByTime() {
        final int _checkPostion = (Integer) mOrderTime.getTag();
        DialogUtil.showSelectorDialog(mContext, R.array.selecter_time, _checkPostion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Same flow as orderByFrom: an unchanged pick is ignored, and any other pick
                // resets the list and paging under the new sort.
                if (which != (Integer) mOrderTime.getTag()) {
                    mOrderTime.setTag(which);
                    mOrderTime.setText(getResources().getStringArray(R.array.selecter_time)[which]);
                    mUnfollowedAdapter.clear();
                    mLoadingView.showLoadingView("数据加载中...");
                    mPagingUtil.initPage();
                    getData(1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a record is saved, the returned "cid" tells the adapter which row's follow state
        // to update. A missing or empty cid is ignored.
        if (requestCode == IntentUtility.REQUEST_CODE_RECORD && resultCode == RESULT_OK) {
            String cid = data.getStringExtra("cid");
            if (!TextUtils.isEmpty(cid)) {
                mUnfollowedAdapter.updateFollow(cid);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
