package com.ralsanex.library.http;

/**
 * Callbacks of a FinalHttp request, all on the main thread. onStart comes first; onLoading(total,
 * done) only for downloads of known size; then onSuccess or onFailure.
 */
public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, String strMsg) {
	}
}
