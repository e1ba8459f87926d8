/*
 * Receives a request's outcome through onFailure or onSuccess, followed by onFinish. The extra
 * values passed to onSuccess carry additional parsed nodes.
 */
package com.ralsanex.xfj.http;

public interface HttpCallBack<M> {

    public abstract void onFailure(Throwable pThrowable, String pMessage);

    public abstract void onSuccess(M bean,Object ... other);

    public abstract void onFinish();

}
