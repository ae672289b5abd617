/*
 * Shared constants: access and secret key strings, a bucket name, and two absolute storage
 * directories for photos and voice files.
 */
package com.ixrodex.imiu;

public class StringManager {
	public static final String accessKey = "YOUR_ACCESS_KEY";
	public static final String screctKey = "YOUR_SECRET_KEY";
	public static final String bucketName = "imiu";
	public static final String photo_path = "/storage/emulated/0/JiaXT/";
	public static final String voice_path = "/storage/emulated/0/hq_100/";
}
