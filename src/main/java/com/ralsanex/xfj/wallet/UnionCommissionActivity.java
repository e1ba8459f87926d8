/*
 * Shows the user's commission summary. On create it sets up the title and click handlers, then
 * posts to "mywallet/commission". fillData writes the totals, latest income, withdrawn amount,
 * balance and ranking into the layout. The refresh button spins and reloads without a dialog. The
 * withdraw button opens the cash removal screen only for a non-empty, non-zero balance; when that
 * screen returns OK, the data is reloaded and the OK is passed to this activity's caller.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.util.DigitUtils;
import com.ralsanex.xfj.view.AutoPlusAndMinusTextView;

import org.json.JSONObject;

public class UnionCommissionActivity extends BaseActivity implements View.OnClickListener {
	
	private Animation anim;
	
	private AutoPlusAndMinusTextView sumMoneyTv;
	/**
	 * Holds the "amount" from the last successful response. It is null before the first load,
	 * which blocks withdrawal in onClick.
	 */
	private String balance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.union_commission);
		
		initTitle();
		initView();
		setListener();
		
		loadData();
	}
	
	private void initTitle() {
		setTitle(getString(R.string.str_union_commision));
		btnRight1.setVisibility(View.VISIBLE);
		btnRight1.setText(R.string.str_cash_removal_record);
		btnRight1.setTextColor(getResources().getColor(R.color.community_green));
		
	}
	
	private void initView() {
		findViewById(R.id.draw_money_btn).setOnClickListener(this);
		findViewById(R.id.detail_btn).setOnClickListener(this);
		findViewById(R.id.detail_btn1).setOnClickListener(this);
		findViewById(R.id.refresh_btn).setOnClickListener(this);
		sumMoneyTv = (AutoPlusAndMinusTextView) findViewById(R.id.charge_money_tv);
		
		
	}
	
	private void setListener() {
		((RelativeLayout)findViewById(R.id.relative1)).setOnClickListener(this);
	}
	
	/**
	 * Picks the child icon at the given index in ranking_linear. Because ranking is clamped to
	 * 1..9 before the call, indices 0..8 reach here.
	 */
	private void setRankingImage(int count) {
		ImageView img = (ImageView) ((LinearLayout)findViewById(R.id.ranking_linear)).getChildAt(count);
		img.setImageResource(R.drawable.fnj_cur_ranking_icon);
	}
	
	/**
	 * Request code checked in onActivityResult to recognise a return from the cash removal screen.
	 */
	private final int CASH_REMOVAL_REQUEST = 1010;
	@Override
	protected void btnright1Click() {
		Intent intent = new Intent(UnionCommissionActivity.this,CashRemovalRecordActivity.class);
		startActivity(intent);
		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.detail_btn:
			intent = new Intent(UnionCommissionActivity.this,IncomeAndExpensesActivity.class);
			intent.putExtra("FROM_WHERE", "union_record");
			startActivity(intent);
			
			break;
		case R.id.detail_btn1:
			intent = new Intent(UnionCommissionActivity.this,CashRemovalRecordActivity.class);
			startActivity(intent);
			
			break;
		case R.id.refresh_btn:
			showAnimation(v);
			break;
		case R.id.draw_money_btn:
			// An empty balance, or one that parses to zero such as "0.00", shows a tip instead of
			// opening the cash removal screen.
			if(TextUtils.isEmpty(balance)||Double.valueOf(balance)==0) {
				showToast(getString(R.string.str_no_draw_balance_tip));
			}else{
				intent = new Intent(UnionCommissionActivity.this,CashRemovalActivity.class);
				intent.putExtra("balance", balance);
				startActivityForResult(intent, CASH_REMOVAL_REQUEST);
			}
			break;
		default:
			break;
		}
		
	}

	private void startAnimation(View v) {
		Animation animation = AnimationUtils.loadAnimation(this,
		         R.anim.translate_up_in);
		v.startAnimation(animation);
	}
	
	private void freshData() {
		loadData(false);
	}
	
	/**
	 * True for the first load and after a withdrawal, when a loading dialog is shown. False for
	 * refresh, where onFinish stops the rotation instead.
	 */
	private void loadData(final boolean isShowDialog) {
		if(isShowDialog)showLoadingDialog();
		HttpComplexAuthClient<JSONObject> client = new HttpComplexAuthClient<JSONObject>(this);
		client.setMode(HttpClent.MODE_CALLBACK_JSON);
		client.setUrlPath("mywallet/commission");
		client.setLogTag("leju");
		client.setHttpCallBack(new HttpCallBack<JSONObject>() {

			@Override
			public void onSuccess(JSONObject t, Object... args) {
				fillData(t);

			}

			@Override
			public void onFailure(Throwable error, String msg) {
				showToast(msg);
			}
			
			@Override
			public void onFinish() {
				if(isShowDialog)closeLoadingDialog();
				else{
					// anim is only non-null once refresh has been pressed, so the rotation is
					// cleared only after it was started.
					if(anim!=null){
						findViewById(R.id.refresh_btn).clearAnimation();
					}
				}
			}
		});
		client.sendPostRequest();
		
	}
	
	private void loadData() {
		loadData(true);
	}

	private void fillData(JSONObject data) {
		if(data==null)return;
		try {
			
			String total = data.optString("total");
			balance = data.optString("amount");
			//top	int	用户排名
			String top = data.optString("top");
			String totalPeople = data.optString("rank_total");
			String rollout = data.optString("rollout");
			String rollout_reason = data.optString("rollout_reason");
			
			JSONObject item = data.optJSONObject("new");
			// A missing "new" object becomes an empty one, so the optString calls below return ""
			// instead of failing.
			if(item==null)item = new JSONObject();
			//ctime	string	收益记录添加时间
			item.optString("ctime");
			//	money	string	最新收益
			String money = item.optString("money");
			//	reason	string	收益来源
			String reason = item.optString("reason");
			
			
			
			// An empty total is turned into "0" by getIntegerStr before it is parsed.
			sumMoneyTv.setValue(Double.valueOf(getIntegerStr(total)));
			sumMoneyTv.doPlus();
			
			startAnimation(sumMoneyTv);
			
			((TextView) findViewById(R.id.sum_price_tv)).setText(money+"元");
			((TextView) findViewById(R.id.lastest_date)).setText(reason);
			((TextView) findViewById(R.id.sum_removal_price_tv)).setText(rollout+"元");
			((TextView) findViewById(R.id.lastest_date1)).setText(rollout_reason);
			((TextView) findViewById(R.id.draw_balance_tv)).setText(DigitUtils.getInstance().getMoneyFommat(balance)+"元");
			
			// Ranks under 10 are used as they are. Other ranks become top*10/total in integer
			// division: top 45 of 200 gives 2, while top 150 of 100 gives 15, which is clamped
			// below. A zero or missing top or total means no ranking.
			int ranking = 0;
			if("0".equals(getIntegerStr(totalPeople))||"0".equals(getIntegerStr(top))) {
				ranking = 0;
			}else{
				if(Integer.valueOf(getIntegerStr(top))<10) {
					ranking = Integer.valueOf(getIntegerStr(top));
				}else{
					ranking = Integer.valueOf(getIntegerStr(top))*10/Integer.valueOf(getIntegerStr(totalPeople));
				}
			}
			
			// Keeps ranking within 0..9, so setRankingImage(ranking-1) stays in 0..8.
			ranking = Math.min(Math.max(ranking, 0), 9);
			
			
			if(ranking!=0) {
				((LinearLayout)findViewById(R.id.ranking_linear)).setVisibility(View.VISIBLE);
				setRankingImage(ranking-1);
				((TextView) findViewById(R.id.sum_ranking_tv)).setText("第"+getIntegerStr(top)+"名");
				((TextView) findViewById(R.id.no_rank_tip)).setVisibility(View.GONE);
			}else{
				((LinearLayout)findViewById(R.id.ranking_linear)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.sum_ranking_tv)).setText("暂无排名");
				((TextView) findViewById(R.id.no_rank_tip)).setVisibility(View.VISIBLE);
				// The span colours the total in orange and assumes it starts at character 7 of the
				// formatted tip. A total of "200" colours characters 7 to 10.
				String tip = getString(R.string.str_no_ranking_tip,getIntegerStr(totalPeople));
				((TextView) findViewById(R.id.no_rank_tip)).setText(
						createSStr(tip, 
								7,
								getIntegerStr(totalPeople).length()+7, 
								R.color.orange));
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
	}

	/**
	 * The rotation is loaded once and then reused on every refresh.
	 */
	private void showAnimation(View v) {
		if(anim==null) {
			anim = AnimationUtils.loadAnimation(this,R.anim.anim_refresh_rotation);
		}
		v.startAnimation(anim);
		freshData();
	}
	
	/**
	 * Turns null or empty into "0" and returns any other string unchanged, without checking that
	 * it is numeric.
	 */
	private String getIntegerStr(String str) {
		return TextUtils.isEmpty(str)?"0":str;
	}
	
	public SpannableStringBuilder createSStr(String content, int start, int end, int color_id) {
		SpannableStringBuilder sBuilder = new SpannableStringBuilder(content);
		ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(color_id));
		sBuilder.setSpan(span, start, end, 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sBuilder;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Both the result and the request code must match. setResult passes the success on to
		// whoever started this activity.
		if(resultCode==RESULT_OK&&requestCode==CASH_REMOVAL_REQUEST){
			setResult(RESULT_OK);
			loadData();
		}
	}
}
