/*
 * Holds one request's parameters, target and callback, and sends the request through FinalHttp as
 * a GET or POST with the token from creatToken added to the URL as auth=. Responses reach
 * ajaxCallBack: network failures and empty bodies go straight to the HttpCallBack, and non-empty
 * bodies go to the subclass's success method. The URL is urlServer followed by urlPath, so both
 * must be set before sending. A non-empty logTag turns on logging, with the token masked.
 */
package com.ralsanex.xfj.http;

import android.text.TextUtils;
import android.util.Log;

import com.ralsanex.library.http.AjaxCallBack;
import com.ralsanex.library.http.AjaxParams;
import com.ralsanex.library.http.FinalHttp;
import com.ralsanex.library.http.HttpHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Http客户端协议。<br/>
 * <b>使用说明：</b>该协议类对外提供两种类型请求。
 * <ul>
 * <li>{@code sendGetRequest()},get请求。</li>
 * <li>{@code sendPostRequest()},post请求。</li>
 * </ul>
 * <b>参数的添加</b>
 * <ul>
 * <li> {@code addParam(String , String)}</li>
 * 以及{@code addParam(String , File)}
 * <li>其他参数类型可以根据需要重载{@code creatParams()}添加。
 * </ul>
 * <p>
 * 当前协议只提供默认请求方式，使用协议者可以根据需要重载相关方法，实现相应请求逻辑。
 * </p>
 * 
 * @param <M>
 */
public abstract class HttpClientImp<M> {
    String logTag;
    protected boolean isGetAuth = true;// 是否需要获取令牌
    protected String urlPath;
    protected String urlServer;
    protected HttpCallBack<M> callBack = null;
    // http request's params;
    public AjaxParams mParams = null;

    protected FinalHttp mHttp = new FinalHttp();
    /**
     * Holds the handle of the most recent send, so stop can cancel only that request.
     */
    HttpHandler<?> handler = null; // 若有需要停止这个请求
    // 与http协议进行交互的处理方式回调
    protected AjaxCallBack<String> ajaxCallBack = new AjaxCallBack<String>() {

        @Override
        public void onSuccess(String t) {
            if (!TextUtils.isEmpty(logTag)) {
                Log.e(logTag, t);
            }
            // An empty body fails and finishes, like the network-failure path; a non-empty
            // body goes to success, which must call onFinish itself.
            if (TextUtils.isEmpty(t)) {
                if (callBack != null) {
                    callBack.onFailure(new NullPointerException("没有请求到数据"), "没有请求到数据");
                    callBack.onFinish();
                }
            } else {
                success(t);
            }
        }

        @Override
        public void onFailure(Throwable t, String strMsg) {
            // The library's message is only logged; the callback receives the generic network
            // message instead.
            Log.e(logTag, "onFailure  " + strMsg);
            if (callBack != null) {
                callBack.onFailure(t, "网络异常，请检查网络连接。");
                callBack.onFinish();
            }
        }

    };

    /**
     * <p>
     * 初始化请求参数。
     * </p>
     */
    public HttpClientImp() {
        // Runs before subclass field initializers and constructor bodies, so a creatParams
        // override sees only the state set by then. The override must create mParams, or every
        // addParam call is ignored.
        creatParams();
    }

    /**
     * 设置日志标记用于日志打印，若为NULL或者""则不打印请求日志
     * 
     * @param logTag
     */
    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /**
     * 必要参数的设置
     */
    protected abstract void creatParams();

    /**
     * 发送请求成功回调
     * 
     * @param result
     */
    public abstract void success(String result);

    /**
     * post请求
     */
    public void sendPostRequest() {
        // The token goes in the URL while mParams is passed separately to mHttp.post, and the
        // logged line masks the token.
        handler = mHttp.post(urlServer + urlPath + getAuth(), mParams,
                ajaxCallBack);
        if (!TextUtils.isEmpty(logTag)) {
            // auth不写入日志
            Log.e(logTag, urlServer + urlPath + "?" + "auth=***" + "&"
                    + mParams.toString());
        }
    }

    private String getAuth() {
        return "?" + "auth=" + creatToken();
    }

    public void setHttpCallBack(HttpCallBack<M> callBack) {
        this.callBack = callBack;
    }

    /**
     * 生成token
     */
    public abstract String creatToken();

    /**
     * 向请求中添加参数
     */
    public void addParam(String key, String value) {
        // Does nothing until creatParams has created mParams.
        if (mParams != null) {
            mParams.put(key, value);
        }
    }

    /**
     * 向请求中添加其他类型参数
     * 
     */
    public void addParam(String key, int value) {
        if (mParams != null) {
            mParams.put(key, String.valueOf(value));
        }
    }

    public void addParam(String key, InputStream value) {
        if (mParams != null) {
            mParams.put(key, value);
        }
    }

    public void addParam(String resType, File file) {
        if (mParams != null) {
            try {
                // If the file cannot be opened, the exception is printed and the parameter is left
                // out.
                mParams.put(resType, file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 去除无用参数
     * 
     * @param key
     */
    public void removeParam(String key) {
        if (mParams != null) {
            mParams.remove(key);
        }
    }

    /**
     * get请求
     */
    public void sendGetRequest() {
        // Places the token in the URL the same way as POST, and hands mParams separately to
        // mHttp.get.
        handler = mHttp.get(urlServer + urlPath + "?" + "auth="+ creatToken(),
                mParams, ajaxCallBack);
        if (!TextUtils.isEmpty(logTag)) {
            // auth不写入日志
            Log.e(logTag, urlServer + urlPath + "?" + "auth=***" + "&"
                    + mParams.toString());
        }
    }

    /**
     * 取消请求
     */
    public void stop() {
        // Does nothing before the first send.
        if (handler != null) {
            handler.stop();
        }
    }

    public void setUrlServer(String urlServer) {
        this.urlServer = urlServer;
    }

    /**
     * 如果需要拼接到完整的地址，需要拼接到url，
     * 
     * @param path
     */
    public void setUrlPath(String path) {
        // The path is appended directly after urlServer with no separator inserted, so one of the
        // two must supply the slash.
        this.urlPath = path;
    }
}
