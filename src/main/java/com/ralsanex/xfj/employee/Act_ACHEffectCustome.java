/*
 * Shows follow-up statistics for customer types. getData is called once from onCreate after the
 * layout is added; it posts to the client-effect endpoint, and the success callback writes each
 * returned value into the annotated TextViews. The callback reads results only by position, so the
 * order of the addNode calls and the objects[] indices must change together. A loading dialog
 * covers the request and is closed in onFinish, while onFailure leaves the views as the layout set
 * them.
 */
package com.ralsanex.xfj.employee;

import android.os.Bundle;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ach.UserProfiles;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.util.TextSpanUtil;

/**
 * 客户类型跟进效果
 */
public class Act_ACHEffectCustome extends BaseActivity {

    @ViewAnno(id = R.id.state_01)
    public TextView state_01;
    @ViewAnno(id = R.id.state_02)
    public TextView state_02;
    @ViewAnno(id = R.id.state_03)
    public TextView state_03;
    @ViewAnno(id = R.id.state_str)
    public TextView state_str;
    @ViewAnno(id = R.id.phone_str)
    public TextView phone_str;
    @ViewAnno(id = R.id.phone_01)
    public TextView phone_01;
    @ViewAnno(id = R.id.phone_02)
    public TextView phone_02;
    @ViewAnno(id = R.id.follow_01)
    public TextView follow_01;
    @ViewAnno(id = R.id.follow_02)
    public TextView follow_02;
    @ViewAnno(id = R.id.follow_03)
    public TextView follow_03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is added before getData so that every view the callback writes to already
        // exists.
        addView(R.layout.act_ach_effect_custome);
        setTitle(R.string.ach_effect_custome);
        getData();
    }

    public void getData() {
        showLoadingDialog();
        // The type argument Integer matches the first registered node, unfollow_count, which
        // onSuccess receives as m rather than in objects[].
        HttpXfjAuthClient<Integer> httpClient = new HttpXfjAuthClient<Integer>(this);
        httpClient.setGenericClass(UserProfiles.class);
        httpClient.setLogTag("xfj");
        httpClient.addNode("unfollow_count", Integer.class);
        httpClient.addNode("follow_count", Integer.class);
        httpClient.addNode("imfollow_count", Integer.class);

        // The nodes from here on fill objects[] in registration order. call400_count is objects[2]
        // and call400_rate is objects[3], and so on up to refollow_rate at objects[18]. Counts are
        // registered as Integer and rates as String.
        httpClient.addNode("call400_count", Integer.class);
        httpClient.addNode("call400_rate", String.class);
        httpClient.addNode("saleoffice_count", Integer.class);
        httpClient.addNode("saleoffice_rate", String.class);
        httpClient.addNode("call7_count", Integer.class);
        httpClient.addNode("connect7_count", Integer.class);
        httpClient.addNode("follow7_count", Integer.class);
        httpClient.addNode("follow7_rate", String.class);
        httpClient.addNode("intention5_count", Integer.class);
        httpClient.addNode("intention5_rate", String.class);
        httpClient.addNode("intention6_count", Integer.class);
        httpClient.addNode("intention6_rate", String.class);
        httpClient.addNode("intention8_count", Integer.class);
        httpClient.addNode("intention8_rate", String.class);
        httpClient.addNode("re_count", Integer.class);
        httpClient.addNode("refollow_count", Integer.class);
        httpClient.addNode("refollow_rate", String.class);
        httpClient.setUrlPath(XFJApi.managerstatics_clienteffect);
        httpClient.setHttpCallBack(new HttpCallBack<Integer>() {
            @Override
            public void onSuccess(Integer m, Object... objects) {
                // m is unfollow_count, and objects[0] and objects[1] are follow_count and
                // imfollow_count.
                TextSpanUtil.handlTextWrap(follow_01, mContext, "待跟进客户", String.valueOf(m));
                TextSpanUtil.handlTextWrap(follow_02, mContext, "已跟进客户", String.valueOf(objects[0]));
                TextSpanUtil.handlTextWrap(follow_03, mContext, "信息沟通客户", String.valueOf(objects[1]));

                int color = getResources().getColor(R.color.text_blue);
                TextSpanUtil.handlTextWrap(phone_01, mContext, "乐居400转接电话", String.valueOf(objects[2]));
                // handlText appends the rate in parentheses after the label and count that
                // handlTextWrap wrote, so a rate string "35%" is shown as "(35%)".
                TextSpanUtil.handlText(phone_01, color, TextSpanUtil.default_min_size, "(" + objects[3] + ")");
                TextSpanUtil.handlTextWrap(phone_02, mContext, "移动售楼处电话", String.valueOf(objects[4]));
                TextSpanUtil.handlText(phone_02, color, TextSpanUtil.default_min_size, "(" + objects[5] + ")");
                // tag is reused as the prefix of both summary lines. phone_str is built by
                // alternating plain append calls with handlText for the figures call7_count,
                // connect7_count, follow7_count and follow7_rate, which are objects[6] to
                // objects[9].
                String tag = "最近7日    ";
                TextSpanUtil.handlText(phone_str, getResources().getColor(R.color.text_yellow), 1f, tag);
                phone_str.append("共");
                TextSpanUtil.handlText(phone_str, 0, 1.5f, String.valueOf(objects[6]));
                phone_str.append("通来电  接通  ");
                TextSpanUtil.handlText(phone_str, 0, 1.5f, String.valueOf(objects[7]));
                phone_str.append("  通\n客户跟进率");
                TextSpanUtil.handlText(phone_str, 0, 1.5f, String.valueOf(objects[8]));
                phone_str.append("人(" + objects[9] + ")");

                // Intention buckets 5, 6 and 8 each take a count and its rate from adjacent slots,
                // objects[10] to objects[15].
                TextSpanUtil.handlTextWrap(state_01, mContext, "有意向", String.valueOf(objects[10]));
                TextSpanUtil.handlText(state_01, color, 0.7f, "(" + objects[11] + ")");
                TextSpanUtil.handlTextWrap(state_02, mContext, "意向不明确", String.valueOf(objects[12]));
                TextSpanUtil.handlText(state_02, color, 0.7f, "(" + objects[13] + ")");
                TextSpanUtil.handlTextWrap(state_03, mContext, "占线/挂断", String.valueOf(objects[14]));
                TextSpanUtil.handlText(state_03, color, 0.7f, "(" + objects[15] + ")");
                // state_str follows the same pattern with re_count, refollow_count and
                // refollow_rate, which are objects[16] to objects[18].
                TextSpanUtil.handlText(state_str, getResources().getColor(R.color.text_yellow), 1f, tag);
                state_str.append("拨打特别电话共计");
                TextSpanUtil.handlText(state_str, 0, 1.5f, String.valueOf(objects[16]));
                state_str.append("  通\n客户跟进率");
                TextSpanUtil.handlText(state_str, 0, 1.5f, String.valueOf(objects[17]));
                state_str.append("人(" + objects[18] + ")");
            }

            // Left empty, so after a failed request the views keep their layout content.
            @Override
            public void onFailure(Throwable error, String content) {
            }

            @Override
            public void onFinish() {
                // Dismisses the dialog that getData opened before it built the request.
                closeLoadingDialog();
            }
        });
        // Sent only after every node and the callback are registered.
        httpClient.sendPostRequest();
    }

}
