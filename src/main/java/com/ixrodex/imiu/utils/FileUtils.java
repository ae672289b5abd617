/*
 * File helpers on java.io: creating directories and files, saving PNGs to external storage or to a
 * given file, and copying a file. Failures are printed and show up as a null or false result,
 * except in saveBitmap, which reports nothing.
 */
package com.ixrodex.imiu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * Computed once, when the class loads, from the external storage root at that moment.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/Photo_LJ/";

	public static boolean isSdcardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static void createDirFile(String path) {
		File dir = new File(path);
		if (!dir.exists())
			dir.mkdirs();
	}

	public static File createNewFile(String path) {
		File file = new File(path);
		try {
			// An existing file is not an error: createNewFile then returns false, and the File is
			// still returned.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file;
	}

	// 保存到 SD卡/Photo_LJ/<picName>.png
	public static void saveBitmap(Bitmap bm, String picName) {
		saveBitmap(bm, new File(SDPATH, picName + ".png"));
	}

	// 写出PNG，返回绝对路径
	static String saveBitmap(Bitmap bm, File f) {
		// Creates the parent directories first, so SDPATH does not need to exist yet.
		createDirFile(f.getParent());
		try {
			FileOutputStream out = new FileOutputStream(f);
			try {
				bm.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The path is returned even when writing failed.
		return f.getAbsolutePath();
	}

	// 文件夹不存在则创建
	public static boolean isFolderExists(String path) {
		File dir = new File(path);
		return dir.exists() || dir.mkdirs();
	}

	// 复制文件
	public static boolean copyFile(String from, String to, Context context) {
		try {
			InputStream in = new FileInputStream(from);
			try {
				FileOutputStream out = new FileOutputStream(to);
				try {
					byte[] buf = new byte[8192];
					// Copies in 8 KB chunks until read returns -1; the target file is created or
					// overwritten.
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
