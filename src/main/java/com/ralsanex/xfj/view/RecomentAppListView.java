/*
 * Displays a list of recommended apps and starts an APK download when a row is tapped. Callers
 * feed rows through `addData`. Each row shows the title and description and loads the logo URL
 * into its image through the shared `LibImageLoader`. The view registers itself as its own item
 * click listener in the constructor. Replacing that listener from outside would therefore stop
 * downloads from starting.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.library.LibImageLoader;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.AppRecommendBean;
import com.ralsanex.xfj.util.ApkDownLoader;

import java.util.ArrayList;

public class RecomentAppListView extends ListView implements AdapterView.OnItemClickListener {

	RecommendAdapter adapter = null;

	public RecomentAppListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new RecommendAdapter(context);
		this.setAdapter(adapter);
		this.setOnItemClickListener(this);
	}


	public void addData(ArrayList<AppRecommendBean> listData) {
		adapter.addAndUpdate(listData);
	}


	private class RecommendAdapter extends LibAdapter<AppRecommendBean> {

		public RecommendAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// This is the view-holder pattern: child views are looked up only when a row is
			// inflated, then cached in the row's tag and reused on recycling.
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(RecomentAppListView.this.getContext(), R.layout.item_recommend_app, null);
				holder = new ViewHolder();
				holder.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
				holder.rvItem = (RelativeLayout) convertView.findViewById(R.id.rvItem);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			AppRecommendBean appRecommendBean = getItem(position);

			holder.tvTitle.setText(appRecommendBean.title);
			String des = appRecommendBean.description;
			holder.tvDescription.setText(des);

			LibImageLoader.getInstance().displayImage(appRecommendBean.logo, holder.ivPic);

			return convertView;
		}

		private class ViewHolder {
			ImageView ivPic;
			TextView tvTitle;
			TextView tvDescription;
			RelativeLayout rvItem;
		}


	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The null check skips the download when the adapter returns no item for the tapped
		// position.
		AppRecommendBean appRecommendBean = adapter.getItem(position);
		if (appRecommendBean != null) {
			// The last argument is the row position plus 291, so row 0 passes 291 and row 2 passes
			// 293.
			ApkDownLoader apkDownLoader = new ApkDownLoader(getContext(), appRecommendBean.download_link, appRecommendBean.title, position + 291);
			apkDownLoader.startDownload();
		}
	}
}
