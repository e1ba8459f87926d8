/*
 * Client for the 400 service. It points requests at UrlControler.get400BaseUrl(), uses token type
 * 2, fills the parameters with the current agent's house and user fields, and sends the token as a
 * token= query parameter on POST.
 */
package com.ralsanex.xfj.http;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.ralsanex.library.http.AjaxParams;
import com.ralsanex.xfj.AppContext;

public class Http400AuthClient<M> extends HttpTokenClient<M> {
    public Http400AuthClient(Context mContext) {
        super(mContext);
        // Replaces the SERVER_URL set by HttpClent.init, so it must follow super. The 400 service
        // takes only tokens of type 2.
        urlServer = UrlControler.get400BaseUrl();
        setTokenType(2);
    }

    public Http400AuthClient(FragmentActivity mContext,
            HttpCallBack<M> callBack, Class<?> genericCls, String urlPath) {
        super(mContext, callBack, genericCls, urlPath);
        urlServer = UrlControler.get400BaseUrl();
        setTokenType(2);
    }

    /**
     * Starts a fresh parameter set, dropping any earlier parameters. It reads AppContext.agent and
     * its house and user, so all three must be non-null when this runs during construction.
     */
    @Override
    protected void creatParams() {
        mParams = new AjaxParams();
        addParam("lx_id", AppContext.agent.house.lx_id);
        addParam("lx_name", AppContext.agent.house.name);
        addParam("agent_uid", AppContext.agent.user.uid);
        addParam("agent_phone", AppContext.agent.user.phone);
        addParam("agent_name", AppContext.agent.user.realname);
    }

    @Override
    public void sendPostRequest() {
        handler = mHttp.post(urlServer + urlPath + "?" + "token=" + creatToken(), mParams,
                ajaxCallBack);
        if (!TextUtils.isEmpty(logTag)) {
            // token不写入日志
            Log.e(logTag, urlServer + urlPath + "?" + "token=***" + "&"
                    + mParams.toString());
        }
    }

    /**
     * Builds the same token URL as sendPostRequest, appends the parameters after "&", and sends
     * nothing.
     */
    public String generateUrl() {
        return urlServer + urlPath + "?" + "token=" + creatToken() + "&"
                + mParams.toString();
    }
}
