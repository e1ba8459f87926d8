package com.ralsanex.library.http;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * GET, POST (form or multipart) and download over HttpURLConnection, on shared threads, with the
 * callbacks on the main thread. A non-2xx status or an error goes to onFailure.
 */
public class FinalHttp {
	private static final ExecutorService executor = Executors
			.newCachedThreadPool(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "FinalHttp");
					t.setDaemon(true);
					return t;
				}
			});

	/**
	 * The params are joined to the URL, which may already hold a query.
	 */
	public <T> HttpHandler<T> get(String url, AjaxParams params,
			AjaxCallBack<T> callBack) {
		String query = params == null ? "" : params.toString();
		if (query.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		return send(new HttpHandler<T>("GET", url, null, null, callBack), callBack);
	}

	public <T> HttpHandler<T> post(String url, AjaxParams params,
			AjaxCallBack<T> callBack) {
		return send(new HttpHandler<T>("POST", url, params, null, callBack),
				callBack);
	}

	/**
	 * Saves the response to the target path, reporting progress.
	 */
	public HttpHandler<File> download(String url, String target,
			AjaxCallBack<File> callBack) {
		return send(new HttpHandler<File>("GET", url, null, target, callBack),
				callBack);
	}

	private <T> HttpHandler<T> send(HttpHandler<T> handler,
			AjaxCallBack<T> callBack) {
		if (callBack != null)
			callBack.onStart();
		handler.future = executor.submit(handler);
		return handler;
	}
}
