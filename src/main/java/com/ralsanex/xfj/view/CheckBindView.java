/*
 * Manages a single full-screen prompt view that sends the agent to the authentication screen. Two
 * flows share it. check shows the prompt when the agent has not bound a house, and check2 shows it
 * when the agent is not in authentication. Both inflate the same layout once and then reuse it,
 * and its button starts AuthenticationAct. checkView and both else branches hide or remove the
 * prompt once the condition clears.
 */
package com.ralsanex.xfj.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.mine.AuthenticationAct;

public class CheckBindView {
	public View mView;
	public static int[] background = { R.drawable.phones_icon_01,
			R.drawable.phones_icon_02, R.drawable.phones_icon_03,
			R.drawable.phones_icon_04, R.drawable.phones_icon_04,
			R.drawable.phones_icon_04 };

	public void check(int index, final BaseActivity mActivity) {

		// When there is no agent at all, this branch hides the prompt instead of showing it.
		if (AppContext.agent != null && !AppContext.agent.isBindHouse()) {
			if (mView == null) {
				mView = LayoutInflater.from(mActivity).inflate(
						R.layout.act_nobindview, null);
				// In this flow the cancel image is hidden, so the user cannot close the prompt.
				mView.findViewById(R.id.imageCancle).setVisibility(View.GONE);
				mActivity.addFullScreenView(mView);
			} else {
				mView.setVisibility(View.VISIBLE);
			}
			// Index 5 hides the prompt even when no house is bound, but the prompt is still
			// created and given its listeners below.
			if (index == 5) {
				mView.setVisibility(View.GONE);
			}

			// The empty listener makes the backdrop consume taps, so views under the overlay
			// cannot be reached.
			mView.findViewById(R.id.layout).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(
								View arg0) {
							
						}
					});
			mView.findViewById(R.id.btn)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(
								View v) {
							Intent mIntent = new Intent(mActivity,
									AuthenticationAct.class);
							mActivity.startActivity(mIntent);

						}
					});
		} else {
			if (mView != null) {
				mView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 关闭绑定提示
	 */
	public void checkView() {

			try {
				// Any exception, such as one from a missing agent, is swallowed and the view is
				// left as it was.
				if (AppContext.agent.isBindHouse()) {
					if (mView != null) {
						mView.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
			}
		

	}
	public void check2(final BaseActivity mActivity,String str) {

		// Unlike check, this method reads the agent directly, so it requires a non-null agent.
		if (!AppContext.agent.isRenZhenging()) {
			if (mView == null) {
				mView = LayoutInflater.from(mActivity).inflate(
						R.layout.act_nobindview, null);
				mActivity.addFullScreenView2(mView);
			} else {
				mView.setVisibility(View.VISIBLE);
			}

			// In this flow a tap on the backdrop or on the cancel image hides the prompt.
			mView.findViewById(R.id.layout).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(
								View arg0) {
							mView.setVisibility(View.GONE);
						}
					});
			mView.findViewById(R.id.imageCancle).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(
								View arg0) {
							mView.setVisibility(View.GONE);
						}
					});
			((TextView)mView.findViewById(R.id.text)).setText(str);
			mView.findViewById(R.id.btn)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(
								View v) {
							Intent mIntent = new Intent(mActivity,
									AuthenticationAct.class);
							mActivity.startActivity(mIntent);

						}
					});
		} else {
			if (mView != null) {
				// Removing the view and clearing the field means the next call inflates and adds a
				// fresh copy; check only hides the view.
				mActivity.removeView(mView);
				mView = null;
			}
		}

	}

}
