/*
 * Lets an agent bind a city and a project and upload name-card and identity-card photos for
 * certification. Typing in the city or project field searches a dropdown list, and picking a row
 * stores the chosen City or Project as that field's tag. The tags are the real selection state:
 * the done button and the photo uploads read them. Photos come through CameraAct's takePhoto and
 * resultOfcut and are posted right away. Each server reply updates the shared AppContext.agent,
 * persists it and redraws the certification badge.
 */
package com.ralsanex.xfj.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsanex.library.LibImageLoader;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.CameraAct;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.City;
import com.ralsanex.xfj.bean.Project;
import com.ralsanex.xfj.bean.UserInfo;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.view.CitySelectedListView;
import com.ralsanex.xfj.view.ProjectSelecteListView;
import com.ralsanex.xfj.view.ProjectSelectedPopuWindow;

import java.io.File;

public class AuthenticationAct extends CameraAct implements HttpCallBack<UserInfo>,LoginStateManager.UserInfoUpDateListener {

	/**
	 * CARD and IDENTITY are stored in takePhotoSource to tell the two captures apart. PROJECT is
	 * the request code for the project picker activity.
	 */
	public final static int REQUSET_CODE_CARD=13,REQUSET_CODE_CITY=11,REQUSET_CODE_PROJECT=12,REQUSET_CODE_IDENTITY=14;
	
	/**
	 * The tag holds the selected City. It is null whenever the typed text has not been resolved to
	 * a list entry.
	 */
	@ViewAnno(id = R.id.cityView)
	public EditText cityView;	//城市

	/**
	 * The tag holds the selected Project and is cleared on every edit or city change.
	 */
	@ViewAnno(id = R.id.projectView)
	public EditText projectView;//楼盘
	
	@ViewAnno(id=R.id.nameCardView)
	public ImageView nameCardView;//名片
	
	@ViewAnno(id=R.id.identityCardView)
	public ImageView identityCardView;//身份证
	
	/**
	 * The onClicK value matches takeIdentityPhoto below, and nameCardLayout's matches
	 * takeNameCardPhoto; neither method is called anywhere else in this class.
	 */
	@ViewAnno(id=R.id.identityCardLayout,onClicK="takeIdentityPhoto")
	public View identityCardLayout;
	
	@ViewAnno(id=R.id.nameCardLayout,onClicK="takeNameCardPhoto")
	public View nameCardLayout;
	
	@ViewAnno(id=R.id.rzStatueView)
	public TextView rzStatueView;
	//城市、楼盘选择列表
		@ViewAnno(id=R.id.projectSelecteListView)
		public ProjectSelecteListView projectSelecteListView=null;
		@ViewAnno(id=R.id.citySelectedListView)
		public CitySelectedListView citySelectedListView=null;
	boolean isProjectTextChange = false;
	
	  
	/**
	 * Records which card the current capture is for. It is read both when the cropped image
	 * arrives and when the upload reply comes back, so it must stay unchanged between the two.
	 */
	private int takePhotoSource=REQUSET_CODE_CARD;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_authentication);
		setTitle("楼盘认证");
		btnRight1.setVisibility(View.VISIBLE);
		btnRight1.setText("完成");
		init();
	}
	/**
	 * Tags and text are filled before the text watchers are attached at the end. Attaching them
	 * first would make the prefilled setText calls clear the tags and the project field.
	 */
	private void init() {
		// Only a bound agent gets the city and project prefilled. The photos load whenever their
		// URLs are non-empty.
		if(AppContext.agent.isBindHouse()){
			if(!TextUtils.isEmpty(AppContext.agent.user.citycode)){
				City city=new City();
				city.cityEn=AppContext.agent.user.citycode;
				city.cityCn=AppContext.agent.user.city_cn;
				cityView.setText(city.cityCn);
				cityView.setTag(city);
				projectSelecteListView.setCity(city.cityEn);
			}
			
			if(!TextUtils.isEmpty(AppContext.agent.house.house_id)){
				projectView.setText(AppContext.agent.house.name);
				projectView.setTag(AppContext.agent.house);
			}
		}
	 
		if(!TextUtils.isEmpty(AppContext.agent.user.mp_photo)){
			Logger.e(AppContext.agent.user.mp_photo);
			nameCardView.setScaleType(ImageView.ScaleType.FIT_XY);
			LibImageLoader.getInstance().displayImage(AppContext.agent.user.mp_photo, nameCardView);
		}
		if(!TextUtils.isEmpty(AppContext.agent.user.id_card)){
			identityCardView.setScaleType(ImageView.ScaleType.FIT_XY); 
			LibImageLoader.getInstance().displayImage(AppContext.agent.user.id_card, identityCardView);
		}
		cityView.addTextChangedListener(citySelecteWatcher);
		citySelectedListView.setOnItemClickListener(cityItemClickListener);

		projectView.addTextChangedListener(projectSelecteWatcher);
		projectSelecteListView.setOnItemClickListener(projectItemClickListener);

		citySelectedListView.setParentView((ScrollView) findViewById(R.id.scrollView));
		
		//初始化认证状态
		checkRenZheng();
		
		// The crop size is 200 by 125 units; with a unit of 2 px that is 400 by 250 px.
		int w = (int)(200*getResources().getDimension(R.dimen.unit));
		int h = (int)(125*getResources().getDimension(R.dimen.unit));
		setPicSize(w,h);
		
		// The listener is keyed by the simple class name; onDestroy removes it with the same key.
		LoginStateManager.getInstance(getApplicationContext()).addUpdateListener(getClass().getSimpleName(), this);
		setDialogTitle("修改图片");
	}
	/**
	 * 根据认证状态显示已认证、待审核或未认证
	 */
	public void checkRenZheng() {
		rzStatueView.setTextColor(Color.WHITE);
		if(AppContext.agent.isRenZheng()){
			rzStatueView.setText("已认证");
			rzStatueView.setBackgroundResource(R.drawable.shape_renzheng_bg);
		}else if(AppContext.agent.isRenZhenging()){
			rzStatueView.setText("待审核");
			rzStatueView.setBackgroundResource(R.drawable.shape_renzheng_bg);
		}else{
			rzStatueView.setText("未认证");
			rzStatueView.setBackgroundResource(R.drawable.shape_norenzheng_bg);
		}
	}
 
	public void takeNameCardPhoto(){
		if(checkUploadConditons()){
			takePhotoSource=REQUSET_CODE_CARD;
			takePhoto();			
		}
	} 
	public void takeIdentityPhoto(){
		if(checkUploadConditons()){
			takePhotoSource=REQUSET_CODE_IDENTITY;
			takePhoto();			
		}
	} 
	/**
	 * The city is checked before the project, so the user sees only one toast naming the first
	 * missing choice.
	 */
	private boolean checkUploadConditons() {
		boolean b=false;
		if(cityView.getTag()==null){
			showToast("请选择城市");
		}else if(projectView.getTag()==null){
			showToast("请选择项目");
		}else{
			b=true;
		}
		return b;
	}

 //上传城市和楼盘信息
	public void upLoadInfo() {

		HttpClent<UserInfo> client=new HttpComplexAuthClient<UserInfo>(this);
	 	client.setUrlPath("user/userhousecertification"); 
	 	client.setLogTag("leju");
	 	client.setGenericClass(Agent.class);
	 	client.addParam("city_en",((City)cityView.getTag()).cityEn);
	 	client.addParam("house_id",((Project)projectView.getTag()).house_id);
	 	client.addParam("uid",AppContext.agent.user.uid);
	 	client.addParam("type","info");

	 	client.addNode("user",UserInfo.class);
	 	client.addNode("house",Project.class);
	 	
		client.setHttpCallBack(this);
		client.sendPostRequest();
		showLoadingDialog("正在上传信息，请稍候。");	
	}
	/**
	 * Set by the show*Image methods just before upLoadImage reads them.
	 */
	private String nameCardFilePath,IdentityFilePath;
	//取图片上传
	public void upLoadImage(String type){

		HttpClent<String> client=new HttpComplexAuthClient<String>(this);
	 	client.setUrlPath("user/userhousecertification"); 
	 	client.setLogTag("leju");
	 	client.setGenericClass(Agent.class);
	 	client.addParam("city_en",((City)cityView.getTag()).cityEn);
	 	client.addParam("house_id",((Project)projectView.getTag()).house_id);
	 	client.addParam("uid",AppContext.agent.user.uid);
	 	client.addParam("type",type);
	 	client.addNode("purl",String.class);
		client.setHttpCallBack(callBack);
		if(type=="id_card"){
		 	client.addParam("id_card",new File(IdentityFilePath));//身份证

		}else if(type=="mp_photo"){
			client.addParam("mp_photo",new File(nameCardFilePath));//名片

		}
		client.sendPostRequest();
		showLoadingDialog("正在上传信息，请稍候。");	
	}
	/**
	 * Handles photo upload replies only. An empty URL is ignored, so nothing is saved or redrawn.
	 */
	HttpCallBack<String> callBack=new HttpCallBack<String>() {
		@Override
		public void onSuccess(String m, Object... objects) {
			 if(!TextUtils.isEmpty(m)){
				 // Any new photo resets the certification flag before the save; the status badge is redrawn below.
				 AppContext.agent.user.is_certificate="0";//重置认证状态
				 // The reply is matched to a card by takePhotoSource at the time it arrives.
				 if(takePhotoSource==REQUSET_CODE_CARD){
					 AppContext.agent.user.mp_photo=m;
					 LoginStateManager.getInstance(getApplicationContext()).saveAgentInfo(AppContext.agent);
					 LibImageLoader.getInstance().displayImage(m, nameCardView);
				 }else{
					 AppContext.agent.user.id_card=m;
					 LoginStateManager.getInstance(getApplicationContext()).saveAgentInfo(AppContext.agent);
					 LibImageLoader.getInstance().displayImage(m, identityCardView);
				 }
				 checkRenZheng();
			 }		
		}
		@Override
		public void onFailure(Throwable e, String failureInfo) {
			showToast(failureInfo);
		}
		@Override
		public void onFinish() {
			closeLoadingDialog();
		}
	};
	
	/**
	 * Does nothing until a city tag exists. Otherwise it opens the project picker with the city's
	 * cityEn under the request code REQUSET_CODE_PROJECT.
	 */
	public void selectedProject() {
		City city = (City) cityView.getTag();
		if (city != null) {
			Intent projectIntent = new Intent(getApplicationContext(), ProjectSelectedPopuWindow.class);
			projectIntent.putExtra("city", city.cityEn);
			startActivityForResult(projectIntent, REQUSET_CODE_PROJECT);
		}
	}
	
	@Override
	protected void btnright1Click() {
		//城市
		String cn=cityView.getText().toString();
		if(cityView.getTag()==null){
			if(TextUtils.isEmpty(cn)){
				showToast("请选择城市");
				return;
			}else{
				City city=citySelectedListView.getCity(cn);
				if(city==null){
					showToast("未检索到该城市");
					return;
				}else{
					cityView.setTag(city);
					projectSelecteListView.setCity(city.cityEn);
				}
			}
		}
		//楼盘
		cn=projectView.getText().toString();
		if(projectView.getTag()==null){
			if(TextUtils.isEmpty(cn)){
				showToast("请选择项目");
				return;
			}else{
				Project house=projectSelecteListView.getProject(cn);
				if(house==null){
					showToast("未检索到该楼盘");
					return;
				}else{
					projectView.setTag(house);
				}
			}
		}
		upLoadInfo();
		// Both dropdowns are hidden once the request is sent, whichever one was open.
		citySelectedListView.setVisibility(View.GONE);
		projectSelecteListView.setVisibility(View.GONE);
		
	}
	
	@Override
	protected void resultOfcut(String imagePaht,Bitmap bitmap) {
		 if(takePhotoSource==REQUSET_CODE_CARD){
			 showNameCardImage(imagePaht);
		 }else{
			 showIdentityImage(imagePaht);
		 }
	}
	/**
	 * Decodes the whole file for the preview, then uploads it at once; nameCardFilePath must be
	 * set first because upLoadImage reads it.
	 */
	private void showNameCardImage(String imagePaht) {
		nameCardFilePath=imagePaht;
		Bitmap bp= BitmapFactory.decodeFile(nameCardFilePath);
		nameCardView.setScaleType(ImageView.ScaleType.FIT_XY); 
		nameCardView.setImageBitmap(bp);
		upLoadImage("mp_photo");
	}
	private void showIdentityImage(String imagePaht) {
		IdentityFilePath=imagePaht;
		Bitmap identityCardbp= BitmapFactory.decodeFile(IdentityFilePath);
		identityCardView.setScaleType(ImageView.ScaleType.FIT_XY); 
		identityCardView.setImageBitmap(identityCardbp);
		upLoadImage("id_card");
	}
 
	@Override
	public void onSuccess(UserInfo m, Object... objects) {
		if(TextUtils.isEmpty(m.auth_token)){
			m.auth_token=AppContext.agent.user.auth_token;
		}
		AppContext.agent.user=m;
		Logger.e("修改微博微信后的token已更新");
		if(objects[0]!=null){
			AppContext.agent.house=(Project)objects[0];
		}
		showToast("绑定成功");
		LoginStateManager.getInstance(getApplicationContext()).saveAgentInfo(AppContext.agent);
		LoginStateManager.getInstance(getApplicationContext()).notiyUpdate(AppContext.agent);
		checkRenZheng();
	}
	@Override
	public void onFailure(Throwable e, String failureInfo) {
		showToast(failureInfo);
	}
	@Override
	public void onFinish() {
		closeLoadingDialog();
	}
	@Override
	public void onUpdate(Agent agent) {
		if(agent!=null){
			checkRenZheng();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoginStateManager.getInstance(getApplicationContext()).removeUpdateListener(getClass().getSimpleName());
	}
	//城市选择
		TextWatcher citySelecteWatcher=new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s!=null){
					if(citySelectedListView.getVisibility()==View.GONE){
						citySelectedListView.setVisibility(View.VISIBLE);
					}
					projectSelecteListView.setVisibility(View.GONE);
					citySelectedListView.searchCity(s.toString());
					cityView.setTag(null);
					projectView.removeTextChangedListener(projectSelecteWatcher);
					projectView.setText("");
					projectView.addTextChangedListener(projectSelecteWatcher);
					projectView.setTag(null);					
				}
			}
		};
		AdapterView.OnItemClickListener	cityItemClickListener=new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The list is hidden even when the row carries no City.
				parent.setVisibility(View.GONE);
				City city = (City) view.getTag();
				if (city != null) {
					projectSelecteListView.setVisibility(View.GONE);
					projectSelecteListView.setCity(city.cityEn);
					// The watcher is detached so this programmatic setText does not clear the tag
					// just set or reopen the list.
					cityView.removeTextChangedListener(citySelecteWatcher);
					cityView.setTag(city);
					cityView.setText(city.cityCn + "");
					cityView.addTextChangedListener(citySelecteWatcher);
				}
			}
		};
		
		//楼盘选择
		TextWatcher projectSelecteWatcher=new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Without a city tag, any edit only shows a toast, and the list stays as it was.
				City city=(City) cityView.getTag();
				if(city==null){
					showToast("请先选择城市");
				}else if(s!=null){
					isProjectTextChange = true;
					if(projectSelecteListView.getVisibility()==View.GONE){
						projectSelecteListView.setVisibility(View.VISIBLE);
					}
					citySelectedListView.setVisibility(View.GONE);
					projectSelecteListView.searchProjets(s.toString());
					// An edit clears the project tag, so a typed name must be picked from the list
					// or resolved by btnright1Click.
					projectView.setTag(null);
				}
			}
		 
		};
		
		//楼盘列表选择
		AdapterView.OnItemClickListener projectItemClickListener=new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Project house = (Project) view.getTag();
				if (house != null) {
					projectSelecteListView.setVisibility(View.GONE);
					// The watcher is detached around setText so showing the picked name does not
					// clear the new tag or search again.
					projectView.removeTextChangedListener(projectSelecteWatcher);
					Project temp=(Project) projectView.getTag();
					projectView.setTag(house);
					projectView.setText(house.name);
					isProjectTextChange = false;//当selected改变时text时不触发自动查询
					projectView.addTextChangedListener(projectSelecteWatcher);
				}
			}
		};
}
