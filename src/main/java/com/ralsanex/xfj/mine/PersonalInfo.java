/*
 * Shows the logged-in agent's profile from the shared AppContext.agent object, hiding rows whose
 * value is empty (and, for some fields, equal to "0"), and fills a completeness bar and a status
 * label. All display work goes through init(), which runs in onCreate, after any activity result,
 * and whenever LoginStateManager reports an updated agent. The update listener is registered in
 * onCreate and removed in onDestroy under the same key, the simple class name. Click handlers open
 * the edit, authentication and password screens, share a plain-text contact card through the
 * system chooser, or confirm logout and return to the login choice screen.
 */
package com.ralsanex.xfj.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsanex.library.LibImageLoader;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.usercenter.ChangePassWordAct;
import com.ralsanex.xfj.usercenter.LoginSelceAct;
import com.ralsanex.xfj.util.TimeUtil;
import com.ralsanex.xfj.view.RoundImageView;
import com.ralsanex.xfj.view.XFJDialogFragment;
import com.umeng.analytics.MobclickAgent;

public class PersonalInfo extends BaseActivity implements LoginStateManager.UserInfoUpDateListener {
	/**
	 * The onClicK values are method names given as strings; each one matches a public no-argument
	 * method below, so renaming either side means renaming both.
	 */
	@ViewAnno(id = R.id.btnExit, onClicK = "exitLogin")
	public Button btnExti;
    @ViewAnno(id=R.id.bumenView)
    public TextView bumenView;
    @ViewAnno(id=R.id.companyView)
    public TextView companyView;
	@ViewAnno(id = R.id.btnShare, onClicK = "share")
	public View btnShare;
	/**
	 * Both this layout and renzhengView route to the same handler, so tapping either opens the
	 * authentication screen.
	 */
	@ViewAnno(id = R.id.lPLayout, onClicK = "gotoAuthentication")
	public View lPLayout;
	@ViewAnno(id = R.id.mailView)
	public TextView mailView;
	@ViewAnno(id = R.id.nameView)
	public TextView nameView;
	@ViewAnno(id = R.id.weiBoView)
	public TextView weiBoView;
	@ViewAnno(id = R.id.weixinView)
	public TextView weixinView;
	@ViewAnno(id = R.id.zuojiView)
	public TextView zuojiView;
	@ViewAnno(id = R.id.qqView)
	public TextView qqView;
	@ViewAnno(id = R.id.renzhengView, onClicK = "gotoAuthentication")
	public TextView renzhengView;
	@ViewAnno(id = R.id.resetPassWordView, onClicK = "resetPassword")
	public View resetPassWordView;
    @ViewAnno(id=R.id.zhiweiView)
    public TextView zhiweiView;
    @ViewAnno(id=R.id.employeeIdView)
    public TextView employeeIdView;
    @ViewAnno(id=R.id.workTimeView)
    public TextView workTimeView;
    @ViewAnno(id=R.id.createTimeView)
    public TextView createTimeView;
    @ViewAnno(id=R.id.projectNameView)
    public TextView projectNameView;
	@ViewAnno(id = R.id.photoView)
	public RoundImageView photoView;
	@ViewAnno(id = R.id.progressBar1)
	public ProgressBar progressBar1;
    @ViewAnno(id=R.id.progressView)
    public TextView progressView;
	@ViewAnno(id = R.id.needFillView)
	public TextView needFillView;
	@ViewAnno(id=R.id.renzhengStatueView)
	public TextView renzhengStatueView;
	@ViewAnno(id=R.id.telview)
	public TextView telview;
	@ViewAnno(id=R.id.emailLayout)
	public View emailLayout;
	@ViewAnno(id=R.id.phoneNumnberView)
	public TextView phoneNumnberView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is added before init() so that the annotated views it writes to are in place.
		addView(R.layout.act_personnal_info);
		setTitle("个人资料");
		btnRight1.setText("编辑");
		btnRight1.setVisibility(View.VISIBLE);
		init();
		LoginStateManager.getInstance(getApplicationContext()).addUpdateListener(getClass().getSimpleName(), this);
	}

	/**
	 * Each branch sets visibility both ways rather than only hiding, because init() runs again
	 * after edits and updates and must restore rows whose values have reappeared.
	 */
	private void init() {
		nameView.setText(AppContext.agent.user.realname);
		telview.setText(AppContext.agent.user.phone);
        phoneNumnberView.setText(AppContext.agent.user.phone);
		if(TextUtils.isEmpty(AppContext.agent.user.email)){
		    emailLayout.setVisibility(View.GONE);
		}else{
		    emailLayout.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(AppContext.agent.house.name)){
		    projectNameView.setText("您还没有绑定楼盘");
		}else{
		    projectNameView.setText(AppContext.agent.house.name);
		}

		// A row is shown only when its field has text; the text is set only in the visible branch,
		// so a hidden row keeps whatever text it last had.
		if (TextUtils.isEmpty(AppContext.agent.user.mobile)) {
			findViewById(R.id.zuojiLayout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.zuojiLayout).setVisibility(View.VISIBLE);
			zuojiView.setText(AppContext.agent.user.mobile);
		}

		// For qq, weixin and weibouid the string "0" counts as absent, so a value of "0" hides the
		// row just like an empty one.
		if (TextUtils.isEmpty(AppContext.agent.user.qq) || AppContext.agent.user.qq.equals("0")) {
			findViewById(R.id.qqLayout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.qqLayout).setVisibility(View.VISIBLE);
			qqView.setText(AppContext.agent.user.qq);
		}

		if (TextUtils.isEmpty(AppContext.agent.user.weixin) || AppContext.agent.user.weixin.equals("0")) {
			findViewById(R.id.weixinLayout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.weixinLayout).setVisibility(View.VISIBLE);
			weixinView.setText(AppContext.agent.user.weixin);
		}

		if (TextUtils.isEmpty(AppContext.agent.user.weibouid) || AppContext.agent.user.weibouid.equals("0")) {
			findViewById(R.id.weiboLayout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.weiboLayout).setVisibility(View.VISIBLE);
			weiBoView.setText(AppContext.agent.user.weibouid);
		}
		
		if(TextUtils.isEmpty(AppContext.agent.user.company_name)){
		    findViewById(R.id.company).setVisibility(View.GONE);
		}else{
		    findViewById(R.id.company).setVisibility(View.VISIBLE);
			companyView.setText(AppContext.agent.user.company_name);
		}
		
        if(TextUtils.isEmpty(AppContext.agent.user.department)){
            findViewById(R.id.bumenLayout).setVisibility(View.GONE);
        }else{
            findViewById(R.id.bumenLayout).setVisibility(View.VISIBLE);
            bumenView.setText(AppContext.agent.user.department);
        }
        
        if(TextUtils.isEmpty(AppContext.agent.user.position)){
            findViewById(R.id.positionLayout).setVisibility(View.GONE);
        }else{
            findViewById(R.id.positionLayout).setVisibility(View.VISIBLE);
            zhiweiView.setText(AppContext.agent.user.position);
        }
        
        if(TextUtils.isEmpty(AppContext.agent.user.employee_id)){
            findViewById(R.id.gonghaoLayout).setVisibility(View.GONE);
        }else{
            findViewById(R.id.gonghaoLayout).setVisibility(View.VISIBLE);
            employeeIdView.setText(AppContext.agent.user.employee_id);
        }
        
        // A work_time of "0" also hides the row; otherwise the value goes through TimeUtil.getTime
        // and gets a fixed suffix appended.
        if(TextUtils.isEmpty(AppContext.agent.user.work_time) || AppContext.agent.user.work_time.equals("0")){
            findViewById(R.id.workTimeLayout).setVisibility(View.GONE);
        }else{
            findViewById(R.id.workTimeLayout).setVisibility(View.VISIBLE);
            workTimeView.setText(TimeUtil.getTime(AppContext.agent.user.work_time)+"（工作经验）");
        }
        
        // Unlike the rows above, the creation date is written with no empty check and its row is
        // never hidden here.
        createTimeView.setText(AppContext.agent.user.cdate);

		// This shows the house name directly, without the placeholder text that projectNameView
		// uses when the name is empty.
		renzhengView.setText(AppContext.agent.house.name);
		mailView.setText(AppContext.agent.user.email);
		LibImageLoader imageLoader = LibImageLoader.getInstance();
		imageLoader.displayImage(AppContext.agent.user.facephoto, photoView);
		// integrity is counted in tenths
		progressBar1.setProgress(AppContext.agent.user.integrity * 10);
		progressView.setText(AppContext.agent.user.integrity * 10 + "%");
		needFillView.setText(AppContext.agent.user.have_fill);
		// With integrity 7, the bar and label read 70 and "70%" and stay visible; at exactly 10
		// the progress area and the fill hint are hidden.
		if(AppContext.agent.user.integrity==10){
		    findViewById(R.id.progresslayout).setVisibility(View.GONE);
		    needFillView.setVisibility(View.GONE);
		}else{
		    findViewById(R.id.progresslayout).setVisibility(View.VISIBLE);
		    needFillView.setVisibility(View.VISIBLE);
		}
		renzhengStatueView.setTextColor(Color.WHITE);
		// There are three states, checked in order: isRenZheng, then isRenZhenging, then neither;
		// the first two share one background and the third uses another.
		if(AppContext.agent.isRenZheng()){
		    renzhengStatueView.setText("已认证");
		    renzhengStatueView.setBackgroundResource(R.drawable.shape_renzheng_bg);
		}else{
		    if(AppContext.agent.isRenZhenging()){
		        renzhengStatueView.setText("待审核");
		        renzhengStatueView.setBackgroundResource(R.drawable.shape_renzheng_bg);
		    }else{
		        renzhengStatueView.setText("未认证");
		        renzhengStatueView.setBackgroundResource(R.drawable.shape_norenzheng_bg);
		    }
		}
		
	}
	
	@Override
	protected void btnright1Click() {
		// The edit screen is started without a request for a result, so returning from it does not
		// go through onActivityResult.
		startActivity(new Intent(getApplicationContext(), EdittPersonalInfo.class));
		MobclickAgent.onEvent(this, "xsbianjiziliaoKey");
	}

	@Override
	public void onLogout() {
		// The activity finishes itself before telling the manager to log out and recording the
		// analytics event.
		finish();
		LoginStateManager.getInstance(getApplicationContext()).Logout();
		MobclickAgent.onEvent(this, "xstuichuKey");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its request or result code, even a cancelled one, triggers a full
		// re-read of the profile.
		super.onActivityResult(requestCode, resultCode, data);
		Logger.i("onActivityResult");
		init();
	}

	/**
	 * Builds the shared card text: name and phone are always included, each on its own line.
	 * Mobile, email, position, department and company follow in that order, each only when
	 * non-empty, and a fixed closing sentence ends the text. With only email set, the card has
	 * three lines followed by the closing sentence.
	 */
	private String creatCardInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("姓名：").append(AppContext.agent.user.realname).append("\n");
		sb.append("手机：").append(AppContext.agent.user.phone).append("\n");
		if(!TextUtils.isEmpty(AppContext.agent.user.mobile)){
			sb.append("电话：").append(AppContext.agent.user.mobile).append("\n");
		}
		if(!TextUtils.isEmpty(AppContext.agent.user.email)){
			sb.append("邮箱：").append(AppContext.agent.user.email).append("\n");
		}
		if(!TextUtils.isEmpty(AppContext.agent.user.position)){
			sb.append("职位：").append(AppContext.agent.user.position).append("\n");
		}
		if(!TextUtils.isEmpty(AppContext.agent.user.department)){
			sb.append("部门：").append(AppContext.agent.user.department).append("\n");
		}
		if(!TextUtils.isEmpty(AppContext.agent.user.company_name)){
			sb.append("公司：").append(AppContext.agent.user.company_name).append("\n");
		}
		sb.append("以上是我的名片，您可以随时与我电话联系，咨询楼盘相关信息，我会非常荣幸的为您解答。");
		return sb.toString();
	}

	public void gotoAuthentication() {
		Intent intent = new Intent(getApplicationContext(), AuthenticationAct.class);
		// Request code 0 is not checked anywhere; onActivityResult refreshes on any result.
		startActivityForResult(intent, 0);
		MobclickAgent.onEvent(this, "xsbandingloubanKey");
	}

	public void resetPassword() {
		startActivity(new Intent(getApplicationContext(), ChangePassWordAct.class));
	}

	public void share() {
		ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
		// The card is sent as text/plain through a chooser, so the user picks the receiving app.
		builder.setType("text/plain").setText(creatCardInfo()).startChooser();
		MobclickAgent.onEvent(this, "xsfenxiangmingpianKey");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoginStateManager.getInstance(getApplicationContext()).removeUpdateListener(getClass().getSimpleName());
	}

	@Override
	public void onUpdate(Agent agent) {
		// A null agent is ignored and the screen keeps its last shown values.
		if (agent != null) {
			init();
		}
	}

	public void exitLogin() {
		XFJDialogFragment dialog = XFJDialogFragment.getInstance("提示", "您确定退出当前登录账号吗？", new XFJDialogFragment.DialogClickListener() {

			@Override
			public void confim() {
				LoginStateManager manager = LoginStateManager.getInstance(getApplicationContext());
				// The order is: unregister the observer stored under this class name, broadcast
				// logout, open the login choice screen, then finish this activity.
				manager.removeLoginStateObserveImpl(getClass().getSimpleName());
				manager.notityLogout();
				Intent intent = new Intent(mContext, LoginSelceAct.class);
				startActivity(intent);
				finish();
			}

			// Cancelling leaves the session and the screen unchanged.
			@Override
			public void cancel() {

			}
		});

		// The dialog is shown under the simple class name as its fragment tag.
		dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
	}

}
