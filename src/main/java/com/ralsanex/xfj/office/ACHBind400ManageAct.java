/*
 * Shows a manager the three agents ranked to answer calls on a call-centre extension. onCreate
 * sets the layout, puts each of the three agent slots into an empty placeholder state, then sends
 * one request to "managersaleoffice/get400rush". On success the response is kept in m400Ino and
 * updateUI fills in the extension number and each slot's photo, name and rank title. onFailure and
 * onFinish are empty, so a failed request leaves the placeholders on screen.
 */
package com.ralsanex.xfj.office;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.library.LibImageLoader;
import com.ralsanex.library.anonotation.ViewAnno;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ACH400Info;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;

public class ACHBind400ManageAct extends BaseActivity {

	/**
	 * Stays null until the request succeeds; updateUI reads its fields directly, so it must only
	 * be called from onSuccess.
	 */
	private ACH400Info m400Ino;
	@ViewAnno(id = R.id.project_mobile)
	public TextView mPojectMobile;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.ach_act_400_manage);
		initView();

		getData();
	}

	private void initView() {

		setTitle(R.string.ach_bind400_title);

		// The three agent views share the child ids header, name and title, so one helper serves
		// every slot by being handed the slot's parent view.
		View first = findViewById(R.id.agent_first);
		View sec = findViewById(R.id.agent_second);
		View third = findViewById(R.id.agent_third);
		
		initAgent(first, "第一接听人");
		initAgent(sec, "第二接听人");
		initAgent(third, "第三接听人");
	}

	@SuppressWarnings("deprecation")
	private void updateUI() {
		// The extension from the response follows a fixed number prefix.
		mPojectMobile.setText("400-000-0000 转 " + m400Ino.callcenter_phone);

		View first = findViewById(R.id.agent_first);
		View sec = findViewById(R.id.agent_second);
		View third = findViewById(R.id.agent_third);
		
		updateAgent(first, m400Ino.first_rush_facephoto, m400Ino.first_rush_agentname, "第一接听人");
		updateAgent(sec, m400Ino.second_rush_facephoto, m400Ino.second_rush_agentname, "第二接听人");
		updateAgent(third, m400Ino.third_rush_facephoto, m400Ino.third_rush_agentname, "第三接听人");
	}

	/**
	 * Turns a string resource id into text with getString and hands it to the String overload.
	 */
	private void updateAgent(View view, String url, String name, int title) {
		updateAgent(view, url, name, getString(title));
	}

	/**
	 * The image is always loaded from the url. If there is a name, the name and rank title are
	 * shown as text. If the name is null or empty, the name is cleared and the title is set only
	 * as a hint, so the slot still reads as vacant.
	 */
	private void updateAgent(View view, String url, String name, String title) {
		ImageView img = (ImageView) view.findViewById(R.id.header);
		TextView name_view = (TextView) view.findViewById(R.id.name);
		TextView title_view = (TextView) view.findViewById(R.id.title);

		LibImageLoader.getInstance().displayImage(url, img);

		if (!TextUtils.isEmpty(name)) {
			name_view.setText(name);
			title_view.setText(title);
		} else {
			name_view.setText("");
			title_view.setHint(title);
		}
	}

	/**
	 * Empty state for one slot: a hint that no one has claimed it, the rank title as a hint and
	 * the default header image. Both texts are cleared so the hints show.
	 */
	private void initAgent(View view, String title) {

		ImageView img = (ImageView) view.findViewById(R.id.header);
		TextView name_view = (TextView) view.findViewById(R.id.name);
		TextView title_view = (TextView) view.findViewById(R.id.title);

		name_view.setHint("暂无人抢注");
		title_view.setHint(title);
		img.setImageResource(R.drawable.icon_header_default_big);
		name_view.setText("");
		title_view.setText("");
	}

	/**
	 * One authenticated POST request. setGenericClass tells the client to parse the reply into an
	 * ACH400Info.
	 */
	private void getData() {

		HttpXfjAuthClient<ACH400Info> httpClient = new HttpXfjAuthClient<ACH400Info>(mContext);
		httpClient.setLogTag("leju");
		httpClient.setUrlPath("managersaleoffice/get400rush");
		httpClient.setGenericClass(ACH400Info.class);
		httpClient.setHttpCallBack(new HttpCallBack<ACH400Info>() {

			@Override
			public void onSuccess(ACH400Info m, Object... obj) {
				m400Ino = m;
				updateUI();
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFailure(Throwable t, String error) {

			}
		});
		httpClient.sendPostRequest();
	}
}
