/*
 * Shows the sales-office dashboard: channel status, bound salespeople, fan figures, promotion
 * counts and customer-source counts. Each time the page is shown, onShow posts the agent's uid as
 * m_id to managersaleoffice/index and parses the reply into an ACHOffice. That object is kept in
 * mSalesOffice, and updateUI fans out to one renderer per section, each reading its own part of
 * mSalesOffice. The tap handlers log an analytics event and open the matching screen through
 * IntentUtility, using the mContext captured in onCreateView.
 */
package com.ralsanex.xfj.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ACHOffice;
import com.ralsanex.xfj.bean.ACHOffice_Promote;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;
import com.ralsanex.xfj.office.ACHOfficePreviewAct;
import com.ralsanex.xfj.util.TextSpanUtil;
import com.umeng.analytics.MobclickAgent;

public class ACHOfficeFragment extends BaseFragment {

	/**
	 * Captured in onCreateView; the tap handlers pass it to MobclickAgent and IntentUtility.
	 */
	private Context mContext;

	/**
	 * The onClicK values are the names of the public methods below, so a rename has to change
	 * both.
	 */
	@ViewAnno(id = R.id.offices_preview, onClicK = "gotoOfficePreview")
	public ImageView mOfficesPreview;
	@ViewAnno(id = R.id.bind_400, onClicK = "gotoBind400Manage")
	public TextView mBind400View;
	@ViewAnno(id = R.id.layout_office_sales)
	public View mOfficeStatusView;
	@ViewAnno(id = R.id.layout_bind_sales)
	public View mBind;
	@ViewAnno(id = R.id.bind_sales_detail, onClicK = "gotoBindSalesManage")
	public TextView mBindSales;
	@ViewAnno(id = R.id.layout_office_fans)
	public View mFans;
	@ViewAnno(id = R.id.fans_details, onClicK = "gotoFansDetails")
	public TextView mFansDetails;
	@ViewAnno(id = R.id.layout_promote)
	public View mPromote;
	@ViewAnno(id = R.id.promote_log, onClicK = "gotoPromoteLog")
	public TextView mPromoteLog;

	@ViewAnno(id = R.id.promote_messages, onClicK = "gotoPromoteMessages")
	public TextView mPromoteMessages;
	@ViewAnno(id = R.id.promote_broadcast, onClicK = "gotoPromoteBroadcast")
	public TextView mPromoteBroadcast;

	@ViewAnno(id = R.id.custom_link)
	public View mCustomLink;
	@ViewAnno(id = R.id.custom_car, onClicK = "gotoCustomCar")
	public View mCustomCar;
	@ViewAnno(id = R.id.custom_old)
	public View mCustomOld;
	@ViewAnno(id = R.id.custom_layout)
	public View mCustomDetails;

	/**
	 * Replaced on each successful load and read by every update method; it stays null until the
	 * first reply arrives.
	 */
	private ACHOffice mSalesOffice;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		return inflater.inflate(R.layout.ach_fragment_office, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	private void initView() {
	}

	@Override
	public void onShow() {
		super.onShow();
		// Data is fetched again every time the page is shown, so the figures refresh on each
		// return to this page.
		getData();
	}

	public void gotoBind400Manage() {
		MobclickAgent.onEvent(mContext, "ac400chakanKey");
		IntentUtility.intent2Bind400Manage(mContext);
	}

	public void gotoBindSalesManage() {
		MobclickAgent.onEvent(mContext, "acruzhuxiangqingKey");
		IntentUtility.intent2BindSalesManage(mContext);
	}

	public void gotoFansDetails() {
		MobclickAgent.onEvent(mContext, "acfensixiangqingKey");
		IntentUtility.intent2FansDetails(mContext);
	}

	public void gotoPromoteLog() {
		IntentUtility.intent2PromoteLog(mContext);
		MobclickAgent.onEvent(mContext, "acfasongjiluKey");
	}

	public void gotoPromoteMessages() {
		IntentUtility.intent2PromoteMessages(mContext);
		MobclickAgent.onEvent(mContext, "acqunfaKey");
	}

	public void gotoPromoteBroadcast() {
		IntentUtility.intent2PromoteBroadcast(mContext);
		MobclickAgent.onEvent(mContext, "acloupanguangboKey");
	}

	public void gotoCustomCar() {
		IntentUtility.intent2CarCustom(mContext);
	}

	private void getData() {
		HttpXfjAuthClient<ACHOffice> httpClient = new HttpXfjAuthClient<ACHOffice>(
				getActivity());
		httpClient.setLogTag("leju");
		httpClient.setUrlPath("managersaleoffice/index");
		httpClient.setGenericClass(ACHOffice.class);
		httpClient.setHttpCallBack(new HttpCallBack<ACHOffice>() {
			@Override
			public void onSuccess(ACHOffice m, Object... object) {
				// Drops the reply if the fragment is no longer attached, because updateUI needs
				// getString and getResources.
				if (getActivity() == null) {
					return;
				}
				mSalesOffice = m;
				updateUI();
			}

			// Failures are ignored, so the views keep the values from the last successful load, or
			// their layout defaults if none has arrived.
			@Override
			public void onFailure(Throwable e, String failureInfo) {
			}
			@Override
			public void onFinish() {
			}
		});
		httpClient.addParam("m_id", AppContext.agent.user.uid);
		httpClient.sendPostRequest();
	}

	private void updateUI() {

		// Fills the rush_400_count into the format resource, for example a count of 3 becomes the
		// resource text with 3 in place of its specifier.
		mBind400View.setText(String.format(
				getString(R.string.ach_office_bind400),
				mSalesOffice.rush_400_count));

		// The sections below each read their own sub-object of mSalesOffice, and all of them must
		// be present, since none is null-checked.
		updateOfficeStatus();

		updateBindSales();

		updateFans();

		updatePromote();
		updateCustom();
	}

	private void updateOfficeStatus() {
		// 微博
		TextView weibo = (TextView) mOfficeStatusView
				.findViewById(R.id.office_weibo);
		// Each channel counts as opened only when its flag is exactly 1; 0 or any other value
		// shows 未开通. The touch row reads the leju flag and the mobile row reads the koudai flag.
		updateOfficeStatusView(weibo, R.string.ach_office_weibo,
				mSalesOffice.saleoffice_info.weibo == 1);
		// 微信
		TextView weixin = (TextView) mOfficeStatusView
				.findViewById(R.id.office_weixin);
		updateOfficeStatusView(weixin, R.string.ach_office_weixin,
				mSalesOffice.saleoffice_info.weixin == 1);
		// 触屏
		TextView touch = (TextView) mOfficeStatusView
				.findViewById(R.id.office_touch);
		updateOfficeStatusView(touch, R.string.ach_office_touch,
				mSalesOffice.saleoffice_info.leju == 1);
		// 口袋
		TextView mobile = (TextView) mOfficeStatusView
				.findViewById(R.id.office_mobile);
		updateOfficeStatusView(mobile, R.string.ach_office_mobile,
				mSalesOffice.saleoffice_info.koudai == 1);
	}

	private void updateOfficeStatusView(TextView tv, int res_id,
			boolean suceessful) {
		// The label resource is set before TextSpanUtil.handlText is given the status word, its
		// colour and a 0.8 size factor, so each refresh starts again from the plain label.
		tv.setText(res_id);
		if (suceessful) {
			TextSpanUtil.handlText(tv, getResources().getColor(
					R.color.text_orange), 0.8f, "已开通");
		} else {
			TextSpanUtil.handlText(tv, getResources().getColor(
					R.color.text_dark_grey), 0.8f, "未开通");
		}
	}

	private void updateBindSales() {
		TextView tvRule = (TextView) mBind.findViewById(R.id.bind_sales_rule);
		tvRule.setText(R.string.ach_bindsales_rule);
		// The rules text and the count are passed in green, the count with a larger 1.2 size
		// factor; count goes through String.valueOf, so 5 becomes "5".
		TextSpanUtil.handlText(tvRule,
				getResources().getColor(R.color.text_green), 1,
				mSalesOffice.bind_info.rules);

		TextView tvNumber = (TextView) mBind
				.findViewById(R.id.bind_sales_number);
		tvNumber.setText(R.string.ach_bindsales_number);
		TextSpanUtil.handlText(tvNumber,
				getResources().getColor(R.color.text_green), 1.2f,
				String.valueOf(mSalesOffice.bind_info.count));
	}

	private void updateFans() {
		// 微博粉丝
		View weibo = mFans.findViewById(R.id.fans_weibo);
		// The same three steps are repeated for weibo and then weixin: total count, seven-day gain
		// and percentage change.
		TextView weiboTotal = (TextView) weibo
				.findViewById(R.id.fans_weibo_total);
		TextView weiboUp = (TextView) weibo.findViewById(R.id.fans_weibo_up);
		TextView weiboPer = (TextView) weibo
				.findViewById(R.id.fans_weibo_percent);
		// Text is cleared before handlText, because these views are refilled on every onShow.
		weiboTotal.setText("");
		TextSpanUtil.handlText(weiboTotal, getResources().getColor(
				R.color.text_green), 1.0f,
				String.valueOf(mSalesOffice.fans_info.weibo_count));
		weiboUp.setText(R.string.ach_fans_7day_up);
		TextSpanUtil.handlText(weiboUp,
				getResources().getColor(R.color.text_black), 1.0f,
				String.valueOf(mSalesOffice.fans_info.weibo_7day));
		int per_color;
		// The match is exact and case-sensitive: only "up" picks the up arrow and salmon colour,
		// any other value such as "down" or "UP" gets the down arrow and lime green, and a null
		// value throws.
		if (mSalesOffice.fans_info.weibo_per_updown.equals("up")) {
			per_color = getResources().getColor(R.color.text_salmon);
			weiboPer.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ach_icon_fans_up, 0, 0, 0);
		} else {
			per_color = getResources().getColor(R.color.text_limegreen);
			weiboPer.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ach_icon_fans_down, 0, 0, 0);
		}
		weiboPer.setText("");
		// A weibo_per of 12 is shown as "12%".
		TextSpanUtil.handlText(weiboPer, per_color, 1.0f,
				String.valueOf(mSalesOffice.fans_info.weibo_per) + "%");
		// 微信粉丝
		View weixin = mFans.findViewById(R.id.fans_weixin);
		TextView weixinTotal = (TextView) weixin
				.findViewById(R.id.fans_weixin_total);
		TextView weixinUp = (TextView) weixin.findViewById(R.id.fans_weixin_up);
		TextView weixinPer = (TextView) weixin
				.findViewById(R.id.fans_weixin_percent);
		weixinTotal.setText("");
		TextSpanUtil.handlText(weixinTotal, getResources().getColor(
				R.color.text_green), 1.0f,
				String.valueOf(mSalesOffice.fans_info.weixin_count));
		weixinUp.setText(R.string.ach_fans_7day_up);
		TextSpanUtil.handlText(weixinUp,
				getResources().getColor(R.color.text_black), 1.0f,
				String.valueOf(mSalesOffice.fans_info.weixin_7day));
		// per_color is reused from the weibo block and always reassigned here, so the weibo choice
		// never leaks into the weixin row.
		if (mSalesOffice.fans_info.weixin_per_updown.equals("up")) {
			per_color = getResources().getColor(R.color.text_salmon);
			weixinPer.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ach_icon_fans_up, 0, 0, 0);
		} else {
			per_color = getResources().getColor(R.color.text_limegreen);
			weixinPer.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ach_icon_fans_down, 0, 0, 0);
		}
		weixinPer.setText("");
		TextSpanUtil.handlText(weixinPer, per_color, 1.0f,
				String.valueOf(mSalesOffice.fans_info.weixin_per) + "%");
	}

	private void updatePromote() {
		ACHOffice_Promote promote = mSalesOffice.promote_info;
		TextView tvWeibo = (TextView) mPromote.findViewById(R.id.weibo_count);
		TextView tvWeixin = (TextView) mPromote.findViewById(R.id.weixin_count);
		TextView tvTouch = (TextView) mPromote.findViewById(R.id.touch_count);
		TextView tvMobile = (TextView) mPromote.findViewById(R.id.mobile_count);

		// Counts are shown as plain numbers; as in the status section, leju_count fills the touch
		// row and koudai_count fills the mobile row.
		tvWeibo.setText(String.valueOf(promote.weibo_count));
		tvWeixin.setText(String.valueOf(promote.weixin_count));
		tvTouch.setText(String.valueOf(promote.leju_count));
		tvMobile.setText(String.valueOf(promote.koudai_count));
	}

	private void updateCustom() {

		TextView tvlianDong = (TextView) mCustomLink.findViewById(R.id.link_num);
		TextView tvCar = (TextView) mCustomCar.findViewById(R.id.car_num);
		TextView tvOld = (TextView) mCustomOld.findViewById(R.id.old_num);

		tvlianDong.setText(String.valueOf(mSalesOffice.liandong_count));
		// A count of zero or less, for example liandong_count 0, makes the tile non-clickable.
		// Both branches set the flag so that a later refresh with a positive count makes it
		// clickable again.
		if (mSalesOffice.liandong_count <= 0) {
			mCustomLink.setClickable(false);
		}else{
			mCustomLink.setClickable(true);
		}
		tvCar.setText(String.valueOf(mSalesOffice.didi_count));
		// This tile has the gotoCustomCar handler, so its clickable flag decides whether a tap can
		// open the car-customer screen.
		if (mSalesOffice.didi_count <= 0) {
			mCustomCar.setClickable(false);
		}else{
			mCustomCar.setClickable(true);
		}
		tvOld.setText(String.valueOf(mSalesOffice.oldclient_count));
		if (mSalesOffice.oldclient_count <= 0) {
			mCustomOld.setClickable(false);
		}else{
			mCustomOld.setClickable(true);
		}
	}

	public void gotoOfficePreview() {
		MobclickAgent.onEvent(mContext, "acruzhuyulanKey");
		Intent intent = new Intent(getActivity(), ACHOfficePreviewAct.class);
		startActivity(intent);
	}

}
