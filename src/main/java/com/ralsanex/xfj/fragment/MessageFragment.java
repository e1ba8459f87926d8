/*
 * Messages tab, showing Weixin and Weibo entries with unread badges above a list of office
 * conversations taken from ConversationSupport. When created, it registers with MessageNumManager
 * for badge counts, with LoginStateManager for login results and user updates (both keyed by the
 * class's simple name), and with the chat SDK's ObserverManager for conversation changes. A
 * successful login rebinds the channel entries, builds the conversation adapter, registers again
 * for counts and refreshes user info and message numbers. Conversation changes reload the whole
 * list on the UI thread.
 */
package com.ralsanex.xfj.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.openchat.api.Observers;
import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.core.observer.ObserverIface;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.opensource.ChatActivity;
import com.bellabex.openchat.opensource.ConversationAdapter;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.MainActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.managers.MessageNumManager;
import com.ralsanex.xfj.managers.UserDateManager;
import com.ralsanex.xfj.message.MessageListAct;
import com.ralsanex.xfj.mine.BdingWeiboAct;
import com.ralsanex.xfj.util.ConversationSupport;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息
 */
public class MessageFragment extends BaseFragment implements
		MessageNumManager.MessageNumObserveImpl, Observers.LoginListener,
		AdapterView.OnItemClickListener,
		LoginStateManager.UserInfoUpDateListener,
		ObserverIface.AddOrUpdateConversationObserver {
	@ViewAnno(id = R.id.message_weixin)
	public TextView messageWeixin;
	@ViewAnno(id = R.id.appNumView)
	public TextView officeMessageNumView;

	@ViewAnno(onClicK = "messageClick")
	public ListView messageListView;

	@ViewAnno(id = R.id.messagenum_weibo)
	public TextView messageWeiBo;

	@ViewAnno(id = R.id.btnWeiBoBding, onClicK = "bdingWeiBo")
	public View btnWeiBoBding;
	@ViewAnno(id = R.id.btnWeixinBding, onClicK = "bdingWeiXin")
	public View btnWeixinBding;
	@ViewAnno(id = R.id.weixinLayout, onClicK = "openWeiXinlist")
	public View weixinLayout;

	@ViewAnno
	public TextView titleView;

	@ViewAnno(id = R.id.weiboLayout, onClicK = "openWeiBolist")
	public View weiboLayout;
	@ViewAnno(id = R.id.weiboImageView)
	public ImageView weiboImageView;
	@ViewAnno(id = R.id.weiXinImageView)
	public ImageView weiXinImageView;
	@ViewAnno(id = R.id.textWeiXintitle)
	public TextView textWeiXintitle;
	@ViewAnno(id = R.id.textWeiBotitle)
	public TextView textWeiBotitle;

	/**
	 * This stays null until result reports a successful login; handle skips reloading while it is
	 * null.
	 */
	ConversationAdapter officeAdapter = null;
	MainActivity mainActivity;
	/**
	 * The inflated tree is cached, so later onCreateView calls return the same views and keep
	 * their state.
	 */
	View view = null;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_message, container, false);
		}
		// A view can have only one parent, so the cached tree is detached from its old container
		// first; otherwise, adding it again would throw IllegalStateException.
		ViewGroup viewGroup = ((ViewGroup) view.getParent());
		if (viewGroup != null) {
			viewGroup.removeView(view);
		}
		mainActivity = (MainActivity) getActivity();
		return view;
	}

	/**
	 * 点击微博消息
	 */
	public void openWeiBolist() {
		// The Weibo list opens only when the bind button is GONE, which init sets when an account
		// is bound.
		if (btnWeiBoBding.getVisibility() == View.GONE) {
			Intent intent = new Intent(getActivity().getApplicationContext(),
					MessageListAct.class);
			intent.putExtra("source", "weibo");
			startActivity(intent);
			MobclickAgent
					.onEvent(getActivity(), "xsweiboliuyankey");
		}

	}

	/**
	 * 增加帮助界面
	 */
	private void addHelpView() {
		final SharedPreferences sp = getActivity().getSharedPreferences(
				getClass().getSimpleName(), Context.MODE_PRIVATE);
		// The "help" flag lives in a private preferences file named after this class; it defaults
		// to true, so the overlay shows until it is tapped once.
		if (sp.getBoolean("help", true)) {
			final View view = View.inflate(getActivity(),
					R.layout.help_message, null);
			mainActivity.addFullScreenView2(view);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("help", false);
					editor.commit();
					view.setVisibility(View.GONE);
					mainActivity.removeView(view);
				}
			});
		}
	}

	/**
	 * 点击微信消息
	 */
	public void openWeiXinlist() {
		// Any state other than VISIBLE opens the list; init only ever sets VISIBLE or GONE.
		if (btnWeixinBding.getVisibility() != View.VISIBLE) {
			Intent intent = new Intent(getActivity().getApplicationContext(),
					MessageListAct.class);
			intent.putExtra("source", "weixin");
			startActivity(intent);
			MobclickAgent
					.onEvent(getActivity(), "xsweixinliuyanKey");
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MessageNumManager.getInstance(MainActivity.getInstance())
				.addMessageNumObserveImpl(this.getClass().getSimpleName(), this);
		LoginStateManager.getInstance(getActivity()).addWMLoginListener(
				this.getClass().getSimpleName(), this);

		LoginStateManager.getInstance(getActivity()).addUpdateListener(
				this.getClass().getSimpleName(), this);
		// This registration is paired with the removal in onDestroy.
		ObserverManager.getInstance().addAddOrUpdateConversationObserver(this);
		addHelpView();
		init();
	}

	/** The managers' keyed listeners go to the next such tab; the observer list is left here. */
	@Override
	public void onDestroy() {
		ObserverManager.getInstance().removeAddOrUpdateConversationObserver(this);
		super.onDestroy();
	}

	/** 点击会话列表项 */
	public void messageClick(View view, int position) {
		// The position indexes the adapter, so this assumes officeAdapter has already been built
		// by a login.
		Conversation conversation = officeAdapter.getItem(position);
		if (conversation != null) {
			Intent intent = new Intent(getActivity().getApplicationContext(),
					ChatActivity.class);
			intent.putExtra("uid", conversation.getId());
			startActivity(intent);
		}

	}

	@Override
	public synchronized void onWeiXinMessageNumChange(int weixinMessageNum) {
		// The badge is always visible. A positive count shows the number on num_bg (for example, 3
		// shows "3"), while zero or less shows an empty, transparent badge.
		messageWeixin.setVisibility(View.VISIBLE);
		if (weixinMessageNum > 0) {
			messageWeixin.setVisibility(View.VISIBLE);
			messageWeixin.setText(String.valueOf(weixinMessageNum));
			messageWeixin.setBackgroundResource(R.drawable.num_bg);
		} else {
			messageWeixin.setText("");
			messageWeixin.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public synchronized void onWeiBoMessageNumChange(int weiBoMessageNum) {
		Log.e("lw", "onWeiBoMessageNumChange");
		messageWeiBo.setVisibility(View.VISIBLE);
		if (weiBoMessageNum > 0) {
			messageWeiBo.setText(String.valueOf(weiBoMessageNum));
			messageWeiBo.setBackgroundResource(R.drawable.num_bg);
		} else {
			messageWeiBo.setText("");
			messageWeiBo.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	@Override
	public synchronized void onOfficeMessageNumChange(int officeMessageNum) {
		// Negative counts are clamped, so -2 shows "0". Unlike the channel badges, this view
		// always shows a number, including zero.
		officeMessageNum = officeMessageNum < 0 ? 0 : officeMessageNum;
		officeMessageNumView.setText(String.valueOf(officeMessageNum));
	}

	public void init() {
		// An id that is empty or "0" counts as unbound: the bind button shows, the title turns
		// grey (0xFF888888) and the unbound icon is used. This reads AppContext.agent.user without
		// a null check. It runs on creation, on login success and on every user update.
		if (TextUtils.isEmpty(AppContext.agent.user.weibouid)
				|| AppContext.agent.user.weibouid.equals("0")) {
			btnWeiBoBding.setVisibility(View.VISIBLE);
			textWeiBotitle.setTextColor(0xFF888888);
			weiboImageView.setImageResource(R.drawable.message_weibo_weibangding);
		} else {
			btnWeiBoBding.setVisibility(View.GONE);
			textWeiBotitle.setTextColor(0xFF111111);
			weiboImageView.setImageResource(R.drawable.message_weibo_bangding);
		}
		if (TextUtils.isEmpty(AppContext.agent.user.weixin)
				|| AppContext.agent.user.weixin.equals("0")) {
			textWeiXintitle.setTextColor(0xFF888888);
			btnWeixinBding.setVisibility(View.VISIBLE);
			weiXinImageView.setImageResource(R.drawable.message_weixin_weibangding);
		} else {
			btnWeixinBding.setVisibility(View.GONE);
			textWeiXintitle.setTextColor(0xFF111111);
			weiXinImageView.setImageResource(R.drawable.message_weixin_bangding);
		}
	}

	// 登录回调，成功后刷新界面和消息数
	@Override
	public void result(boolean success, String msg) {
		// A failed login changes nothing here.
		if (success) {
			init();
			initAdapter();
			MessageNumManager
					.getInstance(MainActivity.getInstance())
					.addMessageNumObserveImpl(
							MessageFragment.this.getClass().getSimpleName(),
							MessageFragment.this);
			UserDateManager.getInstace(getActivity()).upDateSalerInfo(
					getActivity());
			ConversationSupport.getInstance().initMessageNum(
					MainActivity.getInstance());

		}
	}

	private void initAdapter() {
		// A new adapter is created on every successful login and replaces the previous one. The
		// adapter itself handles long clicks.
		officeAdapter = new ConversationAdapter(MainActivity.getInstance(),
				ConversationAdapter.USE_TYPE_2);
		messageListView.setAdapter(officeAdapter);
		messageListView.setOnItemClickListener(this);
		officeAdapter.setAllConversationData(ConversationSupport.getInstance()
				.getOfficeList());
		officeAdapter.notifyDataSetChanged();
		messageListView.setOnItemLongClickListener(officeAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Besides the uid, this passes the conversation's display name and channel, which
		// ConversationSupport derives from the conversation.
		Conversation conversation = (Conversation) ((Adapter) parent
				.getAdapter()).getItem(position);
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		intent.putExtra("uid", conversation.getId());
		intent.putExtra("nickName",
				ConversationSupport.getConversationName(conversation));
		intent.putExtra("source",
				ConversationSupport.getConversationChanel(conversation));
		startActivity(intent);
	}

	/**
	 * 绑定微信
	 */
	public void bdingWeiXin() {
		bding(2);
	}

	/**
	 * 绑定微博
	 */
	public void bdingWeiBo() {
		bding(0);
	}

	/**
	 * The key only chooses the analytics event; 0 means Weibo and any other value means Weixin.
	 * Both channels open the same bind screen with request code 0.
	 */
	private void bding(int key) {
		Intent intent = new Intent(getActivity().getApplicationContext(),
				BdingWeiboAct.class);
		startActivityForResult(intent, 0);
		if (key == 0) {
			MobclickAgent.onEvent(
					getActivity(), "xsweibobangding1Key");
		} else {
			MobclickAgent.onEvent(
					getActivity(), "xsweixinbangding1Key");
		}
	}

	@Override
	public void onUpdate(Agent user) {
		init();
	}

	/**
	 * A conversation got a message or changed otherwise: the list shows it. The SDK tells on its
	 * own thread.
	 */
	@Override
	public void handle(Conversation data) {
		// This reloads by id, but the handler below refreshes the entire office list rather than a
		// single row.
		handle(data.getId());
	}

	@Override
	public void handle(String uid) {
		// The adapter is touched only on the UI thread because callbacks can arrive on other
		// threads. This needs mainActivity, which is set in onCreateView.
		mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (officeAdapter != null) {
					officeAdapter.setAllConversationData(ConversationSupport.getInstance().getOfficeList());
					officeAdapter.notifyDataSetChanged();
				}
			}
		});
	}
}
