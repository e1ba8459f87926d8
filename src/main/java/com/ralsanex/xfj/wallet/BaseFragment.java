/*
 * Base for fragments that build their view in contentView and wire it up in initView once the host
 * activity exists. It also provides one reusable progress dialog, plus toast and navigation
 * helpers.
 */
package com.ralsanex.xfj.wallet;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.DeliverData;

public abstract class BaseFragment extends Fragment implements
		DialogInterface.OnCancelListener {
	ProgressDialog progressDialog = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns the subclass's view unchanged; initView runs later, in onActivityCreated, when
		// the view is attached.
		return contentView();
	}

	protected abstract View contentView();

	protected abstract void initView();

	/**
	 * Looks the id up in the host activity's whole view tree, not only this fragment's view.
	 */
	public View getViewById(int id) {
		return getActivity().findViewById(id);
	}

	protected void showToast(String text) {
		// The toast is skipped when the fragment is detached and getActivity() returns null.
		if (getActivity() != null)
			Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
	}

	protected void showToast(int textId) {
		if (getActivity() != null)
			Toast.makeText(getActivity(), textId, Toast.LENGTH_LONG).show();
	}

	public void showLoadDialog() {
		showLoadDialog("");
	}

	public void showLoadDialog(String msg) {
		showLoadDialog(msg, true);
	}

	/**
	 * The dialog is created once and reused. An empty message falls back to the is_loading_data
	 * string, and a dialog already showing only gets its new message and cancel flag.
	 */
	public void showLoadDialog(String msg, boolean Cancelable) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setCanceledOnTouchOutside(false);
		}
		if (TextUtils.isEmpty(msg)) {
			msg = getString(R.string.is_loading_data);
		}

		progressDialog.setCancelable(Cancelable);
		progressDialog.setMessage(msg);

		if (!progressDialog.isShowing()) {
			progressDialog.setOnCancelListener(this);
			progressDialog.show();
		}
	}

	public void closeLoadDialog() {
		if (progressDialog != null) {
			// Cancelling fires onCancel; nulling the field makes the next show build a fresh
			// dialog.
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * Empty hook that subclasses can override to react when the dialog is cancelled.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {

	}

	public void skip2Class(Class<?> clazz) {
		Intent intent = new Intent(getActivity(), clazz);
		startActivity(intent);
	}

	public void skip2ClassWithBundle(Class<?> clazz, DeliverData data) {
		Intent intent = new Intent(getActivity(), clazz);
		// Uses the "DeliverData" key, the same key AddBankActivity reads its extra from.
		intent.putExtra("DeliverData", data);
		startActivity(intent);
	}

}
