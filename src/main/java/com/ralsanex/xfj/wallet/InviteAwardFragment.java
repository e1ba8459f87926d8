/*
 * Shows invite awards in a list with a count tip. initView gives the list a new InviteItemAdapter,
 * and getWrapperAdapter casts it back out for updates.
 */
package com.ralsanex.xfj.wallet;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.InviteItemAdapter;
import com.ralsanex.xfj.bean.ChargeAwardBean;

import java.util.List;

public class InviteAwardFragment extends BaseFragment implements View.OnClickListener{
	
	@Override
	public void onClick( View v ) {
		switch ( v.getId() ) {
		default:
			break;
		}
	}

	@Override
	protected View contentView() {
		return View.inflate(getActivity(), R.layout.layout_invite_fragment, null);
	}

	@Override
	protected void initView() {
		((ListView)getViewById(R.id.list_invite)).setAdapter(new InviteItemAdapter(getActivity()));
	}
	
	private InviteItemAdapter getWrapperAdapter(){
		return (InviteItemAdapter)((ListView)getViewById(R.id.list_invite)).getAdapter();
	}
	
	/**
	 * A non-empty invite list replaces the adapter's items and sets the tip to its size, e.g. 3
	 * items put "3" into str_invite_tip_count. An empty list leaves the old content.
	 */
	public void setData(ChargeAwardBean parentBean){
		List<ChargeAwardBean.ChargeAwardItemBean> itemBean = parentBean.getListOfInvite();
		if(!itemBean.isEmpty()){
			((TextView)getViewById(R.id.tv_inv_tip)).setText(getString(R.string.str_invite_tip_count, String.valueOf(itemBean.size())));
			getWrapperAdapter().clear();
			getWrapperAdapter().add(itemBean);
		}
	}
}
