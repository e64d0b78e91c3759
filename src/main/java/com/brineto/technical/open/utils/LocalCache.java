/*
 * Lazily created singleton holding a static map of arbitrary objects, so a value stored under a
 * key is shared by all callers.
 */
package com.brineto.technical.open.utils;

import java.util.HashMap;

public class LocalCache {

	public static LocalCache mLocalCache = null;

	public static HashMap<String, Object> saveMap = null;

	public static LocalCache getInstance() {
		// The map and the instance are created together on the first call.
		if (mLocalCache == null) {
			saveMap = new HashMap<String, Object>();
			mLocalCache = new LocalCache();
		}
		return mLocalCache;
	}

	public void putPoolValue(String key, Object object) {
		if (saveMap != null) {
			saveMap.put(key, object);
		}
	}

	public Object getPoolValue(String key) {
		return saveMap != null ? saveMap.get(key) : null;
	}

}
