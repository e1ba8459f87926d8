/*
 * A list view that searches cities by keyword and shows the results itself. searchCity sends a GET
 * request with this view as the callback. onSuccess replaces the adapter's cities, and failures
 * are ignored. getCity finds an already loaded city by its cityCn text. Rows are plain styled
 * TextViews that carry their City as a tag.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.City;
import com.ralsanex.xfj.http.CityHttpHander;
import com.ralsanex.xfj.http.HttpCallBack;

import java.util.ArrayList;

public class CitySelectedListView extends ListView implements HttpCallBack<ArrayList<City>> {
    CityAdapter adapter = null;

    /**
     * This is the only constructor, so the view can be inflated from XML but cannot be built in
     * code from a context alone.
     */
    public CitySelectedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new CityAdapter(context);
        this.setAdapter(adapter);
        setDivider(new ColorDrawable(Color.BLACK));
    }

    ScrollView parentView = null;

    public void setParentView(ScrollView parentView) {
        this.parentView = parentView;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    class CityAdapter extends LibAdapter<City> {
        public CityAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView txt = null;
            if (convertView != null) {
                txt = (TextView)convertView;
            } else {
                txt = new TextView(mContext);
                // Padding is 15 units, doubled on the left edge. For example, a unit of 2 px gives
                // 30 px, and 60 px on the left.
                int padding = (int)(mContext.getResources().getDimension(R.dimen.unit) * 15);
                txt.setTextSize(16);
                txt.setTextColor(Color.BLACK);
                txt.setBackgroundColor(0xffececec);
                txt.setPadding(padding * 2, padding, padding, padding);
            }
            City city = getItem(position);
            txt.setText(city.cityCn);
            // The City is stored as the row's tag, so whoever handles a click can get it back from
            // the view.
            txt.setTag(city);
            return txt;
        }
    }

    public City getCity(String city) {
        City mCity = null;
        // This is a linear scan over the loaded cities, and the first exact match wins. The result
        // is null when nothing matches or when no search has returned yet.
        for (City c : adapter.list) {
            if (c.cityCn.equals(city)) {
                mCity = c;
                break;
            }
        }
        return mCity;
    }

    public void searchCity(String key) {
        // A null or empty keyword sends no request and keeps the current results.
        if (!TextUtils.isEmpty(key)) {
            CityHttpHander getHander = new CityHttpHander(getContext());
            getHander.setHttpCallBack(this);
            getHander.addParam("keyword", key);
            getHander.setLogTag("leju");
            getHander.sendGetRequest();
        }
    }

    @Override
    public void onSuccess(ArrayList<City> obj, Object... objects) {
        // A non-null result, even an empty one, replaces the list. A null result changes nothing.
        if (obj != null) {
            adapter.clear();
            adapter.addAndUpdate(obj);
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {

    }

    @Override
    public void onFinish() {

    }
}
