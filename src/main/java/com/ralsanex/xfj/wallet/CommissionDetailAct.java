/*
 * Shows one commission record in two parts: a summary filled at once from the CommInfoBean passed
 * as the "detail" intent extra, and a detail section filled later from a POST to "ld/jlloginfo".
 * onCreate attaches the layout, reads the bean, then runs init before loadData. Both of those read
 * info, so it must be set first. The loading dialog opened in loadData is closed in onFinish
 * whether the request succeeds or fails.
 */
package com.ralsanex.xfj.wallet;

import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.CommInfoBean;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;

import org.json.JSONObject;

public class CommissionDetailAct extends BaseActivity {

	@ViewAnno(id = R.id.commission)
	public ViewGroup mCommission;
	@ViewAnno(id = R.id.detail)
	public ViewGroup mDetail;

	private CommInfoBean info;
	private LayoutInflater mInflater;
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
		view = mInflater.inflate(R.layout.act_link_comm_info, null);
		addView(view);

		info = (CommInfoBean) getIntent().getSerializableExtra("detail");
		init();
		loadData();
	}

	private void init() {
		setTitle(R.string.fnl_jlyj);
		initCommission();
	}

	@SuppressWarnings("deprecation")
	private void initCommission() {
		TextView name = (TextView) mCommission.findViewById(R.id.name);
		TextView time = (TextView) mCommission.findViewById(R.id.time);
		TextView type = (TextView) mCommission.findViewById(R.id.type);
		TextView amount = (TextView) mCommission.findViewById(R.id.amount);

		mCommission.findViewById(R.id.arrow).setVisibility(View.GONE);

		name.setText(info.name);
		// info.time is multiplied by 1000 to give the milliseconds DateFormat expects, e.g. 90
		// becomes 90000. The L suffix keeps the product in long, so large values cannot overflow
		// int. "kk" prints hours 1 to 24.
		time.setText(DateFormat.format("yyyy-MM-dd kk:mm:ss", info.time * 1000L));
		// The resource strings take the value as a format argument and are then parsed as HTML, so
		// markup inside the resource styles the shown text.
		type.setText(Html.fromHtml(mContext.getString(R.string.link_commission_type, info.getJLType())));
		amount.setText(Html.fromHtml(mContext.getString(R.string.link_commission_value, info.amount_str)));
	}

	private void loadData() {
		showLoadingDialog();
		// Sends the agent uid from AppContext, the fixed "fnj" user_from and the record's log_id,
		// and asks for the JSON callback mode.
		HttpClent<JSONObject> clent = new HttpComplexAuthClient<JSONObject>(this);
		clent.setUrlPath("ld/jlloginfo");
		clent.addParam("agent_uid", AppContext.agent.user.uid);
		clent.addParam("user_from", "fnj");
		clent.addParam("log_id", String.valueOf(info.log_id));
		clent.setMode(HttpClent.MODE_CALLBACK_JSON);
		clent.setHttpCallBack(new HttpCallBack<JSONObject>() {

			@Override
			public void onSuccess(JSONObject detail, Object... objects) {
				// A null body leaves the detail views untouched. optString gives an empty string
				// for absent keys, so missing fields show blank.
				if (detail != null) {
					TextView number = (TextView) mDetail.findViewById(R.id.number);
					TextView project = (TextView) mDetail.findViewById(R.id.project);
					TextView name = (TextView) mDetail.findViewById(R.id.name);
					TextView phone = (TextView) mDetail.findViewById(R.id.phone);
					TextView order = (TextView) mDetail.findViewById(R.id.order);

					number.setText(detail.optString("reserve_id"));
					project.setText(detail.optString("lixiang_name"));
					name.setText(detail.optString("customer_name"));
					phone.setText(detail.optString("customer_mobile"));
					order.setText(detail.optString("order_sn"));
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

		});
		clent.sendPostRequest();

	}

}
