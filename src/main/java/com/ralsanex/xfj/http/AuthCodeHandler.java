/*
 * Requests an SMS verification code for a phone number from user/authcode, sending type=1 and
 * checkuser=1, and turns the reply into a success or failure message for the user.
 */
package com.ralsanex.xfj.http;

import android.content.Context;

import com.ralsanex.library.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCodeHandler extends HttpSimpleAuthClient<String> {

    public AuthCodeHandler(Context mContext) {
        super(mContext);
        setLogTag("leju");
        setUrlPath("user/authcode");
        addParam("type", "1");
        addParam("checkuser", "1");
    }

    /**
     * Adds phone_num to the parameters set in the constructor and sends a GET request.
     */
    public void getAuthCode(String phone) {
        addParam("phone_num", phone);
        sendGetRequest();
    }

    /**
     * Parses the reply in place of the inherited step. A top-level result object is unwrapped
     * first. With code 0, userflag 1 or 2 succeeds, userflag 3 fails, userflag 4 fails with the
     * msg field, and other userflags produce no callback. Any nonzero code fails with the message
     * field.
     */
    @Override
    public void parseBySetp(String result) {
        Logger.e(result);
        JSONObject js;
        try {
            js = new JSONObject(result);
            if (js == null) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFailure(e, "数据异常，请稍后重试。");
            return;
        }
        if (js.has("result")) {
            js = js.optJSONObject("result");
        }

        if (js.optInt("code") == 0) {
            int userflag = js.optInt("userflag");
            if (userflag == 1
                    || userflag == 2) {
                callBack.onSuccess("验证码已经发送到您的手机，请注意查收！");
            } else if (userflag == 3) {
                callBack.onFailure(null, "该手机号码已经注册,请更换其他号码。");
            }else if (userflag == 4) {
                callBack.onFailure(null, js.optString("msg"));
            }
        } else if (js.optInt("code") == 9001) {
            callBack.onFailure(null, js.optString("message"));
        }else {
            callBack.onFailure(null, js.optString("message"));
        }
    }
}
