/*
 * Process-wide LRU cache of decoded bitmaps keyed by URL, which ImageLoader reaches through
 * getInstance.
 */
package com.core.async;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded images in memory, up to an eighth of the heap.
 */
public final class MemoryCache {

	private static MemoryCache instance;
	private final LruCache<String, Bitmap> cache;

	private MemoryCache() {
		// Capacity and entry sizes are both in bytes because sizeOf reports each bitmap's byte
		// count. With a 256 MB heap limit, least recently used bitmaps are evicted once the total
		// passes 32 MB.
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public static synchronized MemoryCache getInstance() {
		if (instance == null) {
			instance = new MemoryCache();
		}
		return instance;
	}

	public Bitmap get(String url) {
		return cache.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}

	public void clear() {
		cache.evictAll();
	}
}
