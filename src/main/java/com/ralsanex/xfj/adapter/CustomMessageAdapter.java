/*
 * Lists messages from customers with a nickname, a source icon and label, a time, and an add
 * button forwarded to OnCustomEventListener.onAdd. The add button shows the add icon and is
 * clickable only while is_follow is 0; otherwise it becomes a non-clickable label. updateFollow
 * marks the message that matches a composite id as followed and redraws, which flips that
 * message's button.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.RecordMessage;
import com.ralsanex.xfj.util.TimeUtil;

public class CustomMessageAdapter extends LibAdapter<RecordMessage> {

	private OnCustomEventListener mEventListener;

	public CustomMessageAdapter(Context mContext) {
		super(mContext);
	}

	public void setOnEventListener(OnCustomEventListener eventListener) {
		this.mEventListener = eventListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_custom_message, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.from = (TextView) convertView.findViewById(R.id.from);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.btnAdd = (TextView) convertView.findViewById(R.id.btn_add);
			holder.btnAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mEventListener != null)
						mEventListener.onAdd(v);
				}
			});
		} else
			holder = (ViewHolder) convertView.getTag();

		bindView(holder, getItem(position));

		return convertView;
	}

	/**
	 * 数据赋值
	 * 
	 * @param holder
	 */
	private void bindView(ViewHolder holder, RecordMessage message) {

		holder.name.setText(message.nick_name);
		int fromRes;
		String from;

		// Each of the source strings "app", "touch", "weixin" and "weibo" maps to its own small
		// logo and label. Anything else, including null, gets no icon (resource 0) and the generic
		// label.
		String source = message.source;
		if ("app".equals(source)) {
			fromRes = R.drawable.logo_leju_small;
			from = "来自口袋乐居";
		} else if ("touch".equals(source)) {
			fromRes = R.drawable.logo_sina_small;
			from = "来自手机乐居";
		} else if ("weixin".equals(source)) {
			fromRes = R.drawable.logo_weixin_small;
			from = "来自微信售楼处";
		} else if ("weibo".equals(source)) {
			fromRes = R.drawable.logo_weibo_small;
			from = "来自微博售楼处";
		} else {
			fromRes = 0;
			from = "来自其它售楼处";
		}

		holder.name.setCompoundDrawablesWithIntrinsicBounds(fromRes, 0, 0, 0);// 改变来源
		holder.from.setText(from);
		holder.time.setText(TimeUtil.getFormatTimeSecond(message.time));
		if (message.is_follow == 0) {
			holder.btnAdd.setClickable(true);
			holder.btnAdd.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_btn_phonesadd, 0, 0, 0);
			holder.btnAdd.setText("");
		} else {
			if (message.is_follow != 0) {
				holder.btnAdd.setClickable(false);
				holder.btnAdd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				holder.btnAdd.setText("已添加到\n已跟进客户列表");
			}
		}
		// The tag carries the message to the onAdd handler, which was attached once at inflate and
		// so cannot capture the message itself.
		holder.btnAdd.setTag(message);
	}
	
	/**
	 * 设置跟进状态
	 * @param cid source+"_"+peer_id
	 */
	public void updateFollow(String cid) {
		// The id is the source, an underscore and the peer_id, so source "weixin" with peer_id 42
		// gives "weixin_42". Only the first match is changed, and the list is redrawn even if
		// nothing matched.
		for (RecordMessage message : list) {
			if(cid.equals(message.source+"_"+message.peer_id)){
				message.is_follow=1;
				break;
			}
		}
		this.notifyDataSetChanged();
	}

	public final class ViewHolder {
		TextView name;
		TextView from;
		TextView time;
		TextView btnAdd;
	}
}
