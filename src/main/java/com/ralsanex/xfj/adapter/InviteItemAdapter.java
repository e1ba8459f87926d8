/*
 * Shows a list of charge-award coupons, one row per item, with its price, description and status.
 * getView reuses rows through a view holder kept in each row's tag, clears the old texts, sets the
 * price with an enlarged span and the description, then passes the status to judgeTicketStatus.
 * Status styling is delegated to WalletCommonUtils. Status "1" answers a click with a toast, and
 * status "2" opens PhoneChargeActivity with a DeliverData built from the clicked item.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ChargeAwardBean.ChargeAwardItemBean;
import com.ralsanex.xfj.bean.DeliverData;
import com.ralsanex.xfj.util.WalletCommonUtils;
import com.ralsanex.xfj.wallet.NewChargeAwardActivity;
import com.ralsanex.xfj.wallet.PhoneChargeActivity;

import java.util.List;

/*********************************************************
 * 赠送券列表
 *******************************************************/
public class InviteItemAdapter extends ArrayAdapter<ChargeAwardItemBean> {

	public InviteItemAdapter(Context context) {
		this(context, 0);
	}

	public InviteItemAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	public InviteItemAdapter(Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
	}

	/**
	 * Appends every element in list order through the single-item add; the lock is taken on the
	 * caller's list object, so it only excludes other code that locks that same list.
	 */
	public void add(List<ChargeAwardItemBean> list) {
		synchronized (list) {
			for (ChargeAwardItemBean data : list) {
				add(data);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null root means the layout params declared on the row's root
			// element are not resolved against the parent.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chargeaward_item, null);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.relative_back = (LinearLayout) convertView.findViewById(R.id.relative_back);
			// 初始化背景
			initViewBack(parent.getContext(), holder);
			// Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// clear text
		clearText(holder);
		// The texts were cleared just before this, so an item with empty money or description
		// leaves that field blank instead of showing the previous item's value.
		ChargeAwardItemBean itemBean = getItem(position);
		if (!TextUtils.isEmpty(itemBean.getMoney())) {
			// The money string gets the unit string from resources appended, and the result is
			// shown with the size span from createSpannbleString.
			holder.tv_price.setText(createSpannbleString(parent.getContext(), itemBean.getMoney() + parent.getContext().getString(R.string.str_yuan)));
		}
		if (!TextUtils.isEmpty(itemBean.getDesc())) {
			holder.tv_desc.setText(itemBean.getDesc());
		}
		// judge coupons status
		judgeTicketStatus(parent.getContext(), holder, itemBean);
		return convertView;
	}

	/*************************************************************************************************************************************
	 * judge coupons status
	 ************************************************************************************************************************************/
	private void judgeTicketStatus(final Context context, ViewHolder holder, ChargeAwardItemBean itemBean) {
		// The status text is styled for every status, but a click action is attached only for "1"
		// and "2"; a recycled row drops the one it had.
		WalletCommonUtils.getInstance().myCouponsStatus(context, holder.tv_status, itemBean.getStatus());
		holder.tv_status.setOnClickListener(null);
		if ("1".equals(itemBean.getStatus())) {
			holder.tv_status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Toast.makeText(view.getContext(), R.string.str_check_invate, Toast.LENGTH_SHORT).show();
				}
			});
		} else if ("2".equals(itemBean.getStatus())) {
			// The item rides on the status view's tag and the listener reads it back at click
			// time, so the launch uses whichever item the row shows when it is tapped.
			holder.tv_status.setTag(itemBean);
			holder.tv_status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (view.getTag() != null && view.getTag() instanceof ChargeAwardItemBean) {
						ChargeAwardItemBean cItemBean = (ChargeAwardItemBean) view.getTag();
						if (cItemBean != null) {
							DeliverData deliverData = null;
							// When the row lives in NewChargeAwardActivity, its bundle DeliverData
							// is reused, keeping whatever it already holds, and only the
							// denomination, ticket type and ticket id are overwritten; any other
							// context starts from a new DeliverData.
							if (view.getContext() instanceof NewChargeAwardActivity) {
								deliverData = ((NewChargeAwardActivity) view.getContext()).getBundleExtra();
							}
							if (deliverData == null) {
								deliverData = new DeliverData();
							}
							deliverData.setCharge_denomination(cItemBean.getMoney());
							deliverData.setTicket_type(cItemBean.getType());
							deliverData.setTicket_id_array(cItemBean.getId());
							Intent intent = new Intent(view.getContext(), PhoneChargeActivity.class);
							// The receiving activity must read this extra under the same
							// "DeliverData" key.
							intent.putExtra("DeliverData", deliverData);
							view.getContext().startActivity(intent);
						}
					}
				}
			});

		}
	}

	/**************************************************************************************************************************************
	 * 初始化背景
	 ************************************************************************************************************************************/
	private void initViewBack(Context context, ViewHolder holder) {

	}

	/**************************************************************************************************************************************
	 * set span
	 *************************************************************************************************************************************/
	private SpannableStringBuilder createSpannbleString(Context context, String str) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);
		// 40sp is converted to pixels with the display metrics, so a scaled density of 2 gives an
		// 80px span.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, context.getResources().getDisplayMetrics()));
		// The span ends at length minus one, so the last character keeps the view's normal size;
		// for a four-character text, characters 0 to 2 are enlarged.
		ssb.setSpan(ass, 0, str.length() - 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	/**************************************************************************************************************************************
	 * clear text
	 ************************************************************************************************************************************/
	private void clearText(ViewHolder holder) {
		// The status text is cleared too, and judgeTicketStatus then sets it again for the new
		// item.
		holder.tv_desc.setText("");
		holder.tv_price.setText("");
		holder.tv_status.setText("");
	}

	/**
	 * Holds the row's views, found once when the row is inflated.
	 */
	class ViewHolder {
		TextView tv_price;
		TextView tv_desc;
		TextView tv_status;
		LinearLayout relative_back;
	}

}
