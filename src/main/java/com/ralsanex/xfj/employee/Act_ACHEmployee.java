/*
 * Builds a manager's screen of employee statistics from a single authenticated POST for
 * UserProfiles. onCreate loads the layout, sets the two HTML section titles, wraps week_layout in
 * a WeekViewHelper and then calls getData. The success callback fills the sales, login, seven-day
 * online, certification and usage counts with whole-number percentages, then adds two sets of
 * tappable rows: an experience ranking to score_view and a call-activity ranking to employee_view.
 * A loading dialog is shown before the request and closed in onFinish. Tapping a row opens that
 * employee's detail page, and uncert_count_btn opens a list filtered by the dengdai state.
 */
package com.ralsanex.xfj.employee;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.ach.EmployeeAdapter;
import com.ralsanex.xfj.bean.ach.Employee;
import com.ralsanex.xfj.bean.ach.UserProfiles;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.util.TextSpanUtil;
import com.ralsanex.xfj.view.WeekViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 员工数据
 */
public class Act_ACHEmployee extends BaseActivity {

    @ViewAnno(id = R.id.uncert_count)
    public TextView uncert_count;
    @ViewAnno(id = R.id.cert_count)
    public TextView cert_count;
    /**
     * The click handler is named by the string goCertificate, which matches the public method at
     * the end of the class.
     */
    @ViewAnno(id = R.id.uncert_count_btn, onClicK = "goCertificate")
    public TextView uncert_count_btn;

    @ViewAnno(id = R.id.switchcount)
    public TextView switchcount;
    @ViewAnno(id = R.id.saledepartcount)
    public TextView saledepartcount;

    @ViewAnno(id = R.id.title1)
    public TextView title1;
    @ViewAnno(id = R.id.title2)
    public TextView title2;

    @ViewAnno(id = R.id.score_view)
    public LinearLayout score_view;
    @ViewAnno(id = R.id.employee_view)
    public LinearLayout employee_view;

    @ViewAnno(id = R.id.xushou_num1)
    public TextView xushou_num1;
    @ViewAnno(id = R.id.xushou_num2)
    public TextView xushou_num2;
    @ViewAnno(id = R.id.xushou_num3)
    public TextView xushou_num3;

    @ViewAnno(id = R.id.week_layout)
    public LinearLayout week_layout;

    public WeekViewHelper mWeekHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_ach_employee);
        setTitle(R.string.ach_employee_title);
        this.title1.setText(Html.fromHtml(getResources().getString(R.string.ach_employee_title6)));
        this.title2.setText(Html.fromHtml(getResources().getString(R.string.ach_employee_title7)));
        // The helper must exist before getData runs, because the success callback passes the
        // seven-day online data to it.
        mWeekHelper = new WeekViewHelper(week_layout, mContext);
        getData();
    }

    // 获取数据
    public void getData() {
        // Paired with closeLoadingDialog in onFinish, which is called on the callback object
        // whether or not the request succeeded.
        showLoadingDialog();
        final HttpXfjAuthClient<UserProfiles> mReq = new HttpXfjAuthClient<UserProfiles>(this);
        mReq.setGenericClass(UserProfiles.class);
        mReq.setLogTag("xfj");
        mReq.setUrlPath(XFJApi.manager_userprofiles);
        mReq.setHttpCallBack(new HttpCallBack<UserProfiles>() {

            @Override
            public void onSuccess(final UserProfiles m, final Object... objects) {
                int color_blue = mContext.getResources().getColor(
                        R.color.text_blue);

                TextSpanUtil.handlTextWrap(xushou_num1, mContext,
                        "新房加销售(人)",
                        String.valueOf(m.managersales.sales_count));
                TextSpanUtil.handlTextWrap(xushou_num2, mContext,
                        "昨天登录(人)",
                        String.valueOf(m.managersales.yesterday_login_count));
                // Uses integer math, so the result is truncated: 7 logins of 20 sales gives 700/20
                // = "(35%)", and 1 of 3 gives "(33%)". Any exception from the division, such as an
                // integer divide by zero, falls back to "(0%)".
                try {
                    TextSpanUtil.handlText(
                            xushou_num2,
                            getResources().getColor(R.color.text_blue),
                            0.7F,
                            "("
                                    + m.managersales.yesterday_login_count * 100
                                    / m.managersales.sales_count + "%)");
                } catch (Exception e) {
                    TextSpanUtil.handlText(
                            xushou_num2,
                            getResources().getColor(R.color.text_blue),
                            0.7F, "(0%)");
                }
                TextSpanUtil.handlText(xushou_num3,
                        mContext,
                        "最近7日在线 (平均在线率",
                        String.valueOf(m.managersales.latest_seven_online.avg_online_per),
                        ")");
                // Passes the per-day online values to the helper, which draws them into
                // week_layout.
                mWeekHelper
                        .setAvg_OnlineView(m.managersales.latest_seven_online.online);

                // These counts arrive as strings and must be decimal integers. The parsing sits
                // outside the try blocks, so a bad value throws here before any of the views below
                // are filled.
                int cert_num = Integer.parseInt(m.certification.cert_count);
                int uncert_num = Integer.parseInt(m.certification.uncert_count);
                int total_cert = cert_num + uncert_num;
                TextSpanUtil.handlTextWrap(cert_count, mContext, "已认证(人)",
                        m.certification.cert_count);
                // Each share is taken against the sum of certified and uncertified. With 30 and
                // 10, total_cert is 40, giving 3000/40 = 75% and 1000/40 = 25%. Because of
                // truncation the two shares can add to less than 100; 1 and 2 give 33% and 66%. A
                // total of 0 throws and shows "(0%)".
                try {
                    TextSpanUtil.handlText(cert_count, color_blue,
                            TextSpanUtil.default_min_size, "(" + cert_num
                                    * 100 / total_cert + "%)");
                } catch (Exception e) {
                    TextSpanUtil.handlText(cert_count, color_blue,
                            TextSpanUtil.default_min_size, "(0%)");
                }
                TextSpanUtil.handlTextWrap(uncert_count, mContext, "待认证(人)",
                        m.certification.uncert_count);
                try {
                    TextSpanUtil.handlText(uncert_count, color_blue,
                            TextSpanUtil.default_min_size, "(" + uncert_num
                                    * 100 / total_cert + "%)");
                } catch (Exception e) {
                    TextSpanUtil.handlText(uncert_count, color_blue,
                            TextSpanUtil.default_min_size, "(0%)");
                }

                // Same scheme as the certification block. The two usage shares are relative to
                // each other only, since the denominator is switch_num + saledepart_num.
                int switch_num = Integer.parseInt(m.usage.switchcount);
                int saledepart_num = Integer.parseInt(m.usage.saledepartcount);
                int total_usage = switch_num + saledepart_num;

                TextSpanUtil.handlTextWrap(switchcount, mContext,
                        "抢注400转接权(人)", m.usage.switchcount);
                try {
                    TextSpanUtil.handlText(switchcount, color_blue,
                            TextSpanUtil.default_min_size, "(" + switch_num
                                    * 100 / total_usage + "%)");
                } catch (Exception e) {
                    TextSpanUtil.handlText(switchcount, color_blue,
                            TextSpanUtil.default_min_size, "(0%)");
                }
                TextSpanUtil.handlTextWrap(saledepartcount, mContext,
                        "入驻售楼处(人)", m.usage.saledepartcount);
                try {
                    TextSpanUtil.handlText(saledepartcount, color_blue,
                            TextSpanUtil.default_min_size, "(" + saledepart_num
                                    * 100 / total_usage + "%)");
                } catch (Exception e) {
                    TextSpanUtil.handlText(saledepartcount, color_blue,
                            TextSpanUtil.default_min_size, "(0%)");
                }

                // The row lists are built last, after all counters have been written.
                setExperienceList(m.toppoints);
                setEmployee(m.topuseractiverecocall);
            }

            // Failure does nothing beyond the onFinish call, so the views keep the text the layout
            // gave them.
            @Override
            public void onFailure(Throwable error, String content) {
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }
        });
        mReq.sendPostRequest();
    }

    /**
     * Uses the first entry's experience as the maximum for every bar, so the list is expected in
     * descending order and the first bar is full. With a max of 200, an entry of 50 fills a
     * quarter of its bar. Rows are appended without clearing score_view, so each call adds more
     * rows.
     */
    private void setExperienceList(ArrayList<Employee> mList) {
        // A null or empty list hides both the section title and its container.
        if (mList == null || mList.isEmpty()) {
            this.title1.setVisibility(View.GONE);
            this.score_view.setVisibility(View.GONE);
        } else {
            int max = mList.get(0).experience;
            for (final Employee m : mList) {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.item_ach_score, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView score_text = (TextView) view
                        .findViewById(R.id.score_text);
                ProgressBar score = (ProgressBar) view
                        .findViewById(R.id.score);
                name.setText(m.realname);
                score_text.setText(String.valueOf(m.experience));
                // ProgressBar keeps progress within its maximum, so a later entry larger than the
                // first one still shows a full bar.
                score.setMax(max);
                score.setProgress(m.experience);
                // m is final so the listener captures this row's employee and opens the detail
                // page for its uid.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "acxiaoshouziliao1Key");
                        IntentUtility.intent2EmployeeDetail(mContext, m.uid);
                    }
                });
                score_view.addView(view);
            }
        }
    }

    /**
     * Builds one call-activity row per employee into employee_view. A null or empty list hides
     * only title2, while employee_view stays visible. As with the experience list, rows are
     * appended without clearing the container first.
     */
    private void setEmployee(ArrayList<Employee> mList) {
        if (mList == null || mList.isEmpty()) {
            this.title2.setVisibility(View.GONE);
        } else {
            for (final Employee m : mList) {
                View convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_ach_employee, null);
                ImageView crown_pic = (ImageView) convertView.findViewById(R.id.crown_pic);
                TextView crown_text = (TextView) convertView.findViewById(R.id.crown_text);
                ImageView facephoto = (ImageView) convertView.findViewById(R.id.facephoto);
                TextView info = (TextView) convertView.findViewById(R.id.info);
                TextView phone = (TextView) convertView.findViewById(R.id.phone);
                TextView house = (TextView) convertView.findViewById(R.id.house);

                // 排名图片
                if (TextUtils.isEmpty(m.crown_pic)) {
                    crown_pic.setVisibility(View.GONE);
                    crown_text.setVisibility(View.VISIBLE);
                    crown_text.setText(String.valueOf(m.number));
                } else {
                    crown_pic.setVisibility(View.VISIBLE);
                    crown_text.setVisibility(View.GONE);
                    // The same image-loading helper is used for the crown and the face photo.
                    EmployeeAdapter.displayUserPhoto(m.crown_pic, crown_pic);
                }

                EmployeeAdapter.displayUserPhoto(m.facephoto, facephoto);
                // The name, level and employee id are combined into the info view by the adapter's
                // shared formatter.
                EmployeeAdapter.handleInfo(info, mContext, m.realname,
                        m.getLevel(), m.getEmployee_Id());
                // Shows the text "近七日拨打" + latest_seven_calls + "通". The follow-up rate below uses
                // the same helper with an empty suffix.
                TextSpanUtil
                        .handlText(phone, mContext, "近七日拨打", m.latest_seven_calls,
                                "通");
                TextSpanUtil.handlText(house, mContext, "客户跟进率",
                        m.customer_follow_rate, "");
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "acxiaoshouziliao2Key");
                        IntentUtility.intent2EmployeeDetail(mContext, m.uid);
                    }
                });
                // Each row is added in list order, so the server's order is the displayed ranking.
                this.employee_view.addView(convertView);
            }
        }
    }

    // 去认证
    public void goCertificate() {
        // The event key is distinct from the two row-tap keys, so certification taps are counted
        // separately.
        MobclickAgent.onEvent(mContext, "acqurenzhengKey");
        Intent mIntent = new Intent(mContext,
                Act_ACHEmployeeList.class);
        // Passes the string form of State.dengdai under the key "state" to Act_ACHEmployeeList.
        mIntent.putExtra("state", EmployeeAdapter.State.dengdai.toString());
        startActivity(mIntent);
    }
}
