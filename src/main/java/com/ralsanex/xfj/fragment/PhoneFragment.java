/*
 * Shows the phone tab: a PhonePager filled by HomeFragment.handlePhone1, and a second section
 * built from the shared static HomeFragment.mUnhandleBean. getRecords posts to
 * XFJApi.phones_getrecord, stores the result in that static field and redraws the second section
 * through handlePhone2. handlePhone2 chooses between one or two call cards, an empty panel with
 * links to 400 forwarding or sales-office entry, or a plain empty view. onShow and
 * onActivityResult trigger the refreshes. The root view is cached across onCreateView calls, and a
 * guide overlay is shown on the first visit.
 */
package com.ralsanex.xfj.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.LibViewFinder;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.UnHandlePhone;
import com.ralsanex.xfj.bean.UnhandleBean;
import com.ralsanex.xfj.http.Http400AuthClient;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.XFJApi;
import com.ralsanex.xfj.mine.EnterSalesOfficeWebAct;
import com.ralsanex.xfj.phones.Phone400Act;
import com.ralsanex.xfj.phones.RecordPhonesAct;
import com.ralsanex.xfj.view.PhonePager;
import com.umeng.analytics.MobclickAgent;

public class PhoneFragment extends BaseFragment{

	@ViewAnno(id = R.id.phonesView) public PhonePager mPhonePager;
	
	@ViewAnno(id = R.id.phonesTitle ) public TextView phonesTitle;
	@ViewAnno(id = R.id.phonesTitle2 ) public TextView mPhoneTitle2;
	@ViewAnno(id = R.id.phonesTitlenum2 ) public TextView mphonesTitlenum2;

	@ViewAnno(id = R.id.phone1_intentview) public View phone1_intentview ;
	@ViewAnno(id = R.id.phone2_intentview) public View phone2_intentview;
	@ViewAnno(id = R.id.phone2_emptyview) public View phone2_emptyview;
	@ViewAnno(id = R.id.phone3_emptyview) public View phone3_emptyview;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is inflated once and reused, so field bindings and listeners survive view
		// recreation.
		if(view==null){
			view = inflater.inflate(R.layout.fragment_phone, container,false);
		}
		// A view may have only one parent; detaching it from the old container stops the fragment
		// framework from throwing when it adds the view again.
		ViewGroup vp = (ViewGroup) view.getParent();
		if(vp!=null){vp.removeView(view);}
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SharedPreferences sharePref = getActivity().getSharedPreferences("leju_pref", Context.MODE_PRIVATE);
		// The flag is cleared as soon as the guide is shown, not when it is tapped, so the guide
		// appears only once even if the user leaves without tapping.
		if(sharePref.getBoolean("isFirst_Phone", true)){
			mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_guide_phone,null);
			mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Tapping only hides the guide; onPause removes it from the activity.
					mView.setVisibility(View.GONE);
				}
			});
			((BaseActivity) getActivity()).addFullScreenView2(mView);
			sharePref.edit().putBoolean("isFirst_Phone", false).commit();
		}
		HomeFragment.handlePhone1(mPhonePager,this, phonesTitle, R.string.phone_title);
		handlePhone2();
	}
	
	View mView;
	@Override
	public void onPause() {
		Logger.i("PhoneFragment.onPause");
		((BaseActivity) getActivity()).removeView(mView);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		Logger.i("PhoneFragment.onResume");
		super.onResume();
	}
	

	@Override
	public void onShow() {
		// mPhonePager stays null until the annotated views are bound, so no refresh is attempted
		// before then.
		if(mPhonePager!=null){
			getRecords();
			HomeFragment.handlePhone1(mPhonePager,this, phonesTitle, R.string.phone_title);
		}
		LibViewFinder.findView(this);
		super.onShow();
	}
	
	private void handlePhone2(){
		// The arrow starts hidden and the title is reset with an empty argument; only
		// handlePhone2HasData shows the arrow again.
		getView().findViewById(R.id.phonesTitle2_arrow).setVisibility(View.INVISIBLE);
		mPhoneTitle2.setText(Html.fromHtml(String.format(getString(R.string.index_title2), "")));
		// Both statuses at 1 (enabled and bound): cards are shown when there are calls, otherwise
		// only phone3_emptyview.
		if(HomeFragment.mUnhandleBean!=null && 
				HomeFragment.mUnhandleBean.rush400status==1 && 
				HomeFragment.mUnhandleBean.mobilesalebindstatus==1){//已开通，已绑定
			if(HomeFragment.mUnhandleBean!=null && 
					HomeFragment.mUnhandleBean.mobile!=null &&
					!HomeFragment.mUnhandleBean.mobile.isEmpty()){
				handlePhone2HasData();
			}else{
				phone1_intentview.setVisibility(View.GONE);
				phone2_intentview.setVisibility(View.GONE);
				phone2_emptyview.setVisibility(View.GONE);
				phone3_emptyview.setVisibility(View.VISIBLE);
			}
		}else if(HomeFragment.mUnhandleBean!=null && 
				HomeFragment.mUnhandleBean.rush400status==0 &&
				HomeFragment.mUnhandleBean.mobilesalebindstatus==0){//未开通，未绑定
			handlePhone2Empty();
		}else{//未开通，已绑定或者开通，未绑定
			if(HomeFragment.mUnhandleBean!=null && 
					HomeFragment.mUnhandleBean.mobile!=null &&
					!HomeFragment.mUnhandleBean.mobile.isEmpty()){
				handlePhone2HasData();
			}else{
				handlePhone2Empty();
			}
		}
	}
	
	private void handlePhone2HasData(){
		((View)mphonesTitlenum2.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
	        public void onClick(View v) {
	        	MobclickAgent.onEvent(getActivity(),"xslaidianxinxi");
	        	IntentUtility.intent2PhoneCalls(getActivity());
	        }
	    });
		getView().findViewById(R.id.phonesTitle2_arrow).setVisibility(View.VISIBLE);
		((View)getView().findViewById(R.id.phonesTitle2).getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(),"xslaidianxinxi");
	        	IntentUtility.intent2PhoneCalls(getActivity());
			}
		});
		phone2_emptyview.setVisibility(View.GONE);
		phone3_emptyview.setVisibility(View.GONE);
		phone1_intentview.setVisibility(View.VISIBLE);
		// The badge shows the unhandled count, for example 3 gives "3"; at zero it is hidden.
		if(HomeFragment.mUnhandleBean!=null && HomeFragment.mUnhandleBean.unhandlecount>0){
			mphonesTitlenum2.setVisibility(View.VISIBLE);
			mphonesTitlenum2.setText(String.valueOf(HomeFragment.mUnhandleBean.unhandlecount));
		}else{
			mphonesTitlenum2.setVisibility(View.GONE);
		}
		// get(0) relies on the caller's check that mobile is non-empty.
		handleIntentPhone(this,phone1_intentview, HomeFragment.mUnhandleBean.mobile.get(0));
		// At most two cards are drawn; extra entries are ignored.
		if(HomeFragment.mUnhandleBean!=null && HomeFragment.mUnhandleBean.mobile.size()>1){
			phone2_intentview.setVisibility(View.VISIBLE);
			handleIntentPhone(this,phone2_intentview, HomeFragment.mUnhandleBean.mobile.get(1));
		}else{
			phone2_intentview.setVisibility(View.GONE);
		}
	}
	
	private void handlePhone2Empty(){
		phone1_intentview.setVisibility(View.GONE);
		phone2_intentview.setVisibility(View.GONE);
		phone3_emptyview.setVisibility(View.GONE);
		phone2_emptyview.setVisibility(View.VISIBLE);
		// The 400-forwarding link shows only when rush400status is 0, and the sales-office link
		// only when mobilesalebindstatus is 0. Each link's visibility is set explicitly so that
		// stale links from an earlier redraw disappear.
		if(HomeFragment.mUnhandleBean!=null && HomeFragment.mUnhandleBean.rush400status==0){
			phone2_emptyview.findViewById(R.id.phonesTitle2str2).setVisibility(View.VISIBLE);
			phone2_emptyview.findViewById(R.id.phonesTitle2str2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent =new Intent(getActivity(),Phone400Act.class);
					startActivity(mIntent);
					MobclickAgent.onEvent(getActivity(),"xs400zhuanjie2Key");
				}
			});
		}else{
			phone2_emptyview.findViewById(R.id.phonesTitle2str2).setVisibility(View.GONE);
		}
		
		if(HomeFragment.mUnhandleBean!=null && HomeFragment.mUnhandleBean.mobilesalebindstatus==0){
			phone2_emptyview.findViewById(R.id.phonesTitle2str3).setVisibility(View.VISIBLE);
			phone2_emptyview.findViewById(R.id.phonesTitle2str3).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent =new Intent(getActivity(),EnterSalesOfficeWebAct.class);
					startActivity(mIntent);
					MobclickAgent.onEvent(getActivity(),"xsruzhushoulouchu2Key");
				}
			});
		}else{
			phone2_emptyview.findViewById(R.id.phonesTitle2str3).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Static so that other fragments can fill the same call-card layout; it needs the card views
	 * intent_type, intent_date, intent_state, intent_phone, intent_from and icon_call.
	 */
	public static void handleIntentPhone(final BaseFragment mFragment,View mView,final UnHandlePhone mIntentPhone) {
		mView.setVisibility(View.VISIBLE);
		TextView type = (TextView) mView.findViewById(R.id.intent_type);
		TextView date = (TextView) mView.findViewById(R.id.intent_date);
		TextView state = (TextView) mView.findViewById(R.id.intent_state);
		TextView phone = (TextView) mView.findViewById(R.id.intent_phone);
		TextView from = (TextView) mView.findViewById(R.id.intent_from);
		type.setText("意向新客户");
		from.setText(mIntentPhone.getSource());
		date.setText(mIntentPhone.getDate());
		state.setText(mIntentPhone.getState());
		phone.setText(mIntentPhone.mobile);
		// An unfollowed call (is_follow 0) shows its state in red; any other value shows it in
		// light grey.
		if (mIntentPhone.is_follow == 0) {
			state.setTextColor(mFragment.getResources().getColor(R.color.text_red));
		} else {
			state.setTextColor(mFragment.getResources().getColor(R.color.text_light_grey));
		}
		mView.findViewById(R.id.icon_call).setOnClickListener(new View.OnClickListener() {

			@Override
	        public void onClick(View v) {
				MobclickAgent.onEvent(mFragment.activity,"xsyixianglaidianweijiecall2Key");
				IntentUtility.callPhone(mFragment, mIntentPhone);
	        }
	    });
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.i("requestCode:"+requestCode+"resultCode:"+resultCode);
		// The two switches run independently. An Action_RecordPhones_Update2 result on request
		// 1003 therefore calls getRecords twice.
		switch (resultCode) {
		// Refreshes only the pager.
		case RecordPhonesAct.Action_RecordPhones_Update:
			HomeFragment.handlePhone1(mPhonePager,PhoneFragment.this, phonesTitle, R.string.phone_title);
			break;
		case RecordPhonesAct.Action_RecordPhones_Update2:
			getRecords();
			break;

		default:
			break;
		}
		switch (requestCode) {
		// Any result for request 1003 reloads the records, whatever its result code.
		case 1003:
			getRecords();
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private  void getRecords() {
		// Does nothing when the fragment is detached or the agent is not bound to a house; the
		// second section then keeps its last state.
		if (getActivity() != null) {
			if(!AppContext.agent.isBindHouse()){
				return;
			}
			Http400AuthClient<UnhandleBean> client = new Http400AuthClient<UnhandleBean>(getActivity());
			client.setUrlPath(XFJApi.phones_getrecord);
			client.setHttpCallBack(new HttpCallBack<UnhandleBean>() {
				@Override
				public void onSuccess(UnhandleBean m, Object... objects) {
					// The result is stored even when null; handlePhone2 then falls to its final
					// branch and shows the empty panel with no links.
					HomeFragment.mUnhandleBean = m;
					// The response may arrive after the view is gone, so the redraw is skipped in
					// that case while the shared bean is still updated.
					if(getView()!=null){
						handlePhone2();
					}
				}

				@Override
				public void onFinish() {

				}

				@Override
				public void onFailure(Throwable t, String errorInfo) {

				}
			});
			client.setGenericClass(UnhandleBean.class);
			client.setLogTag("CallPhonesAct");
			// Asks for two records, matching the two call cards; isconnect is sent as "N".
			client.addParam("returncount", String.valueOf(2));
			client.addParam("isconnect", "N");
			client.sendPostRequest();
		}

	}
}
