/*
 * Shows the sales-staff summary for the current agent's house by posting to the
 * manager_salerstatics endpoint and writing the counts into the summary, detail and authentication
 * text views. Data loads once the activity is created and again on each onShow while attached, so
 * every load must clear the views before handlText appends its styled segments. onCreateView keeps
 * the inflated view and returns it again. The three layout areas call annotation-bound methods
 * that open either the employee screen or the employee list in one of two states.
 */
package com.ralsanex.xfj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.ach.EmployeeAdapter;
import com.ralsanex.xfj.bean.ach.Result;
import com.ralsanex.xfj.employee.Act_ACHEmployee;
import com.ralsanex.xfj.employee.Act_ACHEmployeeList;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.util.TextSpanUtil;
import com.umeng.analytics.MobclickAgent;

public class ACHEmployeeFragment extends BaseFragment {


    @ViewAnno(id = R.id.zonglan_str1)
    public TextView zonglan_str1;

    @ViewAnno(id = R.id.zonglan_str2)
    public TextView zonglan_str2;

    @ViewAnno(id = R.id.mingxi_str1)
    public TextView mingxi_str1;

    @ViewAnno(id = R.id.renzheng_str1)
    public TextView renzheng_str1;

    @ViewAnno(id = R.id.renzheng_str2)
    public TextView renzheng_str2;

    @ViewAnno(id = R.id.point2)
    public TextView point;

    /**
     * Inflated once and returned again by every onCreateView call.
     */
    private View view;

    @ViewAnno(id = R.id.layout_01, onClicK = "gotoEmployee")
    public View layout_01;

    @ViewAnno(id = R.id.layout_02, onClicK = "gotoEmployeeList")
    public View layout_02;

    @ViewAnno(id = R.id.layout_03, onClicK = "gotoAuth")
    public View layout_03;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is first detached from the previous
        // container; adding it again while it is still attached would throw.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_ach_employee, container, false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getData();
    }

    @Override
    public void onShow() {
        // onShow can run before the fragment is attached, and getData needs the activity for both
        // the dialog and the client.
        if (getActivity() != null) {
            getData();
        }
        super.onShow();
    }

    /**
     * Shows the loading dialog, which onFinish closes, and then posts the request; the results are
     * applied in the callback.
     */
    public void getData() {
        ((BaseActivity) getActivity()).showLoadingDialog();
        HttpXfjAuthClient<Result.Employee> mHttpClient = new HttpXfjAuthClient<Result.Employee>(getActivity());
        mHttpClient.setGenericClass(Result.Employee.class);
        mHttpClient.setLogTag("xfj");
        mHttpClient.setUrlPath(XFJApi.manager_salerstatics);
        mHttpClient.setHttpCallBack(new HttpCallBack<Result.Employee>() {

            @Override
            public void onSuccess(Result.Employee m, Object... objects) {
                // The response can arrive after the fragment has left its activity, when
                // getResources in handlText is no longer usable.
                if (getActivity() == null) {
                    return;
                }
                // handlText appends, so each view is cleared first; otherwise a second load would
                // repeat the lines.
                zonglan_str1.setText("");
                handlText(zonglan_str1, "共计", String.valueOf(m.sale_count));
                handlText(zonglan_str1, "  昨日新增", String.valueOf(m.yesterday_add));


                // Multiplying before dividing keeps an integer percentage from truncating to zero;
                // for example, 3 online of 8 gives 300 / 8 = 37. If the division fails, as with a
                // zero count, rate stays 0.
                int rate = 0;
                try {
                    rate = m.yesterday_online * 100 / m.sale_count;
                } catch (Exception e) {

                }
                zonglan_str2.setText("");
                handlText(zonglan_str2, "昨日在线", String.valueOf(m.yesterday_online), "(" + rate + "%)");

                point.setText(String.valueOf(12));
                point.setVisibility(View.GONE);
                TextSpanUtil.handlText(mingxi_str1, getActivity(), "楼盘名称", AppContext.agent.house.name, "");
                renzheng_str1.setText("");
                renzheng_str2.setText("");
                handlText(renzheng_str1, "等待认证", String.valueOf(m.wait_auth));
                handlText(renzheng_str2, "拒绝认证", String.valueOf(m.reject_auth));

            }

            ;

            @Override
            public void onFinish() {
                // getActivity returns null once the fragment is detached, which makes the cast
                // call throw; the catch lets the request end quietly in that case.
                try {
                    ((BaseActivity) getActivity()).closeLoadingDialog();
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Throwable e, String errorResponse) {
            }


        });

        mHttpClient.sendPostRequest();
    }

    /**
     * layout_01's annotation names this method as a string, so renaming it means changing onClicK
     * too. Each of the three handlers logs an analytics event before it starts its screen.
     */
    public void gotoEmployee() {
        MobclickAgent.onEvent(getActivity(), "acxiaoshouzonglanKey");
        Intent mIntent = new Intent(getActivity(), Act_ACHEmployee.class);
        startActivity(mIntent);
    }

    public void gotoEmployeeList() {
        MobclickAgent.onEvent(getActivity(), "acxiaoshoumingxiKey");
        Intent mIntent = new Intent(getActivity(), Act_ACHEmployeeList.class);
        // The list screen is shared with gotoAuth, and the state extra picks which list it shows.
        mIntent.putExtra("state", EmployeeAdapter.State.tongxunlu.toString());
        startActivity(mIntent);
    }

    public void gotoAuth() {
        MobclickAgent.onEvent(getActivity(), "acrenzhengguanliKey");
        Intent mIntent = new Intent(getActivity(), Act_ACHEmployeeList.class);
        mIntent.putExtra("state", EmployeeAdapter.State.jujue.toString());
        startActivity(mIntent);
    }

    /**
     * Same as the four-argument form, with nothing after the unit.
     */
    public void handlText(TextView mTextView, String prefix, String num) {
        handlText(mTextView, prefix, num, "");
    }

    /**
     * Builds prefix, two spaces, num, two spaces, the unit, then endfix, and appends it. For
     * example, prefix "共计" (2 chars) and num "15" give end = 2 + 4 + 2 = 8, so chars 2 to 8 are
     * styled: the number with the spaces on both sides.
     */
    public void handlText(TextView mTextView, String prefix, String num, String endfix) {
        String blank = "  ";
        String str = prefix + blank + num + blank + "人" + endfix;
        int end = prefix.length() + blank.length() * 2 + num.length();
        SpannableString span = new SpannableString(str);

        // Both spans cover the same range, so only the number and its padding are enlarged and
        // coloured, while the prefix, unit and endfix keep the view's style.
        span.setSpan(new RelativeSizeSpan(TextSpanUtil.default_max_size), prefix.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue)), prefix.length(), end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextView.append(span);
    }

}
