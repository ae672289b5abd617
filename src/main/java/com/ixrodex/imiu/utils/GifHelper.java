/*
 * isGif checks a stream's header, read decodes a stream into the frames array, and getFrames
 * returns that array, which stays null until a read succeeds. The status codes tell a null stream
 * apart from data that cannot be decoded.
 */
package com.ixrodex.imiu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * GIF reader for CommonUtil: the image is decoded with BitmapFactory into one frame (delay 0).
 */
public class GifHelper {
	public static final int STATUS_OK = 0;
	public static final int STATUS_FORMAT_ERROR = 1;
	public static final int STATUS_OPEN_ERROR = 2;

	private GifFrame[] frames;

	public static class GifFrame {
		public Bitmap image;
		public int delay;

		public GifFrame(Bitmap image, int delay) {
			this.image = image;
			this.delay = delay;
		}
	}

	public boolean isGif(InputStream is) {
		byte[] head = new byte[6];
		try {
			// This check consumes six bytes, so read() needs a fresh stream, not the one checked
			// here.
			if (is.read(head) < 6)
				return false;
		} catch (IOException e) {
			return false;
		}
		// Matches both the GIF87a and the GIF89a header.
		return new String(head).startsWith("GIF8");
	}

	public int read(InputStream is) {
		if (is == null)
			return STATUS_OPEN_ERROR;
		Bitmap bm = BitmapFactory.decodeStream(is);
		if (bm == null)
			return STATUS_FORMAT_ERROR;
		frames = new GifFrame[] { new GifFrame(bm, 0) };
		return STATUS_OK;
	}

	public GifFrame[] getFrames() {
		return frames;
	}
}
