/*
 * Plain holder pairing a bucket name with image items and a count.
 */
package com.ixrodex.imiu.photo.world;

import com.ixrodex.imiu.utils.ImageItem;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
