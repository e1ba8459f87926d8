/*
 * Builds a Weibo OAuth2 token from the fields of AppContext.agent.user, and uses it to test
 * whether sharing is possible and to post a status.
 */
package com.ralsanex.xfj.util;

import com.ralsanex.xfj.AppContext;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;

public class ShareAPI
{

    public static boolean sinaWeiboEnable() {
        // Without an expiry value no token is built and sharing counts as unavailable. Otherwise
        // validity is decided by isSessionValid.
        if (AppContext.agent.user.expires_in == null) {
            return false;
        }
        Oauth2AccessToken accessToken = getSinaWeiboAccessToken();
        return accessToken.isSessionValid();
    }

    /**
     * 返回当前用户的新浪微博Token
     * 
     * @return
     */
    public static Oauth2AccessToken getSinaWeiboAccessToken() {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.setUid(AppContext.agent.user.weibouid);
        accessToken.setToken(AppContext.agent.user.access_token);
        accessToken.setExpiresTime(AppContext.agent.user.expires_in);
        
        return accessToken;
    }

    public static void shareSinaWeo(String content, RequestListener listener) {
        StatusesAPI statuseApi = new StatusesAPI(getSinaWeiboAccessToken());
        // Posts with latitude and longitude both "0.0"; the result arrives through listener.
        String lat = "0.0";
        String lon = "0.0";
        statuseApi.update(content, lat, lon, listener);
    }

}
