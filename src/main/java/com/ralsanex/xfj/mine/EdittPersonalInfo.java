/*
 * Fills an edit form from AppContext.agent in init, posts the edited fields when the right title
 * button is pressed, and uploads a cropped camera image as the new face photo. Both requests write
 * into AppContext.agent and call LoginStateManager.notiyUpdate, which reaches this screen's own
 * onUpdate through the listener added in onCreate. isLoading lets only one profile post run at a
 * time. The work year is chosen with a date picker and validated against today's date before it is
 * shown.
 */
package com.ralsanex.xfj.mine;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralsanex.library.LibImageLoader;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.CameraAct;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.UserInfo;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.util.SerializableUtil;
import com.ralsanex.xfj.util.TimeUtil;
import com.ralsanex.xfj.view.RoundImageView;

import java.io.File;
import java.util.Calendar;

/**
 * Edits the agent's profile. It redraws the project and photo whenever LoginStateManager reports a
 * new agent, and shows the employee-number row only while the company is exactly "易居".
 */
public class EdittPersonalInfo extends CameraAct implements LoginStateManager.UserInfoUpDateListener, TextWatcher {
	public RadioButton noLeju;
	@ViewAnno(id = R.id.renzhengLayout, onClicK = "gotoAuthentication")
	public View renzhengLayout; // 认证
	@ViewAnno(id = R.id.renzhengProjectNameView)
	public TextView renzhengProjectNameView; // 认证名

	@ViewAnno(id = R.id.telView)
	public TextView telView; // 电话

	@ViewAnno(id = R.id.telView1)
	public TextView telView1; // 电话

	@ViewAnno(id = R.id.nameView)
	public TextView nameView; // 姓名
	@ViewAnno(id = R.id.emailView)
	public EditText emailView; // 邮箱
	@ViewAnno(id = R.id.mobileView)
	public EditText mobileView; // 手机
	@ViewAnno(id = R.id.qqView)
	public EditText qqView;
	@ViewAnno(id = R.id.companyView)
	public EditText companyView; // 公司名
	@ViewAnno(id = R.id.tipView)
	public TextView tipView;
	@ViewAnno(id = R.id.bumenView)
	public EditText bumenView; // 部门
	@ViewAnno(id = R.id.positionView)
	public EditText positionView; // 职务
	@ViewAnno(id = R.id.employeeIdView)
	public EditText employeeIdView;
	@ViewAnno(id = R.id.yearView,onClicK="showPicker")
	public TextView yearView; // 工作年份
	@ViewAnno(id = R.id.headView)
	public RoundImageView headView; // 头像
	@ViewAnno(id = R.id.btnTakePhoto, onClicK = "takePhoto")
	public ImageView btnTakePhoto; // 拍照
	/**
	 * Request code used when opening AuthenticationAct for a result.
	 */
	public static final int FROM_AUTH = 0; // 从认证页面返回之后

	/**
	 * Set true just after the profile post is sent and reset in its onFinish. While true, further
	 * 完成 taps are ignored.
	 */
	boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_editpersonal_info);
		setTitle("编辑个人信息");
		btnRight1.setText("完成");
		btnRight1.setVisibility(View.VISIBLE);
		// The watcher is added before init, so init's setText on the company already shows or
		// hides the employee-number row.
		companyView.addTextChangedListener(this);
		init();
		// Registered under the simple class name.
		LoginStateManager.getInstance(this.getApplicationContext()).addUpdateListener(getClass().getSimpleName(), this);

	}

	private void init() {
		// An empty house_id means no project is bound, so placeholder text is shown instead of the
		// house name.
		if(TextUtils.isEmpty(AppContext.agent.house.house_id)){
			renzhengProjectNameView.setText("您还未认证楼盘");
		}else{
			renzhengProjectNameView.setText(AppContext.agent.house.name); 
		}
		
		telView.setText(AppContext.agent.user.phone);
		// The second phone view shows the same number with a not-editable suffix.
		telView1.setText(AppContext.agent.user.phone+"(不可编辑)");
		nameView.setText(AppContext.agent.user.realname);
		emailView.setText(AppContext.agent.user.email);
		mobileView.setText(AppContext.agent.user.mobile);
		qqView.setText(AppContext.agent.user.qq);
		companyView.setText(AppContext.agent.user.company_name);
		companyView.setText(AppContext.agent.user.company_name);
		bumenView.setText(AppContext.agent.user.department);
		positionView.setText(AppContext.agent.user.position);
		employeeIdView.setText(AppContext.agent.user.employee_id);
		yearView.setText(AppContext.agent.user.work_time);
		tipView.setText(AppContext.agent.user.have_fill);
		LibImageLoader imageLoader = LibImageLoader.getInstance();
		imageLoader.displayImage(AppContext.agent.user.facephoto, headView);
	}

	@Override
	protected void btnright1Click() {
		changePersonalInfo();

	}

	/**
	 * 修改个人信息
	 */
	public void changePersonalInfo() {
		// Ignores the tap while an earlier post is still running.
		if (!isLoading) {
			HttpClent<UserInfo> httpClent = new HttpComplexAuthClient<UserInfo>(this);
			httpClent.setLogTag("leju");
			httpClent.setUrlPath("user/useredit");
			httpClent.setGenericClass(Agent.class);
			httpClent.addParam("uid", AppContext.agent.user.uid);
			httpClent.addParam("email", emailView.getText().toString());
			httpClent.addParam("mobile", mobileView.getText().toString());
			httpClent.addParam("qq", qqView.getText().toString());
			httpClent.addParam("company_name", companyView.getText().toString());
			httpClent.addParam("department", bumenView.getText().toString());
			httpClent.addParam("position", positionView.getText().toString());
			// The comparison is exact. Any other text, including one with extra spaces, sends
			// is_yiju "0" and no employee_id.
			if(companyView.getText().toString().equals("易居")){
				httpClent.addParam("employee_id", employeeIdView.getText().toString());
				httpClent.addParam("is_yiju", "1");
			}else{
				httpClent.addParam("is_yiju", "0");
			}
			// A date set by the picker has no zero padding. For example, year 2020, month index 2
			// and day 5 give "2020-3-5".
			httpClent.addParam("work_time", yearView.getText().toString());
			httpClent.addParam("type", "info");
			httpClent.addNode("user", UserInfo.class);
			httpClent.setHttpCallBack(new HttpCallBack<UserInfo>() {

				@Override
				public void onSuccess(UserInfo m, Object... objects) {
					if (m != null) {
						showToast("修改成功");
						// the reply's user replaces the stored one, keeping the session's token
						if (TextUtils.isEmpty(m.auth_token)) {
							m.auth_token = AppContext.agent.user.auth_token;
						}
						AppContext.agent.user = m;
						LoginStateManager.getInstance(getApplicationContext()).saveAgentInfo(AppContext.agent);
						LoginStateManager.getInstance(getApplicationContext()).notiyUpdate(AppContext.agent);
					}

				}

				@Override
				public void onFinish() {
					closeLoadingDialog();
					// Resetting here, after success or failure alike, lets the next tap post
					// again.
					isLoading = false;
				}

				@Override
				public void onFailure(Throwable error, String content) {
					showToast(content);
				}
			});
			httpClent.sendPostRequest();
			showLoadingDialog("正在修改个人数据，请稍候...");
			isLoading = true;
		}
	}

	/**
	 * 修改头像
	 */
	public void changePersonalPhoto(String path) {
		// The reply's "purl" node is parsed as a String. A non-empty value becomes the new
		// facephoto.
		HttpClent<String> httpClent = new HttpComplexAuthClient<String>(this);
		httpClent.setUrlPath("user/useredit");
		httpClent.setGenericClass(Agent.class);
		httpClent.addParam("uid", AppContext.agent.user.uid);
		httpClent.addParam("type", "facephoto ");// 固定参数
		httpClent.addParam("facephoto", new File(path));
		httpClent.addNode("purl", String.class);
		httpClent.setLogTag("leju");
		httpClent.setHttpCallBack(new HttpCallBack<String>() {

			@Override
			public void onSuccess(String m, Object... objects) {
				if (!TextUtils.isEmpty(m)) {
					AppContext.agent.user.facephoto = m;
					LibImageLoader imageLoader = LibImageLoader.getInstance();
					imageLoader.displayImage(AppContext.agent.user.facephoto, headView);
					// The photo path stores the agent through SerializableUtil under "agent",
					// while the profile post saves it through LoginStateManager.
					SerializableUtil.saveObjectToSharedPreferences(EdittPersonalInfo.this.getApplicationContext(),
							"agent", AppContext.agent);
					LoginStateManager.getInstance(EdittPersonalInfo.this.getApplicationContext()).notiyUpdate(
							AppContext.agent);
					
				}

			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				closeLoadingDialog();
				showToast(content);
			}
		});
		httpClent.sendPostRequest();

		showLoadingDialog("正在修改头像，请稍候...");
	}

	/**
	 * 重新认证
	 */
	public void gotoAuthentication() {
		Intent intent = new Intent(getApplicationContext(), AuthenticationAct.class);
		startActivityForResult(intent, FROM_AUTH);
	}

	/**
	 * Reads AppContext.agent rather than the passed agent, so it shows whatever notiyUpdate last
	 * stored globally.
	 */
	@Override
	public void onUpdate(Agent agent) {
		// what other screens change (project, photo); the fields keep what is typed
		renzhengProjectNameView.setText(TextUtils.isEmpty(AppContext.agent.house.house_id) ? "您还未认证楼盘"
				: AppContext.agent.house.name);
		tipView.setText(AppContext.agent.user.have_fill);
		LibImageLoader.getInstance().displayImage(AppContext.agent.user.facephoto, headView);
	}

	/**
	 *显示时间选择器
	 */
	public void showPicker(){
		// The picker opens on today's date.
		Calendar calendar=Calendar.getInstance();
		
		DatePickerDialog dialog=new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}
	/**
	 * 时间日期选择监听器
	 */
	DatePickerDialog.OnDateSetListener dateSetListener=new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			String curTime = TimeUtil.getCurFormatDate("yyyy-MM-dd");
			// DatePicker months are zero-based, hence the +1.
			String time = year+"-"+(month+1)+"-"+day;
			if(curTime.equals(time)){
				yearView.setText(time);
			}else{
				// When TimeUtil.compareData(time, curTime) returns true, the date is rejected with
				// a toast and yearView keeps its old text.
				if(TimeUtil.compareData(time, curTime)){
					showToast("请选择正确时间");
				}else{
					yearView.setText(time);
				}
			}
			
		}
	};
	
	@Override
	protected void resultOfcut(String imagePaht, Bitmap photo) {
		// Called with the cropped image's file path, which is uploaded at once.
		changePersonalPhoto(imagePaht);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Toggles gonghaoLayout on every edit of the company text, matching the test used when the
		// profile is posted.
		if(s.toString()!=null){
			if(s.toString().equals("易居")){
				findViewById(R.id.gonghaoLayout).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.gonghaoLayout).setVisibility(View.GONE);
			}
			
		}
		
	}
}
