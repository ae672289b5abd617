/*
 * Persists String or Serializable values as one Java-serialized file per key under an "ACache"
 * folder in the cache directory. Each file holds an expiry time in milliseconds followed by the
 * value. Reads check that time first and delete the file once it has passed, so an entry expires
 * only when it is next read.
 */
package com.ixrodex.imiu;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Small file cache in the app's cache dir: one file per key, the expiry time written ahead of the value.
 */
public class ACache {
	private File dir;

	private ACache(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	public static ACache get(Context ctx) {
		return new ACache(new File(ctx.getCacheDir(), "ACache"));
	}

	public void put(String key, String value) {
		write(key, value, -1);
	}

	public void put(String key, String value, int saveTime) {
		write(key, value, saveTime);
	}

	public void put(String key, Serializable value) {
		write(key, value, -1);
	}

	private void write(String key, Serializable value, int saveTime) {
		// saveTime is in seconds, and a negative value never expires. Example: saveTime 60 written
		// at now=1000 gives an expiry of 61000. The 1000L keeps the multiplication in long.
		long expiry = saveTime < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + saveTime * 1000L;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
			out.writeLong(expiry);
			out.writeObject(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getAsString(String key) {
		// Throws ClassCastException if the key holds a value that is not a String.
		return (String) getAsObject(key);
	}

	public Object getAsObject(String key) {
		File file = new File(dir, key);
		if (!file.exists())
			return null;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			if (System.currentTimeMillis() > in.readLong()) {
				file.delete();
				return null;
			}
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean remove(String key) {
		return new File(dir, key).delete();
	}
}
