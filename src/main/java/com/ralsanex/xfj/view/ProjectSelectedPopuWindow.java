/*
 * Shows a drop-down popup that lists projects found by a keyword search. `searchProjets` sends the
 * city stored by `setCity` and the keyword to the `housedata/search` endpoint, and registers this
 * popup as the callback. The `house_list` node of the reply is parsed into `Project` objects, and
 * `onSuccess` swaps them into the adapter. On failure, `onFailure` shows the reply content as a
 * toast. Callers should call `setCity` before searching, since `cityEn` is sent exactly as stored,
 * including null. Row taps go to whatever listener `setOnItemClickListener` installed.
 */
package com.ralsanex.xfj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Project;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpSimpleAuthClient;

import java.util.ArrayList;

@SuppressLint("Instantiatable")
public class ProjectSelectedPopuWindow extends PopupWindow implements
		HttpCallBack<ArrayList<Project>> {
	BaseActivity mContext;
	ProjectAdapter adapter = null;
	@ViewAnno(id = R.id.cityListView, onItemClicK = "citySelected")
	public ListView cityListView;
	String cityEn;

	public ProjectSelectedPopuWindow(BaseActivity context) {
		super(context);
		mContext = context;
		View view = View.inflate(mContext, R.layout.act_cityselecte, null);
		cityListView = (ListView) view.findViewById(R.id.cityListView);
		adapter = new ProjectAdapter(mContext);
		cityListView.setAdapter(adapter);
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// The height is 100 times the `unit` dimension, so a unit of 2px gives a 200px popup; the
		// width spans the parent.
		this.setHeight((int) (100 * mContext.getResources().getDimension(R.dimen.unit)));
		// Android's `PopupWindow` needs a non-null background for outside touches and the back key
		// to reach it, so an empty `BitmapDrawable` is set before enabling outside touch.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
	}

	public void setCity(String cityEn) {
		this.cityEn = cityEn;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemListener) {
		if (this.cityListView != null) {
			this.cityListView.setOnItemClickListener(itemListener);
		}
	}

	class ProjectAdapter extends LibAdapter<Project> {


		public ProjectAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is a bare `TextView`, so a recycled `convertView` can be cast directly.
			// Styling is applied only when a new view is created. The padding is 15 units on three
			// sides and doubled on the left, for example 30/15/15/15 px when unit is 1px.
			TextView box = null;
			if (convertView != null) {
				box = (TextView) convertView;
			} else {
				box = new TextView(mContext);
				int m = (int) (15 * mContext.getResources().getDimension(R.dimen.unit));
				box.setTextSize(16);
				box.setTextColor(Color.BLACK);
				box.setBackgroundColor(0xFFECECEC);
				box.setPadding(m * 2, m, m, m);
			}
			Project project = getItem(position);
			box.setText(project.name);
			// The row's `Project` is stored as the view tag, so an item click listener can get it
			// back with `view.getTag()`.
			box.setTag(project);
			return box;
		}

	}

	public void searchProjets(String keyWorld) {
		HttpClent<ArrayList<Project>> client = new HttpSimpleAuthClient<ArrayList<Project>>(
				mContext);
		client.setUrlPath("housedata/search");
		client.addParam("city_en", cityEn);
		client.addParam("keyword", keyWorld);
		client.addNode("house_list", Project.class);
		client.setHttpCallBack(this);
		client.sendPostRequest();

	}

	@Override
	public void onSuccess(ArrayList<Project> projects, Object... extras) {
		// A null result leaves the current rows as they are. A non-null list, even an empty one,
		// replaces all rows.
		if (projects != null) {
			adapter.clear();
			adapter.addAndUpdate(projects);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		mContext.showToast(content);
	}

	@Override
	public void onFinish() {

	}
}
