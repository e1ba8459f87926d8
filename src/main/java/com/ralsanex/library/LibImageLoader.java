/*
 * Passes every call to universal-image-loader's ImageLoader.getInstance(), so this wrapper holds
 * no state of its own. init must run before displayImage, because the library needs a
 * configuration first.
 */
package com.ralsanex.library;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Hands on to universal-image-loader's singleton, which other code also reads directly.
 */
public class LibImageLoader {
	/**
	 * One instance, created when the class loads and returned by getInstance.
	 */
	private static final LibImageLoader instance = new LibImageLoader();

	public static LibImageLoader getInstance() {
		return instance;
	}

	private ImageLoader loader() {
		return ImageLoader.getInstance();
	}

	public void init(ImageLoaderConfiguration config) {
		loader().init(config);
	}

	public void displayImage(String uri, ImageView imageView) {
		loader().displayImage(uri, imageView);
	}

	public void displayImage(String uri, ImageView imageView,
			DisplayImageOptions options) {
		loader().displayImage(uri, imageView, options);
	}

	/**
	 * True loads only what the caches hold (no network).
	 */
	public void setLoadImageForCacheOnly(boolean cacheOnly) {
		// denyNetworkDownloads(true) makes the library show only images already in its memory or
		// disk cache.
		loader().denyNetworkDownloads(cacheOnly);
	}

	public void clearDiscCache() {
		// Only the disk cache is cleared; the memory cache keeps what it holds.
		loader().clearDiskCache();
	}
}
