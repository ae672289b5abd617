/*
 * Saves and loads string lists in ACache under a caller-chosen key; clear is an instance method
 * and removes only the fixed TAG_LIST key.
 */
package com.ixrodex.imiu.utils;

import android.content.Context;

import com.ixrodex.imiu.ACache;

import java.io.Serializable;
import java.util.List;

public class CacheUtils {

	private static final String TAG_LIST_KEY = "TAG_LIST";

	public static void save(String key, Context context, List<String> lstData) {
		ACache mCache = ACache.get(context);
		// The cast throws ClassCastException unless the given list implementation is Serializable,
		// as ArrayList is.
		mCache.put(key, (Serializable) lstData);
	}

	public static List<String> read(String key, Context context) {
		ACache mCache = ACache.get(context);
		return (List<String>) mCache.getAsObject(key);
	}
	
	public void clear(Context context){
		ACache mCache = ACache.get(context);
		mCache.remove(TAG_LIST_KEY);
	}
}
