package com.ixrodex.imiu.utils;

import java.io.InputStream;

public class CommonUtil {

	public static GifHelper.GifFrame[] getGif(InputStream is) {
		GifHelper gh = new GifHelper();
		int rc = gh.read(is);
		// Returns frames only when read reports STATUS_OK; any other status gives null.
		if (rc == GifHelper.STATUS_OK) {
			return gh.getFrames();
		}
		return null;

	}

	public static boolean isGif(InputStream is) {
		GifHelper gh = new GifHelper();
		return gh.isGif(is);
	}

}
