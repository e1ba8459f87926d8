package com.ralsanex.library.util;

import android.os.Environment;

import java.io.File;

/**
 * Folders on the external storage.
 */
public class FileUtils {
	private String SDPATH;

	public FileUtils() {
		SDPATH = Environment.getExternalStorageDirectory() + File.separator;
	}

	public static boolean isSDCardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	public String getSDPATH() {
		return SDPATH;
	}

	/**
	 * Makes the folder (and its parents) under the external storage.
	 */
	public File creatSDDir(String dirName) {
		File dir = new File(SDPATH + dirName);
		dir.mkdirs();
		return dir;
	}

	/**
	 * Deletes a file or a folder with all it holds.
	 */
	public boolean delDir(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delDir(child);
			}
		}
		return file.delete();
	}

	/**
	 * Bytes of a file, or of all the files under a folder.
	 */
	public long getDirSize(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getDirSize(child);
		}
		return size;
	}
}
