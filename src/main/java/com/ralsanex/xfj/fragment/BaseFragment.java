package com.ralsanex.xfj.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.ralsanex.library.LibViewFinder;

/**
 * A tab or page of a host screen. The host calls onShow and onHide when it switches tabs, also
 * before the view exists. The @ViewAnno fields are bound once the view is there.
 */
public class BaseFragment extends Fragment {

	/** The host, from attach on. */
	public Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LibViewFinder.findView(this);
	}

	public void onShow() {
	}

	public void onHide() {
	}

	/** Skipped while detached. */
	public void showToast(String text) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
		}
	}
}
