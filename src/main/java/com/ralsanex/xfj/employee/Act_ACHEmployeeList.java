package com.ralsanex.xfj.employee;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.ach.EmployeeAdapter;
import com.ralsanex.xfj.adapter.ach.EmployeeAdapter.State;
import com.ralsanex.xfj.adapter.ach.EmployeeAdapter.onHandleListener;
import com.ralsanex.xfj.bean.ach.Employee;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.HttpXfjComplexAuthClient;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.util.PagingUtlity;
import com.ralsanex.xfj.util.PagingUtlity.PagingListener;
import com.ralsanex.xfj.view.SearchBarView;
import com.ralsanex.xfj.view.SearchBarView.OnSearchListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 登待认证-列表
 *
 */
public class Act_ACHEmployeeList extends BaseActivity implements OnItemClickListener {
    @ViewAnno(id = R.id.btn_renzheng1)
    public Button btn_renzheng1;
    @ViewAnno(id = R.id.btn_renzheng2)
    public Button btn_renzheng2;
    @ViewAnno(id = R.id.list)
    public ListView mListView;
    @ViewAnno(id = R.id.searchbar)
    public SearchBarView searchbar;
    @ViewAnno(id = R.id.tip)
    public TextView tip;
    private EmployeeAdapter mAdapter;
    private PagingUtlity<Employee> mPagingUtlity;
    private String url;

    /**
     * Starts as the waiting-for-certification list type, the same value changeState(1) sets; it is
     * sent as the "type" request parameter.
     */
    private String type = "manager_wait_cert";
    private String keyword = "";

    /**
     * Analytics event sent on search outside contacts mode. changeState swaps it so each tab
     * reports its own search event.
     */
    private String searchKey = "acdengdairenzhengsearchKey";

    /**
     * Holds only the rows from the latest successful response. Searching filters this list
     * locally, so it only finds rows already fetched.
     */
    private ArrayList<Employee> cacheList = new ArrayList<Employee>();
    /**
     * Title and message for the no-data dialog. initView and changeState set them per mode before
     * any fetch.
     */
    String title = "";
    String msg = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_ach_employee_list);
        mAdapter = new EmployeeAdapter(mContext);
        mPagingUtlity = new PagingUtlity<Employee>(mContext, mListView,
                mAdapter, new PagingListener() {

            @Override
            public void onRefreshing() {// 刷新

            }

            @Override
            public void onMore() {// 加载更多

            }

            @Override
            public void noMore() {// 更新到最后一页
            }
        });
        String state = getIntent().getStringExtra("state");
        initView(state);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Clears and reloads on every resume, so the list is fetched again after returning from the
     * detail screen.
     */
    protected void onResume() {
        mAdapter.clear();
        getData();
        super.onResume();
    }

    private void initView(final String mState) {

        // Any "state" extra other than tongxunlu, including a missing one, opens the certification
        // view. Only contacts mode gets item clicks, and only certification mode gets the
        // approve/refuse/remove callbacks.
        if (State.tongxunlu.toString().equals(mState)) {
            setTitle(R.string.ach_employes_title);
            url = XFJApi.manager_sales;

            tip.setVisibility(View.GONE);
            ((View) btn_renzheng1.getParent()).setVisibility(View.GONE);
            mListView.setOnItemClickListener(this);
            mAdapter.setState(State.tongxunlu);

            title = "通讯录里怎么没有人？！";
            msg = "让您的销售员们赶快到新房加里来～";

        } else {
            setTitle(R.string.ach_employesauth_title);
            url = XFJApi.manager_usercertlist;
            tip.setVisibility(View.VISIBLE);
            ((View) btn_renzheng1.getParent()).setVisibility(View.VISIBLE);
            // Sets type, tab selection and adapter state before the first fetch, which onResume
            // starts.
            changeState(1);
            mAdapter.setState(State.dengdai);
            mAdapter.setHandleListener(mListener);
        }
        searchbar.setOnSearchListener(new OnSearchListener() {
            @Override
            public void onSearch(String text) {
                if (State.tongxunlu.toString().equals(mState)) {
                    MobclickAgent.onEvent(mContext, "acxiaoshousearchKey");
                } else {
                    MobclickAgent.onEvent(mContext, searchKey);
                }

                getSearchData(text.trim());
            }

            @Override
            public void onCancle() {
            }
        });
        btn_renzheng1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so there is no duplicate
                // fetch.
                if (!v.isSelected()) {
                    changeState(1);
                    getData();
                }
            }
        });
        btn_renzheng2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    changeState(2);
                    getData();
                }
            }
        });
    }

    /**
     * 网络请求数据
     */
    public void getData() {
        closeNoDataTipDialog();
        showLoadingDialog();
        HttpXfjAuthClient<ArrayList<Employee>> httpClient = new HttpXfjAuthClient<ArrayList<Employee>>(
                this);
        httpClient.setLogTag("xfj");
        // type and page come from the current tab and paging state. keyword is never changed here;
        // searching is done locally by getSearchData.
        httpClient.addParam("type", type);
        httpClient.addParam("keyword", keyword);
        // Each fetch replaces the list, so it asks for the first page again.
        mPagingUtlity.init();
        httpClient.addParam("page", mPagingUtlity.getRequestPage());
        httpClient.addParam("limit", mPagingUtlity.getPageSize());
        httpClient.addParam("mid", AppContext.agent.user.uid);
        httpClient.setUrlPath(url);
        httpClient.setGenericClass(Employee.class);
        httpClient.setHttpCallBack(new HttpCallBack<ArrayList<Employee>>() {
            @Override
            public void onFailure(Throwable e, String failureInfo) {

            }

            @Override
            public void onSuccess(ArrayList<Employee> m,
                                  Object... objects) {

                // A null response leaves cacheList and the list as they were. Otherwise the cache
                // is replaced and the adapter cleared first, so the list shows exactly this
                // response.
                if (m != null) {
                    cacheList.clear();
                    cacheList.addAll(m);
                    mAdapter.clear();
                    mPagingUtlity.addData(m);
                }
                // Also runs when the response is null, so an emptied list still gets the dialog.
                if (mAdapter.getCount() == 0) {
                    showNoDataTipDialog(title, msg);
                }
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }
        });
        httpClient.sendPostRequest();
    }

    // 销售员搜索
    public void getSearchData(String keyWord) {

        // An empty or blank query (onSearch trims it) restores the whole cache. A match is a
        // case-sensitive substring of name, employee id or phone.
        if (!TextUtils.isEmpty(keyWord)) {
            ArrayList<Employee> mList = new ArrayList<Employee>();
            for (Employee e : cacheList) {
                if (e.realname.contains(keyWord) || e.employee_id.contains(keyWord)
                        || e.phone.contains(keyWord)) {
                    mList.add(e);
                }
            }
            mAdapter.clear();
            // Only the adapter is replaced; cacheList stays whole so clearing the query brings
            // every row back.
            mAdapter.addAndUpdate(mList);

        } else {
            mAdapter.clear();
            mAdapter.addAndUpdate(cacheList);
        }
    }

    /**
     * 1 = waiting for certification, 2 = refused. Any other value only clears the adapter. The
     * search text is reset because the next fetch replaces cacheList.
     */
    public void changeState(int type) {
        switch (type) {
            case 1:
                MobclickAgent.onEvent(mContext, "acdengdairenzhengKey");
                searchKey = "acdengdairenzhengsearchKey";
                searchbar.setText("");
                btn_renzheng1.setSelected(true);
                btn_renzheng2.setSelected(false);
                tip.setText(R.string.ach_employee_auth_1);
                mAdapter.setState(State.dengdai);
                this.type = "manager_wait_cert";

                title = "没有需要认证的销售员？！";
                msg = "暂时还没有需要认证的销售，再等等～";
                break;
            case 2:
                MobclickAgent.onEvent(mContext, "acjujuerenzhengKey");
                searchKey = "acjujuerenzhengsearchKey";
                searchbar.setText("");
                btn_renzheng1.setSelected(false);
                btn_renzheng2.setSelected(true);
                tip.setText(R.string.ach_employee_auth_2);
                mAdapter.setState(State.jujue);
                this.type = "manager_uncert";

                title = "没有拒绝认证的销售员？！";
                msg = "没有拒绝认证的销售员？说明他们都是良民啊！";
                break;
        }
        mAdapter.clear();
    }

    //条目点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Mode is read again from the intent extra, the same way initView reads it.
        if (State.tongxunlu.toString().equals(
                getIntent().getStringExtra("state"))) {
            MobclickAgent.onEvent(mContext, "acxiaoshouziliao3Key");
        } else {
            MobclickAgent.onEvent(mContext, "acxiaoshouziliao4Key");
        }

        // position indexes the adapter, which holds the filtered rows during a search, so it
        // matches the tapped row.
        IntentUtility.intent2EmployeeDetail(mContext,
                mAdapter.getItem(position).uid);
    }

    /**
     * 认证操作回调：拒绝、同意、解除
     */
    EmployeeAdapter.onHandleListener mListener = new onHandleListener() {

        @Override
        public void onRemove(int position) {
            doAction(mAdapter.getItem(position).uid, "unbind");

            MobclickAgent.onEvent(mContext, "acjiechuxianzhiKey");
        }

        @Override
        public void onOppose(int position) {
            doAction(mAdapter.getItem(position).uid, "manager_uncert");

            MobclickAgent.onEvent(mContext, "acrenzhengjujueKey");
        }

        @Override
        public void onAgree(int position) {
            doAction(mAdapter.getItem(position).uid, "manager_cert");

            MobclickAgent.onEvent(mContext, "acrenzhengtongguoKey");
        }
    };

    /**
     * 完成操作事件<br>
     * 通过---> manager_cert<br>
     * 拒绝---> manager_uncert<br>
     * 解除---> unbind
     *
     * @param uid    销售员uid
     * @param action 操作行为
     */
    public void doAction(String uid, String action) {
        showLoadingDialog();
        HttpXfjComplexAuthClient<String> httpClient = new HttpXfjComplexAuthClient<String>(
                this);
        httpClient.setLogTag("xfj");
        httpClient.addParam("uid", uid);
        httpClient.addParam("type", action);
        httpClient.setUrlPath(XFJApi.manager_usercert);
        httpClient.setMode(HttpClent.MODE_NO_DATANODE);
        httpClient.setGenericClass(String.class);
        httpClient.setHttpCallBack(new HttpCallBack<String>() {

            @Override
            public void onSuccess(String m, Object... objects) {
                    // The server's reply string is shown to the user as is.
                    showToast(m);
            }

            @Override
            public void onFinish() {
                Logger.d("onFinish");

                closeLoadingDialog();

                // After every action the list is cleared and fetched again, so it shows the
                // server's state rather than a local edit.
                mAdapter.clear();
                getData();
            }

            @Override
            public void onFailure(Throwable e, String failureInfo) {
                showToast(failureInfo);
            }
        });
        httpClient.sendPostRequest();
    }

}
