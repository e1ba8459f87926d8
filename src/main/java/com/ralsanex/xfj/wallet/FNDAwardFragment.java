/*
 * Card for one award ticket inside NewChargeAwardActivity, which every cast of getActivity here
 * requires as host. setData fills the amount fields from a ChargeAwardItemBean. When the bean has
 * a usable amount, setData also arms the charge button with the bean as its tag. The refresh icon
 * spins a cached rotation that asks the host to reload as the spin starts, and the next setData
 * clears that animation. Tapping charge copies the ticket into the host's DeliverData and opens
 * PhoneChargeActivity.
 */
package com.ralsanex.xfj.wallet;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ChargeAwardBean;
import com.ralsanex.xfj.bean.DeliverData;

public class FNDAwardFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Loaded on the first refresh tap and kept, so the listener calling requestForAward is
	 * attached only once.
	 */
	private Animation anim;
	

	@Override
	public void onClick( View v ) {
		switch ( v.getId() ) {
		case R.id.iv_fnd_refresh:
			showAnimation(v);
			break;
		case R.id.tv_fnd_charge:
			// Only setData sets this tag. Until data with a non-empty usable amount arrives,
			// tapping charge does nothing.
			if(null != v.getTag() && v.getTag() instanceof ChargeAwardBean.ChargeAwardItemBean)
				skip2Charge((ChargeAwardBean.ChargeAwardItemBean)v.getTag());
			break;
		default:
			break;
		}
	}
	
	private void skip2Charge(ChargeAwardBean.ChargeAwardItemBean bean){
		DeliverData data = ((NewChargeAwardActivity)getActivity()).getBundleExtra();
		// Nothing happens if the host has no DeliverData or the usable amount is exactly "0".
		// Otherwise the ticket id, type and usable amount are written into that DeliverData before
		// the jump.
		if(null != data && !"0".equals(bean.getUse())){
			data.setTicket_id_array(bean.getId());
			data.setTicket_type(bean.getType());
			data.setCharge_denomination(bean.getUse());
			skip2ClassWithBundle(PhoneChargeActivity.class,data);
		}
	}
	
	private void showAnimation(View v){
		if(null == anim){
			anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_refresh_rotation);
			anim.setAnimationListener(new Animation.AnimationListener() {
				
				// The reload is requested when the spin starts, not when it ends, so the request
				// runs while the icon rotates.
				@Override
				public void onAnimationStart( Animation animation ) {
					((NewChargeAwardActivity)getActivity()).requestForAward(false);
				}
				
				@Override
				public void onAnimationRepeat( Animation animation ) {}
				
				@Override
				public void onAnimationEnd( Animation animation ) {}
			});
			anim.setInterpolator(new LinearInterpolator());
		}
		v.startAnimation(anim);
	}

	@Override
	protected View contentView() {
		return View.inflate(getActivity(), R.layout.layout_fnd_fragment, null);
	}

	@Override
	protected void initView() {
		getViewById(R.id.iv_fnd_refresh).setOnClickListener(this);
	}
	
	public void setData(ChargeAwardBean.ChargeAwardItemBean itemBean){
		if(null != itemBean){
			// Stops the spin started in showAnimation now that fresh data has arrived.
			getViewById(R.id.iv_fnd_refresh).clearAnimation();
			// Empty fields keep whatever text the view already shows. Each amount is followed by
			// the str_yuan string, e.g. money "50" shows as "50" plus that suffix.
			if(!TextUtils.isEmpty(itemBean.getDesc()))
				((TextView)getViewById(R.id.tv_fnd_delcard)).setText(itemBean.getDesc());
			if(!TextUtils.isEmpty(itemBean.getMoney()))
				((TextView)getViewById(R.id.tv_fnd_par)).setText( new StringBuilder( String.valueOf( itemBean.getMoney() ) ).append( getString( R.string.str_yuan ) ).toString() );
			if(!TextUtils.isEmpty(itemBean.getTotal()))
				((TextView)getViewById(R.id.tv_fnd_total)).setText( new StringBuilder( String.valueOf( itemBean.getTotal() ) ).append( getString( R.string.str_yuan ) ).toString());
			if(!TextUtils.isEmpty(itemBean.getUsed()))
				((TextView)getViewById(R.id.tv_fnd_off)).setText( new StringBuilder( String.valueOf( itemBean.getUsed() ) ).append( getString( R.string.str_yuan ) ).toString() );
			// The usable amount fills both the surplus and usful views, and it is the only field
			// that enables the charge button.
			if(!TextUtils.isEmpty(itemBean.getUse())){
				((TextView)getViewById(R.id.tv_fnd_surplus)).setText( new StringBuilder( String.valueOf( itemBean.getUse() ) ).append( getString( R.string.str_yuan ) ).toString());
				((TextView)getViewById(R.id.tv_fnd_usful)).setText( new StringBuilder( String.valueOf( itemBean.getUse() ) ).append( getString( R.string.str_yuan ) ).toString() );
				getViewById(R.id.tv_fnd_charge).setTag(itemBean);
				getViewById(R.id.tv_fnd_charge).setOnClickListener(this);
			}
		}
	}
}
