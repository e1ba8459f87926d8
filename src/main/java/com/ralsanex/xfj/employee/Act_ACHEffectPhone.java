/*
 * Shows incoming-call statistics and two top-ten employee carousels. onCreate adds the layout,
 * appends a red "10" to both section titles and calls getData, which posts to the call-effect
 * endpoint. The success callback fills the count views by position, picks a trend arrow and loads
 * the two EmployeePager carousels. The arrow buttons and image clicks are wired only when a
 * carousel's list has data, and onClick then moves that carousel by one page. A loading dialog
 * covers the request and is closed in onFinish.
 */
package com.ralsanex.xfj.employee;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ach.Employee;
import com.ralsanex.xfj.bean.ach.UserProfiles;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.util.TextSpanUtil;
import com.ralsanex.xfj.view.EmployeePager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 客户效果--来电行为
 */
public class Act_ACHEffectPhone extends BaseActivity implements View.OnClickListener {

    @ViewAnno(id = R.id.connect_count)
    public TextView connect_count;
    @ViewAnno(id = R.id.call400_count)
    public TextView call400_count;
    @ViewAnno(id = R.id.saleoffice_count)
    public TextView saleoffice_count;
    @ViewAnno(id = R.id.re_count)
    public TextView re_count;
    @ViewAnno(id = R.id.re_day_count)
    public TextView re_day_count;
    @ViewAnno(id = R.id.re_yesterday_count)
    public TextView re_yesterday_count;

    /**
     * call_count and connect_count get a label line from setText, and the figures are then
     * appended below it.
     */
    @ViewAnno(id = R.id.call_count)
    public TextView call_count;
    /**
     * trend shows only an icon, chosen by comparing the daily average with yesterday's count.
     */
    @ViewAnno(id = R.id.trend)
    public TextView trend;

    @ViewAnno(id = R.id.re_intention9_count)
    public TextView re_intention9_count;
    @ViewAnno(id = R.id.re_intention7_count)
    public TextView re_intention7_count;
    @ViewAnno(id = R.id.re_intention8_count)
    public TextView re_intention8_count;
    @ViewAnno(id = R.id.re_intention6_count)
    public TextView re_intention6_count;
    @ViewAnno(id = R.id.re_intention5_count)
    public TextView re_intention5_count;

    @ViewAnno(id = R.id.title_1)
    public TextView title_1;
    @ViewAnno(id = R.id.title_2)
    public TextView title_2;

    /**
     * These arrow buttons page the carousels. They get listeners only when their carousel's list
     * is non-empty.
     */
    @ViewAnno(id = R.id.btn_market_left)
    public View btn_market_left;
    @ViewAnno(id = R.id.btn_market_right)
    public View btn_market_right;
    @ViewAnno(id = R.id.market_top10)
    public EmployeePager market_top10;
    @ViewAnno(id = R.id.btn_follow_left)
    public View btn_follow_left;
    @ViewAnno(id = R.id.btn_follow_right)
    public View btn_follow_right;
    @ViewAnno(id = R.id.follow_top10)
    public EmployeePager follow_top10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_ach_effect_phone);
        setTitle(R.string.ach_effect_phone);
        // handlText appends, so each title gets a red "10" added after the text the layout gave
        // it.
        TextSpanUtil.handlText(title_1, getResources().getColor(R.color.text_red), 1f, "10");
        TextSpanUtil.handlText(title_2, getResources().getColor(R.color.text_red), 1f, "10");
        getData();
    }

    public void getData() {
        showLoadingDialog();
        // Integer matches call_count, the first registered node, which arrives as m.
        HttpXfjAuthClient<Integer> httpClient = new HttpXfjAuthClient<Integer>(this);
        httpClient.setGenericClass(UserProfiles.class);
        httpClient.setLogTag("xfj");
        // Registration order sets the objects[] index. connect_count is objects[0] and
        // connect_rate is objects[1], through re_intention9_rate at objects[16]. The two Employee
        // lists follow at objects[17] and objects[18].
        httpClient.addNode("call_count", Integer.class);
        httpClient.addNode("connect_count", Integer.class);
        httpClient.addNode("connect_rate", String.class);
        httpClient.addNode("call400_count", Integer.class);
        httpClient.addNode("saleoffice_count", Integer.class);
        httpClient.addNode("re_count", Integer.class);
        httpClient.addNode("re_day_count", Integer.class);
        httpClient.addNode("re_yesterday_count", Integer.class);
        httpClient.addNode("re_intention5_count", Integer.class);
        httpClient.addNode("re_intention5_rate", String.class);
        httpClient.addNode("re_intention6_count", Integer.class);
        httpClient.addNode("re_intention6_rate", String.class);
        httpClient.addNode("re_intention8_count", Integer.class);
        httpClient.addNode("re_intention8_rate", String.class);
        httpClient.addNode("re_intention7_count", Integer.class);
        httpClient.addNode("re_intention7_rate", String.class);
        httpClient.addNode("re_intention9_count", Integer.class);
        httpClient.addNode("re_intention9_rate", String.class);
        httpClient.addNode("market_top10", Employee.class);
        httpClient.addNode("follow_top10", Employee.class);
        httpClient.setUrlPath(XFJApi.managerstatics_calleffect);
        httpClient.setHttpCallBack(new HttpCallBack<Integer>() {
            @Override
            public void onSuccess(Integer m, Object... objects) {
                int color_white = mContext.getResources().getColor(R.color.text_white);
                int color_blue = mContext.getResources().getColor(R.color.text_blue);

                // setText replaces the view's content with the label and a newline. The total is
                // then appended under it at the large size.
                call_count.setText("来电总量\n");
                TextSpanUtil.handlText(call_count, color_white, TextSpanUtil.default_max_size, String.valueOf(m));

                connect_count.setText("接通来电\n");
                TextSpanUtil.handlText(connect_count, color_white, TextSpanUtil.default_max_size, String.valueOf(objects[0]));

                // The connect rate is appended after the connect count at the small size, in
                // parentheses.
                TextSpanUtil.handlText(connect_count, color_white, TextSpanUtil.default_min_size, "(" + objects[1] + ")");
                TextSpanUtil.handlTextWrap(call400_count, mContext, "400转接来电", String.valueOf(objects[2]));
                TextSpanUtil.handlTextWrap(saleoffice_count, mContext, "移动售楼处", String.valueOf(objects[3]));
                TextSpanUtil.handlTextWrap(re_count, mContext, "累计拨打", String.valueOf(objects[4]));
                TextSpanUtil.handlTextWrap(re_day_count, mContext, "日均拨打", String.valueOf(objects[5]));
                TextSpanUtil.handlTextWrap(re_yesterday_count, mContext, "昨日拨打", String.valueOf(objects[6]));

                // Compares re_day_count (objects[5]) with re_yesterday_count (objects[6]). A daily
                // average of 12 against 9 yesterday shows the down icon. A daily average of 9
                // against 12 yesterday, or equal values, shows the up icon.
                if ((int) objects[5] > (int) objects[6]) {
                    TextSpanUtil.setTextDrawable(trend, getResources().getDrawable(R.drawable.icon_down), 0);
                } else {
                    TextSpanUtil.setTextDrawable(trend, getResources().getDrawable(R.drawable.icon_up), 0);
                }

                // Each intention bucket is a count followed by its rate in the next slot. The
                // display order 5, 6, 8, 7, 9 follows the registration order, not numeric order.
                TextSpanUtil.handlTextWrap(re_intention5_count, mContext, "有意向", String.valueOf(objects[7]));
                TextSpanUtil.handlText(re_intention5_count, color_blue, TextSpanUtil.default_min_size, "(" + objects[8] + ")");
                TextSpanUtil.handlTextWrap(re_intention6_count, mContext, "意向不明确", String.valueOf(objects[9]));
                TextSpanUtil.handlText(re_intention6_count, color_blue, TextSpanUtil.default_min_size, "(" + objects[10] + ")");
                TextSpanUtil.handlTextWrap(re_intention8_count, mContext, "占线/挂断", String.valueOf(objects[11]));
                TextSpanUtil.handlText(re_intention8_count, color_blue, TextSpanUtil.default_min_size, "(" + objects[12] + ")");
                TextSpanUtil.handlTextWrap(re_intention7_count, mContext, "无意向", String.valueOf(objects[13]));
                TextSpanUtil.handlText(re_intention7_count, color_blue, TextSpanUtil.default_min_size, "(" + objects[14] + ")");
                TextSpanUtil.handlTextWrap(re_intention9_count, mContext, "空号/停机", String.valueOf(objects[15]));
                TextSpanUtil.handlText(re_intention9_count, color_blue, TextSpanUtil.default_min_size, "(" + objects[16] + ")");

                // 营销活跃
                market_top10.setState(EmployeePager.State.market_top10);
                // The list comes from objects[17] through an unchecked cast that relies on the
                // node registered as market_top10 with Employee.
                ArrayList<Employee> mList1 = (ArrayList<Employee>) objects[17];
                // A null or empty list hides the pager's grandparent view, which removes the whole
                // section and leaves its arrow buttons without listeners.
                if (mList1 != null && !mList1.isEmpty()) {
                    market_top10.getAdapter().addData((ArrayList<Employee>) objects[17]);
                    // A click logs an analytics event, then opens the employee detail for the uid
                    // at the clicked position in the adapter's data.
                    market_top10.setImageListener(new EmployeePager.onImageClickListener() {
                        @Override
                        public void onClick(int position) {
                            MobclickAgent.onEvent(mContext, "acxiaoshouziliao5Key");
                            IntentUtility.intent2EmployeeDetail(mContext, market_top10.getAdapter().getData().get(position).uid);
                        }
                    });
                    // The activity itself handles both arrow clicks in onClick.
                    btn_market_left.setOnClickListener(Act_ACHEffectPhone.this);
                    btn_market_right.setOnClickListener(Act_ACHEffectPhone.this);
                } else {
                    ((View) market_top10.getParent().getParent()).setVisibility(View.GONE);
                }

                // 跟进优异
                follow_top10.setState(EmployeePager.State.follow_top10);
                // The follow list from objects[18] uses the same pattern as the market list, with
                // its own analytics event.
                ArrayList<Employee> mList2 = (ArrayList<Employee>) objects[18];
                if (mList2 != null && !mList2.isEmpty()) {
                    follow_top10.getAdapter().addData((ArrayList<Employee>) objects[18]);
                    follow_top10.setImageListener(new EmployeePager.onImageClickListener() {
                        @Override
                        public void onClick(int position) {
                            MobclickAgent.onEvent(mContext, "acxiaoshouziliao6Key");
                            IntentUtility.intent2EmployeeDetail(mContext, follow_top10.getAdapter().getData().get(position).uid);
                        }
                    });

                    btn_follow_left.setOnClickListener(Act_ACHEffectPhone.this);
                    btn_follow_right.setOnClickListener(Act_ACHEffectPhone.this);

                } else {
                    ((View) follow_top10.getParent().getParent()).setVisibility(View.GONE);
                }
            }

            // There is no failure handling, so the views keep their layout content.
            @Override
            public void onFailure(Throwable error, String content) {
            }

            @Override
            public void onFinish() {
                // Closes the dialog shown at the start of getData.
                closeLoadingDialog();
            }
        });
        // Sent only after all nodes and the callback are set.
        httpClient.sendPostRequest();
    }


    @Override
    public void onClick(View v) {

        // Each arrow moves only its own pager by one page from the current item. The left buttons
        // decrement the item and the right buttons increment it.
        switch (v.getId()) {
            case R.id.btn_market_left:
                market_top10.setCurrentItem(market_top10.getCurrentItem() - 1);
                break;
            case R.id.btn_market_right:
                market_top10.setCurrentItem(market_top10.getCurrentItem() + 1);
                break;
            case R.id.btn_follow_left:
                follow_top10.setCurrentItem(follow_top10.getCurrentItem() - 1);
                break;
            case R.id.btn_follow_right:
                follow_top10.setCurrentItem(follow_top10.getCurrentItem() + 1);
                break;
        }

    }

}
