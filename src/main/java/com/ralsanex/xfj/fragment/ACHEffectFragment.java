/*
 * Shows a staff member's call, messaging and follow-up statistics, and opens two detail screens.
 * Data is loaded when the host activity is created and again on each onShow, so the figures
 * refresh whenever the page returns. getData posts to the managerstatics_effect path, showing a
 * loading dialog until onFinish. The success callback reads call_count as m and the later nodes
 * from objects by position, so the addNode order fixes every index used there.
 */
package com.ralsanex.xfj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.employee.Act_ACHEffectCustome;
import com.ralsanex.xfj.employee.Act_ACHEffectPhone;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.util.TextSpanUtil;
import com.umeng.analytics.MobclickAgent;

public class ACHEffectFragment extends BaseFragment {

    /**
     * Cached across onCreateView calls so the layout is inflated only once per fragment instance.
     */
    private View view;
    /**
     * The onClicK value names the goEffectPhone method below, so renaming either side needs the
     * other changed too.
     */
    @ViewAnno(id = R.id.layout_01, onClicK = "goEffectPhone")
    public View layout_01;

    @ViewAnno(id = R.id.layout_03, onClicK = "goEffectCustome")
    public View layout_03;

    @ViewAnno(id = R.id.phone_01)
    public TextView phone_01;
    @ViewAnno(id = R.id.phone_02)
    public TextView phone_02;
    @ViewAnno(id = R.id.phone_03)
    public TextView phone_03;
    @ViewAnno(id = R.id.phone_04)
    public TextView phone_04;
    @ViewAnno(id = R.id.phone_05)
    public TextView phone_05;
    @ViewAnno(id = R.id.phone_06)
    public TextView phone_06;

    @ViewAnno(id = R.id.trend)
    public TextView trend;
    @ViewAnno(id = R.id.statistics_str)
    public TextView statistics_str;

    @ViewAnno(id = R.id.follow_01)
    public TextView follow_01;
    @ViewAnno(id = R.id.follow_02)
    public TextView follow_02;
    @ViewAnno(id = R.id.follow_03)
    public TextView follow_03;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_ach_effect, container, false);
        }
        // A cached view may still be attached to the previous container, and Android throws if a
        // view with a parent is added again, so it is detached first.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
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
        // onShow can come before the fragment is attached, and getData casts getActivity() without
        // checking it.
        if (getActivity() != null) {
            getData();
        }

        super.onShow();
    }

    public void getData() {
        ((BaseActivity) getActivity()).showLoadingDialog();

        // The type argument matches the first node, call_count, which the callback receives as m.
        HttpXfjAuthClient<Integer> httpClient = new HttpXfjAuthClient<Integer>(
                getActivity());
        httpClient.addNode("call_count", Integer.class);
        httpClient.addNode("connect_count", Integer.class);
        httpClient.addNode("connect_rate", String.class);
        httpClient.addNode("dial_count", Integer.class);
        httpClient.addNode("day_dial_count", Integer.class);
        httpClient.addNode("yesterday_dial_count", Integer.class);
        httpClient.addNode("im_count", Integer.class);
        httpClient.addNode("im_rate", String.class);
        httpClient.addNode("unfollow_count", Integer.class);
        httpClient.addNode("follow_count", Integer.class);
        httpClient.addNode("imfollow_count", Integer.class);
        httpClient.setLogTag("xfj");
        httpClient.setUrlPath(XFJApi.managerstatics_effect);
        httpClient.setHttpCallBack(new HttpCallBack<Integer>() {

            @Override
            public void onSuccess(Integer m, Object... objects) {
                // The response can arrive after the fragment is detached, when getActivity() is
                // null and getResources() would throw.
                if (getActivity() == null) {
                    return;
                }
                TextSpanUtil.handlTextWrap(phone_01, getActivity(), "累计来电", String.valueOf(m));

                // 已接通、接通率、累计拨打、日均拨打、昨日拨打
                TextSpanUtil.handlTextWrap(phone_02, getActivity(), "已接通", String.valueOf(objects[0]));
                TextSpanUtil.handlTextWrap(phone_03, getActivity(), "接通率", String.valueOf(objects[1]));
                TextSpanUtil.handlTextWrap(phone_04, getActivity(), "累计拨打", String.valueOf(objects[2]));
                TextSpanUtil.handlTextWrap(phone_05, getActivity(), "日均拨打", String.valueOf(objects[3]));
                TextSpanUtil.handlTextWrap(phone_06, getActivity(), "昨日拨打", String.valueOf(objects[4]));

                // Arrow points up when yesterday's dials reach the daily average, e.g. 12
                // yesterday against 10 average gives up, and equal counts also give up; a null
                // value here would fail on unboxing.
                if ((Integer) objects[4] >= (Integer) objects[3]) {
                    TextSpanUtil.setTextDrawable(trend, getResources().getDrawable(R.drawable.icon_up), 0);
                } else {
                    TextSpanUtil.setTextDrawable(trend, getResources().getDrawable(R.drawable.icon_down), 0);
                }

                //statistics
                statistics_str.setText("通过移动售楼处方式,\n该职业顾问进行了");
                // Inserts im_count, objects[5], highlighted in text_blue between the two fixed
                // phrases.
                TextSpanUtil.handlText(statistics_str, getResources().getColor(R.color.text_blue), 1.5f, 1, String.valueOf(objects[5]));
                statistics_str.append("人次效果沟通。");

                // 待跟进客户、已跟进客户、信息沟通客户
                TextSpanUtil.handlTextWrap(follow_01, getActivity(), "待跟进客户", String.valueOf(objects[7]));
                TextSpanUtil.handlTextWrap(follow_02, getActivity(), "已跟进客户", String.valueOf(objects[8]));
                TextSpanUtil.handlTextWrap(follow_03, getActivity(), "信息沟通客户", String.valueOf(objects[9]));

            }

            @Override
            public void onFailure(Throwable e, String failureInfo) {

            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of getData, unless the fragment has
                // already been detached.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).closeLoadingDialog();
                }
            }
        });
        httpClient.sendPostRequest();
    }

    public void goEffectPhone() {
        // Logs an analytics event under this key before opening the call-detail screen.
        MobclickAgent.onEvent(getActivity(), "acdianhuaxiangqingKey");
        Intent mIntent = new Intent(getActivity(), Act_ACHEffectPhone.class);
        startActivity(mIntent);
    }

    public void goEffectCustome() {
        // Same pattern as goEffectPhone, with its own event key and the customer-detail screen.
        MobclickAgent.onEvent(getActivity(), "ackehuxiangqingKey");
        Intent mIntent = new Intent(getActivity(), Act_ACHEffectCustome.class);
        startActivity(mIntent);
    }

}
