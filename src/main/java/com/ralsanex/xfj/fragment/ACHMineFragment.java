/*
 * Shows the signed-in agent's profile page and sends its taps on to other screens. Name, phone,
 * project and avatar are read from AppContext.agent when the activity is created. The hosting
 * ACHMainActivity is stored and registered as PhotoCallBack, so a cropped photo comes back through
 * onCutResult, is shown at once and is posted to manager/modifyheadfile. On success the returned
 * photo URL is written back into AppContext.agent and saved through LoginStateManager. A version
 * check started at the same time shows the new-version badge when an update is reported, and most
 * tap handlers also log an analytics event.
 */
package com.ralsanex.xfj.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.LibImageLoader;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.ACHMainActivity;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpSimpleAuthClient;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.managers.VersionCheckerManager;
import com.ralsanex.xfj.mine.MoreAct;
import com.ralsanex.xfj.usercenter.ChangePassWordAct;
import com.ralsanex.xfj.usercenter.LoginSelceAct;
import com.ralsanex.xfj.view.RoundImageView;
import com.ralsanex.xfj.view.SpanTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class ACHMineFragment extends BaseFragment implements ACHMainActivity.PhotoCallBack{

	/**
	 * The onClicK values in these annotations are the names of the public methods below, so
	 * renaming a method means changing its annotation too.
	 */
	@ViewAnno(id = R.id.photoView)
	public RoundImageView mHeaderView;
	@ViewAnno(id = R.id.nameView)
	public TextView mNameView;
	@ViewAnno(id = R.id.telview)
	public TextView mTelview;
	@ViewAnno(id = R.id.projectNameView)
	public SpanTextView mProjectView;

	@ViewAnno(id = R.id.changePassWordView, onClicK = "changePassWordView")
	public TextView changePassWordView;
	@ViewAnno(id = R.id.moreLayout, onClicK = "more")
	public View mMoreLayout;
	@ViewAnno(id = R.id.logoutView, onClicK = "logout")
	public View logoutView;
	@ViewAnno(id = R.id.newVersionView)
	public TextView mNewVersionView;
	/**
	 * Bound to the same view id as mNewVersionView; this field is the one made visible when a
	 * newer version is reported.
	 */
	@ViewAnno(id = R.id.newVersionView)
	public View newVersionView;
	@ViewAnno(id = R.id.priceanalysis, onClicK = "clickPriceAnalysis")
	public TextView mPriceanalysis;
	@ViewAnno(id = R.id.calculator, onClicK = "clickCalculator")
	public TextView mCalculator;
	@ViewAnno(id = R.id.serviceConsult, onClicK = "clickServiceConsult")
	public TextView mServiceConsult;
	@ViewAnno(id = R.id.managerinfo, onClicK = "changePhoto")
	public View mManagerLayout;
	/**
	 * Set in onActivityCreated; changePhoto and the upload callbacks use it, so they depend on
	 * that step having run first.
	 */
	ACHMainActivity mainActivity = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ach_fragment_mine, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		updateUI();
		// The cast requires the host to be ACHMainActivity, or a ClassCastException is thrown
		// here; registering afterwards lets the activity hand cropped photos back through
		// onCutResult.
		mainActivity = (ACHMainActivity) getActivity();
		mainActivity.setPhotoCallBack(this);
		checkNewVersion();
	}

	private void updateUI() {
		// AppContext.agent with its user and house must already be loaded, or the reads below
		// throw; an empty facephoto leaves the header image as the layout set it.
		if (!TextUtils.isEmpty(AppContext.agent.user.facephoto)) {
			LibImageLoader.getInstance().displayImage(
					AppContext.agent.user.facephoto, mHeaderView);
		}

		mNameView.setText(AppContext.agent.user.realname);
		mTelview.setText(AppContext.agent.user.phone);
		mProjectView.setText(AppContext.agent.house.name + "案场负责人");
		mProjectView.setTextColor(AppContext.agent.house.name, 0xffffff00);
        // A disabled view receives no clicks, so clickPriceAnalysis is only reached when price_url
        // is non-empty.
        if(TextUtils.isEmpty(AppContext.agent.house.price_url)){
			mPriceanalysis.setEnabled(false);
		} else {
			mPriceanalysis.setEnabled(true);
		}
	}

	public void changePassWordView() {
		startActivity(new Intent(getActivity().getApplicationContext(),
				ChangePassWordAct.class));
		MobclickAgent.onEvent(getActivity(), "acxiugaimimaKey");
	}

	public void logout() {
		LoginStateManager manager = LoginStateManager
				.getInstance(getActivity());
		// Login state is cleared before the login choice screen opens; the current activity is not
		// finished here.
		manager.notityLogout();
		MobclickAgent.onEvent(getActivity(), "actuichuKey");
		Intent intent = new Intent(getActivity(), LoginSelceAct.class);
		startActivity(intent);
	}

	public void changePhoto() {
		mainActivity.takePhoto();
	}

	public void more() {
		startActivity(new Intent(getActivity(), MoreAct.class));
		MobclickAgent.onEvent(getActivity(), "acgengduoKey");
	}

	private void upLoadPhoto(String url) {
		// The chosen file is decoded and shown before the server answers, so a failed upload
		// leaves the new picture on screen while the stored facephoto keeps its old value.
		Bitmap bitmap = BitmapFactory.decodeFile(url);
		mHeaderView.setImageBitmap(bitmap);
		HttpClent<String> clent = new HttpSimpleAuthClient<String>(
				getActivity());
		clent.setUrlPath("manager/modifyheadfile");
		clent.addParam("facephoto", new File(url));
		clent.addParam("mid", AppContext.agent.user.uid);
		// Reads the facephoto node of the response as a String; that value is the m handed to
		// onSuccess.
		clent.addNode("facephoto", String.class);
		clent.setLogTag("lw");
		clent.setHttpCallBack(new HttpCallBack<String>() {

			@Override
			public void onSuccess(String m, Object... objects) {
				// A null result leaves the saved agent unchanged; otherwise the new URL is set in
				// memory and persisted, so it is still there after the agent info is loaded again.
				if (m != null) {
					AppContext.agent.user.facephoto = m;
					LoginStateManager.getInstance(mainActivity).saveAgentInfo(
							AppContext.agent);
				}
			}

			@Override
			public void onFinish() {
				mainActivity.closeLoadingDialog();
			}

			@Override
			public void onFailure(Throwable e, String failureInfo) {
				mainActivity.showToast(failureInfo);
			}
		});
		clent.sendPostRequest();
		// The loading dialog is dismissed in onFinish, which runs after success or failure.
		mainActivity.showLoadingDialog();
	}

	public void clickServiceConsult() {
		IntentUtility.intent2WebView(activity, UrlControler.SERVER_URL + "touch/media/h5/kfzx.html",
				"示例客服咨询");
		MobclickAgent.onEvent(getActivity(), "ackefuzixunKey");
	}

	public void clickPriceAnalysis() {
		IntentUtility.intent2WebView(activity, AppContext.agent.house.price_url, "房价分析");
		MobclickAgent.onEvent(getActivity(), "acfangjiadianpingKey");
	}

	public void clickCalculator() {
		IntentUtility.intent2WebView(getActivity(), UrlControler.SERVER_URL + "touch/xfjmedia/h5/jsqrk.html",
				"计算器");
		MobclickAgent.onEvent(getActivity(), "acjisuanqiKey");
	}

	public void checkNewVersion() {
		VersionCheckerManager checker = VersionCheckerManager
				.getInstace(getActivity());
		// The callback is registered under this class's simple name, ACHMineFragment.
		checker.addCallBack(this.getClass().getSimpleName(),
				new VersionCheckerManager.CheckVersonCallBack() {

					@Override
					public void onNoNeedUpload(String msg) {

					}

					@Override
					public void onNeedUpload(String version, String dowmLoaderUrl) {
						// Nothing in this class hides the badge again once it is shown.
						newVersionView.setVisibility(View.VISIBLE);
					}
				});
		checker.sendGetRequest();
	}

	@Override
	public void onCutResult(String photoPath) {
		upLoadPhoto(photoPath);
	}
}
