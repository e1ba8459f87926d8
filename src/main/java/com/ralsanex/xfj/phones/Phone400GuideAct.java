/*
 * Shows the rules screen for claiming 400 transfer rights, filling its start time, cycle and
 * totals from a Phone400_AgentHome record. onCreate first takes the record from the launching
 * intent, and only when none came with it does getAgentHome post a request and hand the reply to
 * refreshView. A preference flag makes the get_now panel usable on the first visit and hides it on
 * later ones.
 */
package com.ralsanex.xfj.phones;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Phone400_AgentHome;
import com.ralsanex.xfj.http.Http400AuthClient;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.XFJApi;

import java.io.Serializable;

public class Phone400GuideAct extends BaseActivity implements View.OnClickListener {

	/**
	 * Set either from the intent extra or from the network reply; refreshView does nothing while
	 * it is null.
	 */
	private Phone400_AgentHome bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_ach_guide);
		setTitle("400转接权抢注规则");
		getBundleExtra();
		SharedPreferences sp = getSharedPreferences("leju_pref", Context.MODE_PRIVATE);
		// The flag defaults to true, so the first visit writes false and wires get_now, and every
		// later visit hides the relative panel instead.
		if (sp.getBoolean("isFirst_400", true)){
			// commit writes synchronously, so the flag is stored before the screen goes on.
			sp.edit().putBoolean("isFirst_400", false).commit();
			findViewById(R.id.get_now).setOnClickListener(this);
		}else{
			findViewById(R.id.relative).setVisibility(View.GONE);
		}

		if (bean == null){
			getAgentHome();
		}else{
			refreshView();
		}
	}

	private void getBundleExtra(){
		// The extra is keyed by the bean class's simple name, so the caller must put it under that
		// same key.
		Serializable ser = getIntent().getSerializableExtra(Phone400_AgentHome.class.getSimpleName());
		if (ser != null){
			bean = (Phone400_AgentHome)ser;
		}
	}

	private void skip2GoldenCommunityList() {
		// Only closes this screen, returning to the one beneath it.
		finish();
	}

	private void refreshView (){
		if (bean != null){
			String str1 = getString(R.string.str_ngolden_starttime, bean.rush_start_time);
			// The highlight runs from offset 10 to the end, so it relies on the fixed prefix
			// length of str_ngolden_starttime.
			SpannableString mSpan1 = createSpannbleString(str1, 10, str1.length());
			((TextView) findViewById(R.id.tv_starttime)).setText(mSpan1);
			String str2 = getString(R.string.str_ngolden_cycle, bean.valid_start_time, bean.valid_end_time);
			// Each date is coloured by finding its marker text, 每周一 for the start and 下周一 for the
			// end, then spanning the date's own length after the marker's three characters.
			SpannableString mSpan2 = createSpannbleString(str2, str2.indexOf("每周一") + 3, str2.indexOf("每周一") + 3 + bean.valid_start_time.length());
			mSpan2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),str2.indexOf("下周一") + 3, str2.indexOf("下周一") + 3 + bean.valid_end_time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) findViewById(R.id.tv_cycle)).setText(mSpan2);
			((TextView) findViewById(R.id.tv_phone)).setText(createSpannbleString(getString(R.string.str_golden_phone_amount, bean.total_call), 4 , getString(R.string.str_golden_phone_amount, bean.total_call).length() - 7));
			((TextView) findViewById(R.id.tv_people)).setText(createSpannbleString(getString(R.string.str_golden_success_amount, bean.total_rush_count), 2, getString(R.string.str_golden_success_amount, bean.total_rush_count).length() - 9));
		}
	}

	private void getAgentHome(){
		showLoadingDialog();
		// The request is built with this activity, posted to fnb_getagenthome, and its reply
		// parsed into Phone400_AgentHome through setGenericClass.
		Http400AuthClient<Phone400_AgentHome> client = new Http400AuthClient<Phone400_AgentHome>(this);
		client.setUrlPath(XFJApi.fnb_getagenthome);
		client.setHttpCallBack(new HttpCallBack<Phone400_AgentHome>() {

			@Override
			public void onSuccess(Phone400_AgentHome m, Object... obj) {
				bean = m;
				refreshView();
			}

			// On failure the fields keep their layout text and a toast shows the message. The dialog still closes in onFinish.
			@Override
			public void onFailure(Throwable e, String failureInfo) {
				Toast.makeText(Phone400GuideAct.this, failureInfo, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}
		});
		client.setGenericClass(Phone400_AgentHome.class);
		client.setLogTag("Phone400Act");
		client.sendPostRequest();
	}

	private SpannableString createSpannbleString (String str, int start , int end){
		SpannableString spannable = new SpannableString(str);
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_now:
			skip2GoldenCommunityList();
			break;
		}
	}

}
