/*
 * Shrinks an image file for upload: it picks a whole-number sample factor from the image's pixel
 * size, decodes the image scaled by it, then re-encodes at falling JPEG quality until the bytes
 * are near 100 KB and writes them to an output path. perUploadPic gets the factor from
 * getinSampleSize, which needs the bounds-only decode to run first so that outWidth and outHeight
 * are filled. A decode that yields no bitmap, or a failed write, returns null instead of a path.
 */
package com.ixrodex.imiu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressionImageUtil {
	/**
	 * Divides the longer side by 960 and rounds up, e.g. 3000x2000 gives ceil(3000/960)=4 and
	 * 1920x1920 gives 2; images with no side over 960, including non-positive sizes from a failed
	 * bounds decode, keep 1.
	 */
	public static int getinSampleSize(BitmapFactory.Options options) {// 根据图片分辨率设置压缩倍数.
		float mWidth = 960.0F;
		float mHeight = 960.0F;
		int inSampleSize = 1;
		int ratiow = options.outWidth;
		int ratioh = options.outHeight;
		if (ratioh > ratiow && ratioh > mHeight)
			inSampleSize = (int) Math.ceil(ratioh / mHeight) ;
		else if (ratioh <= ratiow && ratiow > mWidth)
			inSampleSize = (int) Math.ceil(ratiow / mWidth) ;


		Log.e("分辨率和倍数......", "压缩前分辨率：" + ratiow+ "*"+ ratioh + "     压缩倍数：" + inSampleSize);
		System.out.println("压缩前分辨率：" + ratiow+ "*"+ ratioh + "     压缩倍数：" + inSampleSize);
		return inSampleSize;
	}
	
	public static String perUploadPic(String path,String out_path) {
		Bitmap bitmapB = null;
        int mA = 90;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        FileOutputStream out = null;
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, newOpts);
        final int be = getinSampleSize(newOpts);
        // 压缩好比例大小后再进行质量压缩
        newOpts.inSampleSize = be;
        newOpts.inJustDecodeBounds = false;
        try {
        	bitmapB= BitmapFactory.decodeFile(path, newOpts);
        	if (bitmapB == null) {
        		Log.e("compress", "待上传图片压缩处理失败：" + path);
        		return null;
        	}
        	// PNG ignores the quality argument, so this first encoding is lossless and often
        	// large, leaving the loop below to shrink it as JPEG.
        	bitmapB.compress(Bitmap.CompressFormat.PNG, 80, baos);
		} catch (OutOfMemoryError e) {
			Log.e("OutOfMemoryError", "图片上传压缩初次分辨率失败");
			// Retries with a coarser factor, e.g. 4 becomes 6, so fewer pixels are decoded.
			newOpts.inSampleSize += 2;
			bitmapB= BitmapFactory.decodeFile(path, newOpts);
			if (bitmapB == null) return null;
			bitmapB.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		}
        File mOutFile = null;
        Log.e("压缩后分辨率：", newOpts.outWidth + "*" + newOpts.outHeight);
        Log.e("分辨率压缩后的大小:", baos.toByteArray().length / 1024 + "");
        // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
        Log.e("质量压缩前的大小:", baos.toByteArray().length / 1024 + "");
		// Integer division means the loop stops at any size under 103424 bytes; each pass
		// re-encodes at quality 90, then 85, 80 and so on.
		while (baos.toByteArray().length / 1024 > 100) {
			if (bitmapB == null) {
				bitmapB = BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
						baos.toByteArray().length);
			} else {
				baos.reset();// 重置baos即清空baos
			}
			bitmapB.compress(Bitmap.CompressFormat.JPEG, mA, baos);
			mA -= 5;
			Log.i("压缩中...baos.toByteArray().length:", baos.toByteArray().length + "");
		}
		Log.e("质量压缩后的大小:", baos.toByteArray().length / 1024 + "");
		try {
			mOutFile = new File(out_path);
			if (!mOutFile.getParentFile().exists()) {
				mOutFile.getParentFile().mkdirs();
			}
			if (!mOutFile.exists()) {
				mOutFile.createNewFile();
			}
			out = new FileOutputStream(mOutFile);
			out.write(baos.toByteArray());
			out.flush();
			out.close();
		} catch (IOException e) {
			try {
				if (out != null) {
					out.close();
				}
				baos.reset();
			} catch (IOException e1) {
				e1.printStackTrace();
			}//关闭Stream
			Log.e("compress", "待上传图片压缩处理失败：" + path);
			e.printStackTrace();
			return null;
		}
		// Returns the absolute form of out_path once it is written.
		path=mOutFile.getAbsolutePath();
		return path;
	}
	
}
