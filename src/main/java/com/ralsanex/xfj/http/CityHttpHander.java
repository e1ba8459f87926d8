/*
 * Fetches the city list from city/search and turns each element of the data array into a City
 * bean.
 */
package com.ralsanex.xfj.http;

import android.content.Context;

import com.ralsanex.xfj.bean.City;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityHttpHander extends HttpSimpleAuthClient<ArrayList<City>> {

    public CityHttpHander(Context mContext) {
        super(mContext);
        setUrlPath("city/search");
    }

    /**
     * Each element is read as a one-key object, with the key as the English name and its value as
     * the Chinese name: {"bj":"北京"} gives cityEn "bj" and cityCn "北京". Any further keys are
     * ignored, and a null array is reported as a failure.
     */
    @Override
    public void parseCoreJson(Object opt) throws Exception {
        JSONArray arr = (JSONArray) opt;
        if (arr != null) {
            ArrayList<City> citys = new ArrayList<City>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                City city = new City();
                Iterator<String> keys = obj.keys();
                String key = keys.next();
                city.cityEn = key;
                city.cityCn = obj.optString(key);
                citys.add(city);
            }
            callBack.onSuccess(citys, null);
        }else {
            callBack.onFailure(null,"没有获取到城市数据");
        }
    }
}
