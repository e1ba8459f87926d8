/*
 * A popup that lists cities matching a typed keyword. searchCity sends a GET request through the
 * city HTTP handler, with this popup as the callback. onSuccess replaces the adapter's contents
 * with the returned cities, and onFailure shows the error message as a toast. The caller supplies
 * the row click listener and can read the City stored as each row's tag.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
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
import com.ralsanex.xfj.bean.City;
import com.ralsanex.xfj.http.CityHttpHander;
import com.ralsanex.xfj.http.HttpCallBack;

import java.util.ArrayList;

public class CitySelectePoPuWindow extends PopupWindow implements HttpCallBack<ArrayList<City>> {
    @ViewAnno(id = R.id.cityListView, onItemClicK = "citySelected")
    public ListView cityListView;

    BaseActivity mContext;

    CityAdapter adapter = null;

    public CitySelectePoPuWindow(BaseActivity context) {
        super(context);
        mContext = context;
        
        View view = View.inflate(mContext, R.layout.act_cityselecte, null);
        cityListView = (ListView)view.findViewById(R.id.cityListView);

        adapter = new CityAdapter(mContext);
        cityListView.setAdapter(adapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the parent's width, and its height is 140 times the "unit" dimension.
        setHeight((int)(140 * mContext.getResources().getDimension(R.dimen.unit)));
        // A background is set together with outside touchability, so that touches outside the
        // popup can close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    public void searchCity(String key) {
        // A null or empty keyword sends no request and leaves the current list as it is.
        if (!TextUtils.isEmpty(key)) {
            CityHttpHander getHander = new CityHttpHander(mContext);
            getHander.setHttpCallBack(this);
            getHander.addParam("keyword", key);
            getHander.setLogTag("leju");
            getHander.sendGetRequest();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (cityListView != null)
            cityListView.setOnItemClickListener(listener);
    }

    class CityAdapter extends LibAdapter<City> {
        public CityAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView txt = null;
            // A recycled row is reused as a TextView. Only new rows are styled, so the style stays
            // the same across reuse. Padding is 15 units, doubled on the left: with a unit of 2 px
            // that is 30 px, and 60 px on the left.
            if (convertView != null) {
                txt = (TextView)convertView;
            } else {
                txt = new TextView(mContext);
                int padding = (int)(15 * mContext.getResources().getDimension(R.dimen.unit));
                txt.setTextSize(16);
                txt.setTextColor(Color.BLACK);
                txt.setBackgroundColor(0xffececec);
                txt.setPadding(padding * 2, padding, padding, padding);
            }
            City city = getItem(position);
            txt.setText(city.cityCn);
            // The City is stored as the row's tag, so a click listener can read it back from the
            // clicked view.
            txt.setTag(city);
            return txt;
        }
    }

    @Override
    public void onSuccess(ArrayList<City> obj, Object... objects) {
        // A null result leaves the list unchanged. A non-null result, even an empty one, clears
        // the list before adding.
        if (obj != null) {
            adapter.clear();
            adapter.addAndUpdate(obj);
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        mContext.showToast(strMsg);
    }

    @Override
    public void onFinish() {

    }
}
