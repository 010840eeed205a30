/*
 * Maps urls to file paths under a given directory and reads or copies the files at those paths.
 * Each path method uses the given directory when external storage is mounted and the app's
 * internal cache directory otherwise, creating the directory when it is missing. getHashedPath
 * names a file by the url's hashCode and getNamedPath by the url's last path segment. loadBitmap
 * decodes the hashed file, and copyToShareDir copies it to one fixed share file. One instance is
 * kept, holding the context of the first getInstance call.
 */
package com.torvimex.genglish.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class FileCache {

	private static FileCache instance;

	private Context context;
	
	/**
	 * The root of external storage plus aLaterEnglish; FileBackupTask keeps its database copies
	 * here.
	 */
	public static final String CACHE_DIR = Environment.getExternalStorageDirectory()
	+ "/aLaterEnglish";

	private FileCache(Context context) {
		this.context = context;
	}

	public static FileCache getInstance(Context context) {
		if (instance == null) {
			instance = new FileCache(context);
		}
		return instance;
	}
	
	public final String copyToShareDir(String url) {
		// The source is the file at the getHashedPath location for url inside the directory that
		// ImageLoader.getCacheDir returns.
		File f = new File(getHashedPath(ImageLoader.getInstance(context).getCacheDir(), url));
		String shareDirPath = null;
		InputStream is;
		try {
			is = new FileInputStream(f);
			FileOutputStream fo = new FileOutputStream(getShareImagePath());
			// Copies one byte per read call. The share file is overwritten on each call, and any
			// exception leaves the result null.
			for (int b = is.read(); b != -1; b = is.read()) {
				fo.write(b);
			}
			fo.close();
			is.close();
			shareDirPath = getShareImagePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shareDirPath;
	}
	
	private String getShareImagePath() {
		final File dir;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			dir = new File(ImageLoader.getInstance(context).getCacheDir());
		}else{
			dir = context.getCacheDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir + "/renrenShare.png";
	}

	/***
	 * 取得图片名
	 * 
	 * @param url
	 * @return
	 */
	public final String getHashedPath(String path, String url) {
		final File dir;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			dir = new File(path);
		}else{
			dir = context.getCacheDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Two urls with the same hashCode map to one file, and a negative hash gives a name such
		// as -12345.
		return dir + "/" + url.hashCode();
	}
	
	public final String getNamedPath(String path, String url) {
		final File dir;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			dir = new File(path);
		}else{
			dir = context.getCacheDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The name keeps its leading slash: for a url ending in /a/b.mp3, the result is dir, a
		// slash, then /b.mp3. A url with no slash makes substring(-1) throw.
		return dir + "/" + url.substring(url.lastIndexOf("/"));
	}
	
	public final Bitmap loadBitmap(String path, String url) {
		String hashedPath = getHashedPath(path, url);
		File f = new File(hashedPath);
		// Returns null when no regular file exists at the hashed path; BitmapFactory.decodeFile
		// can also return null for data it cannot decode.
		if (f != null && f.isFile()) {
			return BitmapFactory.decodeFile(hashedPath);
		} else {
			return null;
		}
	}

}
