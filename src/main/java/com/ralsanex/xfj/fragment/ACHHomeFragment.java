/*
 * Builds the manager home screen: a header with the agent's name and house, a grid of statistic
 * tiles, an unread-message badge and a rotating tip strip. onActivityCreated fills the header from
 * AppContext.agent, sets the flipper animations and calls getData, and onShow repeats that call
 * while the fragment is attached. getData posts to manager_index with a time value from
 * PushService, and its callback writes the tiles through TextSpanUtil, sets the badge, wires the
 * tile clicks and rebuilds the tips. The header buttons and one tile call methods named by string
 * in their ViewAnno annotations.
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
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.ach.EmployeeAdapter;
import com.ralsanex.xfj.bean.ach.Result;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.messagecenter.MessageCenterAct;
import com.ralsanex.xfj.messagecenter.PushService;
import com.ralsanex.xfj.util.TextSpanUtil;
import com.ralsanex.xfj.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ACHHomeFragment extends BaseFragment {
    /**
     * Inflated once and returned again by every onCreateView call.
     */
    private View view;

    @ViewAnno(id = R.id.user_name)
    public TextView user_name;

    @ViewAnno(id = R.id.shoulou_num1)
    public TextView shoulou_num1;

    @ViewAnno(id = R.id.shoulou_num2)
    public TextView shoulou_num2;

    @ViewAnno(id = R.id.shoulou_num3)
    public TextView shoulou_num3;

    @ViewAnno(id = R.id.shoulou_num4)
    public TextView shoulou_num4;

    @ViewAnno(id = R.id.shoulou_num5)
    public TextView shoulou_num5;

    @ViewAnno(id = R.id.shoulou_num6, onClicK = "gotoCustomCar")
    public TextView shoulou_num6;

    @ViewAnno(id = R.id.shoulou_num7)
    public TextView shoulou_num7;

    @ViewAnno(id = R.id.xiaoguo_num1)
    public TextView xiaoguo_num1;

    @ViewAnno(id = R.id.xiaoguo_num2)
    public TextView xiaoguo_num2;

    @ViewAnno(id = R.id.xiaoguo_num3)
    public TextView xiaoguo_num3;

    @ViewAnno(id = R.id.xushou_num1)
    public TextView xushou_num1;

    @ViewAnno(id = R.id.xushou_num2)
    public TextView xushou_num2;

    @ViewAnno(id = R.id.user_photo)
    public RoundImageView user_photo;

    @ViewAnno(id = R.id.news)
    public ViewFlipper tipsFlipper;


    /**
     * Hidden at start and when the message center is opened, and shown again whenever a load
     * reports sms as true.
     */
    @ViewAnno(id = R.id.point2)
    public ImageView messageCount;

    /**
     * 客服电话资讯
     */
    @ViewAnno(id = R.id.btn_home_left, onClicK = "goServiceCenter")
    public View btn_home_left;
    /**
     * 消息中心
     */
    @ViewAnno(id = R.id.btn_home_right, onClicK = "goMessageCenter")
    public View btn_home_right;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its previous
        // container before it is returned again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_ach_index, container, false);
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
        // The header comes from the logged-in agent in AppContext and is set once here, while the
        // statistics reload on every show.
        handlName(user_name, AppContext.agent.user.realname, AppContext.agent.house.name);
        messageCount.setVisibility(View.INVISIBLE);
        EmployeeAdapter.displayUserPhoto(AppContext.agent.user.facephoto, user_photo);
        tipsFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in));
        tipsFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out));
        getData();
    }

    @Override
    public void onShow() {
        // onShow may fire before attachment, and getData needs the activity for the client and the
        // time parameter.
        if (getActivity() != null) {
            getData();
        }
        super.onShow();
    }

    /**
     * Adds the time value from PushService to the post. onFinish closes the activity's loading
     * dialog, and onFailure does nothing, so the views keep whatever the last successful load
     * wrote.
     */
    public void getData() {
        HttpXfjAuthClient<Result.Index> mHttpClient = new HttpXfjAuthClient<>(getActivity());
        mHttpClient.setLogTag("xfj");
        mHttpClient.addParam("time", PushService.getAgentTime(getActivity()));
        mHttpClient.setUrlPath(XFJApi.manager_index);
        mHttpClient.setGenericClass(Result.Index.class);
        mHttpClient.setHttpCallBack(new HttpCallBack<Result.Index>() {

            @Override
            public void onSuccess(Result.Index m, Object... objects) {
                // Responses that arrive after detaching are dropped, because getResources below
                // needs an attached fragment.
                if (getActivity() == null) {
                    return;
                }
                TextSpanUtil.handlTextWrap(xushou_num1, getActivity(), "新房销售人员(人)", String.valueOf(m.saler_count));

                TextSpanUtil.handlTextWrap(xushou_num2, getActivity(), "昨天登录(人)", String.valueOf(m.yesterday_login));
                // The login rate is applied to the same view after its count, in text_blue with a
                // 0.7 size factor.
                TextSpanUtil.handlText(xushou_num2, getResources().getColor(R.color.text_blue), 0.7f, "(" + m.login_rate + ")");
                TextSpanUtil.handlTextWrap(xiaoguo_num1, getActivity(), "来电总量(通)", String.valueOf(m.call_count));
                TextSpanUtil.handlTextWrap(xiaoguo_num2, getActivity(), "有效信息沟通(组)", String.valueOf(m.im_count));
                TextSpanUtil.handlTextWrap(xiaoguo_num3, getActivity(), "已跟进客户(人)", String.valueOf(m.follow_count));
                TextSpanUtil.handlTextWrap(shoulou_num1, getActivity(), "微博售楼处(粉丝)", String.valueOf(m.weibo_fans));
                TextSpanUtil.handlTextWrap(shoulou_num2, getActivity(), "微信售楼处(粉丝)", String.valueOf(m.weixin_fans));
                TextSpanUtil.handlTextWrap(shoulou_num5, getActivity(), "联动客户", String.valueOf(m.weixin_fans));
                TextSpanUtil.handlTextWrap(shoulou_num5, getActivity(), "联动客户", String.valueOf(m.liandong_count));
                TextSpanUtil.handlTextWrap(shoulou_num6, getActivity(), "打车客户", String.valueOf(m.didi_count));
                TextSpanUtil.handlTextWrap(shoulou_num7, getActivity(), "老带新客户", String.valueOf(m.oldclient_count));
                // With no ride customers the tile stops responding, so gotoCustomCar runs only
                // while didi_count is non-zero.
                if (m.didi_count == 0) {
                    shoulou_num6.setClickable(false);
                } else {
                    shoulou_num6.setClickable(true);
                }

                // These listeners are set again on every load, and each call replaces the previous
                // listener, so repeated refreshes do not stack handlers.
                shoulou_num3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getActivity(), "acfabuguangboKey");
                        IntentUtility.intent2PromoteBroadcast(getActivity());
                    }
                });
                shoulou_num4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getActivity(), "acruzhuguanliKey");
                        IntentUtility.intent2BindSalesManage(getActivity());
                    }
                });
                // Each load sets the badge from the server's flag, which also restores it after
                // goMessageCenter hid it.
                if (m.sms) {
                    messageCount.setVisibility(View.VISIBLE);
                } else {
                    messageCount.setVisibility(View.INVISIBLE);
                }
                // The notice list from the response becomes the flipper's children.
                setTip(m.notice);
            }

            ;

            @Override
            public void onFinish() {
                // Guarded because the callback may end after the fragment has left its activity.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).closeLoadingDialog();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorResponse) {
            }


        });

        mHttpClient.sendPostRequest();
    }


    /**
     * Makes the bracketed part smaller and colours only the house name inside the brackets. For
     * example, name "AB" and house "XYZ" give "AB(XYZ)" of length 7; the size span covers 2 to 7,
     * "(XYZ)", and the colour span covers 3 to 6, "XYZ".
     */
    public void handlName(TextView mTextView, String name, String hosename) {
        String str = name + "(" + hosename + ")";
        SpannableString span = new SpannableString(str);

        span.setSpan(new RelativeSizeSpan(TextSpanUtil.default_min_size), name.length(), str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starting at one past the name and ending one before the end leaves both brackets
        // uncoloured.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_yellow)), name.length() + 1, str.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        mTextView.setText(span);
    }


    private void setTip(List<String> listTips) {
        // A null list leaves the current tips and their flipping as they were.
        if (listTips == null)
            return;

        // Each tip becomes one child of the flipper, shown in list order; a reload replaces them.
        tipsFlipper.removeAllViews();
        for (String str : listTips) {
            View linearTip = View.inflate(getActivity(), R.layout.item_tip, null);
            ((TextView) linearTip.findViewById(R.id.intent_phone_tips)).setText(str);
            tipsFlipper.addView(linearTip);

        }
        // Started after each rebuild so the new children rotate with the push-up animations set in
        // onActivityCreated.
        tipsFlipper.startFlipping();

    }


    /**
     * 进入消息中心
     */
    public void goMessageCenter() {
        // The badge is cleared on the screen right away, and the next getData sets it again from
        // the sms flag.
        messageCount.setVisibility(View.INVISIBLE);
        MobclickAgent.onEvent(getActivity(), "acgerenxiaoxiKey");
        Intent mIntent = new Intent(getActivity(), MessageCenterAct.class);
        startActivity(mIntent);
    }

    /**
     * 定制打车客户
     */
    public void gotoCustomCar() {
        // Bound to shoulou_num6 through its annotation.
        IntentUtility.intent2CarCustom(getActivity());
    }

    /**
     * 客服电话资讯
     */
    public void goServiceCenter() {
        // Passes IntentUtility.intent2WebView a page address built from SERVER_URL and the given
        // title, then logs the analytics event.
        IntentUtility.intent2WebView(activity, UrlControler.SERVER_URL + "touch/media/h5/kfzx.html", "示例客服咨询");
        MobclickAgent.onEvent(getActivity(), "aclejukefuKey");
    }
}
