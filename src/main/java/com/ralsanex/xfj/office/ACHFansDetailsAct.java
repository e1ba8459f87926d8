/*
 * Shows follower statistics for two social accounts side by side. Both panels use the same child
 * ids, so updateWeiboData and updateWeixinData look up identical views inside their own container.
 * getData sends one request to "managersaleoffice/fansdetails" and registers the "weibo" and
 * "weixin" nodes. On success the main result becomes mWeiboFans and the first extra value becomes
 * mWeixinFans, then both panels are filled. onFailure is empty, so a failed request leaves the
 * panels as laid out.
 */
package com.ralsanex.xfj.office;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ACH400Info;
import com.ralsanex.xfj.bean.ACHFansDetails;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.util.TextSpanUtil;

public class ACHFansDetailsAct extends BaseActivity {

	@ViewAnno(id = R.id.fans_weibo)
	public View mWeiboView;
	@ViewAnno(id = R.id.fans_weixin)
	public View mWeixinView;
	/**
	 * Both are null until onSuccess assigns them. The update methods read their fields directly,
	 * so they must run only after that.
	 */
	private ACHFansDetails mWeiboFans, mWeixinFans;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addView(R.layout.ach_act_fans_effect);
		initView();

		getData();
	}

	private void initView() {

		setTitle(R.string.ach_fansdetails_title);

	}

	private void updateWeiboData() {
		
		TextView total = (TextView) mWeiboView.findViewById(R.id.fans_total);
		TextView up = (TextView) mWeiboView.findViewById(R.id.fans_up);
		TextView new_fans = (TextView) mWeiboView.findViewById(R.id.fans_new);
		TextView cancel = (TextView) mWeiboView.findViewById(R.id.fans_cancel);
		
		// Yesterday's total is set in orange at scale 2.0. The three 7-day figures below are set
		// in blue at scale 1.8. String.valueOf turns each field into the text handed to handlText.
		TextSpanUtil.handlText(total, getResources().getColor(R.color.text_orange), 2.0f, String.valueOf(mWeiboFans.yestoday_fans));
		TextSpanUtil.handlText(up, getResources().getColor(R.color.text_blue), 1.8f, String.valueOf(mWeiboFans.increase7day));
		TextSpanUtil.handlText(new_fans, getResources().getColor(R.color.text_blue), 1.8f, String.valueOf(mWeiboFans.new7day));
		TextSpanUtil.handlText(cancel, getResources().getColor(R.color.text_blue), 1.8f, String.valueOf(mWeiboFans.cancel7day));
	}
	
	private void updateWeixinData() {

		TextView total = (TextView) mWeixinView.findViewById(R.id.fans_total);
		TextView up = (TextView) mWeixinView.findViewById(R.id.fans_up);
		TextView new_fans = (TextView) mWeixinView.findViewById(R.id.fans_new);
		TextView cancel = (TextView) mWeixinView.findViewById(R.id.fans_cancel);
		
		// Same styling as the other panel, so the two stay visually comparable.
		TextSpanUtil.handlText(total, getResources().getColor(R.color.text_orange), 2.0f, String.valueOf(mWeixinFans.yestoday_fans));
		TextSpanUtil.handlText(up, getResources().getColor(R.color.text_blue), 1.8f, String.valueOf(mWeixinFans.increase7day));
		TextSpanUtil.handlText(new_fans, getResources().getColor(R.color.text_blue), 1.8f, String.valueOf(mWeixinFans.new7day));
		TextSpanUtil.handlText(cancel, getResources().getColor(R.color.text_blue), 1.8f, String.valueOf(mWeixinFans.cancel7day));
	}

	private void getData() {

		HttpXfjAuthClient<ACHFansDetails> httpClient = new HttpXfjAuthClient<ACHFansDetails>(mContext);
		httpClient.setLogTag("leju");
		httpClient.setUrlPath("managersaleoffice/fansdetails");
		httpClient.setGenericClass(ACHFansDetails.class);
		httpClient.setHttpCallBack(new HttpCallBack<ACHFansDetails>() {

			@Override
			public void onSuccess(ACHFansDetails m, Object... obj) {
				// The first node registered, "weibo", becomes the main result m.
				mWeiboFans = m;

				// The second node, "weixin", arrives as the first extra value.
				mWeixinFans = (ACHFansDetails) obj[0];
				
				updateWeiboData();
				updateWeixinData();

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFailure(Throwable t, String error) {

			}
		});
		httpClient.addNode("weibo", ACHFansDetails.class);
		httpClient.addNode("weixin", ACHFansDetails.class);
		httpClient.sendPostRequest();
	}
}
