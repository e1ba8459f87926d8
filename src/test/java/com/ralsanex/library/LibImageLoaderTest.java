/*
 * Serves an 8x8 PNG from a local JDK HttpServer and checks that LibImageLoader puts it into
 * ImageViews, first with default options, then with disc and memory caching on. After that,
 * clearDiscCache must remove the cached file. Loading finishes asynchronously, so the test pumps
 * the main looper until a drawable appears.
 */
package com.ralsanex.library;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibImageLoaderTest {
	private HttpServer server;

	@After
	public void stop() {
		// Destroys the shared ImageLoader singleton so the next test's init starts fresh. The
		// server field is assigned inside the test, so stopping it relies on the test having
		// created it.
		ImageLoader.getInstance().destroy();
		server.stop(0);
	}

	private static void awaitImage(ImageView view) throws InterruptedException {
		// Runs at most 1000 rounds of 10 ms, about 10 s, and idles the main looper each round so
		// callbacks posted there run.
		for (int i = 0; i < 1000 && view.getDrawable() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertNotNull(view.getDrawable());
	}

	@Test
	public void imageFromALoopbackUrlIsShownAndItsDiscCacheCleared() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system pick a free port, which is read back for the base URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path gets the same PNG bytes, with their length sent ahead in the headers.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			OutputStream os = exchange.getResponseBody();
			os.write(png.toByteArray());
			os.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();

		Context context = RuntimeEnvironment.getApplication();
		LibImageLoader loader = LibImageLoader.getInstance();
		// init with a default configuration must come before any displayImage call.
		loader.init(new ImageLoaderConfiguration.Builder(context).build());
		ImageView face = new ImageView(context);
		loader.displayImage(base + "/face.png", face);
		awaitImage(face);

		// as EmployeeAdapter shows a photo: kept on disc, until the cache is cleared
		ImageView photo = new ImageView(context);
		String url = base + "/photo.png";
		loader.displayImage(url, photo, new DisplayImageOptions.Builder().cacheOnDisc(true)
				.cacheInMemory(true).build());
		awaitImage(photo);
		// Checks the underlying ImageLoader's disk cache directly, looked up by the image URL.
		assertTrue(ImageLoader.getInstance().getDiskCache().get(url).exists());
		loader.clearDiscCache();
		assertFalse(ImageLoader.getInstance().getDiskCache().get(url).exists());
	}
}
