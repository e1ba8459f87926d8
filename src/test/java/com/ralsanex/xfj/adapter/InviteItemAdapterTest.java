/*
 * Checks with Robolectric that InviteItemAdapter clears the status view's click listener when a
 * recycled row is bound again to a coupon whose status gives it no action.
 */
package com.ralsanex.xfj.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ChargeAwardBean.ChargeAwardItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InviteItemAdapterTest {

	@Test
	public void aRowRecycledForAGivenOutCouponLeadsNowhere() {
		Context context = RuntimeEnvironment.getApplication();
		InviteItemAdapter adapter = new InviteItemAdapter(context);
		// The two coupons differ only in id and status; the asserts expect status "2" to make
		// tv_status clickable and status "3" not.
		adapter.add(coupon("1", "2"));
		adapter.add(coupon("2", "3"));
		ListView parent = new ListView(context);
		View row = adapter.getView(0, null, parent);
		assertTrue(row.findViewById(R.id.tv_status).hasOnClickListeners());

		// Passing the same row as convertView binds it again in place, so the listener set for
		// position 0 must be removed for position 1.
		adapter.getView(1, row, parent);
		assertFalse(row.findViewById(R.id.tv_status).hasOnClickListeners());
	}

	private static ChargeAwardItemBean coupon(String id, String status) {
		ChargeAwardItemBean coupon = new ChargeAwardItemBean();
		coupon.setId(id);
		coupon.setStatus(status);
		coupon.setMoney("10");
		coupon.setType("3");
		return coupon;
	}
}
