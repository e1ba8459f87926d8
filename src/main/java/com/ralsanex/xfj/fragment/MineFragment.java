/*
 * Shows the signed-in agent's profile screen and routes each tappable row to another screen. The
 * header is filled from AppContext.agent by init, which runs again whenever LoginStateManager
 * calls onUpdate. Each clickable row's @ViewAnno onClicK value names one of the public no-argument
 * methods below. Several of those methods check agent.isBindHouse() and, when it is false, show a
 * full-screen certification overlay instead of opening their screen. onActivityCreated must run
 * first because it sets mainActivity, which both overlays use; each resume reloads the row hint
 * texts from "my/hint".
 */
package com.ralsanex.xfj.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.library.LibImageLoader;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.MineTipBean;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpSimpleAuthClient;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.managers.VersionCheckerManager;
import com.ralsanex.xfj.mine.AuthenticationAct;
import com.ralsanex.xfj.mine.BdingWeiboAct;
import com.ralsanex.xfj.mine.EnterSalesOfficeWebAct;
import com.ralsanex.xfj.mine.LevelAct;
import com.ralsanex.xfj.mine.MoreAct;
import com.ralsanex.xfj.mine.PersonalInfo;
import com.ralsanex.xfj.phones.Phone400Act;
import com.ralsanex.xfj.view.CheckBindView;
import com.ralsanex.xfj.view.RoundImageView;
import com.ralsanex.xfj.wallet.MyWalletActivity;
import com.umeng.analytics.MobclickAgent;

public class MineFragment extends BaseFragment implements
		LoginStateManager.UserInfoUpDateListener {

	@ViewAnno(id = R.id.agentInfoLayout, onClicK = "gotoPersonalInfo")
	public View agentInfoLayout;

	@ViewAnno(id = R.id.levelLayout, onClicK = "gotoLevel")
	public View levelLayout;

	@ViewAnno(id = R.id.ruzhuLayout, onClicK = "enterSaleOffice")
	public View ruzhuLayout;

	@ViewAnno(id = R.id.bundlingLayout, onClicK = "bdingWeibo")
	public View bundlingLayout;

	@ViewAnno(id = R.id.walletLayout, onClicK = "openWallet")
	public View walletLayout;

	@ViewAnno(id = R.id.moreLayout, onClicK = "gotoMore")
	public View moreLayout;

	@ViewAnno(id = R.id.zhuanLayout, onClicK = "goto400Phones")
	public View zhuanLayout;

	@ViewAnno(id = R.id.photoView)
	public RoundImageView photoView;

	@ViewAnno(id = R.id.nameView)
	public TextView nameView;

	@ViewAnno(id = R.id.telview)
	public TextView telview;

	@ViewAnno(id = R.id.projectNameView)
	public TextView projectNameView;

	@ViewAnno(id = R.id.scoreView)
	public TextView scoreView;

	@ViewAnno(id = R.id.levelView)
	public TextView levelView;

	@ViewAnno(id = R.id.newVersionView)
	public TextView newVersionView;

	@ViewAnno(id = R.id.ziliaoTipView)
	public ImageView ziliaoTipView;

	@ViewAnno(id = R.id.ruzhuStaueView)
	public TextView ruzhuStaueView;
	
	@ViewAnno(id = R.id.zhuanjieView)
	public TextView zhuanjieView;
	

	@ViewAnno(id = R.id.weiboBdingView)
	public TextView weiboBdingView;

	@ViewAnno(id = R.id.cardView)
	public TextView cardView;
	
	@ViewAnno(id = R.id.taxCalculator)
	public TextView taxCalculator;

	@ViewAnno(id = R.id.mortgageCalculatorView, onClicK = "jisuanqi")
	public TextView mortgageCalculatorView;

	@ViewAnno(id = R.id.workCircleView)
	public TextView workCircleView;
	
	@ViewAnno(id = R.id.serviceConsult,onClicK = "clickServiceConsult")
	public TextView mServiceConsult;

	public CheckBindView checkBindView = new CheckBindView();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching, since the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_mine, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Needs a MainActivity host, since the cast fails otherwise; it must come before
		// addHelpView and any overlay call, which use mainActivity.
		this.mainActivity = (MainActivity) getActivity();
		init();
		checkNewVersion();
		// Registered under the class's simple name; later updates reach onUpdate, which reruns
		// init.
		LoginStateManager.getInstance(getActivity()).addUpdateListener(getClass().getSimpleName(), this);
		addHelpView();
	}
	
	private void addHelpView(){
		// Uses a preferences file named after this class; "help" defaults to true, so the guide
		// appears until it is tapped once.
		final SharedPreferences sp = getActivity().getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
		boolean isHelp = sp.getBoolean("help",true);
		if(isHelp){
			View view = View.inflate(getActivity(), R.layout.help_personnal_info, null);
			mainActivity.addFullScreenView2(view);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// commit writes synchronously, so the false flag is stored before the guide is
					// removed and it will not appear on the next creation.
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("help", false);
					editor.commit();
					
					view.setVisibility(View.GONE);
					mainActivity.removeView(view);
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// A non-null dialogView means the overlay is still on screen; if the agent became bound
		// meanwhile, for example after visiting AuthenticationAct, it is removed on return.
		if (dialogView != null && AppContext.agent.isBindHouse()) {
			hideRenZhengDialog();
		}

		// Runs on every resume, so hint texts refresh each time the screen comes back.
		loadData();
	}

	private void init() {
		// With an empty or null photo URL, no load is started and the view keeps its current
		// image.
		if (!TextUtils.isEmpty(AppContext.agent.user.facephoto)) {
			LibImageLoader.getInstance().displayImage(
					AppContext.agent.user.facephoto, photoView);
		}
		nameView.setText(AppContext.agent.user.realname);
		telview.setText(AppContext.agent.user.phone);
		projectNameView.setText(AppContext.agent.house.name);
		scoreView.setText(AppContext.agent.user.points);
		levelView.setText("LV." + AppContext.agent.user.level);

		// Profile completeness threshold: an integrity of 9 shows the tip icon, while 10 or more
		// hides it.
		if (AppContext.agent.user.integrity >= 10) {
			ziliaoTipView.setVisibility(View.GONE);
		} else {
			ziliaoTipView.setVisibility(View.VISIBLE);
		}
	}

	public void gotoPersonalInfo() {
		Intent intent = new Intent(getActivity().getApplicationContext(),
				PersonalInfo.class);
		startActivity(intent);
		
		MobclickAgent.onEvent(getActivity(), "xstouxiang2Key");
	}

	public void gotoLevel() {
		if (AppContext.agent.isBindHouse()) {
			Intent intent = new Intent(getActivity().getApplicationContext(),
					LevelAct.class);
			startActivity(intent);
			MobclickAgent.onEvent(getActivity(), "xsjifendengjiKey");
		} else {
			showRenzhengDialog();
		}
	}
	
	public void clickServiceConsult() {
		// Opens the customer-service page in the app's web view, with a URL built from the server
		// base URL.
		IntentUtility.intent2WebView(activity, UrlControler.SERVER_URL + "touch/media/h5/kfzx.html", "示例客服咨询");
		MobclickAgent.onEvent(getActivity(), "ackefuzixunKey");
	}

	public void enterSaleOffice() {
		if (!AppContext.agent.isBindHouse()) {
			showRenzhengDialog();
		} else {
			Intent intent = new Intent(getActivity().getApplicationContext(),
					EnterSalesOfficeWebAct.class);
			startActivity(intent);
			
			MobclickAgent.onEvent(getActivity(), "xsruzhushoulouchu3Key");
		}
	}

	public void goto400Phones() {
		if (!AppContext.agent.isBindHouse()){
			showRenzhengDialog();
		} else {
			Intent intent = new Intent(getActivity().getApplicationContext(),
					Phone400Act.class);
			startActivity(intent);
			
			MobclickAgent.onEvent(getActivity(), "ruzhuLayout");
		}
	}

	View dialogView = null;
	MainActivity mainActivity = null;

	/**
	 * 显示认证的dialog
	 */
	public void showRenzhengDialog() {
		// The null check keeps a single overlay: calling again while it is shown does nothing.
		if (dialogView == null) {
			dialogView = LayoutInflater.from(
					mainActivity.getApplicationContext()).inflate(
					R.layout.dialog_no_renzheng_view, null);
			dialogView.findViewById(R.id.imageCancle).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							hideRenZhengDialog();
						}
					});
			dialogView.findViewById(R.id.btn).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Opens certification and then removes the overlay, so returning to
							// this screen does not show it again.
							Intent mIntent = new Intent(getActivity(),
									AuthenticationAct.class);
							startActivity(mIntent);
							hideRenZhengDialog();
						}
					});
			mainActivity.addFullScreenView(dialogView);
		}
	}

	/**
	 * Returns true only when an overlay was actually removed. That lets onKeyDown report whether
	 * the key press was used up.
	 */
	public boolean hideRenZhengDialog() {
		boolean isHeld = false;
		if (dialogView != null) {
			mainActivity.removeView(dialogView);
			dialogView.setVisibility(View.GONE);
			// Clearing the field lets showRenzhengDialog build a fresh overlay the next time and
			// lets onResume skip its check.
			dialogView = null;
			isHeld = true;
		}
		return isHeld;
	}

	public void bdingWeibo() {
		Intent intent = new Intent(getActivity().getApplicationContext(),
				BdingWeiboAct.class);
		startActivity(intent);
		
		MobclickAgent.onEvent(activity, "xswbwxbangdingKey");
	}

	public void gotoMore() {
		Intent intent = new Intent(getActivity().getApplicationContext(),
				MoreAct.class);
		startActivity(intent);
		
		MobclickAgent.onEvent(activity, "xsgengduoKey");
	}

	// 打开钱包
	public void openWallet() {
		if (AppContext.agent.isBindHouse()) {
			Intent intent = new Intent(getActivity().getApplicationContext(),
					MyWalletActivity.class);
			startActivity(intent);
			
			MobclickAgent.onEvent(activity, "xsqianbao3Key");
		} else {
			showRenzhengDialog();
		}
	}

	@Override
	public void onHide() {
		// The overlay lives on the activity, not in this fragment's view, so it is removed here to
		// keep it from covering whatever is shown next.
		super.onHide();
		//隐藏对话框
		hideRenZhengDialog();
	}

	// 打开计算器
	public void jisuanqi() {
		
		MobclickAgent.onEvent(activity, "xsjisuanqi2Key");
		
		IntentUtility.intent2WebView(getActivity(), UrlControler.SERVER_URL + "touch/xfjmedia/h5/jsqrk.html", "计算器");

	}

	/**
	 * A caller can treat the key as handled when this returns true, which happens only when the
	 * certification overlay was closed.
	 */
	public boolean onKeyDown() {
		return hideRenZhengDialog();
	}

	private void loadData() {

		@SuppressWarnings("unchecked")
		HttpClent<MineTipBean> client = new HttpSimpleAuthClient<>(
				getActivity());
		// Tells the client to parse the response body into a MineTipBean.
		client.setGenericClass(MineTipBean.class);
		client.setGenericClass(MineTipBean.class);
		client.setLogTag("lw");
		client.setUrlPath("my/hint");
		client.setHttpCallBack(new HttpCallBack<MineTipBean>() {

			@Override
			public void onSuccess(MineTipBean m, Object... objects) {
				// A null result, a failure or the empty onFinish all leave the four hint texts as
				// they were.
				if (m != null) {
					ruzhuStaueView.setText(m.ruzhu);
					weiboBdingView.setText(m.weiboweixin);
					cardView.setText(m.qianbao);
					zhuanjieView.setText(m.zhuanjie);
				}
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFailure(Throwable t, String errorInfo) {

			}
		});
		client.sendPostRequest();

	}

	public void checkNewVersion() {
		VersionCheckerManager checker = VersionCheckerManager
				.getInstace(getActivity());
		// The callback is registered under this class's simple name before the request is sent, so
		// it is in place when the result arrives. newVersionView becomes visible only when
		// onNeedUpload fires.
		checker.addCallBack(getClass().getSimpleName(),
				new VersionCheckerManager.CheckVersonCallBack() {
					@Override
					public void onNoNeedUpload(String currVersion) {
						newVersionView.setVisibility(View.GONE);
					}

					@Override
					public void onNeedUpload(String lastVerision,
							String downloaderUrl) {
						newVersionView.setVisibility(View.VISIBLE);
					}
				});
		checker.sendGetRequest();
	}

	@Override
	public void onUpdate(Agent info) {
		init();
	}
}
