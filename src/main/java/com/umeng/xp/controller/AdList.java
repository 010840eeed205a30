/*
 * Keeps its own copy of an ad list plus one cursor that every read method shares. Linear reads
 * (nextItem, next) stop at the end and return null. Cyclic reads (nextCyclic, nextIndexed,
 * takeBatch) wrap to the start with a modulo. previousItem and remove act on the item just before
 * the cursor.
 */
package com.umeng.xp.controller;

import com.umeng.xp.Ad;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 管理广告队列的迭代器。
 * 
 */
public class AdList implements Iterator {
	private ArrayList items; // 广告队列
	private int cursor = 0; // 下一次调用<nextItem()>，它将返回cursor++的条目。

	// Constructors
	public AdList(List items) {
		// Adds the caller's items into a new list, so later adds or removes on the caller's list
		// do not change this queue.
		this.items = new ArrayList();
		this.items.addAll(items);
	}

	public int getCursor() {
		return this.cursor;
	}

	public List takeBatch(int countPerPage) {
		List pageAdsList = null;
		// Returns null rather than an empty list when there are no ads or countPerPage is 0 or
		// less. Because nextIndexed wraps, a batch can repeat ads: with 3 items, cursor 2 and
		// countPerPage 4, it yields positions 2, 0, 1, 2 and leaves the cursor at 3.
		if (size() != 0 && countPerPage > 0) {
			pageAdsList = new ArrayList();
			for (int i = 0; i < countPerPage; i++) {
				pageAdsList.add(this.nextIndexed());
			}
		}
		return pageAdsList;
	}

	public void addItems(List adList) {
		if (this.items == null)
			this.items = new ArrayList();
		this.items.addAll(adList);
	}

	/** 返回广告个数 */
	public int size() {
		return items == null ? 0 : items.size();
	}

	public Ad getItem(int index) {
		return (items != null) ? (Ad) items.get(index) : null;
	}

	/** 返回下一个Ad对象 */
	public Ad nextItem() {
		if (hasNext()) {
			return (Ad) items.get(cursor++);
		}
		return null;
	}

	/**
	 * 返回下一个循环的广告。达到顶端时重数第一个。
	 */
	public Ad nextCyclic() {
		if (size() == 0) {
			return null;
		}
		// The cursor can equal size after a read, for example 5 with 5 items, and this wraps it
		// back to 0.
		cursor %= size();
		return (Ad) items.get(cursor++);
	}

	public IndexedAd nextIndexed() {
		if (size() == 0) {
			return null;
		}

		cursor %= size();
		// The position is taken before the increment, so it is the ad's index in the list.
		IndexedAd ia = new IndexedAd((Ad) items.get(cursor), cursor);
		cursor++;
		return ia;
	}

	/** 返回前一个广告对象。不改变播放顺序 */
	public Ad previousItem() {
		return (cursor > 0 && cursor <= size()) ? (Ad) items.get(cursor - 1)
				: null;
	}

	@Override
	/** 是否有下一个对象 */
	public boolean hasNext() {
		// Goes false once the cursor reaches size, even though the cyclic methods would still wrap
		// and return items.
		return items != null && cursor >= 0 && cursor < items.size();
	}

	/** 返回下一个对象 */
	@Override
	public Object next() {
		return nextItem();
	}

	@Override
	/** 删除上一次next()方法返回的对象 */
	public void remove() {
		// Acts only when the cursor is in 1..size; the cursor then steps back by one.
		if (cursor > 0 && cursor <= size()) {
			items.remove(--cursor);
		}
	}
}
