/*
 * Saves a bitmap as a PNG in the app's private files directory and returns the absolute path given
 * back by FileUtils.
 */
package com.ixrodex.imiu.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class FileUtil {

	// 把图片存到应用的文件目录，返回保存路径
	public static String saveFile(Context c, String fileName, Bitmap bitmap) {
		return FileUtils.saveBitmap(bitmap, new File(c.getFilesDir(), fileName));
	}
}
