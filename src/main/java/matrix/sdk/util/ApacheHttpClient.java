/*
 * Sends form posts as tasks on its executor, so post returns at once and the callback runs on an
 * executor thread. Requests share one pooled connection manager that registers only plain http.
 */
package matrix.sdk.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Posts forms on its own threads and answers through an HttpCallback.
 */
public class ApacheHttpClient {

	final StandardThreadExecutor executor = new StandardThreadExecutor("dalmelia-http", 4);
	// plain http only: the default registry's SSL factory clashes with Android's org.apache.http classes
	final PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(
			RegistryBuilder.<ConnectionSocketFactory> create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
	private final CloseableHttpClient client = HttpClients.custom().setConnectionManager(connectionManager).build();

	public ApacheHttpClient() {
		// Registered per instance, so each client gets its own shutdown task.
		Runtime.getRuntime().addShutdownHook(new Thread(new HttpClientShutdownTask(this)));
	}

	/**
	 * A status other than 200 is an error. timeout is in seconds.
	 */
	public void post(final String url, final Map<String, String> params, final Map<String, String> headers,
			final HttpCallback callback, final int timeout) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String body;
				try {
					HttpPost post = new HttpPost(url);
					// The timeout in seconds becomes milliseconds for connecting and for reading
					// alike; for example, 10 gives 10000 ms for each.
					post.setConfig(RequestConfig.custom().setConnectTimeout(timeout * 1000).setSocketTimeout(timeout * 1000).build());
					List<NameValuePair> form = new ArrayList<NameValuePair>();
					for (Map.Entry<String, String> param : params.entrySet()) {
						form.add(new BasicNameValuePair(param.getKey(), param.getValue()));
					}
					post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
					for (Map.Entry<String, String> header : headers.entrySet()) {
						post.setHeader(header.getKey(), header.getValue());
					}
					HttpResponse response = client.execute(post);
					// The body is read before the status check, so an error message carries the
					// server's body, and the entity is consumed either way.
					body = EntityUtils.toString(response.getEntity(), "UTF-8");
					if (response.getStatusLine().getStatusCode() != 200) {
						throw new java.io.IOException(response.getStatusLine() + " " + body);
					}
				} catch (Exception e) {
					// Any failure, including a bad URL or a non-200 status, goes to onError, and
					// the return keeps onResponse from running as well.
					callback.onError(e);
					return;
				}
				// Called outside the try, so an exception thrown by onResponse is not routed to
				// onError.
				callback.onResponse(body);
			}
		});
	}
}
