/*
 * Locates cached APK files in an "apk" subfolder of the app's cache root and checks them.
 * getCacheRootPath picks the root, and getApkDir and getApkFile build the subfolder path from it.
 * hasApkFile, isValidApkArchive and isNewerVersion all go through getApkFile, so a missing file
 * becomes null there and false in the checks.
 */
package com.eldario.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class ApkCacheUtils {
	/**
	 * Subfolder name that getApkDir and getApkFile both append to the cache root, so the two
	 * always point at the same folder.
	 */
	private static final String apkDirName = "apk";

	/**
	 * 获取安装包缓存文件夹地址
	 * 
	 * @param context
	 * @return 文件夹路径
	 */
	public static String getApkDir(Context context) {
		File apkDir = FileUtils.getOrCreateDir(getCacheRootPath(context)
				+ File.separator + apkDirName);
		return apkDir.getPath();
	}

	/**
	 * 获取安装包文件，不存在时返回 null
	 * 
	 * @param context
	 * @param filename
	 * @return 安装包文件
	 */
	public static File getApkFile(Context context, String filename) {
		File apkFile = null;
		String pathString = getCacheRootPath(context) + File.separator
				+ apkDirName;
		File dir = FileUtils.getOrCreateDir(pathString);
		apkFile = new File(dir, filename);
		// Only an existing file is returned, and callers read null as "not cached".
		if (!apkFile.exists()) {
			return null;
		}
		return apkFile;
	}

	/**
	 * 检查缓存路径下是否有安装包文件
	 * 
	 * @param context
	 * @param filename
	 * @return 是否存在
	 */
	public static boolean hasApkFile(Context context, String filename) {
		boolean b = false;
		File apkFile = getApkFile(context, filename);
		if (null == apkFile) {
			return b;
		} else {
			return true;
		}
	}

	public static boolean isValidApkArchive(Context context, String filename) {
		PackageInfo packageInfo = null;
		try {

			// A missing file makes getApkFile return null, so getAbsolutePath throws a
			// NullPointerException. The catch below turns that, like any other failure while
			// reading the archive, into false.
			packageInfo = context.getPackageManager().
			getPackageArchiveInfo(getApkFile(context, filename).getAbsolutePath() ,
			PackageManager.GET_ACTIVITIES);

		} catch (Exception e) {
			return false;
		}

		if (packageInfo == null) {
		    return false;
		} else {
			return true;
		}
	}

	public static String getCacheRootPath(Context context) {
		String path = null;
		// "mounted" is the state Environment.getExternalStorageState reports when external storage
		// is readable and writable. In any other state only the internal cache is tried, and if
		// that is null or does not exist the method returns null.
		if ("mounted".equals(Environment.getExternalStorageState())) {
			File externalCacheDir = context.getExternalCacheDir();
			if (externalCacheDir != null)
				path = externalCacheDir.getPath();
		}
		if (path == null) {
			File cacheDir = context.getCacheDir();
			if ((cacheDir != null) && (cacheDir.exists()))
				path = cacheDir.getPath();
		}
		return path;
	}

	/**
	 * True when the cached file is a readable APK whose versionCode is above the installed one.
	 */
	public static boolean isNewerVersion(Context context, String filename) {
		// The validity check rules out a missing or unparsable file first, so the second archive
		// read below only has to compare version codes.
		if (!isValidApkArchive(context, filename)) {
			return false;
		}
		try {
			PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(
					getApkFile(context, filename).getAbsolutePath(), 0);
			PackageInfo installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// The comparison is strictly greater, so an archive with the same versionCode as the
			// installed app counts as not newer.
			return archive != null && archive.versionCode > installed.versionCode;
		} catch (Exception e) {
			return false;
		}
	}

}
