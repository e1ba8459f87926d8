/*
 * Shows the agent's level, points and the experience needed to level up. The values are read once
 * from AppContext.agent.user in onCreate, so they are not refreshed when the screen comes back to
 * the front. Two buttons open the point-detail screen and the point-exchange web page.
 */
package com.ralsanex.xfj.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.library.LibImageLoader;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.view.LevelBar;
import com.umeng.analytics.MobclickAgent;

/***
 * 我的等级与积分页面
 */
public class LevelAct extends BaseActivity {

    @ViewAnno(id = R.id.levelBar)
    public LevelBar levelBar;
    /**
     * onClicK names gotoPointExchange below, so the two names must be kept matching.
     */
    @ViewAnno(id = R.id.btnZhuiHuan, onClicK = "gotoPointExchange")
    public TextView btnZhuiHuan;
    @ViewAnno(id = R.id.headView)
    public ImageView headView;
    @ViewAnno(id = R.id.nameView)
    public TextView nameView;
    @ViewAnno(id = R.id.levelView)
    public TextView levelView;
    /**
     * onClicK names gotoPointDetail below.
     */
    @ViewAnno(id = R.id.btnDoTask, onClicK = "gotoPointDetail")
    public View btnDoTask;
    @ViewAnno(id = R.id.pointView)
    public TextView pointView;
    @ViewAnno(id = R.id.needPointView)
    public TextView needPointView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.act_level);
        setTitle("等级/积分");
        levelBar.setLevel(AppContext.agent.user.level);

        // 头像
        LibImageLoader.getInstance().displayImage(AppContext.agent.user.facephoto, headView);
        // 姓名
        nameView.setText(AppContext.agent.user.realname);
        nameView.setText(AppContext.agent.user.realname);
        // 等级
        levelView.setText("LV" + AppContext.agent.user.level);
        // 积分
        pointView.setText(AppContext.agent.user.points + "分");
        // 升级所需经验值
        needPointView.setText(AppContext.agent.user.upgrade_distance + "经验值");
    }

    public void gotoPointDetail() {
        IntentUtility.intentToPointDetails(this);
    }

    public void gotoPointExchange() {
        // Opens the exchange page in an authenticated web view, with a title and a second label
        // ("兑换记录"), and null as the last argument.
        IntentUtility.intent2AuthWebView(mContext, UrlControler.SERVER_HTML_POINTEXCHANGE, "积分兑换", "兑换记录", null);
        // Records a Umeng analytics event under this key each time the exchange page is opened.
        MobclickAgent.onEvent(this, "xsjifenduihuanKey");
    }
}
