/*
 * Adds onStateChage, which passes an int state, to the HttpCallBack callbacks.
 */
package com.ralsanex.xfj.http;

public interface HttpCallBackWithLocation<M> extends HttpCallBack<M> {
    public void onStateChage(int state);
}
