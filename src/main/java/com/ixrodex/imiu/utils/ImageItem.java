/*
 * Holds a path and decodes a bitmap from it on first request, then keeps the result; setBitmap can
 * supply a bitmap instead.
 */
package com.ixrodex.imiu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 一张选中的图片：文件路径，缩略图按需从文件读出
 */
public class ImageItem {
	public String imagePath;
	private Bitmap bitmap;

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		if (bitmap == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Decodes at quarter width and height, a sixteenth of the pixels; if decoding fails
			// the field stays null, and the next call tries again.
			opts.inSampleSize = 4;
			bitmap = BitmapFactory.decodeFile(imagePath, opts);
		}
		return bitmap;
	}
}
