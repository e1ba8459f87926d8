/*
 * Shows the daily task rules and the one-off extra point rules, together with the user's progress
 * on each. onCreate first draws the views from a PointRules that holds default items. getPointData
 * then posts to "points/userpointsrule", and a non-null reply replaces mPointRules and redraws
 * through updateTastPoint and updateExtraPoint. The refresh button repeats the request. Tapping
 * the recommended-call task passes the per-call point list and the number of calls made to
 * IntentUtility.intentToPointCall.
 */
package com.ralsanex.xfj.mine.point;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.view.RoundProgressBar;

/**
 * 积分规则界面
 */
public class PointDetailsAct extends BaseActivity {

    @ViewAnno(id = R.id.point_login)
    public View mPointLogin;        // 今日登录
    @ViewAnno(id = R.id.point_online)
    public View mPointOnline;       // 客户跟进
    @ViewAnno(id = R.id.point_call, onClicK = "gotoPointCall")
    public View mPointCall;         // 今日推荐电话

    @ViewAnno(id = R.id.extra_register)
    public View mExtraRegister;     // 注册成功
    @ViewAnno(id = R.id.extra_header)
    public View mExtraHeader;       // 上传头像
    @ViewAnno(id = R.id.extra_project)
    public View mExtraProject;      // 楼盘认证
    @ViewAnno(id = R.id.extra_weibo)
    public View mExtraWeibo;        // 绑定微博
    @ViewAnno(id = R.id.extra_weixin)
    public View mExtraWeixin;       // 绑定微信
    @ViewAnno(id = R.id.extra_bank)
    public View mExtraBank;         // 绑定银行卡

    @ViewAnno(id = R.id.extra_total)
    public TextView mExtraTotal;    // 额外项总合计

    /**
     * Starts with items at their defaults (total 1, current 0, succ 0, points 0) and a null
     * recocallprides. The first draw therefore shows zero progress, and the call screen does not
     * open until a reply supplies the list.
     */
    private PointRules mPointRules = new PointRules();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addView(R.layout.act_point_details);
        initView();
        if (mPointRules != null) {
            updateTastPoint();
            updateExtraPoint();
        }

        // The request runs after the default draw, and its reply redraws the same views in place.
        getPointData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        setTitle(R.string.mine_point_rule_title);

        btnRight1.setVisibility(View.VISIBLE);
        setButtonIcon(btnRight1, R.drawable.selector_btn_refresh);
    }

    /**
     * 更新任务项积分
     */
    private void updateTastPoint() {
        // The login and follow-up intros embed each item's points value, so their text changes
        // with the reply. The call task's text is fixed.
        updatePointTast(mPointLogin, mPointRules.login, "今日登录", "每日登录 奖励"
                + mPointRules.login.points + "分");
        updatePointTast(mPointOnline, mPointRules.followcustomer, "客户跟进", "完成5个客户跟进 奖励"
                + mPointRules.followcustomer.points + "分");
        updatePointTast(mPointCall, mPointRules.recocall, "今日推荐电话", "拨打1-10通电话 奖励不同积分");
    }

    /**
     * 显示单个任务项
     *
     * @param root  根view
     * @param point 当前点数，总点数
     * @param title 任务名称
     * @param intro 任务说明
     */
    private void updatePointTast(View root, PointItem point, String title, String intro) {
        TextView tvTitle = (TextView) root.findViewById(R.id.title);
        TextView tvIntro = (TextView) root.findViewById(R.id.summary);
        tvTitle.setText(title);
        tvIntro.setText(intro);

        RoundProgressBar bar = (RoundProgressBar) root.findViewById(R.id.progressBar);
        bar.setSameColor(true);
        TextView tvPer = (TextView) root.findViewById(R.id.percent);

        // With no item, the ring shows 0 and the ratio text is hidden.
        if (point == null) {
            bar.setProgress(0);
            tvPer.setVisibility(View.GONE);
        } else {
            tvPer.setVisibility(View.VISIBLE);
            // A task counts as unfinished when succ is 0 and current is below total. Only the
            // customer follow-up task uses the dark grey ring color here.
            if (point.succ == 0 && point.current < point.total) {
                if ("客户跟进".equals(title)) {
                    bar.setCricleProgressColor(getResources().getColor(R.color.text_dark_grey));
                } else {
                    bar.setCricleProgressColor(getResources().getColor(R.color.text_orange));
                }
                // Integer percent: current 2 of total 5 gives 200 / 5 = 40.
                bar.setProgress(point.current * 100 / point.total);
                tvPer.setText(point.current + "/" + point.total);
                tvPer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                // A finished task (succ nonzero, or current reaching total) shows a full ring of
                // 100 and a done icon in place of the ratio text.
                bar.setCricleProgressColor(0xFF54BCC1);
                int p = 100;
                bar.setProgress(p);
                tvPer.setText("");
                tvPer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_percent_done, 0, 0, 0);
            }
        }

        // Only the call task row gets a right arrow, matching the click handler bound to
        // point_call.
        if (root.getId() == R.id.point_call) {
            tvIntro.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_white, 0);
        }
    }

    /**
     * 更新额外积分
     */
    private void updateExtraPoint() {
        updatePointExtra(mExtraRegister, mPointRules.register, "注册成功");
        updatePointExtra(mExtraHeader, mPointRules.facephoto, "上传头像");
        updatePointExtra(mExtraProject, mPointRules.userhousecert, "楼盘认证");
        updatePointExtra(mExtraWeibo, mPointRules.bindweibo, "绑定微博");
        updatePointExtra(mExtraWeixin, mPointRules.bindweixin, "绑定微信");
        updatePointExtra(mExtraBank, mPointRules.bindbank, "绑定银行卡");

        updatePointExtraTotal(mPointRules.total);
    }

    /**
     * 更新单项积分信息
     *
     * @param root  对应根View
     * @param point 对应PointItem
     * @param lable 积分项说明
     */
    private void updatePointExtra(View root, PointItem point, String lable) {
        TextView tvPoint = (TextView) root.findViewById(R.id.point);
        TextView tvLable = (TextView) root.findViewById(R.id.lable);
        // A null item leaves the points text empty. Otherwise succ chooses between the done and
        // undone background and text color, and the points value is shown either way.
        if (point == null) {
            tvPoint.setText("");
        } else {
            if (point.succ != 0) {
                tvPoint.setTextColor(0xFFFFFC00);
                tvPoint.setBackgroundResource(R.drawable.bg_point_done);
            } else {
                tvPoint.setTextColor(0xFF999999);
                tvPoint.setBackgroundResource(R.drawable.bg_point_undone);
            }
            tvPoint.setText(String.valueOf(point.points));
        }
        tvLable.setText(lable);
    }

    /**
     * 更新额外积分合计项
     *
     * @param point 合计信息
     */
    private void updatePointExtraTotal(PointItem point) {
        mExtraTotal.setText("共计可得\n");

        // A missing total counts as 0. The size span ends at length - 1, so in "30分" only "30" is
        // enlarged.
        int p = point == null ? 0 : point.points;
        SpannableString ss = new SpannableString(p + "分");
        ss.setSpan(new ForegroundColorSpan(0xFFFFFC00), 0, ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(2f), 0, ss.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mExtraTotal.append(ss);
    }

    @Override
    protected void btnright1Click() {// 重新获取数据
        // Refetches the rules before passing the click on to the base class.
        getPointData();
        super.btnright1Click();
    }

    /**
     * 打开向客户通电话的积分界面
     */
    public void gotoPointCall() {
        // only once the reply gave the ";"-separated per-call points; recocall.current is the
        // number of calls already made
        if (mPointRules.recocallprides != null) {
            IntentUtility.intentToPointCall(this, mPointRules.recocallprides,
                    mPointRules.recocall.current);
        }
    }

    /**
     * 获取积分数据
     */
    public void getPointData() {
        // The loading dialog shown here is closed in onFinish.
        showLoadingDialog();
        HttpXfjAuthClient<PointRules> mClient = new HttpXfjAuthClient<PointRules>(mContext);
        mClient.setUrlPath("points/userpointsrule");
        mClient.setLogTag("lp");
        // Matches the PointRules type that the callback below receives.
        mClient.setGenericClass(PointRules.class);
        mClient.setHttpCallBack(new HttpCallBack<PointRules>() {

            @Override
            public void onSuccess(PointRules t, Object... parent) {
                // A null result leaves the current rules and views unchanged. A non-null one makes
                // both sections redraw from the new object.
                if (t != null) {
                    mPointRules = t;
                    updateTastPoint();
                    updateExtraPoint();
                }
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                // A failure only shows the message as a short toast, and the earlier rules stay on
                // screen.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
        mClient.sendPostRequest();
    }
}
