/*
 * Shows a fixed series of ten preview images in a list with no dividers. PreviewAdapter serves the
 * drawable ids from previewArray in order and sets each row's image to the id at that position.
 */
package com.ralsanex.xfj.office;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;

public class ACHOfficePreviewAct extends BaseActivity {

	private LayoutInflater mInflater;
	@ViewAnno(id = R.id.listView)
	public ListView mListView;

	/**
	 * The order here is the order on screen. getCount uses the array length, so adding an id adds
	 * a row.
	 */
	private int previewArray[] = { 
			R.drawable.office_bind_preview1, 
			R.drawable.office_bind_preview2, 
			R.drawable.office_bind_preview3, 
			R.drawable.office_bind_preview4, 
			R.drawable.office_bind_preview5, 
			R.drawable.office_bind_preview6, 
			R.drawable.office_bind_preview7, 
			R.drawable.office_bind_preview8,
			R.drawable.office_bind_preview9, 
			R.drawable.office_bind_preview10 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addView(R.layout.ach_office_bind_preview);
		mListView.setAdapter(new PreviewAdapter());
		mListView.setDividerHeight(0);

		// getView inflates rows through mInflater, so it must be set before the list first lays
		// out its rows, which happens after onCreate returns.
		mInflater = LayoutInflater.from(mContext);
		setTitle("预览");
	}

	private class PreviewAdapter extends BaseAdapter {

		public int getCount() {
			return previewArray.length;
		}

		public Object getItem(int position) {
			return previewArray[position];
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled row still shows its previous picture, so the image is set on every call, not
		 * only when a row is inflated.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.item_office_preview, null);
			}

			ImageView imgView = (ImageView) convertView
					.findViewById(R.id.img);
			imgView.setImageResource(previewArray[position]);
			return convertView;
		}
	}
}
