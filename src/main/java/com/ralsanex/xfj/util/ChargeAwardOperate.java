/*
 * Parses a JSON array of award groups into one ChargeAwardBean through a single eager instance
 * that holds no state. Each element is routed by its "type" string. Type "1" becomes one item in
 * the new list, "2" one item in the FND list, and "3" expands its "list" array into invite items.
 * Any other type is skipped.
 */
package com.ralsanex.xfj.util;

import com.ralsanex.xfj.bean.ChargeAwardBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChargeAwardOperate {
    private static final ChargeAwardOperate operate = new ChargeAwardOperate();

    private ChargeAwardOperate() {
    }

    public static ChargeAwardOperate getInstance() {
        return operate;
    }

    public ChargeAwardBean parseObject(JSONArray jObj) {
        // JSONObject.NULL.equals also returns true for a Java null, so a missing array yields the
        // empty bean instead of throwing.
        if (JSONObject.NULL.equals(jObj)) {
            return ChargeAwardBean.emptyChargeAwardBean();
        }
        ChargeAwardBean bean = new ChargeAwardBean();
        int index = jObj.length();
        for (int i = 0; i < index; i++) {
            JSONObject awardObj = jObj.optJSONObject(i);
            // Array slots that are not JSON objects come back null from optJSONObject and are
            // skipped.
            if (JSONObject.NULL.equals(awardObj)) {
                continue;
            }
            if ("1".equals(awardObj.optString("type"))) {
                bean.getListOfNew().add(parseNewJsonObject(awardObj));

            } else if ("2".equals(awardObj.optString("type"))) {
                bean.getListOfFnd().add(parseFNDObject(awardObj));

            } else if ("3".equals(awardObj.optString("type"))) {
                JSONArray array = awardObj.optJSONArray("list");
                // Each invite entry is given the group's title, so one type "3" group of three
                // entries adds three items sharing that title.
                bean.getListOfInvite().addAll(parseInviteArray(awardObj.optString("title"), array));
            }
        }
        return bean;
    }

    /**
     * Copies the eight fields directly from the group object. optString turns any missing key into
     * an empty string.
     */
    private ChargeAwardBean.ChargeAwardItemBean parseFNDObject(JSONObject jObj) {
        if (JSONObject.NULL.equals(jObj)) {
            return null;
        }
        ChargeAwardBean.ChargeAwardItemBean itemBean = new ChargeAwardBean.ChargeAwardItemBean();
        itemBean.setTotal(jObj.optString("total"));
        itemBean.setTitle(jObj.optString("title"));
        itemBean.setDesc(jObj.optString("desc"));
        itemBean.setStatus(jObj.optString("status"));
        itemBean.setMoney(jObj.optString("money"));
        itemBean.setUse(jObj.optString("use"));
        itemBean.setType(jObj.optString("type"));
        itemBean.setUsed(jObj.optString("used"));
        return itemBean;
    }

    /**
     * The title and type come from the group object, and money, id, desc and status come from its
     * "list" entries.
     */
    private ChargeAwardBean.ChargeAwardItemBean parseNewJsonObject(JSONObject jObj) {
        if (JSONObject.NULL.equals(jObj)) {
            return null;
        }
        ChargeAwardBean.ChargeAwardItemBean itemBean = new ChargeAwardBean.ChargeAwardItemBean();
        itemBean.setTitle(jObj.optString("title"));
        itemBean.setType(jObj.optString("type"));
        JSONArray array = jObj.optJSONArray("list");
        // Without a "list" array, the item keeps only its title and type.
        if (JSONObject.NULL.equals(array)) {
            return itemBean;
        }
        int index = array.length();
        for (int i = 0; i < index; i++) {
            JSONObject typeObj = array.optJSONObject(i);
            if (JSONObject.NULL.equals(typeObj)) {
                continue;
            }
            // Every entry writes the same four fields, so the last valid entry wins. For example,
            // entries with money "5" then "10" leave "10".
            itemBean.setMoney(typeObj.optString("money"));
            itemBean.setId(typeObj.optString("id"));
            itemBean.setDesc(typeObj.optString("desc"));
            itemBean.setStatus(typeObj.optString("status"));
        }
        return itemBean;
    }

    private List<ChargeAwardBean.ChargeAwardItemBean> parseInviteArray(String title, JSONArray array) {
        if (JSONObject.NULL.equals(array)) {
            // Returns an immutable empty list, which is fine because the caller only passes it to
            // addAll.
            return Collections.emptyList();
        }
        int size = array.length();
        List<ChargeAwardBean.ChargeAwardItemBean> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            JSONObject inviteObj = array.optJSONObject(i);
            if (JSONObject.NULL.equals(inviteObj)) {
                continue;
            }
            ChargeAwardBean.ChargeAwardItemBean itemBean = new ChargeAwardBean.ChargeAwardItemBean();
            itemBean.setTitle(title);
            itemBean.setId(inviteObj.optString("id"));
            itemBean.setDesc(inviteObj.optString("desc"));
            itemBean.setType(inviteObj.optString("type"));
            itemBean.setMoney(inviteObj.optString("money"));
            itemBean.setStatus(inviteObj.optString("status"));
            list.add(itemBean);
        }
        return list;
    }
}
