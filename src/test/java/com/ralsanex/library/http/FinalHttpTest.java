/*
 * Runs FinalHttp against a local JDK HttpServer that echoes each request. It checks GET query
 * building, multipart and form-encoded POST bodies, the failure path for a 404, and download
 * progress. Result records the AjaxCallBack callbacks, and await pumps the main looper until
 * success or failure arrives. Progress and success callbacks are asserted to run on the main
 * thread.
 */
package com.ralsanex.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinalHttpTest {
	private HttpServer server;
	private String base;

	/** Echoes "METHOD query|content-type|body"; /missing answers 404; /apk sends 20000 bytes. */
	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// One handler serves every path. It reads the request body whole before answering so the
		// echo can include it. A missing query or Content-Type prints as null.
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			String path = exchange.getRequestURI().getPath();
			// /apk answers with 20000 zero bytes, and every other path gets the echo text in
			// UTF-8.
			byte[] out = path.equals("/apk") ? new byte[20000]
					: (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + "|"
							+ exchange.getRequestHeaders().getFirst("Content-Type") + "|"
							+ body.toString("UTF-8")).getBytes("UTF-8");
			// The length is sent in the headers, so the client knows the total size for progress.
			exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Holds what the callbacks report. done is set by both onSuccess and onFailure, so await stops
	 * on either.
	 */
	static class Result<T> extends AjaxCallBack<T> {
		T value;
		String failure;
		long lastCount, lastCurrent;
		boolean started, done;

		@Override
		public void onStart() {
			started = true;
		}

		@Override
		public void onLoading(long count, long current) {
			// Checks the thread at call time, so a callback made from a worker thread fails the
			// test right there.
			assertTrue(Looper.myLooper() == Looper.getMainLooper());
			lastCount = count;
			lastCurrent = current;
		}

		@Override
		public void onSuccess(T t) {
			assertTrue(Looper.myLooper() == Looper.getMainLooper());
			value = t;
			done = true;
		}

		@Override
		public void onFailure(Throwable t, String strMsg) {
			failure = strMsg;
			done = true;
		}

		/**
		 * Runs at most 1000 rounds of 10 ms, idling the main looper so posted callbacks run. It
		 * then asserts that onStart ran too.
		 */
		Result<T> await() throws InterruptedException {
			for (int i = 0; i < 1000 && !done; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertTrue(started && done);
			return this;
		}
	}

	@Test
	public void getJoinsParamsToTheQueryTheUrlHolds() throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("city", "北京");
		params.put("page", "2");
		Result<String> r = new Result<String>();
		new FinalHttp().get(base + "/house?auth=abc", params, r);
		// The params follow the URL's own auth=abc with '&', city before page, and the non-ASCII
		// city is UTF-8 percent-encoded. A GET has no Content-Type, which echoes as null, and an
		// empty body.
		assertEquals("GET auth=abc&city=%E5%8C%97%E4%BA%AC&page=2|null|", r.await().value);
	}

	@Test
	public void postWithAFileIsMultipart() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), "JPEGDATA".getBytes("UTF-8"));
		AjaxParams params = new AjaxParams();
		params.put("uid", "7");
		// A File value makes the request multipart. The part carries the file's name and its raw
		// bytes between CRLFs.
		params.put("mp_photo", photo);
		Result<String> r = new Result<String>();
		new FinalHttp().post(base + "/upload?auth=abc", params, r);
		String echo = r.await().value;
		assertTrue(echo, echo.startsWith("POST auth=abc|multipart/form-data; boundary="));
		assertTrue(echo, echo.contains("name=\"uid\"\r\n\r\n7\r\n"));
		assertTrue(echo, echo.contains("name=\"mp_photo\"; filename=\"" + photo.getName() + "\""));
		assertTrue(echo, echo.contains("\r\n\r\nJPEGDATA\r\n--"));

		// With the file removed, the same params go form-encoded with a UTF-8 charset.
		params.remove("mp_photo");
		r = new Result<String>();
		new FinalHttp().post(base + "/save?token=t", params, r);
		assertEquals("POST token=t|application/x-www-form-urlencoded; charset=UTF-8|uid=7", r.await().value);
	}

	@Test
	public void non2xxFailsAndDownloadReportsProgress() throws Exception {
		Result<String> r = new Result<String>();
		new FinalHttp().get(base + "/missing", null, r);
		// A 404 reaches onFailure with the message HTTP 404 instead of onSuccess.
		assertEquals("HTTP 404", r.await().failure);

		File target = new File(Files.createTempDirectory("dl").toFile(), "app.apk");
		Result<File> d = new Result<File>();
		new FinalHttp().download(base + "/apk", target.getPath(), d);
		// The file handed to onSuccess must hold all 20000 bytes, and the last progress call must
		// report count and current both as 20000.
		assertEquals(20000, d.await().value.length());
		assertEquals(20000, d.lastCount);
		assertEquals(20000, d.lastCurrent);
	}
}
